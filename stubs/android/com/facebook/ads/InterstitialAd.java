/* Stand-in for the Audience Network SDK, which no registry here serves: it serves no ad. Each load reports no fill to the listener. */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    public InterstitialAd(Context context, String placementId) {
    }

    public LoadAdConfig<InterstitialAdListener> buildLoadAdConfig() {
        return new LoadAdConfig<>();
    }

    public void loadAd(LoadAdConfig<InterstitialAdListener> config) {
        config.listener.onError(this, AdError.NO_FILL);
    }

    /** Never loaded, so there is nothing to show. */
    public void show() {
    }
}
