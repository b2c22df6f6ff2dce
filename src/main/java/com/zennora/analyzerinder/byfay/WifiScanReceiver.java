/*
 * Handles each scan-results broadcast unless the activity is simulating, merging the results into
 * the activity's access point list. A result that matches an entry by SSID, frequency and BSSID
 * adds a level sample to it; any other result becomes a new WifiNetwork. Afterwards it refreshes
 * the active view, rebuilds the top menu when the list size differs from itemCount, and clears
 * scanRequested.
 */
package com.zennora.analyzerinder.byfay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

class WifiScanReceiver extends BroadcastReceiver {
    final MainActivity activity;

    WifiScanReceiver(MainActivity parent) {
         super();
    	 activity = parent;
    }

    @Override
    public void onReceive(Context context, Intent intent)  {
        if (!activity.simulating) {
        
          // reset history
          if (activity.accessPoints.size() > 0) {
            for (int i = 0; i < activity.accessPoints.size(); i++) {
              activity.accessPoints.get(i).resetHistory();
            }
          }
      
          // A pending band toolbar update is applied once, on the next broadcast, and then the
          // flag is cleared.
          if (activity.pendingRefresh) {
              activity.updateBandToolbar();
              activity.pendingRefresh = false;
          }

          // Without location permission the list is left as it is and only the view refresh below
          // runs.
          if (activity.locationPermitted) {
              activity.signalList = activity.wifiManager.getScanResults();
              // Scan results carry channel width and center frequencies from API 23; below that,
              // new entries get -1, 0 and 0.
              boolean marshmallowPlus =  Build.VERSION.SDK_INT >= 23;
              int channelWidth = -1;
              int freqOne = 0;
              int freqTwo = 0;
              for (int i = 0; i < activity.signalList.size(); i++) {
                  // 5G
                  if (!(activity.is5GhzEnabled) && (activity.signalList.get(i).frequency >= WifiNetwork.MIN_5G_FREQUENCY) && (activity.signalList.get(i).frequency <= WifiNetwork.MAX_5G_FREQUENCY)) {
                      activity.enableFiveGhz();
                  }
                  
                  int k = -1;
                  if (activity.accessPoints.size() > 0) {
                      for (int j = 0; j < activity.accessPoints.size(); j++) {
                          // A linear search, so each result costs one pass over the list.
                          if (activity.accessPoints.get(j).getSsid().equals(activity.signalList.get(i).SSID) &&
                              (activity.accessPoints.get(j).getFrequency() == activity.signalList.get(i).frequency) &&
                              (activity.accessPoints.get(j).getMac().equals(activity.signalList.get(i).BSSID.toString()))) {
                              k = j;
                              break;
                          }
                      }
                  }
                  
                  if (k >= 0) {
                      activity.accessPoints.get(k).addSample(activity.signalList.get(i).level);
                  }
                  else {
                      if (marshmallowPlus) {
                          channelWidth = activity.signalList.get(i).channelWidth;
                          freqOne = activity.signalList.get(i).centerFreq0;
                          freqTwo = activity.signalList.get(i).centerFreq1;
                      }
                      activity.accessPoints.add(new WifiNetwork( 
                              activity.signalList.get(i).SSID, 
                              activity.signalList.get(i).BSSID.toString(), 
                              activity.signalList.get(i).capabilities.toString(), 
                              activity.signalList.get(i).level,
                              activity.signalList.get(i).frequency,
                              channelWidth,
                              freqOne, 
                              freqTwo));
                  }
              }
              
              if (activity.accessPoints.size() > 0) {
                  for (int m = 0; m < activity.accessPoints.size(); m++) {
                      // Gives each entry whose history is still empty a 0 sample, so every entry
                      // holds at least one value.
                      if ((activity.accessPoints.get(m).getHistoryCount() == 0)) {
                          activity.accessPoints.get(m).addSample(0);
                      }
                  }
              }
          }
      
          activity.refreshActiveView();
          
          if (activity.itemCount != activity.accessPoints.size()) {
              activity.rebuildTopMenu();
          }
          // Clearing the flag marks the requested scan as handled.
          activity.scanRequested = false;
        }
    }
}
