package com.zennora.analyzerinder.byfay;

import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.util.Log;

final class PreferenceSummaryListener implements Preference.OnPreferenceChangeListener {

    /**
     * A preference value change listener that updates the preference's summary
     * to reflect its new value.
     */

    @Override
    public boolean onPreferenceChange(Preference preference, Object value) {
        // A null value throws NullPointerException here, before any branch is reached.
        String stringValue = value.toString();
        int index;

        Log.d("moje","preference "+preference+" - value "+value);

        if (preference instanceof ListPreference) {
            // For list preferences, look up the correct display value in
            // the preference's 'entries' list.
            ListPreference listPreference = (ListPreference) preference;
            // findIndexOfValue gives -1 for a value not among the entries, and that clears the
            // summary to null.
            index = listPreference.findIndexOfValue(stringValue);

            // Set the summary to reflect the new value.
            preference.setSummary(
                    index >= 0
                            ? listPreference.getEntries()[index]
                            : null);
        }
        else if (preference instanceof CheckBoxPreference) {
            // For check boxes, pass the stored boolean value on.
            SettingsActivity.preferenceChangeListener.onPreferenceChange(preference,  PreferenceManager.getDefaultSharedPreferences(preference.getContext()).getBoolean(preference.getKey(), true));

        }
        else
        {
            // For all other preferences, set the summary to the value's
            // simple string representation.
            preference.setSummary(stringValue);
        }
        // Every branch returns true, so the new value is always accepted and stored.
        return true;
    }
}
