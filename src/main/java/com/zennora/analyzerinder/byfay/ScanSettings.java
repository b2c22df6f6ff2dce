/*
 * Holds display and channel-filter settings: a text size code and four flags that unlock
 * restricted channel ranges, which isChannelAllowed combines per band.
 */
package com.zennora.analyzerinder.byfay;

import android.util.Log;

public class ScanSettings {

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(String textSize) {
        Log.d("moje", "set textSize "+textSize);
        // A non-numeric string throws NumberFormatException here; any number other than 1 is
        // stored as 0.
        int value = Integer.parseInt(textSize);
        if (value == 1)
            this.textSize = 1;
        else
            this.textSize = 0;
    }

    public void setChannelEnabled(String key, boolean enabled) {
        // Unknown keys match no case and change nothing.
        switch (key) {
            case "24_12_13":    allow24Ch1213 = enabled; break;
            case "24_14":       allow24Ch14 = enabled; break;
            case "5_183_196":   allow5Ch183To196 = enabled; break;
            case "5_7_16":      allow5Ch7To16 = enabled; break;
        }
    }

    public boolean isChannelAllowed(int band, int channel) {
        // Bands other than 24 and 5 always pass; for example, band 24 channel 13 passes only with
        // allow24Ch1213, and band 5 channel 190 only with allow5Ch183To196.
        return band==24 ?
                ((allow24Ch1213 || (channel!= 12 && channel!= 13)) && (allow24Ch14 || channel!=14)) :
                band!=5 ||
                        ((allow5Ch183To196 || channel<183 || channel>196) && (allow5Ch7To16 || channel<7 || channel>16));
    }

    public int textSize = 0;
    public boolean allow24Ch1213;
    public boolean allow24Ch14;
    public boolean allow5Ch183To196;
    public boolean allow5Ch7To16;
}
