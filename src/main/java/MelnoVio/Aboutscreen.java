/*
 * The about screen: a short text drawn as the help screen draws its own, and a link image just
 * above the bottom banner. MenuCanvas.pointerPressed records the touched zone and the release
 * acts on it; keys are handled as on the help screen.
 */
package MelnoVio;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Aboutscreen extends HelpScreen {

    /**
     * The zone of the last press: 0 the top banner, 1 the link band, 2 the bottom banner, -1 none.
     */
    int touchedZone = -1;
    Image linkImage;

    public Aboutscreen(MenuCanvas parent) {
        super(parent);
        helpText = "About : !" +
                   "A puzzle game of coloured dot s. ! " +
                   "Made by Example Studi o. ! " +
                   "Tap the link below to visit us.";
        try {
            linkImage = Image.createImage("/res/link.png");
        } catch (Exception e) {
            System.out.println("Exception in about= " + e);
        }
    }

    void drawScreen(Graphics g) {
        super.drawScreen(g);
        g.drawImage(linkImage, Constants.CANVAS_WIDTH / 2, canvasHeight - MenuCanvas.addImg1.getHeight() - 3, Graphics.HCENTER | Graphics.BOTTOM);
    }

    /**
     * The back corner returns to the menu; elsewhere the zone recorded on press opens its link.
     */
    protected void handlePointer(int x, int y) {
        if (x > Constants.CANVAS_WIDTH - LoadingCanvas.back.getWidth() && y > canvasHeight - LoadingCanvas.back.getHeight()) {
            MenuCanvas.state = MenuCanvas.MENU_STATE;
        } else if (touchedZone >= 0) {
            String[] links = {MenuCanvas.addURL, "https://www.studio.example", MenuCanvas.addURL1};
            try {
                menuCanvas.midlet.platformRequest(links[touchedZone]);
            } catch (Exception e) {
                System.out.println("Add");
            }
        }
        touchedZone = -1;
    }
}
