/*
 * Each method loads a full-screen ad for ApiRes.id_inter_home through one ad SDK and leaves
 * navigation to that ad's listener. A successful load shows the ad at once, and the caller's
 * intent is started from the close or error callback. The start therefore happens in a callback
 * after the method has returned, not in the method itself.
 */
package com.example.freemusic.utils;

import android.app.Activity;
import android.content.Intent;

import com.example.freemusic.models.ApiRes;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Shows an interstitial with ApiRes.id_inter_home before starting the intent: the intent starts
 * when the ad is closed, or when none could be loaded.
 */
public class Inters {

    /**
     * activity and intent are final because the anonymous listener captures them. The listener is
     * attached before loadAd, so it receives the result of this load.
     */
    public static void ShowInterMediationAds(final Activity activity, final Intent intent) {
        final InterstitialAd interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(ApiRes.id_inter_home);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }

            @Override
            public void onAdClosed() {
                activity.startActivity(intent);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // A failed load starts the intent straight away, so the user reaches the next
                // screen even when no ad is available.
                activity.startActivity(intent);
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * The same flow through com.facebook.ads: onAdLoaded shows the ad, and onInterstitialDismissed
     * or onError starts the intent. The display, click and impression callbacks do nothing.
     */
    public static void showFANInter(final Activity activity, final Intent intent) {
        final com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(activity, ApiRes.id_inter_home);
        InterstitialAdListener listener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                activity.startActivity(intent);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                activity.startActivity(intent);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        // The listener is passed in the load config built from this same ad object rather than
        // through a setter, so it is in place when loading begins.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(listener).build());
    }
}
