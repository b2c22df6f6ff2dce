/*
 * Dialog button handler that does nothing when pressed; the stored activity reference is never
 * read.
 */
package com.zennora.analyzerinder.byfay;

import android.content.DialogInterface;

class NeutralDialogClickListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    NeutralDialogClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Ignore; do nothing
    }

}
