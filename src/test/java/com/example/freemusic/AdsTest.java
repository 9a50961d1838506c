/*
 * Runs the main screen with ApiRes.ads_home switched from the harness's "off" to "ad" or "fb". It
 * checks that each banner slot receives the view of the matching SDK and that taps on track rows
 * still start MusicPlayer.
 */
package com.example.freemusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.example.freemusic.models.ApiRes;

import org.junit.Test;

/** The ad stand-ins serve no ad, so each slot is left without one and each tap goes on. */
public class AdsTest extends AppHarness {

    @Test
    public void googleAdsHideTheNativeSlotAndTapsOpenThePlayer() throws Exception {
        ApiRes.ads_home = "ad";
        MainActivity activity = start();
        // With no native ad delivered, the home native slot is hidden rather than shown empty.
        assertEquals(View.GONE, activity.findViewById(R.id.lytNative).getVisibility());
        tap(activity.findViewById(R.id.recViewMusic), 3, 0);
        assertEquals(MusicPlayer.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        click(activity, R.id.btnTrending);
        // Under "ad", the Trending banner slot's first child is a gms AdView, the kind of view
        // BannerAds.LoadAdBannerMediationAds adds.
        assertTrue(((ViewGroup) activity.findViewById(R.id.adView)).getChildAt(0) instanceof com.google.android.gms.ads.AdView);
    }

    @Test
    public void audienceNetworkTapsOpenThePlayer() throws Exception {
        ApiRes.ads_home = "fb";
        MainActivity activity = start();
        click(activity, R.id.btnTrending);
        // Under "fb", the banner goes into fbView as a com.facebook.ads AdView instead.
        assertTrue(((ViewGroup) activity.findViewById(R.id.fbView)).getChildAt(0) instanceof com.facebook.ads.AdView);
        tap(activity.findViewById(R.id.recView), 3, 2);
        assertEquals(MusicPlayer.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
