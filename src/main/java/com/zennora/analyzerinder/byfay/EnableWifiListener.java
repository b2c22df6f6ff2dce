/*
 * Dialog button handler that turns Wi-Fi on through the activity's WifiManager and sets the
 * activity's refreshDelayMs to 5000.
 */
package com.zennora.analyzerinder.byfay;

import android.content.DialogInterface;

class EnableWifiListener implements DialogInterface.OnClickListener {

    EnableWifiListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.wifiManager.setWifiEnabled(true);
        activity.refreshDelayMs = 5000;
    }

    final MainActivity activity;

}
