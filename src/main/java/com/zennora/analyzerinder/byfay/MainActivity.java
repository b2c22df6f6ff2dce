/*
 * Runs the main screen of a Wi-Fi scanner. It applies the saved language before inflating the
 * layout, then wires the band buttons, the top menu, the pager and the ad. It shows a dialog when
 * Wi-Fi, the location permission or location services are off, and it starts a repeating task on
 * the main handler. Scans are started from scanStep once refreshDelayMs has run down, and their
 * results arrive through a receiver that is registered only between onResume and onPause. The
 * shared state in accessPoints, selectedIndex, freqMode, paused and scanSettings reaches the
 * current pager page through refreshActiveView; switchView only records which page that is.
 */
package com.zennora.analyzerinder.byfay;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

public class MainActivity extends AppCompatActivity {

    /** The running activity. */
    MainActivity mainActivity;

    /** True until the first start has passed; the views show their swipe arrows then. */
    boolean firstRun;
    /** The device's language is one that the language setting offers. */
    boolean languageSupported;

    /**
     * Obtained from the application context in onCreate; scanStep starts scans through it.
     */
    WifiManager wifiManager;
    List<ScanResult> signalList;
    /**
     * Networks in the order that the top menu, the list rows and selectedIndex refer to; each
     * button and row carries its index in this list as its tag.
     */
    ArrayList<WifiNetwork> accessPoints = new ArrayList<WifiNetwork>();
    /**
     * Set from the permission check in onCreate, and afterwards set only to true, by a granted
     * result for request code 1.
     */
    boolean locationPermitted;
    boolean simulating = false;
    /**
     * True while a scan started by scanStep has not yet been handled; it blocks further scans, and
     * onResume clears it.
     */
    boolean scanRequested;
    /**
     * Toggled by the pause menu item; while it is true scanStep starts no scans, and each view
     * that is drawn gets the same flag.
     */
    boolean paused;
    /** Time left, in ms, before the next scan may start. */
    int refreshDelayMs;
    /**
     * Keeps the 5 GHz button hidden until enableFiveGhz sets it; no code here sets it back to
     * false.
     */
    boolean is5GhzEnabled;
    boolean pendingRefresh = true;
    /**
     * Either 24 or 5; updateBandToolbar selects the 5 GHz button only for 5 and the 2.4 GHz button
     * otherwise.
     */
    int freqMode = 24;
    /**
     * Replaced with a fresh instance on every resume, so settings changed while the activity was
     * paused take effect then.
     */
    ScanSettings scanSettings = new ScanSettings();
    /**
     * The stored language as applied in onCreate; onResume recreates the activity when the stored
     * value no longer matches it.
     */
    String language;

    /**
     * Index into accessPoints of the selected network, or -1 for none.
     */
    int selectedIndex = -1;
    /**
     * Channel that the list page is limited to; 0 shows every network.
     */
    int signalFilterChannel;
    /** Number of entries in the top menu. */
    int itemCount;
    /**
     * Pager position last reported to switchView; refreshActiveView draws only for 0, 3 and 4.
     */
    int activeView;

    View menuButton;
    Button band24Button;
    Button band5Button;
    LinearLayout topMenu;
    ViewPager viewPager;
    MainPagerAdapter pagerAdapter;

    AdView adView;
    int adHeight;
    int adLoads;
    private Timer adTimer;
    private UiRefreshTask uiRefreshTask;
    private WifiScanReceiver scanReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // An empty stored language keeps the device locale; any other value is applied before
        // super.onCreate and setContentView, so the layout is inflated with that locale's strings.
        language = prefs.getString("language", "");
        if (language.length() > 0) {
            Configuration config = getResources().getConfiguration();
            config.locale = new Locale(language);
            getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mainActivity = this;

        AnalyticsTrackers.init(this);
        AnalyticsTrackers.getInstance().getTracker(AppMode.APP);

        // Read before being overwritten with false, so only the first start with these preferences
        // sees true.
        firstRun = prefs.getBoolean("firstRun", true);
        prefs.edit().putBoolean("firstRun", false).apply();
        // Compares the device's own language, not the one applied above, against the values the
        // language setting offers.
        languageSupported = Arrays.asList(getResources().getStringArray(R.array.language_values))
                .contains(Resources.getSystem().getConfiguration().locale.getLanguage());

        wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        scanReceiver = new WifiScanReceiver(this);

        menuButton = findViewById(R.id.menu_button);
        menuButton.setOnClickListener(new MenuButtonClickListener(this));
        band24Button = (Button) findViewById(R.id.band_24_button);
        band24Button.setOnClickListener(new ViewClickListener(this));
        band5Button = (Button) findViewById(R.id.band_5_button);
        band5Button.setOnClickListener(new ModeClickListener(this));
        topMenu = (LinearLayout) findViewById(R.id.top_menu);
        // Runs before any scan, so the 5 GHz button starts hidden and the 2.4 GHz button selected.
        updateBandToolbar();

        viewPager = (ViewPager) findViewById(R.id.pager);
        pagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new PageChangeListener(this));

