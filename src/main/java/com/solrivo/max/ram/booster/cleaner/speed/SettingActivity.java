/*
 * Settings screen built on a plain Activity. onCreate binds five row layouts, registers the
 * activity itself as their click listener, styles their labels, and loads a banner ad plus, when
 * online, a native ad. onClick dispatches on the clicked view's id to close the screen, open the
 * rating or more-apps link, show the about dialog, or compose a feedback email. Unlike the result
 * screen, back here finishes at once without a confirmation dialog.
 */
package com.solrivo.max.ram.booster.cleaner.speed;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class SettingActivity extends Activity implements View.OnClickListener {
    private AdView adview;
    private NativeAdLayout nativeAdContainer;
    private RelativeLayout nativeContainerLay, nativeDummyContainer;


    private RelativeLayout backLay, rateLay, aboutLay, moreappsLay, feedbacklay;
    private TextView title, aboutText, rateText,moreAppTxt,feedbackTxt;
    Context context;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    public NotificationManager myNotificationManager;
    public static int settingValue = 1;

    private InterstitialAd interstitialAd;
    private String release, model;

    int onStartCount = 0;
    int maxX = 39;
    int minX = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        context = SettingActivity.this;
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        editor = pref.edit();

        myNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        backLay = findViewById(R.id.backlay);
        rateLay = findViewById(R.id.RateUslay);
        aboutLay = findViewById(R.id.aboutuslay);
        moreappsLay = findViewById(R.id.moreappsLay);
        feedbacklay = findViewById(R.id.feedbackLay);

        title = findViewById(R.id.textView8);
        aboutText = findViewById(R.id.aboutText);
        rateText = findViewById(R.id.rateText);
        moreAppTxt = findViewById(R.id.moreAppTxt);
        feedbackTxt = findViewById(R.id.feedbackTxt);


        // As on the result screen, Utils.forInterstitialshow runs only when the shared
        // interstitial exists but is not loaded yet. Otherwise the local field stays null.
        if (Utils.interstitialAd != null) {
            if (!Utils.interstitialAd.isLoaded()) {
                interstitialAd = Utils.forInterstitialshow(context);
            }
        }

        title.setTypeface(Application.RobotoRegular);
        aboutText.setTypeface(Application.RobotoRegular);
        rateText.setTypeface(Application.RobotoRegular);
        moreAppTxt.setTypeface(Application.RobotoRegular);
        feedbackTxt.setTypeface(Application.RobotoRegular);

        // All five rows share this activity as their listener, and onClick tells them apart by
        // view id. A new row therefore needs both a registration here and a matching case in
        // onClick.
        backLay.setOnClickListener(this);
        rateLay.setOnClickListener(this);
        aboutLay.setOnClickListener(this);
        moreappsLay.setOnClickListener(this);
        feedbacklay.setOnClickListener(this);


        adview = findViewById(R.id.banner_ad);
        // The banner becomes visible only once onAdLoaded fires. A failed request leaves its
        // visibility as the layout set it.
        adview.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adview.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });
        adview.loadAd(new AdRequest.Builder().build());

        nativeContainerLay = findViewById(R.id.nativeContainerLay);
        nativeAdContainer = findViewById(R.id.native_ad_container);
        nativeDummyContainer = findViewById(R.id.native_dummy_container);

        // Offline, the native-ad area is hidden and no load is attempted. Online, both the real
        // and the dummy container are handed to Utils.loadNativeAd.
        if (Utils.isNetworkConnected(context)) {
            nativeContainerLay.setVisibility(View.VISIBLE);
            Utils.loadNativeAd(context, nativeAdContainer, nativeDummyContainer);
        } else {
            nativeContainerLay.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View view) {
        // An id with no matching case falls through the switch and nothing happens.
        switch (view.getId()) {
            case R.id.backlay:
                back();

                break;
            case R.id.RateUslay:
                // The rating and more-apps rows each open a string-resource link with ACTION_VIEW,
                // and the settings screen stays open behind the launched app.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.rateUsLink)));
                startActivity(intent);
                break;
            case R.id.aboutuslay:
                dialog();

                break;
            case R.id.moreappsLay:
                Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.moreAppsLink)));
                startActivity(intent1);
                break;
            // The subject format is "Feedback -Max RAM Booster 1.0.3[model-release]".
            case R.id.feedbackLay:
                // The build values are read at click time and kept in fields. If no email app
                // handles message/rfc822, startActivity throws and the catch shows a long toast
                // instead.
                try {
                    release = Build.VERSION.RELEASE;
                    model = Build.MODEL;
                    Intent email = new Intent(Intent.ACTION_SEND);
                    email.setType("message/rfc822");
                    email.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                    email.putExtra(Intent.EXTRA_SUBJECT, "Feedback -Max RAM Booster 1.0.3" + "[" + model + "-" + release + "]");
                    email.putExtra(Intent.EXTRA_TEXT, "");
                    startActivity(email);
                } catch (Exception ex) {
                    Toast.makeText(context, "Please Install app for email", Toast.LENGTH_LONG).show();
                }
                break;

        }
    }

    /**
     * The back row and the back key both end here, and finish() closes the screen straight away.
     */
    public void back() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is skipped, but the result is the same because back() finishes the
        // activity.
        back();
    }

    /**
     * Builds a new title-less Dialog from alert_aboutus on every call and styles its three texts
     * with the app typefaces. It closes through dialogButton, which cancels it, or through the
     * back key.
     */
    public void dialog() {
        final Dialog dialogRate = new Dialog(context);
        // The title feature must be removed before setContentView is called on the dialog below.
        dialogRate.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater li = LayoutInflater.from(context);
        View dialogview = li.inflate(R.layout.alert_aboutus, null);

        // This local title shadows the field of the same name, so the settings header is left
        // untouched here.
        TextView title = dialogview.findViewById(R.id.textView2);
        TextView bodyTxt = dialogview.findViewById(R.id.textView4);
        TextView okText = dialogview.findViewById(R.id.okText);

        title.setTypeface(Application.RobotoRegular);
        bodyTxt.setTypeface(Application.RobotoBold);
        okText.setTypeface(Application.RobotoRegular);

        RelativeLayout dialogButton = dialogview.findViewById(R.id.dialogButton);
        dialogButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                dialogRate.cancel();
            }
        });
        dialogRate.setContentView(dialogview);
        dialogRate.show();
    }

}
