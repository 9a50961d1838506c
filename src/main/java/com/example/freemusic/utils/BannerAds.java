/*
 * Offers two ways to fill a caller's container with the home banner unit, one per ad SDK. Each
 * builds a fixed-height banner view and adds it to the layout before requesting an ad, so the view
 * holds its place while the ad loads.
 */
package com.example.freemusic.utils;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.example.freemusic.models.ApiRes;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Puts a banner with ApiRes.id_banner_home into the given container and loads it.
 */
public class BannerAds {

    public static void LoadAdBannerMediationAds(Activity activity, RelativeLayout container) {
        AdView adView = new AdView(activity);
        // The gms AdView needs its size and unit id set before loadAd. The com.facebook.ads
        // version below takes both in its constructor instead.
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(ApiRes.id_banner_home);
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public static void LoadHomeBannerFan(Activity activity, RelativeLayout container) {
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(activity, ApiRes.id_banner_home,
                com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        container.addView(adView);
        adView.loadAd();
    }
}
