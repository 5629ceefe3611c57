// Stand-in for the Audience Network's native ad listener: only the callback that the app uses.
package com.facebook.ads;

public interface NativeAdListener {

    void onAdLoaded(NativeAd ad);
}
