/*
 * The full-screen ad shown after a game. LoadImages requests an ad in a background thread;
 * adsReceived keeps its image in addImg and its link, and on an error addImg stays null, so the
 * game goes straight to the results. DrawFullScreenAd draws the ad centred on black with the back
 * button at the bottom right; a tap on the back button shows the results, any other tap opens the
 * ad's link through the platform.
 */
package MelnoVio;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import src.com.moonglabs.adslib.AddsResponce;
import src.com.moonglabs.adslib.GetAddsData;

public class FullScreenAd implements AddsResponce
{
    /**
     * Read by GameTimerTask at game over: the ad is shown only when this holds an image.
     */
    public static Image addImg = null;
    private String adUrl;
    private ApplicationMidlet midlet;
    private int screenW;
    private int screenH;

    public FullScreenAd(ApplicationMidlet midlet)
    {
        this.midlet = midlet;
    }

    /**
     * Keeps the screen size and requests a full-screen ad of that size.
     */
    public void LoadImages(int screenW,int screenH)
    {
        this.screenW = screenW;
        this.screenH = screenH;
        new GetAddsData(midlet,Constants.MLID,screenW,screenH,this,Constants.AppStore,"true").getAdsBannerInThread();
    }

    public void DrawFullScreenAd(Graphics g)
    {
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, screenW, screenH);
        g.drawImage(addImg, screenW/2, screenH/2, Graphics.HCENTER|Graphics.VCENTER);
        g.drawImage(LoadingCanvas.back, screenW-LoadingCanvas.back.getWidth(), screenH-LoadingCanvas.back.getHeight(), Graphics.TOP|Graphics.LEFT);
    }

    public void pointerReleased(int x,int y)
    {
        if(x>screenW-LoadingCanvas.back.getWidth() && y>screenH-LoadingCanvas.back.getHeight())
        {
            GameCanvas.CurrentScreen = GameCanvas.RScreen;
        }
        else
        {
            try
            {
                midlet.platformRequest(adUrl);
            }
            catch(Exception e)
            {
                System.out.println("Exception in FullScreenAd : "+e);
            }
        }
    }

    public void adsReceived(Vector retvect)
    {
        // Element 0 is the image and element 1 the link.
        addImg = (Image)retvect.elementAt(0);
        adUrl = (String)retvect.elementAt(1);
    }

    public void adsReceivedError(int val)
    {
        addImg = null;
    }
}
