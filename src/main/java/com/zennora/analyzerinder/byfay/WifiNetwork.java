/*
 * Represents one scanned access point. The constructor derives channel, band and, for wider
 * channels, a secondary channel from the frequencies by table lookup; it also assigns a display
 * color in rotation and starts a 60-slot level history with the first reading at index 0.
 * FREQUENCIES_5G and CHANNEL_NUMBERS are parallel 60-entry tables, so position i of one matches
 * position i of the other. addSample and resetHistory then update the level and the history in
 * place.
 */
package com.zennora.analyzerinder.byfay;

public class WifiNetwork {

    public static int[] FREQUENCIES_2G = {0, 2412, 2417, 2422, 2427, 2432, 2437, 2442, 2447, 2452, 2457, 2462, 2467, 2472,
            2484};
    public static int[] CHANNEL_NUMBERS = {183,184,185,187,188,189,192,196,7,8,9,11,12,16,34, 36,38,40,42,44,46,48,50,52,54,56,58,60,62,64,
            100,102,104,106,108,110,112,114,116,118,120,122,124,126,128,132,134,136,138,140,142,144,149,151,153,155,157,159,161,165};
    public static int[] FREQUENCIES_5G = {4915, 4920, 4925, 4935, 4940, 4945, 4960, 4980, 5035, 5040, 5045, 5055, 5060, 5080, 5170, 5180, 5190, 5200, 5210, 5220,
            5230, 5240, 5250, 5260, 5270, 5280, 5290, 5300, 5310, 5320, 5500, 5510, 5520, 5530, 5540, 5550, 5560, 5570, 5580, 5590, 5600, 5610,
            5620, 5630, 5640, 5660, 5670, 5680, 5690, 5700, 5710, 5720, 5745, 5755, 5765, 5775, 5785, 5795, 5805, 5825};
    public static int FREQUENCY_STEP_MHZ = 0x05;
    public static int HALF_WIDTH_MHZ = 0x0A;
    public static int MIN_5G_FREQUENCY = 4915;
    public static int MAX_5G_FREQUENCY =5825; //max from array
    public static int HISTORY_SIZE = 60;

    public WifiNetwork(String ssid, String mac, String capabilities, int level, int frequency, int width,
                       int centerFrequency1, int centerFrequency2) {
        this.ssid = ssid;
        this.mac = mac;
        this.capabilities = capabilities;
        this.width = width;
        this.centerFrequency1 = centerFrequency1;
        this.centerFrequency2 = centerFrequency2;
        this.frequency = frequency;
        // indexOf2gFrequency returns the table index, which equals the 2.4 GHz channel number
        // because slot 0 holds 0: 2437 gives 6 and 2484 gives 14. An unmatched frequency also
        // gives 0, which sends it to the 5 GHz lookup.
        channel = indexOf2gFrequency(this.frequency);

        if ( channel == 0) // not a 2.4 GHz frequency: look it up in the 5 GHz table
        {
            // 5180 MHz sits at index 15 of FREQUENCIES_5G and maps to channel 36; a frequency
            // found in neither table leaves channel, band and secondaryChannel at 0.
            channel = channelForFrequency(frequency);
            if (channel>0)
            {
                // For instance, a centerFrequency1 of 5210 MHz gives secondaryChannel 42.
                if (this.width > 0)  // wider channel: secondary channel from the centre frequency
                    secondaryChannel = channelForFrequency(this.centerFrequency1);
                band = 5;
            }
        }
        else  {
            if (this.width > 0)  // wider channel: secondary channel from the centre frequency
                secondaryChannel = indexOf2gFrequency(this.centerFrequency1);
            band = 24;
        }
        this.level = level;

        // colors has 15 entries, so the 16th network built reuses the first color; instanceCount
        // is shared by all instances and only grows.
        colorIndex = instanceCount % colors.length;
        instanceCount++;

        for (int z = 0; z < HISTORY_SIZE; z++) { //clear
            levelHistory[z] = 0;
        }

        levelHistory[0] = level;
        historyCount = 1;

    }

    /**
     * Static lookup that returns the position in FREQUENCIES_5G, or -1 when the frequency is
     * absent.
     */
    public static int indexOf5gFrequency(int frequency) {
        for (int i = 0; i < FREQUENCIES_5G.length; i++) {
            if (frequency == FREQUENCIES_5G[i])
                return i;
        }

        return -1;
    }

    /**
     * Out-of-range indexes, including -1 from the lookups, return 0.
     */
    public static int channelNumberAt(int channelIndexInList) {
        if (channelIndexInList >= 0 && channelIndexInList < CHANNEL_NUMBERS.length)
            return CHANNEL_NUMBERS[channelIndexInList];
        return 0;
    }

    public String getMac() {
        return mac;
    }

    /**
     * Shifts the history one place right, dropping the oldest sample at index 59, then stores the
     * new sample at 0. historyCount becomes 1, not a running count.
     */
    public void addSample(int sample) {
        level = sample;
        // Copying from the high end down moves each value before it is overwritten.
        for (int j = HISTORY_SIZE - 2; j >= 0; j--)
            levelHistory[j + 1] = levelHistory[j];

        levelHistory[0] = sample;
        historyCount = 1;
    }

    public String getCapabilities() {
        return capabilities;
    }

    public int getColor() {
        return colors[colorIndex];
    }

    public int channelForFrequency(int freq) {

        for (int i = 0; i < FREQUENCIES_5G.length; i++) {

            if (freq == FREQUENCIES_5G[i]) {
                return CHANNEL_NUMBERS[i];
            }
        }

        return 0;
    }

    public int getBand() {
        return band;
    }

    /**
     * which 1 selects centerFrequency1, 2 selects centerFrequency2 and any other value the primary
     * frequency; the result is a FREQUENCIES_5G index or -1, so 2.4 GHz frequencies always give
     * -1.
     */
    public int indexOfCenterFrequency(int which) {
        int freq = frequency;

        if (which == 1)
            freq = centerFrequency1;
        else if (which == 2)
            freq = centerFrequency2;

        for (int j = 0; j < FREQUENCIES_5G.length; j++)
            if (freq == FREQUENCIES_5G[j])
                return j;

        return -1;
    }

    public int getHistoryCount() {
        return historyCount;
    }

    public int indexOf2gFrequency(int frequency) {
        for (int i = 0; i < FREQUENCIES_2G.length; i++)
            if (frequency == FREQUENCIES_2G[i])
                return i;
        return 0;
    }

    /**
     * Only the count is zeroed; the stored samples stay in levelHistory.
     */
    public void resetHistory() {
        historyCount = 0;
    }

    public String getSsid() {
        return ssid;
    }

    public int getChannel() {
        return channel;
    }

    public int getSecondaryChannel() {
        return secondaryChannel;
    }

    public int getLevel() {
        return level;
    }

    public int getFrequency() {
        return frequency;
    }

    public int getWidth() {
        return width;
    }





    public int[] levelHistory = new int[HISTORY_SIZE];
    private String ssid;
    private String mac;
    private int frequency;
    private int channel;
    private int secondaryChannel;
    private int band;
    private int level;
    private String capabilities;
    public final int[] colors = {-4849664, -4040704, -3166464, -6637824, -16742400, -13853794, -16751729, -14678602,
            -9764728, -16722944, -1427167, -1213913, -4560179, -13073966, -11754953};
    private int colorIndex;
    static int instanceCount = 0;
    private int historyCount;
    private int width;
    private int centerFrequency1;
    private int centerFrequency2;

}
