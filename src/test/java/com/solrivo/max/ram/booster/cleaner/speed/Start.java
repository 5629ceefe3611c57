/*
 * Walks the app's screens the way a launcher starts them. It builds the activity named by the
 * package manager's launch intent and runs the main looper until that screen starts another. It
 * then prints the screen's simple class name with its visible texts and repeats with the intent
 * just started. The walk ends at the first screen that starts nothing within the wait.
 */
package com.solrivo.max.ram.booster.cleaner.speed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app under Robolectric as a launcher would: the manifest's launcher activity, then
 * each activity that the app itself starts, printing each screen's name and its visible texts.
 * Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The walk also stops on an intent without a component, such as one addressed only by
        // action and data.
        while (intent != null && intent.getComponent() != null) {
            // Building with the intent lets the activity read it through getIntent.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // Runs at most 150 steps of 100 ms, 15 s of looper time. Only the simulated clock
            // advances; nothing sleeps in real time.
            for (int i = 0; i < 150 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            StringBuilder texts = new StringBuilder();
            collectTexts(activity.getWindow().getDecorView(), texts);
            System.out.println("== " + activity.getClass().getSimpleName() + ":" + texts);
            // Consumes the started intent; null ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    /**
     * Visits views depth-first in child order. A TextView, buttons and edit fields included, is
     * added as " [text]" only if it and its ancestors are visible and it holds at least one
     * character. Other views are descended into only if they are ViewGroups.
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
