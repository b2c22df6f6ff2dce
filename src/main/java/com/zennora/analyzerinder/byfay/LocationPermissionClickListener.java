/*
 * Dialog button handler that asks the system to grant coarse location permission to the main
 * activity when the user taps the button.
 */
package com.zennora.analyzerinder.byfay;

import android.Manifest;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

class LocationPermissionClickListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    LocationPermissionClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Request code 1 is passed back to the activity's permission result callback, where it
        // identifies this request.
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                1);
    }
}
