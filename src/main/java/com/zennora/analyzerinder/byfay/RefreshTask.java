/*
 * Timer task that runs on the timer's own thread and passes each tick to a RefreshRunnable posted
 * to the UI thread.
 */
package com.zennora.analyzerinder.byfay;

import java.util.TimerTask;

class RefreshTask extends TimerTask {

    final MainActivity activity;

    RefreshTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.mainActivity.runOnUiThread(new RefreshRunnable(this));
    }

}
