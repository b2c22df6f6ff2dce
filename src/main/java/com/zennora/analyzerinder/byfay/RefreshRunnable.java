/*
 * Runs on the UI thread for RefreshTask and loads an ad only while the shared adLoads counter is
 * zero or less.
 */
package com.zennora.analyzerinder.byfay;

class RefreshRunnable implements Runnable {

    final RefreshTask task;

    RefreshRunnable(RefreshTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.activity.mainActivity.adLoads <= 0) {
            // The counter is raised before loading, so later runs skip loadAd until adLoads drops
            // back to zero or below.
            task.activity.mainActivity.adLoads++;
            task.activity.loadAd();
        }
    }

}
