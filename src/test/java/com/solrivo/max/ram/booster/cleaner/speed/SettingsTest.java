/*
 * Checks the click handlers of SettingActivity's rows: the intent each starts, the about dialog,
 * and back. A fresh activity is built before every test. click() taps a view by id and returns the
 * intent that the tap started.
 */
package com.solrivo.max.ram.booster.cleaner.speed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private SettingActivity settings;

    @Before
    public void open() {
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private Intent click(int id) {
        settings.findViewById(id).performClick();
        // getNextStartedActivity consumes the intent, so each click sees only its own. It returns
        // null when the click started nothing.
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void rateAndMoreAppsOpenTheirLinks() {
        // The data strings must equal the link string resources exactly.
        assertEquals(settings.getString(R.string.rateUsLink), click(R.id.RateUslay).getDataString());
        assertEquals(settings.getString(R.string.moreAppsLink), click(R.id.moreappsLay).getDataString());
    }

    @Test
    public void aboutShowsADialogThatItsButtonCloses() {
        click(R.id.aboutuslay);
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        about.findViewById(R.id.dialogButton).performClick();
        // The button dismisses only the dialog; the activity itself keeps running.
        assertFalse(about.isShowing());
        assertFalse(settings.isFinishing());
    }

    @Test
    public void feedbackSendsAMailOrSaysThatNoMailAppIsThere() {
        Intent mail = click(R.id.feedbackLay);
        assertEquals("message/rfc822", mail.getType());
        // The subject must end with Build.MODEL and Build.VERSION.RELEASE joined by a dash inside
        // brackets.
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).endsWith("[" + android.os.Build.MODEL + "-" + android.os.Build.VERSION.RELEASE + "]"));
        // With activity checking on, Robolectric throws ActivityNotFoundException for an intent
        // that no activity resolves. The second click therefore takes the no-mail-app path and
        // shows the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(R.id.feedbackLay);
        assertEquals("Please Install app for email", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backFinishes() {
        click(R.id.backlay);
        assertTrue(settings.isFinishing());
    }
}
