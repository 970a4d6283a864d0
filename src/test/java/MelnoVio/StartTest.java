/*
 * Walks one MIDlet from the start ad through the menu to the end ad with the ad library answering,
 * each test going on from the screen the last one left. Soft-key commands are chosen through
 * Phone.choose, menu input goes through the canvas's handlers, and links are read back from the
 * phone's log of platformRequest calls.
 */
package MelnoVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/** The start ad, the menu and the end ad with the ad library answering; the tests run in name order. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest {
    private static final String BANNER = "http://localhost/nokia/melnovio/banner";
    /**
     * The link both ad screens open, handed out with the full-screen image.
     */
    private static final String AD = "http://localhost/nokia/melnovio/fullscreen";
    // row y = menuStartY 50 + 32 per row, 10 pixels into the row
    private static final int HELP_ROW = 124, EXIT_ROW = 188;

    @BeforeClass
    public static void start() {
        Phone.start();
    }

    @Test
    public void a_startAdClickOpensItsLinkAndSkipShowsTheMenuWithBanners() {
        assertTrue(Phone.current() instanceof WrapperAd);
        // Click opens the link and leaves the ad showing, so Option then Skip can follow.
        Phone.choose("Click");
        assertEquals(AD, Phone.nextUrl());
        Phone.toMenu();
        Phone.waitFor("the banner ad", () -> BANNER.equals(MenuCanvas.addURL) && MenuCanvas.addImg != MenuCanvas.tempImg);
    }

    @Test
    public void b_menuKeysWrapOverBannersAndItems() {
        MenuCanvas menu = (MenuCanvas) Phone.current();
        // Up (-1) twice from Start passes the top banner and wraps to the bottom banner.
        menu.keyPressed(-1);
        menu.keyPressed(-1);
        menu.keyPressed(-5);
        assertEquals("from the first item up twice is the bottom banner", BANNER, Phone.nextUrl());
        menu.keyPressed(-2);
        menu.keyPressed(-5);
        assertEquals("down from the bottom banner is the top banner", BANNER, Phone.nextUrl());
        // From the top banner, down (-2) twice reaches Start and then Disclaimer, which fire opens
        // as state 4.
        menu.keyPressed(-2);
        menu.keyPressed(-2);
        menu.keyPressed(-5);
        assertEquals(4, MenuCanvas.state);
        menu.keyPressed(-7);
        assertEquals(MenuCanvas.MENU_STATE, MenuCanvas.state);
    }

    @Test
    public void c_menuTapActivatesTheRowOrTheBanner() {
        MenuCanvas menu = (MenuCanvas) Phone.current();
        // The menu acts on the press alone, with no release.
        menu.pointerPressed(120, 10);
        assertEquals(BANNER, Phone.nextUrl());
        menu.pointerPressed(120, HELP_ROW);
        assertEquals(2, MenuCanvas.state);
        menu.keyPressed(-7);
        // y 230 is below the Exit row, which ends at 210, so the selection stays on Help.
        menu.pointerPressed(120, EXIT_ROW + 42);
        menu.keyPressed(-5);
        assertEquals("a tap below the last row keeps Help selected", 2, MenuCanvas.state);
        menu.keyPressed(-7);
    }

    @Test
    public void d_otherSizeIgnoresInputUntilTheSizeReturns() {
        MenuCanvas menu = (MenuCanvas) Phone.current();
        // Any size but 240 by 320 shows the orientation notice, and presses do nothing until the
        // size returns.
        menu.sizeChanged(320, 240);
        menu.pointerPressed(120, HELP_ROW);
        assertEquals(MenuCanvas.MENU_STATE, MenuCanvas.state);
        menu.sizeChanged(240, 320);
        menu.pointerPressed(120, HELP_ROW);
        assertEquals(2, MenuCanvas.state);
        menu.keyPressed(-7);
    }

    @Test
    public void e_exitShowsTheEndAdWhoseExitEndsTheMidlet() {
        // Sent through the phone's event queue, as a real tap would be.
        Phone.tapMenu(EXIT_ROW);
        Phone.waitFor("the end ad", () -> Phone.current() instanceof WrapperAd);
        // isStartAd false marks the end ad, whose Exit ends the MIDlet instead of showing the
        // menu.
        assertFalse(((WrapperAd) Phone.current()).isStartAd);
        Phone.choose("Click");
        assertEquals(AD, Phone.nextUrl());
        Phone.choose("Option");
        Phone.choose("Exit");
        Phone.waitFor("the end", () -> MIDletBridge.getCurrentMIDlet() != Phone.midlet);
        assertNotSame(Phone.midlet, MIDletBridge.getCurrentMIDlet());
    }
}
