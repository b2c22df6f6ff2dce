/*
 * Robolectric tests with native graphics drive MainActivity through selecting networks. Each test
 * starts from a fresh activity holding three scanned networks, then clicks top-menu buttons, list
 * rows or the same-channel and all-networks buttons, or fake-drags the ViewPager. Results are read
 * from the activity's fields (selectedIndex, signalFilterChannel, activeView), from the pager's
 * page count and current item, and from the list's row count. Pixels and text positions are
 * captured by drawing views into a bitmap. Some clicks are followed by idling the main Looper so
 * queued work runs before the asserts.
 */
package com.zennora.analyzerinder.byfay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** Selecting a network in the top menu or the list, its detail page, the same-channel list and the pages between. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectionTest {

    MainActivity activity;

    @Before
    public void startWithThreeNetworks() {
        activity = ScanningTest.start();
        // The third network is on 2437 MHz, which the list shows as channel 6; the same-channel
        // test expects two of the three networks on that channel.
        Networks.deliver(activity, ScanningTest.HOME, ScanningTest.CAFE,
                "Neighbour,00:11:22:33:44:02,-62,2437,[WPA2-PSK-CCMP][ESS],0,2437");
    }

    /**
     * Child i of the top menu stands for accessPoints entry i, as the Cafe text check and the
     * frame-colour asserts rely on.
     */
    View topButton(int i) {
        return ((ViewGroup) activity.findViewById(R.id.top_menu)).getChildAt(i);
    }

    /** The colour at the left edge of the button's frame: the network's colour only while selected. */
    int frameColor(View button) {
        // Draws the button off-screen and samples x = 8% of its height plus one, y = half its
        // height; for a 100 px tall button that is pixel (9, 50).
        Bitmap bitmap = Bitmap.createBitmap(button.getWidth(), button.getHeight(), Bitmap.Config.ARGB_8888);
        button.draw(new Canvas(bitmap));
        return bitmap.getPixel((int) (button.getHeight() * 0.08f) + 1, button.getHeight() / 2);
    }

    LinearLayout list() {
        return (LinearLayout) activity.findViewById(R.id.network_list);
    }

    @Test
    public void aTopMenuButtonSelectsItsNetworkAndShowsItsDetail() {
        assertEquals(3, activity.itemCount);
        assertEquals("Cafe", ((Button) topButton(1)).getText().toString());
        // Idling the main Looper after the click lets queued work from the selection run before
        // its effects are checked.
        topButton(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, activity.selectedIndex);
        // Selecting adds a fifth page, the detail, and shows it at index 4; the frame colour then
        // matches the selected network but not network 0.
        assertEquals(5, activity.pagerAdapter.getCount());
        assertEquals(4, activity.viewPager.getCurrentItem());
        assertEquals(activity.accessPoints.get(1).getColor(), frameColor(topButton(1)));
        assertNotEquals(activity.accessPoints.get(0).getColor(), frameColor(topButton(0)));
        SignalStrengthView detail = (SignalStrengthView) activity.findViewById(R.id.signal_detail);
        assertEquals(1, detail.getSelectedSignal());
        // assertEquals compares with equals, so the detail's list must equal accessPoints, not
        // necessarily be the same instance.
        assertEquals(activity.accessPoints, detail.networks);

        // A second click on the selected button clears the selection: selectedIndex returns to -1,
        // the pager drops to four pages on index 3, and the detail view leaves the hierarchy.
        topButton(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-1, activity.selectedIndex);
        assertEquals(4, activity.pagerAdapter.getCount());
        assertEquals(3, activity.viewPager.getCurrentItem());
        assertNull(activity.findViewById(R.id.signal_detail));
    }

    @Test
    public void theDetailDrawsEachSecurityTokenInItsOwnPlaceWhenTheyWrap() {
        // A fourth network with ten bracketed tokens makes the security text long enough to wrap;
        // it becomes top-menu button 3.
        Networks.deliver(activity, "Many,00:11:22:33:44:07,-50,2412,[WPA2-PSK-CCMP][WPA-PSK-TKIP][RSN-PSK][WEP][WPS][ESS][IBSS][MESH][OWE][SAE],0,2412");
        topButton(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View detail = activity.findViewById(R.id.signal_detail);
        final List<String> places = new ArrayList<>();
        Bitmap bitmap = Bitmap.createBitmap(detail.getWidth(), detail.getHeight(), Bitmap.Config.ARGB_8888);
        // The anonymous Canvas overrides only this drawText overload and records, instead of
        // drawing, the position of each string made solely of uppercase letters and digits.
        detail.draw(new Canvas(bitmap) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                if (text.matches("[A-Z0-9]+")) {
                    places.add(x + "," + y);
                }
            }
        });
        // More than four tokens must be drawn, and a set smaller than the list would mean two
        // tokens shared one (x, y).
        assertTrue(places.size() > 4);
        assertEquals(places.size(), new HashSet<>(places).size());
    }

    @Test
    public void sameChannelListsTheSelectedChannelAndAllNetworksListsEveryOne() {
        // Selecting index 2 sets the filter to its channel, 6, and the same-channel button shows
        // page 3 with two rows.
        topButton(2).performClick();
        activity.findViewById(R.id.same_channel_button).performClick();
        assertEquals(3, activity.viewPager.getCurrentItem());
        assertEquals(6, activity.signalFilterChannel);
        assertEquals(2, list().getChildCount());
        // A later scan holding only HOME still leaves two rows in the list.
        Networks.deliver(activity, ScanningTest.HOME);
        assertEquals(2, list().getChildCount());

        // From the detail page the all-networks button also returns to page 3, now listing all
        // three networks.
        activity.showView(4);
        activity.findViewById(R.id.all_networks_button).performClick();
        assertEquals(3, activity.viewPager.getCurrentItem());
        assertEquals(3, list().getChildCount());
    }

    @Test
    public void aListRowSelectsItsNetworkByChipOrName() {
        activity.showView(3);
        // Each row holds a chip at child 0 and a name button at child 1 whose text joins name,
        // channel and level with two spaces; clicking either selects that row's network and opens
        // page 4.
        LinearLayout row = (LinearLayout) list().getChildAt(2);
        assertEquals("Neighbour  ch 6  -62 dBm", ((Button) row.getChildAt(1)).getText().toString());
        row.getChildAt(1).performClick();
        assertEquals(2, activity.selectedIndex);
        assertEquals(4, activity.viewPager.getCurrentItem());

        activity.showView(3);
        ((LinearLayout) list().getChildAt(0)).getChildAt(0).performClick();
        assertEquals(0, activity.selectedIndex);
    }

    @Test
    public void swipingShowsPagesOneAndTwoAndEveryScrollClearsTheFilter() {
        // The filter is preset so the first swipe can show that a page scroll resets it to 0.
        activity.signalFilterChannel = 6;
        // A negative direction drags left and moves one page forward; a positive one moves back.
        swipe(-1);
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals(1, activity.activeView);
        assertEquals(0, activity.signalFilterChannel);
        swipe(-1);
        assertEquals(2, activity.viewPager.getCurrentItem());
        swipe(1);
        swipe(1);
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertEquals(0, activity.activeView);
    }

    /**
     * Fake-drags the pager 400 px in ten 40 px steps, idling 16 ms after each so scroll callbacks
     * run, then idles one second after release so the pager can settle on a page.
     */
    void swipe(int direction) {
        activity.viewPager.beginFakeDrag();
        for (int i = 0; i < 10; i++) {
            activity.viewPager.fakeDragBy(40 * direction);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        activity.viewPager.endFakeDrag();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
