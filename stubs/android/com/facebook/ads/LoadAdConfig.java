/* Stand-in for the Audience Network SDK, which no registry here serves: it serves no ad. The builder of a load's settings is also the settings it builds. */
package com.facebook.ads;

public class LoadAdConfig<L extends AdListener> {
    L listener;

    public LoadAdConfig<L> withAdListener(L listener) {
        this.listener = listener;
        return this;
    }

    public LoadAdConfig<L> build() {
        return this;
    }
}
