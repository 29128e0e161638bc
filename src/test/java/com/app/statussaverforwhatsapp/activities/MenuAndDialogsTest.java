/*
 * Robolectric tests of the main options menu, the rate and feedback dialogs, and the launch-based
 * rate prompt. Dialogs are reached through menu clicks or RateDialogHelper.maybeShowRateDialog and
 * read back with ShadowDialog.getLatestDialog, so each assertion refers to whichever dialog opened
 * last. The prompt keeps its state in default SharedPreferences under app_launch_count,
 * app_first_launch and dont_show_rate_dialog_again. The tests write these keys directly to place a
 * launch at a chosen count and age.
 */
package com.app.statussaverforwhatsapp.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.app.statussaverforwhatsapp.AppTest;
import com.app.statussaverforwhatsapp.R;
import com.app.statussaverforwhatsapp.util.RateDialogHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MenuAndDialogsTest extends AppTest {

    /**
     * Milliseconds in a day: 24 × 60 × 60 × 1000 = 86,400,000, used to back-date app_first_launch.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    /**
     * These are the same default preferences the rate prompt reads, so edits here change what the
     * next maybeShowRateDialog decides.
     */
    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * This relies on the rate menu item opening a new dialog. If it did not, the method would
     * return whatever dialog was last shown.
     */
    private static Dialog rateDialog(ActivityForW main) {
        shadowOf(main).clickMenuItem(R.id.menu_rate);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void optionsMenuSharesTheAppRatesAndOpensSettings() throws Exception {
        ActivityForW main = launch();

        shadowOf(main).clickMenuItem(R.id.menu_share);
        // The started activity wraps the send intent in EXTRA_INTENT, so the share goes through a
        // chooser.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.app.statussaverforwhatsapp",
                share.getStringExtra(Intent.EXTRA_TEXT));

        Dialog rate = rateDialog(main);
        assertTrue(rate.isShowing());
        assertTrue(rate.findViewById(R.id.rating_bar) instanceof RatingBar);

        shadowOf(main).clickMenuItem(R.id.menu_settings);
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fourOrMoreStarsOpenTheStoreAndNoStarsAskForARating() throws Exception {
        ActivityForW main = launch();
        Dialog rate = rateDialog(main);

        // Submitting with no stars set only shows a toast, and the dialog must stay open.
        rate.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please choose a rating first", ShadowToast.getTextOfLatestToast());
        assertTrue(rate.isShowing());

        ((RatingBar) rate.findViewById(R.id.rating_bar)).setRating(4);
        rate.findViewById(R.id.btn_submit).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.app.statussaverforwhatsapp", store.getDataString());
        assertFalse(rate.isShowing());
    }

    @Test
    public void fewerStarsOpenFeedbackWhoseSendMailsOnlyTypedText() throws Exception {
        ActivityForW main = launch();
        Dialog rate = rateDialog(main);
        ((RatingBar) rate.findViewById(R.id.rating_bar)).setRating(3);

        // Three stars opens a separate feedback dialog rather than the store. Submitting that
        // dialog with its text field empty closes it and starts nothing.
        rate.findViewById(R.id.btn_submit).performClick();
        Dialog feedback = ShadowDialog.getLatestDialog();
        assertNotSame(rate, feedback);
        feedback.findViewById(R.id.btn_submit).performClick();
        assertFalse(feedback.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());

        // The rate dialog's submit still works after the first feedback dialog has closed, and it
        // opens a fresh one.
        rate.findViewById(R.id.btn_submit).performClick();
        feedback = ShadowDialog.getLatestDialog();
        ((EditText) feedback.findViewById(R.id.edt_feedback)).setText("More filters please");
        feedback.findViewById(R.id.btn_submit).performClick();
        Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertArrayEquals(new String[]{"feedback@studio.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).endsWith("feedback : More filters please"));
    }

    @Test
    public void rateDialogShowsAtTheFourthLaunchFiveDaysAfterTheFirst() throws Exception {
        // The stored values are three earlier launches and a first launch six days back. The
        // launch below is therefore the fourth, and it falls past the five-day mark.
        prefs().edit().putLong("app_launch_count", 3).putLong("app_first_launch", System.currentTimeMillis() - 6 * DAY).commit();

        launch();

        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        assertTrue(rate.findViewById(R.id.rating_bar) instanceof RatingBar);
    }

    @Test
    public void ratePromptWaitsForLaunchesAndDaysAndStopsAfterNoThanks() throws Exception {
        // The preferences are fresh, so this launch counts as the first. The two direct calls
        // below make the second and third, which are too few launches for the prompt.
        ActivityForW main = launch();
        prefs().edit().putLong("app_first_launch", System.currentTimeMillis() - 6 * DAY).commit();
        RateDialogHelper.maybeShowRateDialog(main);
        RateDialogHelper.maybeShowRateDialog(main);
        assertNull("third launch", ShadowDialog.getLatestDialog());

        // This is the fourth call, but the first launch is now only four days back, so still no
        // dialog appears.
        prefs().edit().putLong("app_first_launch", System.currentTimeMillis() - 4 * DAY).commit();
        RateDialogHelper.maybeShowRateDialog(main);
        assertNull("fourth launch, four days", ShadowDialog.getLatestDialog());

        // On the fifth call, six days have passed, both conditions hold, and the dialog shows.
        prefs().edit().putLong("app_first_launch", System.currentTimeMillis() - 6 * DAY).commit();
        RateDialogHelper.maybeShowRateDialog(main);
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());

        rate.findViewById(R.id.tv_no).performClick();
        assertFalse(rate.isShowing());
        assertTrue(prefs().getBoolean("dont_show_rate_dialog_again", false));
        // After no thanks, the flag stops the prompt. The count also stays at 5 even though this
        // is a sixth call, so the opted-out path no longer counts launches.
        RateDialogHelper.maybeShowRateDialog(main);
        assertSame(rate, ShadowDialog.getLatestDialog());
        assertEquals(5, prefs().getLong("app_launch_count", 0));
    }

    @Test
    public void settingsFeedbackEntryMailsTheDefaultFeedback() throws Exception {
        ActivityForW main = launch();
        shadowOf(main).clickMenuItem(R.id.menu_settings);
        // The settings screen is built from the intent the menu item started, as the system would
        // build it.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertTrue(texts(settings.getWindow().getDecorView()).contains("Send feedback"));
        assertEquals("Settings", settings.getSupportActionBar().getTitle());

        RecyclerView list = ((PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.settings)).getListView();
        // The preference list fills its rows after layout, so the test waits for row 0 to exist
        // before clicking it.
        waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Dialog rate = ShadowDialog.getLatestDialog();
        // Unlike the feedback dialog reached from a low rating, this dialog sends mail even with
        // nothing typed, so the body ends with the empty feedback label.
        rate.findViewById(R.id.btn_submit).performClick();

        Intent mail = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).endsWith("feedback : "));
        assertFalse(rate.isShowing());
    }
}