        adView = (AdView) findViewById(R.id.ad_view);
        adView.setAdListener(new LayoutAdjustListener(this));
        adTimer = new Timer();
        // A java.util.Timer runs the task every 1000 ms on its own thread, starting at once;
        // onDestroy cancels it.
        adTimer.schedule(new RefreshTask(this), 0, 1000);

        locationPermitted = ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        // The dialogs are independent of each other: with Wi-Fi off and no permission, both are
        // shown, the later one on top.
        if (!wifiManager.isWifiEnabled()) {
            new AlertDialog.Builder(this).setMessage(R.string.wifi_off)
                    .setPositiveButton(R.string.enable, new EnableWifiListener(this))
                    .setNegativeButton(R.string.cancel, new CancelDialogClickListener(this)).show();
        }
        if (!locationPermitted) {
            new AlertDialog.Builder(this).setMessage(R.string.location_permission)
                    .setPositiveButton(R.string.allow, new LocationPermissionClickListener(this))
                    .setNegativeButton(R.string.not_now, new DismissDialogListener(this)).show();
        }
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Location services are checked only on API 23 and later, and the dialog appears only when
        // both the network and the GPS providers are off.
        if (Build.VERSION.SDK_INT >= 23
                && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            new AlertDialog.Builder(this).setMessage(R.string.location_off)
                    .setPositiveButton(R.string.open_settings, new OpenLocationSettingsListener(this))
                    .setNeutralButton(R.string.close, new NeutralDialogClickListener(this)).show();
        }

