// Stand-in for Google Play services' Tracker (not served by any registry here): records nothing.
package com.google.android.gms.analytics;

public class Tracker {
}
