/*
 * Checks that Robolectric runs the app through its own Application subclass, that Splash is the
 * launcher activity, and that the three shared typefaces carry the expected styles.
 */
package com.solrivo.max.ram.booster.cleaner.speed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Typeface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void theApplicationSetsItsTypefacesAndSplashIsTheLauncher() {
        Context context = RuntimeEnvironment.getApplication();
        // Robolectric creates the manifest's application class and runs its onCreate before the
        // test, so the static typefaces are already set.
        assertTrue(context instanceof Application);
        assertEquals(Splash.class.getName(), context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName()).getComponent().getClassName());
        // The bold typeface is the only one created with Typeface.BOLD. The regular and light ones
        // are NORMAL.
        assertEquals(Typeface.BOLD, Application.RobotoBold.getStyle());
        assertEquals(Typeface.NORMAL, Application.RobotoRegular.getStyle());
        assertEquals(Typeface.NORMAL, Application.RobotoLight.getStyle());
    }
}