        uiRefreshTask = new UiRefreshTask(this);
        // Starts the repeating work on the handler; onDestroy removes it, and after that no
        // further scan steps run.
        uiRefreshTask.handler.post(uiRefreshTask);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so scan results are received only while the
        // activity is in the foreground.
        registerReceiver(scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        // results of a scan started before the pause were not received
        scanRequested = false;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // A language changed in the settings rebuilds the activity so that onCreate applies it;
        // returning skips rereading the other settings on this instance.
        if (!prefs.getString("language", "").equals(language)) {
            recreate();
            return;
        }
        // When nothing is stored, the text size defaults to "0" and each of the four channel
        // groups defaults to off.
        scanSettings = new ScanSettings();
        scanSettings.setTextSize(prefs.getString("text_size", "0"));
        for (String key : new String[] {"24_12_13", "24_14", "5_183_196", "5_7_16"}) {
            scanSettings.setChannelEnabled(key, prefs.getBoolean(key, false));
        }
        refreshActiveView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(scanReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both the ad timer and the handler task would otherwise keep calling into the destroyed
        // activity.
        adTimer.cancel();
        uiRefreshTask.handler.removeCallbacks(uiRefreshTask);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 is the code the location permission dialog asks with; a denied or empty
        // result leaves locationPermitted unchanged.
        if (requestCode == 1 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            locationPermitted = true;
        }
    }

    /** Called every 200 ms: starts a scan when the delay has run down, none is pending and scanning isn't paused. */
    void scanStep() {
        // Worked example: from 600, three steps bring the delay to 400, 200 and 0, and the fourth
        // step starts a scan. A value that is not a multiple of 200, such as 100, drops to -100
        // and also counts as run down.
        if (refreshDelayMs > 0) {
            refreshDelayMs -= 200;
        } else if (!scanRequested && !paused) {
            // startScan can return false; scanRequested then stays false and the next step tries
            // again.
            scanRequested = wifiManager.startScan();
        }
    }

    void loadAd() {
        adView.loadAd(new AdRequest.Builder().build());
    }

    void enableFiveGhz() {
        is5GhzEnabled = true;
        updateBandToolbar();
    }

    void updateBandToolbar() {
        band5Button.setVisibility(is5GhzEnabled ? View.VISIBLE : View.GONE);
        band24Button.setSelected(freqMode != 5);
        band5Button.setSelected(freqMode == 5);
    }

    void setFreqMode(int mode) {
        freqMode = mode;
        updateBandToolbar();
        // Redraws only the current page; the other pages pick up the mode the next time
        // refreshActiveView runs for them.
        refreshActiveView();
    }

    void rebuildTopMenu() {
        // The menu is rebuilt from scratch; each button's tag is its index in accessPoints, and
        // only the button at selectedIndex is highlighted.
        topMenu.removeAllViews();
        for (int i = 0; i < accessPoints.size(); i++) {
            SelectableButton button = new SelectableButton(this, null, android.R.attr.buttonStyle);
            button.setText(accessPoints.get(i).getSsid());
            button.setColor(accessPoints.get(i).getColor());
            button.setAllCaps(false);
            button.setTag(i);
            button.setSelected(i == selectedIndex);
            button.setOnClickListener(new TabClickListener(this));
            topMenu.addView(button);
        }
        // Kept equal to the number of buttons just added.
        itemCount = accessPoints.size();
    }

    /** Selects network i, or clears the selection when i is already selected. */
    void toggleSelection(int i) {
        // Example: with 2 selected, toggling 2 gives -1 and toggling 0 gives 0.
        selectedIndex = selectedIndex == i ? -1 : i;
        pagerAdapter.notifyDataSetChanged();
        rebuildTopMenu();
        // Only a new selection jumps to page 4; clearing the selection stays on the current page.
        if (selectedIndex >= 0) {
            showView(4);
        }
        refreshActiveView();
    }

    void showView(int n) {
        // Passing false moves to the page without the smooth-scroll animation.
        viewPager.setCurrentItem(n, false);
    }

    /** The list page, showing only the networks on the selected network's channel. */
    void showSameChannelList() {
        // Call this only while a network is selected; with selectedIndex at -1, accessPoints.get
        // below would throw.
        showView(3);
        // set after the move: every scroll clears the filter
        signalFilterChannel = accessPoints.get(selectedIndex).getChannel();
        refreshActiveView();
    }

    void switchView(int position) {
        // Only records the page; nothing is redrawn until refreshActiveView runs.
        activeView = position;
    }

    /** Gives the page that shows what it draws. */
    void refreshActiveView() {
        // findViewById returns null while a page is not inflated, which showNetworks and showList
        // check for; positions 1 and 2 draw nothing here.
        if (activeView == 0) {
            showNetworks((BaseSignalView) findViewById(R.id.signal_graph));
        } else if (activeView == 3) {
            showList((LinearLayout) findViewById(R.id.network_list));
        } else if (activeView == 4) {
            SignalStrengthView detail = (SignalStrengthView) findViewById(R.id.signal_detail);
            if (detail != null) {
                // The page's two buttons are wired only while the view is not attached, and this
                // check comes before showNetworks calls attachActivity.
                if (!detail.attached) {
                    findViewById(R.id.same_channel_button).setOnClickListener(new RefreshClickListener(this));
                    findViewById(R.id.all_networks_button).setOnClickListener(new NavigateClickListener(this));
                }
                detail.setSelectedSignal(selectedIndex);
                showNetworks(detail);
            }
        }
    }

    private void showNetworks(BaseSignalView view) {
        if (view == null) {
            return;
        }
        // attachActivity is guarded by the view's attached flag.
        if (!view.attached) {
            view.attachActivity(this);
        }
        view.setBandSettings(scanSettings);
        view.setFreqMode(freqMode);
        view.setScreenOrientation(getResources().getConfiguration().orientation);
        view.paused = paused;
        view.setNetworks(accessPoints);
    }

    private void showList(LinearLayout list) {
        if (list == null) {
            return;
        }
        // Rows are rebuilt on every call. Tags hold the index in accessPoints rather than the row
        // position, so skipped networks don't shift them: with channels 1, 6 and 1 and the filter
        // at 1, the rows carry tags 0 and 2.
        list.removeAllViews();
        for (int i = 0; i < accessPoints.size(); i++) {
            WifiNetwork network = accessPoints.get(i);
            if (signalFilterChannel != 0 && network.getChannel() != signalFilterChannel) {
                continue;
            }
            LinearLayout row = new LinearLayout(this);
            View chip = new View(this);
            chip.setBackgroundColor(network.getColor());
            chip.setTag(i);
            chip.setOnClickListener(new ChipClickListener(this));
            // The colour chip is twice the myFontSize dimension wide and as tall as the row.
            row.addView(chip, new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.myFontSize) * 2,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            Button button = new Button(this);
            // The label joins the SSID, the channel string, the channel number and the level; a
            // network on channel 1 at -45 ends with "1  -45 dBm".
            button.setText(network.getSsid() + "  " + getString(R.string.channel) + " " + network.getChannel()
                    + "  " + network.getLevel() + " dBm");
            button.setAllCaps(false);
            button.setTag(i);
            button.setOnClickListener(new ButtonClickListener(this));
            // Width 0 with weight 1 lets the button take the rest of the row's width.
            row.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            list.addView(row);
        }
    }

    void handleMenuItem(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
        } else if (id == R.id.action_pause) {
            // Pausing also stops scanStep from starting scans, and the redraw passes the flag to
            // the current view; menu ids not listed here are ignored.
            paused = !paused;
            refreshActiveView();
        } else if (id == R.id.action_rate) {
            startActivity(new Intent(this, ReviewRequest.class));
        }
    }
}
