// Stand-in for the Audience Network's native ad container, which cannot run off a device: a plain
// FrameLayout that the native ad would be put into.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdLayout extends FrameLayout {

    public NativeAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
