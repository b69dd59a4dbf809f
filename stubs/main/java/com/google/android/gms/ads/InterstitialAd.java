// Stand-in for the ad service's interstitial: loaded once asked to load, show() only records it, no network.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public boolean loaded, shown;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        shown = true;
    }
}
