/*
 * Shows the general preferences in a fragment that replaces the activity's content. Each bound
 * preference shows its stored value as its summary at once, and on later changes through the
 * shared static listener. The language preference then has that listener replaced by its own.
 */
package com.zennora.analyzerinder.byfay;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

public class SettingsActivity extends AppCompatPreferenceActivity {

    /** Shows a list preference's chosen entry as its summary. */
    static Preference.OnPreferenceChangeListener preferenceChangeListener = new PreferenceSummaryListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getFragmentManager().beginTransaction()
                .replace(android.R.id.content, new GeneralPreferenceFragment()).commit();
    }

    /** Shows the preference's stored value as its summary now and, unless another listener is set, on each change. */
    static void bindPreferenceSummaryToValue(Preference preference) {
        preference.setOnPreferenceChangeListener(preferenceChangeListener);
        // The listener is called directly with the stored value, or with "" when none is stored,
        // so the summary is filled in before any change.
        preferenceChangeListener.onPreferenceChange(preference, PreferenceManager
                .getDefaultSharedPreferences(preference.getContext()).getString(preference.getKey(), ""));
    }

    public static class GeneralPreferenceFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.pref_general);
            bindPreferenceSummaryToValue(findPreference("text_size"));
            bindPreferenceSummaryToValue(findPreference("language"));
            // Replaces the summary listener bound on the line above, so later language changes go
            // only to LanguageChangeListener; the summary set at start stays as it is.
            findPreference("language").setOnPreferenceChangeListener(new LanguageChangeListener(this));
        }
    }
}
