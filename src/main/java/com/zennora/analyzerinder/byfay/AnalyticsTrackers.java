package com.zennora.analyzerinder.byfay;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Thread-safe Google analytics trackers singleton implementation
 */

public final class AnalyticsTrackers {
  /**
   * Holds the application context rather than the caller's, so a passed Activity is not kept.
   */
  private static AnalyticsTrackers instance;
  private final Context appContext;
  private final Map<AppMode, Tracker> trackers = new HashMap<AppMode, Tracker>();

  private AnalyticsTrackers(Context context) {
    // available in Application object
    appContext = context.getApplicationContext();
  }

  /**
   * Gets access to AnalyticsTracker singleton, or null before init
   */
  public synchronized static AnalyticsTrackers getInstance() {
    // Returns null until init has been called.
    if (instance == null) {
      return null;
    }
    return instance;
  }

   /**
   * Initialize Trackers singleton
   * @param context Application object
   */
   public synchronized static void init(Context context) {
    // Only the first call creates the instance; later contexts are ignored.
    if (instance == null) {
      instance = new AnalyticsTrackers(context);
    }
  }

   /**
   * Gets tracker by name
   */
  public synchronized Tracker getTracker(AppMode trackerID) {
	  
	// Get tracker.
    if (!trackers.containsKey(trackerID)) {
      Tracker t;
      // Trackers are created once per AppMode and cached. Only APP has a tracker; other values
      // return null and are not cached.
      switch (trackerID) {
        case APP:
          t = GoogleAnalytics.getInstance(appContext).newTracker(R.xml.app_tracker);
          trackers.put(trackerID, t);
          break;
        default:
          return null;
      }
      
      
    }
    return trackers.get(trackerID);
    
  }
}
