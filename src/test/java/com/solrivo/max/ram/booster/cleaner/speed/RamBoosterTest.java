/*
 * Robolectric tests of the RamBooster screen. Before each test, three apps are placed in the
 * shared scan list. The real total memory is read from /proc/meminfo, and the shadow
 * ActivityManager reports exactly half of it as free before the screen is built. Tests then drive
 * the counting animation, the app list with its checkboxes, the boost and battery buttons with
 * their permission and cooldown rules, and the exit dialog. The timing tests use real sleeps
 * between looper idles and give up after 200 tries of 50 ms.
 */
package com.solrivo.max.ram.booster.cleaner.speed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import java.io.BufferedReader;
import java.io.FileReader;

@RunWith(RobolectricTestRunner.class)
public class RamBoosterTest {

    /**
     * Kept so tests that start animations can destroy the activity when they finish.
     */
    private ActivityController<RamBooster> controller;
    private RamBooster booster;
    /**
     * Total memory in MB, as read from /proc/meminfo. It is the base for every expected figure.
     */
    private long totalMb;

    /**
     * Three scanned apps of 2048, 512 and 3 kB, all selected.
     */
    static void scanned(String... paks) {
        // runningList is static and shared with other test classes, so it is cleared before
        // refilling.
        LoadingActivity.runningList.clear();
        // Sizes are in kB and go to the apps in order. More than three packages would run past
        // this array and throw.
        int[] sizes = {2048, 512, 3};
        for (int i = 0; i < paks.length; i++) {
            RunningItem item = new RunningItem();
            item.setPak(paks[i]);
            item.setLabel("App " + paks[i]);
            item.setSize(sizes[i]);
            item.setSelected(true);
            LoadingActivity.runningList.add(item);
        }
    }

