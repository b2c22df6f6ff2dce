/*
 * Dialog button handler that opens the system location-source settings screen by starting an
 * activity with the Settings.ACTION_LOCATION_SOURCE_SETTINGS intent from the main activity.
 */
package com.zennora.analyzerinder.byfay;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class OpenLocationSettingsListener implements DialogInterface.OnClickListener {

    OpenLocationSettingsListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivity(i);
    }

    final MainActivity activity;
}
