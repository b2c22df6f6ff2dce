/*
 * On click, sets the activity's signalFilterChannel to 0 and then asks it to show view 3.
 */
package com.zennora.analyzerinder.byfay;

import android.view.View;

class NavigateClickListener implements View.OnClickListener {
    NavigateClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }


    @Override
    public void onClick(View v) {
        activity.signalFilterChannel = 0;
        activity.showView(3);
    }

    final MainActivity activity;
}
