/*
 * On click, asks the activity to show its same-channel list through showSameChannelList.
 */
package com.zennora.analyzerinder.byfay;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    RefreshClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }


    @Override
    public void onClick(View v) {
        activity.showSameChannelList();
    }

    final MainActivity activity;
}
