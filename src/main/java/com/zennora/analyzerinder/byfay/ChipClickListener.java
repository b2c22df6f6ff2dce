/*
 * Passes the clicked view's tag, parsed as an int, to the activity's toggleSelection; the tag must
 * be set and numeric.
 */
package com.zennora.analyzerinder.byfay;

import android.view.View;

class ChipClickListener implements View.OnClickListener {
    ChipClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }


    @Override
    public void onClick(View v) {

        int chip = Integer.parseInt(v.getTag().toString());
        activity.toggleSelection(chip);
    }

    final MainActivity activity;
}
