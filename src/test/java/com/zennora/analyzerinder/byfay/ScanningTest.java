/*
 * Robolectric tests of the scan loop, the merging of scan results into accessPoints, the band
 * buttons, the three start-up dialogs, the ad layout and the analytics tracker. Most tests grant
 * the location permission and start MainActivity through start. They then feed results with
 * Networks.deliver, or advance the main looper's clock with idleFor so that scan steps run. The
 * activity uses the same shadow WifiManager as the tests, so results set on it before a scan step
 * are what the next scan returns.
 */
package com.zennora.analyzerinder.byfay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

/** Scanning, the channel graph and its band buttons, the start-up dialogs, the ad and analytics. */
@RunWith(RobolectricTestRunner.class)
public class ScanningTest {

    /**
     * HOME is on 2.4 GHz channel 1, CAFE on channel 6 and FAST on 5 GHz channel 36, all with width
     * 0.
     */
    static final String HOME = "HomeNet,00:11:22:33:44:01,-45,2412,[WPA2-PSK-CCMP][ESS],0,2412";
    static final String CAFE = "Cafe,00:11:22:33:44:03,-70,2437,[ESS],0,2437";
    static final String FAST = "Fast5,00:11:22:33:44:05,-50,5180,[WPA2-PSK-CCMP][ESS],0,5180";

    static MainActivity start() {
        // Granted before setup, so onCreate sees the permission and shows no permission dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        return Robolectric.setupActivity(MainActivity.class);
    }

    static WifiManager wifi() {
        return (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
    }

    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void refreshTaskScansWhenTheDelayRanDownNoneIsPendingAndNotPaused() {
        shadowOf(wifi()).setScanResults(Networks.parse(Arrays.asList(HOME)));
        MainActivity activity = start();
        // start has already run a scan, so HOME is present at once.
        assertEquals(1, activity.accessPoints.size());

        shadowOf(wifi()).setScanResults(Networks.parse(Arrays.asList(HOME, CAFE)));
        // From 600, 400 ms leaves the delay at 200 with no scan; 400 ms more runs it down and a
        // scan starts.
        activity.refreshDelayMs = 600;
        idleFor(400);
        assertEquals(1, activity.accessPoints.size());
        idleFor(400);
        assertEquals(2, activity.accessPoints.size());

        activity.paused = true;
        shadowOf(wifi()).setScanResults(Networks.parse(Arrays.asList(HOME, CAFE, FAST)));
        idleFor(1000);
        assertEquals(2, activity.accessPoints.size());
        activity.paused = false;
        // A pending scan blocks new ones even when scanning isn't paused.
        activity.scanRequested = true;
        idleFor(1000);
        assertEquals(2, activity.accessPoints.size());
        activity.scanRequested = false;
        idleFor(400);
        assertEquals(3, activity.accessPoints.size());
    }

    @Test
    public void aDestroyedActivityStopsItsScanSteps() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        activity.refreshDelayMs = 1000;
        // The delay stays at 1000 after destroy, so no scan step ran.
        controller.pause().stop().destroy();
        idleFor(1000);
        assertEquals(1000, activity.refreshDelayMs);
    }

    @Test
    public void aScanAddsSamplesToKnownNetworksAndZeroToMissingOnes() {
        MainActivity activity = start();
        Networks.deliver(activity, HOME, CAFE);
        // The second scan misses CAFE: it stays listed with level 0, and each network's earlier
        // level moves to slot 1.
        Networks.deliver(activity, "HomeNet,00:11:22:33:44:01,-50,2412,[WPA2-PSK-CCMP][ESS],0,2412");

        assertEquals(2, activity.accessPoints.size());
        WifiNetwork home = activity.accessPoints.get(0);
        assertEquals(-50, home.getLevel());
        assertEquals(-45, home.levelHistory[1]);
        WifiNetwork cafe = activity.accessPoints.get(1);
        assertEquals(0, cafe.getLevel());
        assertEquals(-70, cafe.levelHistory[1]);

        // same SSID on another BSSID is another network
        Networks.deliver(activity, "HomeNet,00:11:22:33:44:09,-60,2412,[ESS],0,2412");
        assertEquals(3, activity.accessPoints.size());
        // itemCount shows that the top menu was rebuilt with three buttons.
        assertEquals(3, activity.itemCount);
    }

    @Test
    public void theGraphSwitchesTo5GhzOnceA5GhzNetworkWasSeen() {
        MainActivity activity = start();
        View band5 = activity.findViewById(R.id.band_5_button);
        Networks.deliver(activity, HOME);
        // The 5 GHz button stays hidden until a 5 GHz network has been seen.
        assertEquals(View.GONE, band5.getVisibility());

        Networks.deliver(activity, HOME, FAST);
        assertEquals(View.VISIBLE, band5.getVisibility());
        band5.performClick();
        SignalyView graph = (SignalyView) activity.findViewById(R.id.signal_graph);
        assertEquals(5, graph.freqMode);
        assertTrue(band5.isSelected());
        activity.findViewById(R.id.band_24_button).performClick();
        assertEquals(24, graph.freqMode);
        assertFalse(band5.isSelected());
    }

    @Test
    public void withoutTheLocationPermissionNothingIsReadAndItsDialogAsksForIt() {
        // The permission isn't granted here, so the delivered result is not read.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Networks.deliver(activity, HOME);
        assertEquals(0, activity.accessPoints.size());

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.location_permission),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(0);
        // The permission request uses code 1, which onRequestPermissionsResult accepts.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);

        activity.onRequestPermissionsResult(1, new String[] {Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[] {PackageManager.PERMISSION_GRANTED});
        Networks.deliver(activity, HOME);
        assertEquals(1, activity.accessPoints.size());
    }

    @Test
    public void withWifiOffItsDialogTurnsItOn() {
        wifi().setWifiEnabled(false);
        MainActivity activity = start();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.wifi_off),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(0);
        assertTrue(wifi().isWifiEnabled());
        // Turning Wi-Fi on sets a 5000 ms delay before the next scan.
        assertEquals(5000, activity.refreshDelayMs);
    }

    @Test
    public void withLocationOffItsDialogOpensTheLocationSettings() {
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // With location off, the location dialog is the latest one, and its positive button opens
        // the location source settings.
        shadowOf(locationManager).setLocationEnabled(false);
        MainActivity activity = start();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, next.getAction());
    }

    @Test
    public void theAdLoadsOnceAndTheContentMakesRoomForIt() throws InterruptedException {
        MainActivity activity = start();
        View content = activity.findViewById(R.id.main_content);
        // The ad timer runs on its own thread, so the test sleeps for real time. It polls up to
        // 250 times 20 ms until the content gets a fixed height, since a negative height is a
        // layout constant such as MATCH_PARENT.
        for (int i = 0; i < 250 && content.getLayoutParams().height < 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A further 1.5 s covers more timer ticks, and the ad must still have been loaded only
        // once.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.adLoads);
        assertEquals(50, activity.adView.getHeight());
        // The content fills the main layout minus the ad's height of 50.
        assertEquals(activity.findViewById(R.id.main_layout).getHeight() - 50, content.getLayoutParams().height);
    }

    @Test
    public void analyticsTrackerIsMadeAtStart() {
        start();
        assertNotNull(AnalyticsTrackers.getInstance().getTracker(AppMode.APP));
        // The tracker is made once and the same one is returned on each call.
        assertSame(AnalyticsTrackers.getInstance().getTracker(AppMode.APP),
                AnalyticsTrackers.getInstance().getTracker(AppMode.APP));
    }
}
