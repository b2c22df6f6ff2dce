/*
 * Unit tests of WifiNetwork and ScanSettings that need no activity: channel and band lookup from
 * frequencies, the level history, and which channels the settings let through.
 */
package com.zennora.analyzerinder.byfay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the scanning and the graphs rest on: channel and band lookup, sample history, channel gates. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    static WifiNetwork network(int frequency, int width, int centre) {
        // Every test network starts at level -60, which the history test relies on.
        return new WifiNetwork("n", "00:00:00:00:00:01", "[ESS]", -60, frequency, width, centre, 0);
    }

    @Test
    public void channelAndBandComeFromTheFrequency() {
        WifiNetwork first = network(2412, 0, 2412);
        assertEquals(1, first.getChannel());
        assertEquals(24, first.getBand());
        assertEquals(14, network(2484, 0, 0).getChannel());
        // Width 1 with centre 2452 on channel 11 puts the secondary channel at 9; at 5180 with
        // centre 5190 the secondary channel is 38.
        WifiNetwork wide = network(2462, 1, 2452);
        assertEquals(11, wide.getChannel());
        assertEquals(9, wide.getSecondaryChannel());

        WifiNetwork five = network(5180, 1, 5190);
        assertEquals(36, five.getChannel());
        assertEquals(5, five.getBand());
        assertEquals(38, five.getSecondaryChannel());
        assertEquals(184, network(4920, 0, 0).getChannel());

        // A frequency outside the known bands gives channel and band 0, and failed index lookups
        // give -1.
        WifiNetwork unknown = network(3000, 0, 0);
        assertEquals(0, unknown.getChannel());
        assertEquals(0, unknown.getBand());
        assertEquals(-1, WifiNetwork.indexOf5gFrequency(3000));
        assertEquals(0, WifiNetwork.channelNumberAt(60));
        assertEquals(-1, network(2412, 0, 0).indexOfCenterFrequency(0));
        assertEquals(16, five.indexOfCenterFrequency(1));
    }

    @Test
    public void samplesShiftTheHistoryNewestFirst() {
        WifiNetwork network = network(2412, 0, 0);
        // A new network starts with one sample, its initial level.
        assertEquals(1, network.getHistoryCount());
        network.resetHistory();
        assertEquals(0, network.getHistoryCount());
        // resetHistory zeroes only the count: the earlier -60 is still in the array and moves to
        // slot 1 when -70 is added.
        network.addSample(-70);
        assertEquals(1, network.getHistoryCount());
        assertEquals(-70, network.getLevel());
        assertEquals(-70, network.levelHistory[0]);
        assertEquals(-60, network.levelHistory[1]);
        // Adding HISTORY_SIZE samples -1, -2 and so on pushes out everything older; the newest
        // ends in slot 0 and -1 in the last slot.
        for (int i = 0; i < WifiNetwork.HISTORY_SIZE; i++) {
            network.addSample(-1 - i);
        }
        assertEquals(-WifiNetwork.HISTORY_SIZE, network.levelHistory[0]);
        assertEquals(-1, network.levelHistory[WifiNetwork.HISTORY_SIZE - 1]);
    }

    @Test
    public void channelsOutsideTheCommonOnesStayOffUntilEnabled() {
        ScanSettings settings = new ScanSettings();
        // By default, 2.4 GHz channels 12 to 14 and the listed 5 GHz groups are off, while band 0
        // lets any channel through.
        assertTrue(settings.isChannelAllowed(24, 11));
        assertFalse(settings.isChannelAllowed(24, 12));
        assertFalse(settings.isChannelAllowed(24, 14));
        assertFalse(settings.isChannelAllowed(5, 184));
        assertFalse(settings.isChannelAllowed(5, 16));
        assertTrue(settings.isChannelAllowed(5, 36));
        assertTrue(settings.isChannelAllowed(0, 14));

        settings.setChannelEnabled("24_12_13", true);
        assertTrue(settings.isChannelAllowed(24, 13));
        assertFalse(settings.isChannelAllowed(24, 14));
        settings.setChannelEnabled("24_14", true);
        settings.setChannelEnabled("5_183_196", true);
        settings.setChannelEnabled("5_7_16", true);
        // An unknown key is ignored without an error.
        settings.setChannelEnabled("unknown", false);
        assertTrue(settings.isChannelAllowed(24, 14));
        assertTrue(settings.isChannelAllowed(5, 196));
        assertTrue(settings.isChannelAllowed(5, 7));

        settings.setTextSize("1");
        assertEquals(1, settings.getTextSize());
        // The value "2" reads back as text size 0.
        settings.setTextSize("2");
        assertEquals(0, settings.getTextSize());
    }
}
