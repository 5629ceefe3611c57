/*
 * Robolectric tests of the two boosts and the result screen. A shared list of scanned apps is
 * filled, BoostActivity or SaverMode is built, and the test reads which package the shadow
 * ActivityManager last saw stopped. The main looper is then advanced past the two-second delay,
 * and the test checks that the started OptimizeActivity shows the text and image that fit the
 * boost. The last test drives the result screen's rate, feedback and exit actions directly.
 */
package com.solrivo.max.ram.booster.cleaner.speed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BoostTest {

    /**
     * The shadow keeps only the last package passed to killBackgroundProcesses. Tests therefore
     * pick their lists so that this one package proves the order and selection.
     */
    private static String lastStopped(Activity activity) {
        return shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage();
    }

    /**
     * Checks that the result screen that follows reads the text and shows the image given.
     */
    private static void result(Activity boost, int text, int image) {
        // Advancing the looper by two seconds runs the delayed step posted by showResultLater.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(boost).getNextStartedActivity();
        assertEquals(OptimizeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(boost.isFinishing());
        // Builds the result screen from the very intent the boost started. Its text and image come
        // from the static Utils.CheckFromWhichActivityComing that the boost set.
        OptimizeActivity result = Robolectric.buildActivity(OptimizeActivity.class, next).setup().get();
        assertEquals(result.getString(text), ((TextView) result.findViewById(R.id.cooledText)).getText().toString());
        // getCreatedFromResId gives the drawable resource the image view was loaded from.
        assertEquals(image, shadowOf(((ImageView) result.findViewById(R.id.snowImg)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void boostStopsOnlyTheSelectedAppThenShowsTheRamResult() {
        RamBoosterTest.scanned("a", "b", "c");
        // Deselecting b and c leaves a as the only selected app. "a" must then be the last, and
        // only, package stopped.
        LoadingActivity.runningList.get(1).setSelected(false);
        LoadingActivity.runningList.get(2).setSelected(false);
        BoostActivity boost = Robolectric.buildActivity(BoostActivity.class).setup().get();
        assertEquals("a", lastStopped(boost));
        result(boost, R.string.ramboosted, R.drawable.rocket_card);
    }

    @Test
    public void batteryBoostStopsTheScannedAppsRecordsItsTimeAndShowsTheBatteryResult() {
        RamBoosterTest.scanned("a", "b", "c");
        long before = System.currentTimeMillis();
        SaverMode saver = Robolectric.buildActivity(SaverMode.class).setup().get();
        // SaverMode ignores selection and stops all three apps, so the last one stopped is c.
        assertEquals("c", lastStopped(saver));
        // The recorded time must be no earlier than a clock reading taken before the activity was
        // built.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(saver).getLong(Utils.CheckStateOfAlreadyBatteryBoost, 0) >= before);
        result(saver, R.string.batteryBoosted, R.drawable.tick);
    }

    @Test
    public void aLoadedInterstitialComesBeforeTheResult() {
        RamBoosterTest.scanned("a");
        // An anonymous subclass reports itself as loaded. The delayed step then routes through
        // InterstitialAdsActivity.
        Utils.interstitialAd = new InterstitialAd(RuntimeEnvironment.getApplication()) {
            @Override
            public boolean isLoaded() {
                return true;
            }
        };
        SaverMode saver = Robolectric.buildActivity(SaverMode.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(saver).getNextStartedActivity();
        // Clearing the shared ad before the assertions means a failing assertion cannot leave it
        // set for other tests.
        Utils.interstitialAd = null;
        assertEquals(InterstitialAdsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra(Utils.SaveStateOfReturnActivity, 0));
    }

    @Test
    public void resultScreenRatesSendsFeedbackAndLeavesThroughTheExitDialog() {
        // Set by hand because no boost runs here. The value 1 picks the RAM boost's result.
        Utils.CheckFromWhichActivityComing = 1;
        OptimizeActivity result = Robolectric.buildActivity(OptimizeActivity.class).setup().get();
        result.RateUs(null);
        assertEquals(result.getString(R.string.rateUsLink), shadowOf(result).getNextStartedActivity().getDataString());

        result.FeedBack(null);
        Intent mail = shadowOf(result).getNextStartedActivity();
        assertEquals("message/rfc822", mail.getType());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).endsWith("[" + Build.MODEL + "-" + Build.VERSION.RELEASE + "]"));
        // checkActivities(true) makes startActivity throw when no activity matches. The second
        // FeedBack call therefore takes the path that shows the "install an email app" toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        result.FeedBack(null);
        assertEquals("Please Install app for email", ShadowToast.getTextOfLatestToast());

        // finishBtn opens the exit dialog. Its "not now" row is what finally finishes the
        // activity.
        result.finishBtn(null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        result.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.notnowlay).performClick();
        assertTrue(result.isFinishing());
    }
}
