/*
 * Holds the server endpoint addresses and the query fragments appended to them. It also holds
 * static settings, such as ads_home, that the screens read to choose between banner and
 * interstitial ads.
 */
package com.example.freemusic.models;

public class ApiRes {
    public static String
            key = "?key_id=YOUR_API_KEY",
            query = "&query=",
            pname = "&app_id=free.music.mp3.downloader.popular.tube.musicdownloader.offline";
    // The system property freemusic.api points the app at another server, such as the stand-in.
    String URL = System.getProperty("freemusic.api", "https://musicapi.example/freemusic/api/");

    /**
     * Instance initializers run in textual order, so URL is already set when these are built;
     * moving them above URL would give "null"-prefixed addresses.
     */
    String detail = URL + "details";
    String search = URL + "search";
    String popular = URL + "popular";
    public String getDetail() {return detail;}
    public String getSearch() {return search;}
    public String getPopular() {return popular;}


    public static String
            popup_status = "null", popup_icon = "null", popup_package = "null", popup_title = "null", popup_desc = "null";
    public static String
            ads_home = "off",
            sc_key = "null", g_state = "null", link_move = "null", app_status = "null";
    public static int adClick = 0, adShow = 0;
    public static String
            id_native_home = "null", id_banner_home = "null", id_inter_home = "null";


}
