/*
 * Runs the MIDlet with the ad library failing, and checks that the menu, the end of a game and
 * Exit go on without an ad.
 */
package MelnoVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/** The ad library failing: no ad, no full-screen ad; the tests run in name order. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class OfflineTest {
    @BeforeClass
    public static void start() {
        // Set before the MIDlet starts, so its first ad request already fails.
        System.setProperty("adslib.offline", "true");
        Phone.start();
    }

    @Test
    public void a_theStartGoesStraightToTheMenuWithThePlaceholderBanners() {
        Phone.toMenu();
        // With no banner, both strips show the placeholder image and the top one links to the
        // studio.
        assertSame(MenuCanvas.tempImg, MenuCanvas.addImg);
        assertSame(MenuCanvas.tempImg, MenuCanvas.addImg1);
        assertEquals("https://www.studio.example", MenuCanvas.addURL);
    }

    @Test
    public void b_gameOverGoesToTheResultsWhichKeepTheBestScore() {
        // A stored best of 7, which the new game's score of 0 must not replace.
        rms_counter.Set("HighScore", "7");
        GameCanvas game = Phone.startGame();
        Object maps = Phone.drawMaps(game);
        try {
            // The board is typed Object here, so its clock is set by reflection.
            java.lang.reflect.Field timeLeft = maps.getClass().getDeclaredField("timeLeft");
            timeLeft.setAccessible(true);
            timeLeft.setInt(maps, 0);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        Phone.waitFor("the results", () -> GameCanvas.CurrentScreen == GameCanvas.RScreen);
        // No full-screen ad arrived, so game over goes straight to the results.
        assertNull(FullScreenAd.addImg);
        game.mypaint();
        assertEquals(7, game.MAXscore);
        assertEquals("7", rms_counter.Get("HighScore"));
        Phone.tap(game, 230, 310);
        Phone.waitFor("the menu", () -> Phone.current() instanceof MenuCanvas);
    }

    @Test
    public void c_exitEndsTheMidletAtOnce() {
        // y 188 is row 4, Exit; with no end ad the MIDlet ends at once.
        Phone.tapMenu(188);
        Phone.waitFor("the end", () -> MIDletBridge.getCurrentMIDlet() != Phone.midlet);
        assertNotSame(Phone.midlet, MIDletBridge.getCurrentMIDlet());
    }
}
