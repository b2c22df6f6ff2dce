/*
 * Robolectric tests that open the main screen's menu popup, choose entries by position, and check
 * pausing, the review request, the settings screen and a language change. openMenu clicks the menu
 * button, runs pending main-looper work and searches the latest popup window for its ListView.
 * choose clicks an item and idles the looper again, so the click's effects land before the asserts
 * run. Settings are driven through their fragment's preference list and the list dialog that a
 * preference opens.
 */
package com.zennora.analyzerinder.byfay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** The menu, the settings screen, the language and the review request. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /** Opens the menu and returns its list of items. */
    static ListView openMenu(MainActivity activity) {
        activity.menuButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The popup's ListView can sit inside wrapper views, so findList searches the whole
        // content view.
        return findList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
    }

    static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        // Depth-first search; for a view that is not a ViewGroup the loop ends at once and the
        // result is null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = findList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    static String title(ListView menu, int position) {
        return menu.getAdapter().getItem(position).toString();
    }

    static void choose(ListView menu, int position) {
        menu.performItemClick(null, position, 0);
        // Idling runs the work the click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theMenuHoldsSettingsPauseAndRate() {
        MainActivity activity = ScanningTest.start();
        ListView menu = openMenu(activity);
        // In the default locale the menu has exactly three entries, in this order.
        assertEquals(3, menu.getAdapter().getCount());
        assertEquals("Settings", title(menu, 0));
        assertEquals("Pause", title(menu, 1));
        assertEquals("Rate", title(menu, 2));
        assertTrue(activity.languageSupported);
    }

    @Test
    @Config(qualifiers = "fr")
    public void aLanguageTheSettingsDontOfferIsNotSupported() {
        MainActivity activity = ScanningTest.start();
        assertFalse(activity.languageSupported);
        assertEquals(3, openMenu(activity).getAdapter().getCount());
    }

    @Test
    public void pauseStopsScanningAndShowsThePausedMessageAndResumeScansAgain() {
        shadowOf(ScanningTest.wifi()).setScanResults(Networks.parse(Arrays.asList(ScanningTest.HOME)));
        MainActivity activity = ScanningTest.start();
        choose(openMenu(activity), 1);
        assertTrue(activity.paused);
        assertTrue(((SignalyView) activity.findViewById(R.id.signal_graph)).paused);
        shadowOf(ScanningTest.wifi()).setScanResults(Networks.parse(Arrays.asList(ScanningTest.HOME, ScanningTest.CAFE)));
        // While paused, no scan starts for a whole second, so the CAFE result set above is never
        // read.
        ScanningTest.idleFor(1000);
        assertEquals(1, activity.accessPoints.size());

        ListView menu = openMenu(activity);
        // While paused, the second entry's title reads Resume.
        assertEquals("Resume", title(menu, 1));
        choose(menu, 1);
        assertFalse(((SignalyView) activity.findViewById(R.id.signal_graph)).paused);
        // After resuming, 400 ms, which is two scan steps, is enough for a scan to pick up CAFE.
        ScanningTest.idleFor(400);
        assertEquals(2, activity.accessPoints.size());
    }

    @Test
    public void rateOpensTheReviewRequestAndItsButtonClosesIt() {
        MainActivity activity = ScanningTest.start();
        choose(openMenu(activity), 2);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReviewRequest.class.getName(), next.getComponent().getClassName());
        ReviewRequest review = Robolectric.buildActivity(ReviewRequest.class, next).setup().get();
        review.findViewById(R.id.review_button).performClick();
        assertTrue(review.isFinishing());
    }

    @Test
    public void settingsReachTheGraphWhenTheMainScreenResumes() {
        // main is paused and stopped before the settings open, so its onResume rereads the
        // preferences afterwards.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        choose(openMenu(main.get()), 0);
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
        main.pause().stop();

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, next).setup().get();
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager()
                .findFragmentById(android.R.id.content);
        ListPreference textSize = (ListPreference) fragment.findPreference("text_size");
        assertEquals("Normal", textSize.getSummary().toString());
        // Index 1 of the text size entries is shown as Large.
        pick(settings, "text_size", 1);
        assertEquals("Large", textSize.getSummary().toString());
        ((CheckBoxPreference) fragment.findPreference("24_12_13")).setChecked(true);

        main.restart().resume();
        SignalyView graph = (SignalyView) main.get().findViewById(R.id.signal_graph);
        // Only the 12-13 group was enabled, so channel 13 is allowed and 14 still isn't; text size
        // 1 gives the graph a scale of 1.3.
        assertTrue(graph.bandSettings.isChannelAllowed(24, 13));
        assertFalse(graph.bandSettings.isChannelAllowed(24, 14));
        assertEquals(1.3f, graph.scale, 0);
    }

    @Test
    public void theSummaryShowsTheChosenEntryAndNoneForAnUnknownValue() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Preference language = ((PreferenceFragment) settings.getFragmentManager()
                .findFragmentById(android.R.id.content)).findPreference("language");
        // The listener returns true, so the change is kept; an unknown value such as xx leaves no
        // summary.
        assertTrue(SettingsActivity.preferenceChangeListener.onPreferenceChange(language, "sk"));
        assertEquals("Slovenčina", language.getSummary().toString());
        SettingsActivity.preferenceChangeListener.onPreferenceChange(language, "xx");
        assertNull(language.getSummary());
    }

    /** Clicks the preference with the given key, then the entry at the given index in its dialog. */
    static void pick(SettingsActivity settings, String key, int index) {
        // Idles first so that the fragment's list is built, then clicks the row whose preference
        // has the key, and finally clicks the entry in the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) settings.getFragmentManager().findFragmentById(android.R.id.content)
                .getView().findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (key.equals(((Preference) list.getAdapter().getItem(i)).getKey())) {
                list.performItemClick(null, i, 0);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        ListView entries = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        entries.performItemClick(null, index, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void slovakClosesTheSettingsAndTheMainScreenSpeaksIt() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.pause().stop();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Choosing index 1 of the language entries finishes the settings screen.
        pick(settings, "language", 1);
        assertTrue(settings.isFinishing());

        // On resume, the stored language differs from the one main started with, so main recreates
        // itself; idling lets the recreation finish before the Slovak strings are checked.
        main.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity shown = main.get();
        assertEquals("Ponuka", ((Button) shown.findViewById(R.id.menu_button)).getText().toString());
        assertEquals("Nenašli sa žiadne siete", shown.getString(R.string.signal_notfound));
    }
}
