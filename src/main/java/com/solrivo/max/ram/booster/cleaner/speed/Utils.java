package com.solrivo.max.ram.booster.cleaner.speed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

/**
 * State and helpers that the screens share: the interstitial ad, the installed apps, where the
 * result screen was opened from, and the keys of extras and preferences.
 */
public class Utils {

    public static InterstitialAd interstitialAd;
    /**
     * Installed apps, largest first, as MainActivity loads them.
     */
    public static ArrayList<RunningItem> mApps = new ArrayList<>();
    /**
     * 1 after a RAM boost, 2 after a battery boost.
     */
    public static int CheckFromWhichActivityComing;
    public static final String SaveStateOfReturnActivity = "SaveStateOfReturnActivity";
    public static final String CheckStateOfAlreadyBatteryBoost = "CheckStateOfAlreadyBatteryBoost";

    /**
     * Creates the shared interstitial and requests an ad for it.
     */
    public static InterstitialAd forInterstitialshow(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.loadAd(new AdRequest.Builder().build());
        return interstitialAd;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The dummy container shows until a native ad arrives; the ad then takes its place.
     */
    public static void loadNativeAd(final Context context, final NativeAdLayout nativeAdLayout, final RelativeLayout dummyContainer) {
        dummyContainer.setVisibility(View.VISIBLE);
        final NativeAd nativeAd = new NativeAd(context);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(NativeAd ad) {
                dummyContainer.setVisibility(View.GONE);
                nativeAdLayout.addView(NativeAdView.render(context, ad));
            }
        });
        nativeAd.loadAd();
    }

    /**
     * Answers 1 while no item of the list has the package, else 0.
     */
    public static int duplicateCheck(ArrayList<RunningItem> list, String packageName) {
        for (RunningItem item : list) {
            if (item.getPak().equals(packageName)) {
                return 0;
            }
        }
        return 1;
    }

    /**
     * Says why the boost needs to modify system settings; its button opens that setting for this
     * app.
     */
    public static void permissionDialog(final Context context, int value) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.permissionText)
                .setPositiveButton(R.string.permissionButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                                Uri.parse("package:" + context.getPackageName())));
                    }
                })
                .show();
    }
}
