// Stand-in for the Google Mobile Ads listener: the callbacks that the app overrides, empty.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
