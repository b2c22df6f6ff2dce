/*
 * Timer loop that, on each run, posts a ScanTaskRunner to the UI thread and reschedules itself on
 * its Handler 200 ms later.
 */
package com.zennora.analyzerinder.byfay;

import android.os.Handler;

public class UiRefreshTask implements Runnable {
  final Handler handler = new Handler();
  MainActivity activity;
  
  public UiRefreshTask(MainActivity parent) {
    activity = parent;
  }
  
  @Override
  public void run() {
    activity.runOnUiThread(new ScanTaskRunner(this));
    handler.postDelayed(this, 200);
  }
}
