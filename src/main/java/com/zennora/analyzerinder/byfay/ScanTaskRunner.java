/*
 * Runnable that performs one scan step on the owning task's activity and discards any exception
 * the step throws.
 */
package com.zennora.analyzerinder.byfay;

class ScanTaskRunner implements Runnable {
    ScanTaskRunner(UiRefreshTask task) {
        owner = task;
    }

    @Override
    public void run() {
        try {
            owner.activity.scanStep();
        } catch (Exception ignored) {
        }
    }

    final UiRefreshTask owner;
}
