/* Stand-in for the Audience Network SDK, which no registry here serves: it serves no ad. Each load reports no fill to the listener. */
package com.facebook.ads;

import android.content.Context;

public class NativeBannerAd implements Ad {
    public NativeBannerAd(Context context, String placementId) {
    }

    public LoadAdConfig<NativeAdListener> buildLoadAdConfig() {
        return new LoadAdConfig<>();
    }

    public void loadAd(LoadAdConfig<NativeAdListener> config) {
        config.listener.onError(this, AdError.NO_FILL);
    }
}
