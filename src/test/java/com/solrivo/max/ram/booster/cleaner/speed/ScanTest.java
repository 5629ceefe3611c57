/*
 * Drives LoadingActivity's app scan under Robolectric and checks two results: what the scan leaves
 * in the static LoadingActivity.runningList and which screen it opens next. Each test installs
 * apps through IntroTest.installApps or clears Utils.mApps, then lets the main looper and the
 * scan's AsyncTask run. It then reads runningList through scannedPackages. Routing AsyncTask work
 * through Runnable::run makes the background step run inline on the calling thread instead of on a
 * pool thread.
 */
package com.solrivo.max.ram.booster.cleaner.speed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Returns the package names of runningList in their current order. The list is static, so it
     * holds whatever the most recent scan left there.
     */
    private static List<String> scannedPackages() {
        List<String> paks = new ArrayList<>();
        for (RunningItem item : LoadingActivity.runningList) {
            paks.add(item.getPak());
        }
        return paks;
    }

    /**
     * Lets the clock and the scan's worker run until the activity starts another one.
     */
    static Intent awaitNextActivity(android.app.Activity activity) throws InterruptedException {
        // Runs at most 200 rounds, about 10 s real and 20 s simulated in all. Each round sleeps 50
        // ms of real time for any work off the main thread and advances the main looper by 100 ms.
        // peek leaves the intent in place, and the loop stops as soon as one appears.
        for (int i = 0; i < 200 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Consumes and returns the started intent, or null if nothing was started within the
        // rounds.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void scanListsTheInstalledAppsLargestFirstThenOpensRamBooster() throws Exception {
        // Installs three apps with sizes 4096, 1024 and 1572864. The assertions below expect sizes
        // divided by 1024: 1572864 gives 1536 and 4096 gives 4.
        IntroTest.installApps(folder.getRoot(), 4096, 1024, 1572864);
        // Set before any activity is built, so every AsyncTask in this test runs inline.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        ActivityController<LoadingActivity> controller = Robolectric.buildActivity(LoadingActivity.class).setup();
        LoadingActivity loading = controller.get();
        Intent next = awaitNextActivity(loading);

        assertEquals(RamBooster.class.getName(), next.getComponent().getClassName());
        // Largest first means p2 (1572864), then p0 (4096), then p1 (1024).
        assertEquals(List.of("p2", "p0", "p1"), scannedPackages());
        assertEquals(1536, LoadingActivity.runningList.get(0).getSize());
        assertEquals(4, LoadingActivity.runningList.get(1).getSize());
        // Every scanned item starts out selected.
        for (RunningItem item : LoadingActivity.runningList) {
            assertTrue(item.isSelected());
        }

        // Once the finished screen is destroyed, its loading-text loop no longer runs.
        assertTrue(loading.isFinishing());
        controller.pause().stop().destroy();
        // Blanks the text, then passes a full second of looper time. If a repeating update were
        // still posted, it would write the text back and the check would fail.
        TextView loadingText = loading.findViewById(R.id.loadingText);
        loadingText.setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("", loadingText.getText().toString());
    }

    @Test
    public void scanOfNoAppsStaysOnTheScreen() throws Exception {
        // Empties the shared app list so the scan has nothing to find.
        Utils.mApps.clear();
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // Advances 2 s of looper time, gives any real worker thread 500 ms, then runs whatever
        // that worker posted. A scan that had finished would have had its chance to start the next
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(loading).getNextStartedActivity());
        assertFalse(loading.isFinishing());
    }

    @Test
    public void servicesScanListsEachInstalledPackageOnce() throws Exception {
        IntroTest.installApps(folder.getRoot(), 1024, 1024);
        List<ActivityManager.RunningServiceInfo> services = new ArrayList<>();
        // Builds four services: p0 twice, p1 once, and one whose process matches no installed
        // package. pids 100 to 103 keep them distinct.
        for (String process : new String[]{"p0", "p1", "p0", "not.installed"}) {
            ActivityManager.RunningServiceInfo service = new ActivityManager.RunningServiceInfo();
            service.process = process;
            service.pid = services.size() + 100;
            services.add(service);
        }
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // The services are set only after setup, so the LongOperation executed below runs with
        // them in place.
        shadowOf((ActivityManager) loading.getSystemService(Context.ACTIVITY_SERVICE)).setServices(services);

        // The inline executor must be set before execute(). The idle that follows delivers the
        // result step queued on the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        loading.new LongOperation().execute();
        shadowOf(Looper.getMainLooper()).idle();

        // The duplicate p0 collapses to one entry and not.installed is dropped.
        assertEquals(List.of("p0", "p1"), scannedPackages());
        assertEquals(RamBooster.class.getName(), shadowOf(loading).getNextStartedActivity().getComponent().getClassName());
    }
}
