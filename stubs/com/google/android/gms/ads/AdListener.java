// Stand-in for Google Play services' AdListener (not served by any registry here): only what the app calls.
package com.google.android.gms.ads;

public class AdListener {

    /** Called when the ad view has loaded an ad. */
    public void onAdLoaded() {
    }
}
