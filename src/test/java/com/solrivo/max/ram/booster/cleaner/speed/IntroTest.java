/*
 * Robolectric tests of the splash timing and of the intro screen. installApps writes sparse APK
 * files of chosen sizes and registers them with the shadow package manager. The intro test runs
 * MainActivity's background load inline and checks that installed apps are sorted by APK size,
 * largest first. It also checks the icon map, the five pager pages and tabs, and that the begin
 * button opens the scan.
 */
package com.solrivo.max.ram.booster.cleaner.speed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import github.chenupt.springindicator.SpringIndicator;

@RunWith(RobolectricTestRunner.class)
public class IntroTest {

    /**
     * Holds the APK files that installApps creates. It is emptied after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Installs packages whose APK files have the given sizes in bytes, named p0, p1, ...
     */
    static void installApps(File dir, long... sizes) throws Exception {
        for (int i = 0; i < sizes.length; i++) {
            File apk = new File(dir, "p" + i + ".apk");
            try (RandomAccessFile file = new RandomAccessFile(apk, "rw")) {
                // setLength gives the file exactly that many bytes without writing them, so the
                // size read back is exact.
                file.setLength(sizes[i]);
            }
            PackageInfo info = new PackageInfo();
            info.packageName = "p" + i;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = info.packageName;
            // sourceDir points at the file just sized, which is the path whose length the app
            // measures.
            info.applicationInfo.sourceDir = apk.getPath();
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
    }

    @Test
    public void splashShowsItsLettersOneByOneThenOpensTheIntro() {
        // Animation frames then wait for the clock instead of moving it on.
        ShadowChoreographer.setPaused(true);
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        View first = splash.findViewById(R.id.Rtxt), last = splash.findViewById(R.id.ERTxt);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3300));
        assertEquals(View.VISIBLE, first.getVisibility());
        assertEquals(View.INVISIBLE, last.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3300));
        assertEquals(View.VISIBLE, last.getVisibility());
        // With all letters shown at 6.6 s, nothing has started yet. The move to MainActivity comes
        // in the final step.
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2200));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashLeftWithBackOpensNothing() {
        ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // Back is pressed one second in and the activity is then destroyed. Idling a further nine
        // seconds covers the whole splash timing.
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9000));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void introListsInstalledAppsLargestFirstShowsFivePagesAndBeginsTheScan() throws Exception {
        // 1024 bytes, 2 KB and 1.5 MB: in this order only when each unit is read right.
        installApps(folder.getRoot(), 2048, 1024, 1572864);
        // Running AsyncTask work directly on the calling thread makes the app list load during
        // setup. The following idle then delivers anything posted back to the main thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        List<String> paks = new ArrayList<>();
        for (RunningItem item : Utils.mApps) {
            paks.add(item.getPak());
        }
        // By size the order is p2 (1536 kB), p0 (2 kB), p1 (1 kB), largest first.
        assertEquals(List.of("p2", "p0", "p1"), paks);
        // p2's 1572864 bytes read as "1.5 MB", and 1.5 × 1024 = 1536 kB.
        assertEquals(1536f, Utils.mApps.get(0).getInstallSizeKb(), 0.01f);
        assertTrue(MainActivity.icons.keySet().containsAll(paks));
        // The app's own package must be left out of the icon map, though the package manager lists
        // it.
        assertFalse(MainActivity.icons.containsKey(main.getPackageName()));

        assertEquals(5, ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter().getCount());
        // The spring indicator must have one tab per pager page.
        assertEquals(5, ((SpringIndicator) main.findViewById(R.id.indicator)).getTabs().size());

        main.findViewById(R.id.begin_button).performClick();
        assertEquals(LoadingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
