/*
 * Builds ScanResult objects from comma-separated test lines and hands them to a MainActivity the
 * way a finished scan would. deliver sets the results on the shadow WifiManager, broadcasts
 * SCAN_RESULTS_AVAILABLE_ACTION, and idles the main looper so that the registered receiver runs.
 */
package com.zennora.analyzerinder.byfay;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** Test helper: scan results from lines of "SSID,BSSID,level,frequency,capabilities,width,centre", delivered as the radio would. */
final class Networks {

    static List<ScanResult> parse(List<String> lines) {
        List<ScanResult> results = new ArrayList<>();
        for (String line : lines) {
            // Blank lines and lines starting with # are skipped.
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            // Fields are split on commas, so an SSID can't contain one, and a line with fewer than
            // seven fields throws. For example, HOME in ScanningTest gives SSID HomeNet, level
            // -45, frequency 2412, width 0 and centre 2412.
            String[] f = line.split(",");
            ScanResult result = new ScanResult();
            result.SSID = f[0];
            result.BSSID = f[1];
            // Numeric fields are trimmed before parsing; SSID, BSSID and capabilities are kept
            // exactly as written.
            result.level = Integer.parseInt(f[2].trim());
            result.frequency = Integer.parseInt(f[3].trim());
            result.capabilities = f[4];
            result.channelWidth = Integer.parseInt(f[5].trim());
            result.centerFreq0 = Integer.parseInt(f[6].trim());
            results.add(result);
        }
        return results;
    }

    static void deliver(MainActivity activity, String... lines) {
        deliver(activity, parse(java.util.Arrays.asList(lines)));
    }

    static void deliver(MainActivity activity, List<ScanResult> results) {
        shadowOf(activity.wifiManager).setScanResults(results);
        activity.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Networks() {
    }
}
