/*
 * Shows a full-screen ad. AdsForm starts a background ad request and an AdLoadingTask timer that
 * animates a loading sprite and a scrolling message until the ad arrives or time runs out. When
 * adsReceived gets an image, it is drawn centred and Click and Option commands are added; Option
 * swaps them for Skip on a start ad or Exit on an end ad. A missing ad, a request error, a
 * timeout, Skip or Exit all hand control to the midlet, through closeStartAd() when isStartAd is
 * true and exitApp() otherwise, and the timer is stopped on each of these paths.
 */
package MelnoVio;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import src.com.moonglabs.adslib.AddsResponce;
import src.com.moonglabs.adslib.GetAddsData;

public class WrapperAd extends Canvas implements CommandListener,AddsResponce
{
    public static GetAddsData getAds;
    private Image adImage = null;
    private Command clickCommand;
    private Command exitCommand;
    private Command skipCommand;
    private Command optionCommand;
    private Command endOptionCommand;
    private String adUrl;
    private String adMessage = "Example Studio believes in rapid, iterative customer driven development. Please download and try our products! As we are continually updating our products we welcome your suggestions. Send feedback to support@studio.example";
    boolean isStartAd = true;
    ApplicationMidlet midlet;
    /**
     * Read from the canvas at construction and again in AdsForm and sizeChanged; it is package
     * visible because AdLoadingTask derives its scroll step from it.
     */
    int canvasWidth = getWidth();
    private int canvasHeight = getHeight();
    private Timer timer;
    private Font font = Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_BOLD,Font.SIZE_SMALL);
    /**
     * Loading timer ticks since AdsForm, which resets it; AdLoadingTask gives up at 30.
     */
    int elapsedTicks = 0;
    /**
     * Left edge of the scrolling message; it starts three quarters of the way across and
     * AdLoadingTask moves it left each tick.
     */
    public int moveX = canvasWidth*3/4;
    private Image loadingImage;
    public Sprite spriteLoading;
    private int[] frameSequence = {0,1,2,3,4,5,6,7,8,9,10,11};

    public void sizeChanged(int w,int h)
    {
        canvasHeight = h;
        canvasWidth = w;
    }

    public WrapperAd()
    {
        try
        {
            // The sprite sheet is scaled to 12 equal frames side by side, each a fixed fraction of
            // the width, so dividing by 12 below gives one frame. If this fails, spriteLoading
            // stays null and paint draws no sprite.
            loadingImage = LoadingCanvas.scaleImage(Image.createImage("/res/loading.png"),(int)(canvasWidth*0.14583333333333334)*12,(int)(canvasHeight*0.109375));
            spriteLoading = new Sprite(loadingImage,loadingImage.getWidth()/12,loadingImage.getHeight());
            spriteLoading.setFrameSequence(frameSequence);
        }
        catch(Exception e)
        {
            System.out.println("Exception in WrapperAd "+e);
        }
    }

    /**
     * Must be called before this canvas is shown: it resets the tick count, stores the midlet and
     * the ad kind, requests a new ad in a background thread and starts the loading timer.
     */
    public void AdsForm(ApplicationMidlet midlet,boolean isStartAd)
    {
        elapsedTicks=0;
        this.midlet = midlet;
        this.canvasWidth = getWidth();
        this.canvasHeight = getHeight();
        this.isStartAd = isStartAd;
        startTimer();
        getAds = new GetAddsData(this.midlet,Constants.MLID,canvasWidth,canvasHeight,this,Constants.AppStore,"true");
        getAds.getAdsBannerInThread();
    }
    protected void paint(Graphics g)
    {
        // One AppStore value gives a white background with black text; every other value gives
        // black with white text.
        if(Constants.AppStore.equals("nokia1"))
        {
            g.setColor(255, 255, 255);
        }
        else
        {
            g.setColor(0, 0, 0);
        }
        g.fillRect(0, 0, canvasWidth, canvasHeight);
        g.setFont(font);
        if(Constants.AppStore.equals("nokia1"))
        {
            g.setColor(0, 0, 0);
        }
        else
        {
            g.setColor(255, 255, 255);
        }
        if(adImage!=null)
        {
            g.drawImage(adImage, canvasWidth/2, canvasHeight/2, Graphics.HCENTER|Graphics.VCENTER);
        }
        else
        {
            // Until an ad image exists, the scrolling message and the loading sprite are drawn;
            // loadingImage.getWidth()/24 is half a frame, so the frame's centre sits at the canvas
            // centre.
            g.drawString(adMessage, moveX, canvasHeight/3, Graphics.TOP| Graphics.LEFT);
            if(spriteLoading==null)
            {
                return;
            }
            spriteLoading.setPosition(canvasWidth/2-loadingImage.getWidth()/24,canvasHeight/2-loadingImage.getHeight()/2);
            spriteLoading.paint(g);
        }
    }
    //timertask
    public void startTimer()
    {
        // The null check stops a second AdsForm call from starting another timer while one is
        // still running.
        if(timer==null)
        {
            timer = new Timer();
            // The first tick comes after 500 ms and then every 500 ms, so the 30 tick limit is
            // about 15 seconds.
            timer.schedule(new AdLoadingTask(this),500,500);
        }
    }

    final void stopTimer()
    {
        if(timer!=null)
        {
            timer.cancel();
            // Cleared so the next startTimer creates a fresh timer, because a cancelled Timer
            // cannot schedule again.
            timer = null;
        }
    }
    public void adsReceived(Vector retvect)
    {
        // Element 0 is the image and element 1 the link, which openWrapperAd opens later.
        adImage = (Image)retvect.elementAt(0);
        adUrl = (String)retvect.elementAt(1);
        if(adImage!=null)
        {
            if(isStartAd)
            {
                repaint();
                serviceRepaints();
                clickCommand = new Command("Click",Command.OK,1);
                optionCommand = new Command("Option",Command.OK,2);
                addCommand(clickCommand);
                addCommand(optionCommand);
                setCommandListener(this);
            }
            else
            {
                repaint();
                serviceRepaints();
                // An end ad may still carry the Skip command from an earlier start ad, so Skip is
                // removed first; any failure here is only logged.
                try
                {
                    removeCommand(skipCommand);
                }
                catch(Exception e)
                {
                    System.out.println("Exception in showEndAd "+e);
                }
                clickCommand = new Command("Click",Command.OK,1);
                endOptionCommand = new Command("Option",Command.OK,2);
                addCommand(clickCommand);
                addCommand(endOptionCommand);
                setCommandListener(this);
            }
            stopTimer();
        }
        else
        {
            // A null image counts as no ad, so control leaves the same way as on an error or a
            // timeout.
            if(isStartAd)
                midlet.closeStartAd();
            else
                midlet.exitApp();
            stopTimer();
        }
    }

    public void adsReceivedError(int val)
    {
        if(isStartAd)
            midlet.closeStartAd();
        else
            midlet.exitApp();
        stopTimer();
    }

    public void commandAction(Command com,Displayable dis)
    {
        if(com==clickCommand)
        {
            openWrapperAd();
        }
        // Option replaces the Click and Option pair with a single Skip; the end ad branch below
        // does the same with Exit.
        if(com==optionCommand)
        {
            repaint();
            serviceRepaints();
            try
            {
                removeCommand(clickCommand);
                removeCommand(optionCommand);
            }
            catch(Exception e)
            {
                System.out.println("Exception in showOptionMenu "+e);
            }
            skipCommand = new Command("Skip",Command.CANCEL,2);
            addCommand(skipCommand);
            setCommandListener(this);
        }
        if(com==endOptionCommand)
        {
            repaint();
            serviceRepaints();
            try
            {
                removeCommand(clickCommand);
                removeCommand(endOptionCommand);
            }
            catch(Exception e)
            {
                System.out.println("Exception in showOptionMenu "+e);
            }
            exitCommand = new Command("Exit",Command.CANCEL,2);
            addCommand(exitCommand);
            setCommandListener(this);
        }
        if(com==skipCommand)
        {
            midlet.closeStartAd();
        }
        if(com==exitCommand)
        {
            midlet.exitApp();
        }
    }

    /**
     * Opens the ad's link through the platform; if that is refused, the error is only logged and
     * the ad stays on screen.
     */
    public void openWrapperAd()
    {
        try
        {
            midlet.platformRequest(adUrl);
        }
        catch(ConnectionNotFoundException e)
        {
            System.out.println("Exception commandAction : "+e);
        }
    }
}
