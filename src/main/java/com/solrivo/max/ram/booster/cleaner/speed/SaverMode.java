package com.solrivo.max.ram.booster.cleaner.speed;

import android.app.ActivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The battery boost: stops the background processes of every scanned app, records when, so that
 * RamBooster refuses another within two minutes, then moves on to the result.
 */
public class SaverMode extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saver_mode);
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        for (RunningItem item : LoadingActivity.runningList) {
            manager.killBackgroundProcesses(item.getPak());
        }
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putLong(Utils.CheckStateOfAlreadyBatteryBoost, System.currentTimeMillis()).apply();
        Utils.CheckFromWhichActivityComing = 2;
        BoostActivity.showResultLater(this);
    }
}
