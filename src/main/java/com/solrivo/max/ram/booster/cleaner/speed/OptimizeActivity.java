/*
 * Builds the screen shown after a boost. onCreate picks its text and image from the shared
 * Utils.CheckFromWhichActivityComing flag, queues three timed animation steps on one Handler, and
 * loads a banner ad plus, when online, a native ad. The exit dialog is the way out: its buttons
 * open store links or, through the not-now button, finish the activity. exitDialog keeps the
 * dialog's views in fields and reassigns them on every call, so they refer to the most recently
 * built dialog.
 */
package com.solrivo.max.ram.booster.cleaner.speed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

/**
 * Result screen shown after a boost. The headline, subtitle and image depend on
 * Utils.CheckFromWhichActivityComing. The back key and the finish button both open the exit dialog
 * instead of closing the screen.
 */
public class OptimizeActivity extends AppCompatActivity implements View.OnClickListener {
    private AdView adview;
    private NativeAdLayout nativeAdContainer;
    private RelativeLayout nativeContainerLay, nativeDummyContainer;


    private TextView bodytxt, exit, tit, boostText, boostSubText, textView8, textView9, textView10, minimize, moreapps;
    private double[] dumbTempArray = {1.0, 1.3, 1.5, 1.6, 1.9, 2.0, 2.3, 2.5, 2.7, 3.0};
    Context context;
    Animation rotateAnim, leftInAnim;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, which is
     * the main thread. The delayed steps posted in onCreate therefore run on the UI thread and may
     * touch views.
     */
    Handler handler = new Handler();
    private Random random = new Random();

    private InterstitialAd interstitialAd;

    private ImageView rateStarImage1, rateStarImage2, rateStarImage3, rateStarImage4, rateStarImage5, handImg, snowImg, starsImg;
    private RelativeLayout notnowBtn, ratelay, moreAppbtn, starLayMain;

