/*
 * Test helper: starts the MIDlet in MicroEmulator's headless phone (once a JVM; each test class
 * runs in a JVM of its own), drives its screens through their own handlers, and collects the
 * links the MIDlet hands to the phone through platformRequest.
 */
package MelnoVio;

import java.lang.reflect.Field;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;
import org.microemu.log.Logger;

import static org.junit.Assert.assertTrue;

public class Phone {
    private static final String REQUEST = "MIDlet requests that the device handle the following URL: ";
    private static final Vector urls = new Vector();
    public static ApplicationMidlet midlet;

    public static ApplicationMidlet start() {
        Logger.addAppender(event -> {
            String message = event.getMessage();
            if (message != null && message.indexOf(REQUEST) >= 0) {
                urls.addElement(message.substring(message.indexOf(REQUEST) + REQUEST.length()));
            }
        });
        Headless.main(new String[] {"--resizableDevice", "240", "320", "--appclassloader", "system", "MelnoVio.ApplicationMidlet"});
        midlet = (ApplicationMidlet) MIDletBridge.getCurrentMIDlet();
        waitFor("the first screen", () -> current() != null);
        return midlet;
    }

    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("waited for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static Displayable current() {
        return Display.getDisplay(midlet).getCurrent();
    }

    /** The next link handed to the phone, waited for. */
    public static String nextUrl() {
        waitFor("a platformRequest", () -> !urls.isEmpty());
        String url = (String) urls.firstElement();
        urls.removeElementAt(0);
        return url;
    }

    /** Chooses the current WrapperAd's command with this label, as its soft key does. */
    public static void choose(String label) {
        Command[] found = new Command[1];
        waitFor("command " + label, () -> {
            Vector commands = MIDletBridge.getMIDletAccess(midlet).getDisplayAccess().getCurrentUI().getCommandsUI();
            for (int i = 0; i < commands.size(); i++) {
                Command command = ((CommandUI) commands.elementAt(i)).getCommand();
                if (command.getLabel().equals(label)) {
                    found[0] = command;
                }
            }
            return found[0] != null;
        });
        ((WrapperAd) current()).commandAction(found[0], current());
    }

    /** Leaves the start ad for the menu: Option then Skip with an ad, by itself without one. */
    public static MenuCanvas toMenu() {
        if (!"true".equals(System.getProperty("adslib.offline"))) {
            choose("Option");
            choose("Skip");
        }
        waitFor("the menu", () -> current() instanceof MenuCanvas);
        return (MenuCanvas) current();
    }

    /** Taps the menu row or banner at this height through the phone's own event queue. */
    public static void tapMenu(int y) {
        assertTrue(current() instanceof MenuCanvas);
        DisplayAccess display = MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
        display.pointerPressed(120, y);
        display.pointerReleased(120, y);
    }

    /** From the menu, Start: waits for the ready overlay to end and play to begin. */
    public static GameCanvas startGame() {
        tapMenu(60);
        waitFor("the game", () -> current() instanceof GameCanvas);
        assertTrue("the ready overlay", GameCanvas.ready);
        waitFor("play", () -> !GameCanvas.ready && GameCanvas.beginGame);
        return (GameCanvas) current();
    }

    /** The game's board, which the canvas keeps to itself. */
    public static Object drawMaps(GameCanvas game) {
        try {
            Field field = GameCanvas.class.getDeclaredField("drawMaps");
            field.setAccessible(true);
            return field.get(game);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void tap(GameCanvas game, int x, int y) {
        game.pointerPressed(x, y);
        game.pointerReleased(x, y);
    }

    public static void press(GameCanvas game, int x, int y) {
        game.pointerPressed(x, y);
    }

    public static void drag(GameCanvas game, int x, int y) {
        game.pointerDragged(x, y);
    }

    public static void release(GameCanvas game, int x, int y) {
        game.pointerReleased(x, y);
    }
}
