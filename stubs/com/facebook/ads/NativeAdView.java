// Stand-in for the Audience Network's native ad template, which cannot run off a device: it
// renders a native ad as an empty view, as no ad ever fills here.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdView {

    public static View render(Context context, NativeAd nativeAd) {
        return new View(context);
    }
}
