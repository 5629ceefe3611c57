package com.solrivo.max.ram.booster.cleaner.speed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The RAM boost: stops the background processes of the apps left selected on the RAM booster
 * screen, then moves on to the result.
 */
public class BoostActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boost);
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        for (RunningItem item : LoadingActivity.runningList) {
            if (item.isSelected()) {
                manager.killBackgroundProcesses(item.getPak());
            }
        }
        Utils.CheckFromWhichActivityComing = 1;
        showResultLater(this);
    }

    /**
     * After two seconds opens the result, through the interstitial when the shared one has
     * loaded, and finishes the activity.
     */
    static void showResultLater(final Activity activity) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Utils.interstitialAd != null && Utils.interstitialAd.isLoaded()) {
                    Intent intent = new Intent(activity, InterstitialAdsActivity.class);
                    intent.putExtra(Utils.SaveStateOfReturnActivity, 1);
                    activity.startActivity(intent);
                } else {
                    activity.startActivity(new Intent(activity, OptimizeActivity.class));
                }
                activity.finish();
            }
        }, 2000);
    }
}