    private String release, model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_optimize);
        context = OptimizeActivity.this;
        snowImg = findViewById(R.id.snowImg);
        starsImg = findViewById(R.id.starsImg);
        // Utils.forInterstitialshow is called only when the shared Utils.interstitialAd exists but
        // has not loaded yet. If it is null or already loaded, the local interstitialAd field
        // stays null.
        if (Utils.interstitialAd != null) {
            if (!Utils.interstitialAd.isLoaded()) {
                interstitialAd = Utils.forInterstitialshow(context);
            }
        }
        // Timeline from onCreate: the stars slide in at 500 ms, the image starts rotating at 800
        // ms and stops at 1500 ms. That gives about 700 ms of rotation.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                leftInAnim = AnimationUtils.loadAnimation(OptimizeActivity.this, R.anim.push_left_in);
                starsImg.startAnimation(leftInAnim);
                starsImg.setVisibility(View.VISIBLE);
            }
        }, 500);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateAnim = AnimationUtils.loadAnimation(OptimizeActivity.this, R.anim.slow_rotate);
                snowImg.startAnimation(rotateAnim);
            }
        }, 800);
        // rotateAnim is assigned only by the 800 ms step, so this step depends on that one running
        // first. If the earlier delay were raised past 1500 ms, rotateAnim would still be null
        // here.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateAnim.cancel();
                snowImg.clearAnimation();
            }
        }, 1500);

        textView9 = findViewById(R.id.textView9);
        textView10 = findViewById(R.id.textView10);
        textView8 = findViewById(R.id.textView8);
        textView9.setTypeface(Application.RobotoRegular);
        textView10.setTypeface(Application.RobotoRegular);
        textView8.setTypeface(Application.RobotoRegular);

        boostText = findViewById(R.id.cooledText);
        boostSubText = findViewById(R.id.droppedText);
        boostText.setTypeface(Application.RobotoRegular);
        boostSubText.setTypeface(Application.RobotoLight);

        // A value of 1 shows the RAM-boost headline with the rocket image, and 2 shows the
        // battery-boost headline with the tick image. Both cases use the same enjoyBattery
        // subtitle. Any other value leaves the layout's own text and image unchanged.
        if (Utils.CheckFromWhichActivityComing == 1) {
            boostText.setText(getResources().getString(R.string.ramboosted));
            boostSubText.setText(getResources().getString(R.string.enjoyBattery));
            snowImg.setImageDrawable(getResources().getDrawable(R.drawable.rocket_card));
        } else if (Utils.CheckFromWhichActivityComing == 2) {
            boostText.setText(getResources().getString(R.string.batteryBoosted));
            boostSubText.setText(getResources().getString(R.string.enjoyBattery));
            snowImg.setImageDrawable(getResources().getDrawable(R.drawable.tick));
        }

        adview = findViewById(R.id.banner_ad);
        // The banner is made visible only from onAdLoaded. If the request never loads, the view's
        // visibility is never changed in this code.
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


        // Without a connection the whole native-ad area is hidden and no load is attempted. With
        // one, Utils.loadNativeAd receives both the real ad container and the dummy container.
        if (Utils.isNetworkConnected(context)) {
            nativeContainerLay.setVisibility(View.VISIBLE);
            Utils.loadNativeAd(context, nativeAdContainer, nativeDummyContainer);
        } else {
            nativeContainerLay.setVisibility(View.GONE);
        }

    }


    /**
     * Opens the rateUsLink string resource with ACTION_VIEW, so whichever app handles that link
     * decides what is shown. The View argument is not used.
     */
    public void RateUs(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.rateUsLink)));
        startActivity(intent);
    }

    /**
     * Sends an email intent with the message/rfc822 type and a subject that ends with the device
     * model and OS release in brackets. For example, model X1 and release 11 produce a subject
     * ending in [X1-11]. If no app can handle the intent, startActivity throws and the catch shows
     * a long toast instead.
     */
    public void FeedBack(View view) {
        try {
            release = Build.VERSION.RELEASE;
            model = Build.MODEL;
            Intent email = new Intent(Intent.ACTION_SEND);
            email.setType("message/rfc822");
            email.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
            email.putExtra(Intent.EXTRA_SUBJECT, "Feedback -Max RAM Booster 1.0.2" + "[" + model + "-" + release + "]");
            email.putExtra(Intent.EXTRA_TEXT, "");
            startActivity(email);
        } catch (Exception ex) {
            Toast.makeText(context, "Please Install app for email", Toast.LENGTH_LONG).show();
        }
    }

    public void finishBtn(View view) {
        back();
    }

    public void back() {
        exitDialog();
    }

    /**
     * super.onBackPressed is not called, so the back key alone never closes this screen. In the
     * code shown, finish() is reached only from the exit dialog's not-now button.
     */
    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    /**
     * Each call creates a new title-less Dialog over this activity and inflates a fresh
     * exit_dialog layout into it. The view fields below are overwritten every time.
     */
    public void exitDialog() {
        final Dialog dialog = new Dialog(context);
        // requestWindowFeature has to come before the content is set; the framework rejects
        // feature requests after setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.exit_dialog, null);

        notnowBtn = view.findViewById(R.id.notnowlay);
        ratelay = view.findViewById(R.id.ratelay);
        moreAppbtn = view.findViewById(R.id.freeapplay);
        starLayMain = view.findViewById(R.id.starLay);

        rateStarImage1 = view.findViewById(R.id.star1);
        rateStarImage2 = view.findViewById(R.id.star2);
        rateStarImage3 = view.findViewById(R.id.star3);
        rateStarImage4 = view.findViewById(R.id.star4);
        rateStarImage5 = view.findViewById(R.id.star5);


        handImg = view.findViewById(R.id.handImg);
        tit = view.findViewById(R.id.textView3);
        bodytxt = view.findViewById(R.id.textView4);
        moreapps = view.findViewById(R.id.textView5);
        minimize = view.findViewById(R.id.textView7);
        exit = view.findViewById(R.id.textView6);

        // The typefaces come from static fields on Application, which must already be initialised
        // before this dialog is built.
        tit.setTypeface(Application.RobotoBold);
        bodytxt.setTypeface(Application.RobotoRegular);
        moreapps.setTypeface(Application.RobotoBold);
        minimize.setTypeface(Application.RobotoBold);
        exit.setTypeface(Application.RobotoBold);

        // The hand image starts its zoom_in_out animation as soon as the dialog is built, before
        // it is shown.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.zoom_in_out);
        handImg.startAnimation(animation);

        // Tapping the star row does the same as tapping the rate layout. It opens the rating link
        // and then cancels the dialog, while the activity stays open underneath.
        starLayMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.rateUsLink)));
                startActivity(intent);
                dialog.cancel();
            }
        });

        ratelay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.rateUsLink)));
                startActivity(intent);
                dialog.cancel();
            }
        });

        // finish() ends the activity and the dialog is then cancelled. This is the only listener
        // here that closes the screen.
        notnowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                dialog.cancel();
            }
        });

        // Opens the more-apps link. No cancel call follows, so the dialog is still showing when
        // the user comes back.
        moreAppbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.moreAppsLink)));
                startActivity(intent);

            }
        });
        // The inflated view becomes the dialog's content only here, after every listener is
        // attached. Then the dialog is shown.
        dialog.setContentView(view);
        dialog.show();
    }

}
