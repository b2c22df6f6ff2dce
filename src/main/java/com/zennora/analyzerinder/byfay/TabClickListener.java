package com.zennora.analyzerinder.byfay;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    TabClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }


    @Override
    public void onClick(View v) {

        // The tag must be a decimal integer string; a missing tag throws NullPointerException, and
        // other text throws NumberFormatException.
        int tab = Integer.parseInt(v.getTag().toString());
        activity.toggleSelection(tab);
    }

    final MainActivity activity;
}
