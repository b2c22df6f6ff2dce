/*
 * Dialog button handler whose onClick does nothing, so the button has only the dialog's own
 * effect.
 */
package com.zennora.analyzerinder.byfay;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener{
    DismissDialogListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

    final MainActivity activity;
}
