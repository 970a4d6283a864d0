/*
 * The MIDlet. startApp builds the menu and the game canvas once and shows the start ad; the
 * screens hand control back through closeStartAd() (start ad over), startGame() (menu Start),
 * showMenu() (the game's back) and exitApp() (end ad over).
 */
package MelnoVio;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class ApplicationMidlet extends MIDlet
{
    private MenuCanvas menuCanvas;
    private GameCanvas gameCanvas;

    public void startApp()
    {
        // startApp runs again after a pause, and then the screens stay as they are.
        if(menuCanvas==null)
        {
            menuCanvas = new MenuCanvas(this);
            gameCanvas = new GameCanvas(this);
            WrapperAd startAd = new WrapperAd();
            // Shown before the request, so that an answer coming at once shows its screen after it.
            Display.getDisplay(this).setCurrent(startAd);
            startAd.AdsForm(this,true);
        }
    }

    public void pauseApp()
    {
    }

    public void destroyApp(boolean unconditional)
    {
    }

    /**
     * The start ad is over: shows the menu.
     */
    public void closeStartAd()
    {
        Display.getDisplay(this).setCurrent(menuCanvas);
    }

    /**
     * Menu Start: a fresh game.
     */
    public void startGame()
    {
        gameCanvas.SetIninitalValues();
        Display.getDisplay(this).setCurrent(gameCanvas);
    }

    /**
     * The game's back: shows the menu.
     */
    public void showMenu()
    {
        Display.getDisplay(this).setCurrent(menuCanvas);
    }

    /**
     * The end ad is over: ends the MIDlet.
     */
    public void exitApp()
    {
        destroyApp(true);
        notifyDestroyed();
    }
}
