/*
 * Plays a timed splash sequence, shows a banner ad, then hands off to MainActivity. onCreate binds
 * the views, starts the banner request and loads both animations before AllSplashAnimationHandlers
 * queues every step on one Handler at once. A rocket image rises at 400 ms, twelve text views fade
 * in one by one from 3200 ms to 6500 ms, and MainActivity opens at 8800 ms. onDestroy clears that
 * shared Handler, so a splash that is gone runs none of the remaining steps.
 */
package com.solrivo.max.ram.booster.cleaner.speed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Splash extends AppCompatActivity {

    private Context context;
    private AdView adview;
    private InterstitialAd interstitialAd;
    private ImageView rocketImg;
    private TextView rTxt,aTxt,mTxt,oTxt,pTxt,toTxt,iTxt,imTxt,miTxt,zrTxt,zeTxt,rrTxt,ramUsed,ramPersentage,ramFree;
    Animation fad_In,bottomToTopAnim;
    /**
     * Created during construction on the main thread, so its posted runnables run on the UI thread
     * and may touch views; onDestroy relies on this single instance to cancel everything queued.
     */
    Handler handler=new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        context=this;


        //Init Components
        rocketImg=findViewById(R.id.rocketImg);
        rTxt=findViewById(R.id.Rtxt);
        aTxt=findViewById(R.id.Atxt);
        mTxt=findViewById(R.id.Mtxt);
        oTxt=findViewById(R.id.Otxt);
        pTxt=findViewById(R.id.Ptxt);
        toTxt=findViewById(R.id.TTxt);
        iTxt=findViewById(R.id.ITxt);
        imTxt=findViewById(R.id.MTxt);
        miTxt=findViewById(R.id.MITxt);
        zrTxt=findViewById(R.id.ZTxt);
        zeTxt=findViewById(R.id.ETxt);
        rrTxt=findViewById(R.id.ERTxt);
        adview=findViewById(R.id.Ads);
        // The banner is made visible only once a load succeeds; if loading fails, the view keeps
        // whatever visibility the layout gave it.
        adview.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                adview.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });
        adview.loadAd(new AdRequest.Builder().build());


        interstitialAd=Utils.forInterstitialshow(context);

        // Both animations must exist before AllSplashAnimationHandlers runs, because its runnables
        // read these fields when they fire.
        bottomToTopAnim = AnimationUtils.loadAnimation(context, R.anim.bottomtotop);
        fad_In = AnimationUtils.loadAnimation(context, R.anim.fade_in);

        AllSplashAnimationHandlers();

    }

    public void AllSplashAnimationHandlers(){

        // Every postDelayed below is queued in this one call, so each delay counts from now rather
        // than from the previous step; changing one delay shifts only that step.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                rocketImg.startAnimation(bottomToTopAnim);
                rocketImg.setVisibility(View.VISIBLE);
            }
        },400);


        // The first letter uses the fade instance loaded in onCreate; each later step replaces the
        // field with a freshly loaded one.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                rTxt.startAnimation(fad_In);
                rTxt.setVisibility(View.VISIBLE);
            }
        },3200);


        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Loading a new Animation gives this letter its own instance instead of reusing
                // the one still running on the previous letter.
                fad_In = AnimationUtils.loadAnimation(context, R.anim.fade_in);
                aTxt.startAnimation(fad_In);
                aTxt.setVisibility(View.VISIBLE);
            }
        },3500);


        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fad_In = AnimationUtils.loadAnimation(context, R.anim.fade_in);
                mTxt.startAnimation(fad_In);
                mTxt.setVisibility(View.VISIBLE);
            }
        },3800);


        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fad_In = AnimationUtils.loadAnimation(context, R.anim.fade_in);
                oTxt.startAnimation(fad_In);
                oTxt.setVisibility(View.VISIBLE);
            }
        },4100);


        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fad_In = AnimationUtils.loadAnimation(context, R.anim.fade_in);
                pTxt.startAnimation(fad_In);
                pTxt.setVisibility(View.VISIBLE);
            }
        },4400);


        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fad_In = AnimationUtils.loadAnimation(context, R.anim.fade_in);
                toTxt.startAnimation(fad_In);
                toTxt.setVisibility(View.VISIBLE);
            }
        },4700);


        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fad_In = AnimationUtils.loadAnimation(context, R.anim.fade_in);
                iTxt.startAnimation(fad_In);
                iTxt.setVisibility(View.VISIBLE);
            }
        },5000);


        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fad_In = AnimationUtils.loadAnimation(context, R.anim.fade_in);
                imTxt.startAnimation(fad_In);
                imTxt.setVisibility(View.VISIBLE);
            }
        },5300);


        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fad_In = AnimationUtils.loadAnimation(context, R.anim.fade_in);
                miTxt.startAnimation(fad_In);
                miTxt.setVisibility(View.VISIBLE);
            }
        },5600);


        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fad_In = AnimationUtils.loadAnimation(context, R.anim.fade_in);
                zrTxt.startAnimation(fad_In);
                zrTxt.setVisibility(View.VISIBLE);
            }
        },5900);


        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fad_In = AnimationUtils.loadAnimation(context, R.anim.fade_in);
                zeTxt.startAnimation(fad_In);
                zeTxt.setVisibility(View.VISIBLE);
            }
        },6200);


        // Last of the twelve letters: 3200 + 11 × 300 = 6500 ms, which leaves a 2300 ms pause
        // before the hand-off at 8800 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fad_In = AnimationUtils.loadAnimation(context, R.anim.fade_in);
                rrTxt.startAnimation(fad_In);
                rrTxt.setVisibility(View.VISIBLE);
            }
        },6500);



        // Runs after every letter has faded in; if the activity is destroyed first, onDestroy
        // removes this runnable and MainActivity is never opened from here.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                Intent i=new Intent(Splash.this, MainActivity.class);
                startActivity(i);
                // Called right after startActivity so this fade pair replaces the default
                // transition for this switch.
                overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
                // Finishing removes the splash from the back stack, so Back from MainActivity does
                // not return to it.
                finish();

            }
        },8800);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Back or a rotation before the timeline ends drops what is still pending, so a destroyed
        // splash neither animates nor opens MainActivity.
        handler.removeCallbacksAndMessages(null);
    }


}
