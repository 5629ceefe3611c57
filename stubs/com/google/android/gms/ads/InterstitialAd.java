// Stand-in for the Google Mobile Ads interstitial: no ad network is reachable, so no ad ever
// loads and show() has nothing to show. A test may subclass it to stand for a loaded ad.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

    public void setAdListener(AdListener listener) {
    }
}
