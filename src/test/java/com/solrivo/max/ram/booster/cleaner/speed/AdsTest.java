/*
 * Robolectric tests of how InterstitialAdsActivity uses the shared Utils.interstitialAd, and of
 * the native ad container on OptimizeActivity. Each ad test puts a fake or unloaded ad into the
 * static field, launches the activity, and checks which screen comes next and whether the activity
 * finishes. The @After method clears the field so the next test starts without an ad.
 */
package com.solrivo.max.ram.booster.cleaner.speed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Stands for an interstitial that has loaded.
     */
    static class LoadedAd extends InterstitialAd {
        /**
         * Set when the activity calls show(), so a test can tell that the ad was displayed.
         */
        boolean shown;
        /**
         * Keeps the listener that the activity registers, so a test can fire onAdClosed itself.
         */
        AdListener listener;

        LoadedAd() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public boolean isLoaded() {
            return true;
        }

        @Override
        public void show() {
            shown = true;
        }

        @Override
        public void setAdListener(AdListener listener) {
            this.listener = listener;
        }
    }

    @After
    public void forgetTheAd() {
        // Utils.interstitialAd is static and outlives each test. Clearing it keeps a fake ad from
        // leaking into later tests.
        Utils.interstitialAd = null;
    }

    @Test
    public void interstitialShowsTheLoadedAdAndClosingItOpensTheResult() {
        LoadedAd ad = new LoadedAd();
        Utils.interstitialAd = ad;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InterstitialAdsActivity.class)
                .putExtra(Utils.SaveStateOfReturnActivity, 1);
        InterstitialAdsActivity activity = Robolectric.buildActivity(InterstitialAdsActivity.class, intent).setup().get();
        assertTrue(ad.shown);
        // Calling the captured listener simulates the user closing the ad. The result screen
        // should open only after this.
        ad.listener.onAdClosed();
        assertEquals(OptimizeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void interstitialWhoseAdHasNotLoadedOpensTheResult() {
        // A fresh InterstitialAd that was never sent a request counts as not loaded. The activity
        // is expected to go straight to OptimizeActivity.
        Utils.interstitialAd = new InterstitialAd(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InterstitialAdsActivity.class)
                .putExtra(Utils.SaveStateOfReturnActivity, 1);
        InterstitialAdsActivity activity = Robolectric.buildActivity(InterstitialAdsActivity.class, intent).setup().get();
        assertEquals(OptimizeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void interstitialWithoutExtrasStaysOpen() {
        LoadedAd ad = new LoadedAd();
        Utils.interstitialAd = ad;
        // Without the SaveStateOfReturnActivity extra, the activity shows no ad, starts nothing
        // and stays open.
        InterstitialAdsActivity activity = Robolectric.buildActivity(InterstitialAdsActivity.class).setup().get();
        assertFalse(ad.shown);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void nativeAdContainerShowsItsPlaceholderOnlineAndHidesOffline() {
        OptimizeActivity online = Robolectric.buildActivity(OptimizeActivity.class).setup().get();
        assertEquals(View.VISIBLE, online.findViewById(R.id.nativeContainerLay).getVisibility());
        assertEquals(View.VISIBLE, online.findViewById(R.id.native_dummy_container).getVisibility());

        Context context = RuntimeEnvironment.getApplication();
        // Clearing the active network makes Utils.isNetworkConnected answer false. With no
        // network, the container is expected to be GONE.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        OptimizeActivity offline = Robolectric.buildActivity(OptimizeActivity.class).setup().get();
        assertEquals(View.GONE, offline.findViewById(R.id.nativeContainerLay).getVisibility());
    }
}
