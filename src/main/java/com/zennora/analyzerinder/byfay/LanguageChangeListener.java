/*
 * Reacts to a language preference change by logging the new value and finishing the activity that
 * hosts the preference fragment.
 */
package com.zennora.analyzerinder.byfay;

import android.preference.Preference;
import android.util.Log;

class LanguageChangeListener implements Preference.OnPreferenceChangeListener {
    LanguageChangeListener(SettingsActivity.GeneralPreferenceFragment parent) {
        fragment = parent;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        Log.d("moje", "new lang: "+newValue);
        fragment.getActivity().finish();
        // Returning true lets the preference store the new value.
        return true;
    }

    final SettingsActivity.GeneralPreferenceFragment fragment;
}