    @Before
    public void openWithHalfTheMemoryFree() throws Exception {
        scanned("a", "b", "c");
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            // The first line reads "MemTotal: N kB". Splitting on whitespace gives N at index 1,
            // and dividing by 1024 turns kB into MB.
            totalMb = Long.parseLong(reader.readLine().split("\\s+")[1]) / 1024;
        }
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // availMem is in bytes. For example, a total of 8000 MB gives 4000 MB free, which is
        // 4194304000 bytes.
        memoryInfo.availMem = totalMb / 2 * 1048576L;
        Context context = RuntimeEnvironment.getApplication();
        // The memory info is set before setup so the screen sees it when created.
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memoryInfo);
        controller = Robolectric.buildActivity(RamBooster.class).setup();
        booster = controller.get();
    }

    private String text(int id) {
        return ((TextView) booster.findViewById(id)).getText().toString();
    }

    private void allowWriteSettings(boolean allowed) {
        // The WRITE_SETTINGS app op for this app's uid is switched between allowed and errored.
        // This lets the test take both sides of the boost button's permission check.
        AppOpsManager appOps = (AppOpsManager) booster.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), booster.getPackageName(),
                allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    @Test
    public void showsUsedAndFreeRamAndTheArcClimbsToTheUsedPercentage() throws Exception {
        // For example, a total of 7901 MB gives 3950 free and 3951 used. The target percentage is
        // 100 × 3951 / 7901 = 50 by integer division.
        long total = totalMb, free = total / 2, used = total - free;
        // What the screen runs a second after it opens; the texts then count towards these.
        booster.progressWheelAnimation();
        assertEquals(used + "", text(R.id.ram_used));
        assertEquals(free + "", text(R.id.ram_free));

        ArcProgress arc = booster.findViewById(R.id.ram_progress);
        // The loop stops as soon as the arc reaches the target, or after about ten seconds.
        for (int i = 0; i < 200 && arc.getProgress() < 100 * used / total; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(100 * used / total, arc.getProgress());
        controller.destroy();
    }

    /**
     * Sets the free memory and runs the animation again, as the screen does after a dismiss, then
     * lets its timers count until both figures have stood at their new values for two looks in
     * a row.
     */
    private void runAgainWithFree(long free) throws Exception {
        // Expected texts as "used free". For example, with a total of 8000 MB and a new free value
        // of 3900, it is "4100 3900".
        String figures = (totalMb - free) + " " + free;
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        memoryInfo.availMem = free * 1048576L;
        shadowOf((ActivityManager) booster.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memoryInfo);
        booster.progressWheelAnimation();
        String last = "";
        for (int i = 0; i < 200; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            String now = text(R.id.ram_used) + " " + text(R.id.ram_free);
            // The test requires the target on two looks in a row. That way, a count still moving
            // through the target is not taken as its end.
            if (now.equals(figures) && now.equals(last)) {
                break;
            }
            last = now;
        }
        assertEquals(figures, text(R.id.ram_used) + " " + text(R.id.ram_free));
    }

    @Test
    public void aSecondRunCountsBothFiguresOnToTheNewMemory() throws Exception {
        long free = totalMb / 2;
        booster.progressWheelAnimation();
        // The first run's ticks, run here at once rather than at 5 ms each.
        for (long i = 0; i <= totalMb; i++) {
            // The loop runs totalMb + 1 times. This is enough steps for either counter to reach
            // any value from 0 to the total.
            booster.upRamUsed.run();
            booster.upRamFree.run();
        }
        for (int i = 0; i <= 100; i++) {
            // 101 runs cover every percentage from 0 to 100.
            booster.upRamPercentage.run();
        }
        shadowOf(Looper.getMainLooper()).idle();

        // New free values 100 MB below and then above the first run's value make the counters move
        // both up and down from where they stood.
        runAgainWithFree(free - 100);
        runAgainWithFree(free + 100);
        controller.destroy();
    }

    @Test
    public void listsTheScannedAppsCheckedAndATapTogglesOne() {
        RecyclerView list = booster.findViewById(R.id.runningList);
        assertEquals("3", text(R.id.running_apps_count));
        assertEquals(3, list.getChildCount());
        View row = list.getChildAt(0);
        // 2048 kB is shown as "2 MB", while 512 kB stays in kB.
        assertEquals("2 MB", ((TextView) row.findViewById(R.id.app_size)).getText().toString());
        assertEquals("512 KB", ((TextView) list.getChildAt(1).findViewById(R.id.app_size)).getText().toString());
        assertTrue(((CheckBox) row.findViewById(R.id.check_box)).isChecked());

        // A tap anywhere on the row, not only on the checkbox, must clear both the item's
        // selection and its checkbox. A second tap sets both again.
        tap(list, row);
        assertFalse(LoadingActivity.runningList.get(0).isSelected());
        assertFalse(((CheckBox) list.getChildAt(0).findViewById(R.id.check_box)).isChecked());
        tap(list, list.getChildAt(0));
        assertTrue(LoadingActivity.runningList.get(0).isSelected());
        assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.check_box)).isChecked());
    }

    private static void tap(RecyclerView list, View row) {
        // The row's centre in the list's own coordinates, where the list dispatches the touch.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and an up at the same point 50 ms apart count as a click.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsAndBoostNowOpenTheirScreensAndBoostAsksForPermissionFirst() {
        booster.findViewById(R.id.settingLay).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(booster).getNextStartedActivity().getComponent().getClassName());

        allowWriteSettings(false);
        booster.findViewById(R.id.btn_boost_now).performClick();
        // Without the permission, nothing starts. Instead, a dialog appears whose button opens
        // this app's write-settings page.
        assertNull(shadowOf(booster).getNextStartedActivity());
        ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(booster).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        assertEquals("package:" + booster.getPackageName(), settings.getDataString());

        allowWriteSettings(true);
        booster.findViewById(R.id.btn_boost_now).performClick();
        assertEquals(BoostActivity.class.getName(), shadowOf(booster).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void batteryBoostOpensSaverModeUnlessItRanInTheLastTwoMinutes() {
        booster.findViewById(R.id.batteryBoostLay).performClick();
        assertEquals(SaverMode.class.getName(), shadowOf(booster).getNextStartedActivity().getComponent().getClassName());

        PreferenceManager.getDefaultSharedPreferences(booster).edit()
                .putLong(Utils.CheckStateOfAlreadyBatteryBoost, System.currentTimeMillis() - 60000).apply();
        booster.findViewById(R.id.batteryBoostLay).performClick();
        assertNull(shadowOf(booster).getNextStartedActivity());
        assertEquals(booster.getString(R.string.batteryAlreadyBoosted), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backShowsTheExitDialogWhoseRateRowRatesAndNotNowFinishes() {
        booster.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.ratelay).performClick();
        Intent rate = shadowOf(booster).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(booster.getString(R.string.rateUsLink), rate.getDataString());
        // Rating opens the store link but leaves the screen open. Only "not now" finishes it.
        assertFalse(booster.isFinishing());

        booster.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.notnowlay).performClick();
        assertTrue(booster.isFinishing());
    }
}
