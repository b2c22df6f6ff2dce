/*
 * Turns a click into toggleSelection on the activity, using the clicked view's tag parsed as an
 * int; a missing or non-numeric tag throws.
 */
package com.zennora.analyzerinder.byfay;

import android.view.View;

class ButtonClickListener implements View.OnClickListener {
    ButtonClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View v) {

        int index = Integer.parseInt(v.getTag().toString());
        activity.toggleSelection(index);
    }

    final MainActivity activity;
}
