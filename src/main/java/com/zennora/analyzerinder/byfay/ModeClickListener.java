/*
 * Click handler that switches the main activity to frequency mode 5 each time the view is tapped.
 */
package com.zennora.analyzerinder.byfay;

import android.view.View;

class ModeClickListener implements View.OnClickListener {

    final MainActivity activity;

    ModeClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setFreqMode(5);
    }

}
