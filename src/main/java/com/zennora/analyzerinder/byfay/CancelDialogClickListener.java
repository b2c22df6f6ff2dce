/*
 * Dialog button handler that takes no action of its own; the stored activity reference is never
 * read.
 */
package com.zennora.analyzerinder.byfay;

import android.content.DialogInterface;

class CancelDialogClickListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    CancelDialogClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Ignore; do nothing
    }
}
