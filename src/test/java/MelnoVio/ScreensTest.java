/*
 * Opens the help, disclaimer and about screens from the menu and checks their links, keys and back
 * corner, and how their text breaks into rows. Each test starts and ends on the menu, so they can
 * run in any order.
 */
package MelnoVio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Font;

import org.junit.BeforeClass;
import org.junit.Test;

/** The help, disclaimer and about screens opened from the menu. */
public class ScreensTest {
    private static final String BANNER = "http://localhost/nokia/melnovio/banner";
    private static MenuCanvas menu;

    @BeforeClass
    public static void start() {
        Phone.start();
        menu = Phone.toMenu();
        // The banner checks below hold only once the ad library's banner link has replaced the
        // placeholder.
        Phone.waitFor("the banner ad", () -> BANNER.equals(MenuCanvas.addURL));
    }

    /**
     * Calls the menu's handlers directly, unlike Phone.tapMenu, which goes through the phone's
     * event queue.
     */
    private static void tap(int x, int y) {
        menu.pointerPressed(x, y);
        menu.pointerReleased(x, y);
    }

    @Test
    public void helpOpensTheBannerLinkAndGoesBack() {
        // y 124 is 50 + 2 × 32 + 10, row 2, Help.
        tap(120, 124);
        assertEquals(2, MenuCanvas.state);
        // Fire (-5) on the help screen opens the banner link; the right soft key (-7) goes back.
        menu.keyPressed(-5);
        assertEquals(BANNER, Phone.nextUrl());
        tap(120, 10);
        assertEquals(BANNER, Phone.nextUrl());
        menu.keyPressed(-7);
        assertEquals(MenuCanvas.MENU_STATE, MenuCanvas.state);
        // The menu keeps Help selected, so fire opens it again.
        menu.keyPressed(-5);
        assertEquals("help is still selected", 2, MenuCanvas.state);
        tap(230, 310);
        assertEquals(MenuCanvas.MENU_STATE, MenuCanvas.state);
    }

    @Test
    public void disclaimerOpensTheBannerLinkAndGoesBack() {
        tap(120, 92);
        assertEquals(4, MenuCanvas.state);
        // x 100 is left of the back corner, so this tap in the bottom banner opens its link.
        tap(100, 300);
        assertEquals(BANNER, Phone.nextUrl());
        menu.keyPressed(-7);
        assertEquals(MenuCanvas.MENU_STATE, MenuCanvas.state);
    }

    @Test
    public void aboutActsOnTheZonePressedAndGoesBack() {
        tap(120, 156);
        assertEquals(3, MenuCanvas.state);
        tap(120, 10);
        assertEquals(BANNER, Phone.nextUrl());
        tap(100, 300);
        assertEquals(BANNER, Phone.nextUrl());
        // The band just above the bottom banner is zone 1, the studio link.
        tap(120, 260);
        assertEquals("https://www.studio.example", Phone.nextUrl());
        // Taps on the text or the back corner record no zone, so nothing is queued and the next
        // link must be the banner's.
        tap(120, 150);
        tap(230, 310);
        assertEquals(MenuCanvas.MENU_STATE, MenuCanvas.state);
        tap(120, 156);
        tap(120, 10);
        assertEquals("the text and the back corner opened nothing", BANNER, Phone.nextUrl());
        menu.keyPressed(-7);
        assertEquals(MenuCanvas.MENU_STATE, MenuCanvas.state);
    }

    @Test
    public void textRowsBreakAtAnExclamationMarkAndWrapAtTheWidth() {
        Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        // The mark and the space before it end the row; width 1000 is wide enough that nothing
        // else breaks it.
        assertArrayEquals(new String[] {"Title", "body text"}, HelpScreen.getTextRows("Title !body text", font, 1000));
        int width = font.stringWidth("aaa bbb");
        // At exactly the width of "aaa bbb", the third word wraps to a new row.
        assertArrayEquals(new String[] {"aaa bbb", "ccc"}, HelpScreen.getTextRows("aaa bbb ccc", font, width));
    }
}
