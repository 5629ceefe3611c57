// Stand-in for the Audience Network's native ad, which cannot run off a device: no ad network is
// reachable, so loadAd() never fills and the listener is never called.
package com.facebook.ads;

import android.content.Context;

public class NativeAd {

    public NativeAd(Context context) {
    }

    public void setAdListener(NativeAdListener listener) {
    }

    public void loadAd() {
    }
}
