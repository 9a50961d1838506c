package com.example.freemusic.utils;

/**
 * App-wide switches: strict loads artwork in the adapters, offlineMode turns the ads off.
 */
public class MyApps {
    public static boolean strict = true;
    public static boolean offlineMode = false;
}
