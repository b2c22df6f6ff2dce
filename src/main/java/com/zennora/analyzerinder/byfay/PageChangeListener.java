package com.zennora.analyzerinder.byfay;

import android.support.v4.view.dl;

class PageChangeListener implements dl {

    PageChangeListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void a(int position, float offset, int offsetPixels) {
        // Clears the channel filter on every call of this method, before any page selection
        // handled below.
        activity.signalFilterChannel = 0;
    }

    @Override
    public void a(int position) {
        activity.switchView(position);
        activity.refreshActiveView();
    }

    @Override
    public void b(int state) {
    }

    final MainActivity activity;
}
