/*
 * Click handler that switches the main activity to frequency mode 24 each time the view is tapped.
 */
package com.zennora.analyzerinder.byfay;

import android.view.View;

class ViewClickListener implements View.OnClickListener {

    final MainActivity activity;

    ViewClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setFreqMode(24);
    }

}
