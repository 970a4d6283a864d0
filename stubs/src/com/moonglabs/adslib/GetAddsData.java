/*
 * Stand-in for the ad library's request class; the ad library is served by no registry and an ad
 * service is not rebuilt here. A request answers on a new thread with a plain image it makes (a
 * width x 50 banner, or width x height when fullScreen is "true") and a link on http://localhost/
 * built from the publisher id and store, or with adsReceivedError(0) when the system property
 * adslib.offline is "true".
 */
package src.com.moonglabs.adslib;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class GetAddsData
{
    private String mlid;
    private int width;
    private int height;
    private AddsResponce listener;
    private String appStore;
    private boolean fullScreen;

    public GetAddsData(MIDlet midlet,String mlid,int width,int height,AddsResponce listener,String appStore,String fullScreen)
    {
        this.mlid = mlid;
        this.width = width;
        this.height = height;
        this.listener = listener;
        this.appStore = appStore;
        this.fullScreen = "true".equals(fullScreen);
    }

    public void getAdsBannerInThread()
    {
        new Thread()
        {
            public void run()
            {
                if("true".equals(System.getProperty("adslib.offline")))
                {
                    listener.adsReceivedError(0);
                    return;
                }
                Image image = Image.createImage(width,fullScreen ? height : 50);
                Graphics g = image.getGraphics();
                g.setColor(fullScreen ? 0x3060A0 : 0x30A060);
                g.fillRect(0,0,image.getWidth(),image.getHeight());
                Vector ad = new Vector();
                ad.addElement(image);
                ad.addElement("http://localhost/"+appStore+"/"+mlid+(fullScreen ? "/fullscreen" : "/banner"));
                listener.adsReceived(ad);
            }
        }.start();
    }
}
