/*
 * Plays one game from the menu's Start to the results and back, each test going on from the board,
 * score and screen the last one left. Moves go through the canvas's own pointer handlers. The
 * board is read directly to wait on its selected cell, chain length and clock, which change on the
 * game's own timer. The tests rely on the first board being the same on every run, since they pick
 * cells by their colours.
 */
package GameObjects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import MelnoVio.FullScreenAd;
import MelnoVio.GameCanvas;
import MelnoVio.MenuCanvas;
import MelnoVio.Phone;

/** A game with the ad library answering; the tests run in name order on one game. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest {
    private static final String BANNER = "http://localhost/nokia/melnovio/banner";
    private static GameCanvas game;
    private static DrawMaps maps;

    @BeforeClass
    public static void start() {
        Phone.start();
        Phone.toMenu();
        game = Phone.startGame();
        // The canvas keeps its board in a private field, so Phone reads it by reflection, and the
        // cast gives the tests its fields.
        maps = (DrawMaps) Phone.drawMaps(game);
    }

    // the middle of a cell on the 240x320 screen: 30 wide, 33 high, row 0 from y 59
    private static int x(int col) {
        return col * 30 + 15;
    }

    private static int y(int row) {
        // Worked through: column 7, row 5 is touched at (225, 240), 15 pixels into the cell across
        // and 16 down.
        return 75 + row * 33;
    }

    /** Presses on the first cell and drags over the others, one timer tick each. */
    private static void drag(int[][] cells) throws InterruptedException {
        for (int i = 0; i < cells.length; i++) {
            final int col = cells[i][0], row = cells[i][1];
            if (i == 0) {
                Phone.press(game, x(col), y(row));
            } else {
                Phone.drag(game, x(col), y(row));
            }
            // Waiting on the selected cell makes each step land before the next is sent, so one
            // call builds one chain.
            Phone.waitFor("the cell", () -> maps.selCol == col && maps.selRow == row);
            Thread.sleep(120);
        }
    }

    private static void release() {
        // Where the finger lifts does not matter here; the wait for an empty chain is what the
        // score and grid checks after it rely on.
        Phone.release(game, 0, 0);
        Phone.waitFor("the chain judged", () -> maps.chainLength == 0);
    }

    private static int[][] board() {
        int[][] copy = new int[8][];
        for (int col = 0; col < 8; col++) {
            // Each column is cloned, so later moves leave the copy as it was; the grid is indexed
            // by column, then row.
            copy[col] = (int[]) maps.grid[col].clone();
        }
        return copy;
    }

    @Test
    public void a_aColumnChainIsRemovedTheDotsAboveFallAndTheGapsRefill() throws Exception {
        int[][] before = board();
        // Rows 5 and 6 of column 7 hold the same colour on the first board, which makes this
        // two-dot chain count.
        assertEquals(5, before[7][5]);
        assertEquals(5, before[7][6]);
        drag(new int[][] {{7, 5}, {7, 6}});
        assertEquals(2, maps.chainLength);
        release();
        assertEquals(2, game.score);
        // Two dots gone from rows 5 and 6, so rows 0 to 4 move down two and row r now holds what
        // row r minus 2 held.
        for (int row = 2; row < 7; row++) {
            assertEquals("fallen by two", before[7][row - 2], maps.grid[7][row]);
        }
        for (int row = 0; row < 2; row++) {
            assertTrue("refilled", maps.grid[7][row] >= 1 && maps.grid[7][row] <= 8);
        }
        Phone.waitFor("the clock", () -> maps.timeLeft < 180);
    }

    @Test
    public void b_aDiagonalStepBreaksTheChainAndADotIsNeverAddedTwice() throws Exception {
        drag(new int[][] {{1, 1}, {0, 2}});
        assertEquals("restarted at the diagonal dot", 1, maps.chainLength);
        release();
        assertEquals(2, game.score);
        // Going back to (0,0) does not add it a second time, so the chain stays at two dots.
        drag(new int[][] {{0, 0}, {1, 0}, {0, 0}});
        assertEquals(2, maps.chainLength);
        // This call begins with a press at (2,0), and the chain held from the last drag is
        // expected to grow to three; its release adds 3, so 2 + 3 = 5.
        drag(new int[][] {{2, 0}});
        assertEquals(3, maps.chainLength);
        release();
        assertEquals(5, game.score);
    }

    @Test
    public void c_aMixedOrSingleDotChainIsJustCleared() throws Exception {
        int[][] before = board();
        drag(new int[][] {{3, 1}, {3, 2}});
        assertEquals(2, maps.chainLength);
        release();
        drag(new int[][] {{4, 3}});
        release();
        assertEquals(5, game.score);
        // Neither chain removes a dot, so every column matches the copy taken before.
        for (int col = 0; col < 8; col++) {
            assertTrue(java.util.Arrays.equals(before[col], maps.grid[col]));
        }
    }

    @Test
    public void d_hidingPausesAndATapInThePlayAreaResumes() throws Exception {
        Display display = Display.getDisplay(Phone.midlet);
        // Another screen over the canvas hides it, which is expected to pause play and clear
        // GameCanvas.adds.
        display.setCurrent(new Form("call"));
        Phone.waitFor("the pause", () -> !GameCanvas.adds);
        int time = maps.timeLeft;
        Thread.sleep(1300);
        assertEquals("the clock stands", time, maps.timeLeft);
        display.setCurrent(game);
        Phone.waitFor("the game shown", () -> game.isShown());
        Phone.tap(game, 120, 150);
        assertTrue(GameCanvas.adds);
        Phone.waitFor("the clock", () -> maps.timeLeft < time);
    }

    @Test
    public void e_theSoundButtonTogglesAndTheStripsOpenTheBannerLink() {
        Phone.tap(game, 10, 310);
        assertFalse(game.SoundState);
        Phone.tap(game, 10, 310);
        assertTrue(game.SoundState);
        // The top strip and the bottom strip each open the banner link; nextUrl takes the links in
        // the order the phone got them.
        Phone.tap(game, 120, 10);
        assertEquals(BANNER, Phone.nextUrl());
        Phone.tap(game, 120, 305);
        assertEquals(BANNER, Phone.nextUrl());
    }

    @Test
    public void f_atZeroSecondsTheFullScreenAdThenTheResultsKeepTheBestScore() throws Exception {
        assertTrue(FullScreenAd.addImg != null);
        maps.timeLeft = 0;
        Phone.waitFor("game over", () -> game.gameOver);
        Phone.waitFor("the full-screen ad", () -> GameCanvas.CurrentScreen == GameCanvas.FsaScreen);
        Phone.tap(game, 120, 150);
        assertEquals("http://localhost/nokia/melnovio/fullscreen", Phone.nextUrl());
        // The back button is 50 by 30, so (230, 310) lies in its corner, x above 190 and y above
        // 290, and shows the results.
        Phone.tap(game, 230, 310);
        assertEquals(GameCanvas.RScreen, GameCanvas.CurrentScreen);
        // Painting the results is expected to store the best score, here the 5 built up by the
        // earlier tests.
        game.mypaint();
        RecordStore store = RecordStore.openRecordStore("HighScore", false);
        assertEquals("5", new String(store.getRecord(1)));
        store.closeRecordStore();
    }

    @Test
    public void g_theBackButtonShowsTheMenuAndStartBeginsAFreshGame() {
        Phone.tap(game, 230, 310);
        Phone.waitFor("the menu", () -> Phone.current() instanceof MenuCanvas);
        // The game canvas is built once, so Start shows the same object with a fresh game.
        assertTrue(Phone.startGame() == game);
        assertEquals(0, game.score);
        assertEquals(180, maps.timeLeft);
        assertEquals(GameCanvas.Gscreen, GameCanvas.CurrentScreen);
    }
}
