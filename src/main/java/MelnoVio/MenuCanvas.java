/*
 * Shows the main menu, with a banner ad across the top and the bottom, and routes painting, key
 * and touch input to the menu or to the help, about or disclaimer screen chosen by the static
 * state field. The constructor loads scaled images and starts a background ad request, and a
 * placeholder banner is used until adsReceived or adsReceivedError replaces it. Selection is an
 * index from 0 to 6: 0 is the top banner, 1 to 5 are the menu items and 6 is the bottom banner.
 * Activating a selection opens a banner link, changes state, or shows the WrapperAd canvas, and
 * every handled input ends with a synchronous repaint through mypaint.
 */
package MelnoVio;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import src.com.moonglabs.adslib.AddsResponce;
import src.com.moonglabs.adslib.GetAddsData;

public class MenuCanvas extends Canvas implements AddsResponce
{
    static int MENU_STATE = 1;
    private static int HELP_STATE = 2;
    private static int ABOUT_STATE = 3;
    private static int DISCLAIMER_STATE = 4;
    private Timer timer;
    /**
     * Static, so one screen state is shared by every instance and can be changed from elsewhere in
     * the package; paint, keyPressed and the pointer handlers all branch on it.
     */
    static int state = MENU_STATE;
    private int canvasHeight = Constants.CANVAS_HEIGHT;
    private int canvasWidth = Constants.CANVAS_WIDTH;
    /**
     * The constructor replaces this with the menu image height, so the 30 only applies before
     * then.
     */
    private int itemSpacing = 30;
    /**
     * Extra gap between rows: 0 on canvases up to 240 pixels high and 2 on taller ones. It is also
     * part of the row height used to map a touch to an item.
     */
    private int extraSpacing = 0;
    private int menuCount = 5;
    private int menuStartY;
    /**
     * Selection index: 0 is the top banner, 1 to menuCount are the items and menuCount+1 is the
     * bottom banner; it starts on the first item.
     */
    private int selectedMenu = 1;
    /**
     * Only two flags, for the top and bottom banners; they decide whether selection can reach
     * index 0 and menuCount+1.
     */
    private boolean menuEnabled[] = {true,true};
    private int firstMenu,lastMenu;
    /**
     * Every slot ends up holding the same scaled image, so only the label text differs between
     * rows.
     */
    private Image menuImages[] = new Image[menuCount];
    private Image selectedMenuImages[] = new Image[menuCount];
    public static Image BackGround;
    public static Image tempImg;
    /**
     * Top and bottom banner images and the links they open; the constructor seeds them with the
     * placeholder tempImg and adsReceived replaces them.
     */
    public static Image addImg = null;
    public static Image addImg1 = null;
    public static String addURL = "";
    public static String addURL1 = "";
    private String menuItems[][] =
    {
        {
            "Start","Disclaimer","Help","About","Exit"
        }};
    private Font font = Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_BOLD,Font.SIZE_LARGE);
    ApplicationMidlet midlet;
    /**
     * Number of pixels both banners are pushed past the screen edges (20 on small screens); the
     * menu start moves up by the same amount.
     */
    int adOffset = 0;
    private WrapperAd wrapperAd;
    private GetAddsData addsData = null;
    private final HelpScreen helpScreen;
    private final Aboutscreen aboutScreen;
    private final DisclamerScreen disclaimerScreen;
    /**
     * False when the canvas is not at the fixed Constants size; paint then shows a notice and all
     * input is ignored.
     */
    private boolean validSize = true;
    private Image backgroundImage;

    /**
     * Any size other than the exact Constants dimensions, such as after a rotation, marks the
     * layout invalid; returning to that size makes it valid again.
     */
    protected void sizeChanged(int w,int h)
    {
        if(w == Constants.CANVAS_WIDTH && h == Constants.CANVAS_HEIGHT)
        {
            validSize = true;
        }
        else
        {
            validSize = false;
        }
    }

    /**
     * Order matters here: images must be loaded and the placeholder banners set before itemSpacing
     * and menuStartY are read, because both come from image heights.
     */
    public MenuCanvas(ApplicationMidlet midlet)
    {
        setFullScreenMode(true);
        System.out.println("..............COnstructor is called");
        validSize = true;
        canvasHeight = Constants.CANVAS_HEIGHT;
        canvasWidth = Constants.CANVAS_WIDTH;
        validSize = true;
        wrapperAd = new WrapperAd();
        // Small screens get a smaller font, no extra row gap and a 20 pixel banner offset.
        if(canvasHeight<=240)
        {
            adOffset = 20;
            extraSpacing = 0;
            font = Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_BOLD,Font.SIZE_SMALL);
        }
        else
        {
            adOffset = 0;
            extraSpacing = 2;
            font = Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_BOLD,Font.SIZE_MEDIUM);
        }
        this.midlet = midlet;
        // The banner request runs in a background thread, and its result arrives later through
        // this object's adsReceived or adsReceivedError.
        addsData = new GetAddsData(this.midlet,Constants.MLID,getWidth(),getHeight(),this,Constants.AppStore,"false");
        helpScreen = new HelpScreen(this);
        aboutScreen = new Aboutscreen(this);
        disclaimerScreen = new DisclamerScreen(this);
        loadImages();
        addImg1 = tempImg;
        addImg = tempImg;
        addURL1 = "https://www.studio.example";
        addURL = "https://www.studio.example";
        getAdd();
        // Row height is the scaled menu image height, so if the image load failed, menuImages[0]
        // is null and this line throws.
        itemSpacing = menuImages[0].getHeight();
        // The menu starts just below the visible part of the top banner. Example: a 50 pixel
        // placeholder with adOffset 20 gives menuStartY 30.
        menuStartY = addImg.getHeight()-adOffset;
        if(this.timer==null)
        {
            timer = new Timer();
            // Schedules a MenuTimerTask to run after 5 seconds and then every 500 ms.
            timer.schedule(new MenuTimerTask(this),5000,500);
        }
        // With both flags true, selection wraps between 0 and menuCount+1, so both banners can be
        // reached with keys.
        if(menuEnabled[0])
        {
            firstMenu = 0;
        }
        else
        {
            firstMenu = 1;
        }
        if(menuEnabled[1])
        {
            lastMenu = menuCount+1;
        }
        else
        {
            lastMenu = menuCount;
        }
    }

    public void getAdd()
    {
        addsData.getAdsBannerInThread();
    }

    /**
     * Loads and scales the placeholder banner (full width, 50 high), the normal and selected
     * button images, and the full-screen background. A failure is only logged, and the images not
     * yet loaded stay null.
     */
    private void loadImages()
    {
        try
        {
            tempImg = LoadingCanvas.scaleImage(Image.createImage("/res/add.png"),canvasWidth,50);
            // Button size is a fixed fraction of the canvas width and height, so the layout scales
            // with the Constants size.
            Image menuImage = LoadingCanvas.scaleImage(Image.createImage("/res/menu/1.png"),(int)(canvasWidth*0.4166666666666667),(int)(canvasHeight*0.09375));
            Image menuImageS = LoadingCanvas.scaleImage(Image.createImage("/res/menu/1s.png"),(int)(canvasWidth*0.4166666666666667),(int)(canvasHeight*0.09375));
            for(int i=0; i<menuCount; i++)
            {
                System.out.println("Loading "+i);
                menuImages[i] = menuImage;
                selectedMenuImages[i] = menuImageS;
            }
            backgroundImage = LoadingCanvas.scaleImage(Image.createImage("/res/background.png"),canvasWidth,canvasHeight);
        }
        catch(Exception e)
        {
            System.out.println(e.toString());
        }
    }

    public void paint(Graphics g)
    {
        if(validSize)
        {
            g.setColor(255, 255, 255);
            g.fillRect(0, 0, canvasWidth, canvasHeight);
            g.drawImage(backgroundImage, canvasWidth/2, canvasHeight/2, Graphics.HCENTER|Graphics.VCENTER);
            // Banner drawing is guarded, so a null banner image skips the banners without stopping
            // the menu drawing below.
            try
            {
                // The highlight is filled before the banner is drawn and is offset by 2 pixels, so
                // only a 2 pixel strip shows beside the selected banner.
                if(selectedMenu==0)
                {
                    g.setColor(246,234,46);
                    g.fillRect(0,-adOffset,addImg.getWidth(),addImg.getHeight()+2);
                }
                if(selectedMenu==menuCount+1)
                {
                    g.setColor(246,234,46);
                    g.fillRect(0,canvasHeight-addImg1.getHeight()-2+adOffset,addImg1.getWidth(),addImg1.getHeight());
                }
                g.drawImage(addImg1,0,canvasHeight-addImg1.getHeight()+adOffset,0);
                g.drawImage(addImg,0,-adOffset,0);
            }
            catch(Exception e)
            {
            }
            if(state==MENU_STATE)
            {
                int y = menuStartY;
                for(int i=0; i<menuCount; i++)
                {
                    if(selectedMenu==i+1)

                    {
                        // The RIGHT anchor puts the button's right edge on the horizontal centre
                        // line.
                        g.drawImage(selectedMenuImages[i],canvasWidth/2,y,Graphics.RIGHT|Graphics.TOP);
                    }
                    else
                    {
                        g.drawImage(menuImages[i],canvasWidth/2,y,Graphics.RIGHT|Graphics.TOP);
                    }
                    g.setFont(font);
                    g.setColor(255,255,255);
                    // The label is centred on the button: horizontally at the centre line minus
                    // half a button width, vertically at the button's middle minus half the font
                    // height.
                    g.drawString(menuItems[0][i],canvasWidth/2-menuImages[0].getWidth()/2,y+menuImages[0].getHeight()/2-font.getHeight()/2,Graphics.HCENTER|Graphics.TOP);
                    // Each row advances by the button height plus the extra gap, the same step
                    // pointerPressed divides by.
                    y+=extraSpacing+itemSpacing;
                }
            }
            else if(state==HELP_STATE)
            {
                helpScreen.drawScreen(g);
            }
            else if(state==ABOUT_STATE)
            {
                aboutScreen.drawScreen(g);
            }
            else if(state==DISCLAIMER_STATE)
            {
                disclaimerScreen.drawScreen(g);
            }
        }
        else
        {
            // At the wrong size, only a dark notice asking the user to rotate back is drawn.
            g.setColor(25, 25, 25);
            g.fillRect(0, 0, getWidth(), getHeight());
            g.setColor(255, 255, 255);
            g.drawString("screen orientation change", getWidth()/2, 55, Graphics.TOP|Graphics.HCENTER);
            g.drawString("is not supported", getWidth()/2, 75, Graphics.TOP|Graphics.HCENTER);
            g.drawString("Please switch back to", getWidth()/2, 95, Graphics.TOP|Graphics.HCENTER);
            g.drawString("previous screen orientation", getWidth()/2, 115, Graphics.TOP|Graphics.HCENTER);
        }
    }

    /**
     * Queues a repaint and blocks until it is done, so callers, including timer tasks, see the
     * screen updated when this returns.
     */
    public void mypaint()
    {
        repaint();
        this.serviceRepaints();
    }

    public void keyPresssedMenu(int keyCode)
    {
        switch(keyCode)
        {
        // Activates the current selection. 0 and 6 open the banner links through the platform, 1
        // calls the midlet's startGame(), and 2 to 4 switch state to the matching screen. 5
        // starts the WrapperAd with isStartAd false and shows it.
        case -5:
            if(selectedMenu==0)
            {
                try
                {
                    midlet.platformRequest(addURL);
                }
                catch(Exception e)
                {
                    System.out.println("Add");
                }
            }
            else if(selectedMenu==1)
            {
                midlet.startGame();
            }
            else if(selectedMenu==2)
            {
                state = DISCLAIMER_STATE;
            }
            else if(selectedMenu==3)
            {
                state = HELP_STATE;
            }
            else if(selectedMenu==4)
            {
                state = ABOUT_STATE;
            }
            else if(selectedMenu==5)
            {
                wrapperAd.AdsForm(midlet,false);
                Display.getDisplay(midlet).setCurrent(wrapperAd);
            }
            else if(selectedMenu==6)
            {
                try
                {
                    midlet.platformRequest(addURL1);
                }
                catch(Exception e)
                {
                    System.out.println("Add");
                }
            }
            break;
        case -1:
            System.out.println("selectedMenu ="+selectedMenu);
            // Moves back with wrap-around: with both flags on, going back from 0 lands on
            // lastMenu, which is 6.
            selectedMenu--;
            if(selectedMenu<firstMenu)
            {
                selectedMenu = lastMenu;
            }
            break;
        case -2:
            System.out.println("selectedMenu ="+selectedMenu);
            // Moves forward with wrap-around: going forward from lastMenu (6) lands on firstMenu
            // (0).
            selectedMenu++;
            if(selectedMenu>lastMenu)
            {
                selectedMenu = firstMenu;
            }
            break;
        // These two keys are accepted but do nothing on the menu.
        case -6:
            break;
        case -7:
            break;
        }
    }

    /**
     * Sends the key to whichever screen state selects and then repaints; when the size is invalid,
     * keys are dropped.
     */
    protected void keyPressed(int keyCode)
    {
        if(validSize)
        {
            if(state==MENU_STATE)
            {
                keyPresssedMenu(keyCode);
            }
            else if(state==HELP_STATE)
            {
                helpScreen.handleKey(keyCode);
            }
            else if(state==ABOUT_STATE)
            {
                aboutScreen.handleKey(keyCode);
            }
            else if(state==DISCLAIMER_STATE)
            {
                disclaimerScreen.handleKey(keyCode);
            }
            mypaint();
        }
    }

    protected void pointerPressed(int x,int y)
    {
        if(validSize)
        {
            System.out.println("menu X = "+x+" y = "+y);
            if(state==MENU_STATE)
            {
                // A touch on the visible part of the top banner selects it, one on the visible part
                // of the bottom banner selects the bottom banner, one below the last row does
                // nothing, and anything else maps to a row.
                if(y<addImg.getHeight()-adOffset)
                {
                    System.out.println("Top ADS");
                    selectedMenu = 0;
                }
                else if(y>=canvasHeight-addImg.getHeight()+adOffset)
                {
                    System.out.println("Bottum ADS");
                    selectedMenu = menuCount+1;
                }
                else if(y>=menuStartY+menuCount*(itemSpacing+extraSpacing))
                {
                    return;
                }
                else
                {
                    // Row from touch: with menuStartY 30 and a row height of 30, y 95 gives 65/30
                    // = 2, plus 1, which is item 3 (Help).
                    selectedMenu = (y-menuStartY)/(itemSpacing+extraSpacing)+1;
                    System.out.println("selectedMenu = "+selectedMenu);
                }
                // A tap both selects and activates by replaying the activate key through
                // keyPressed, which also repaints.
                keyPressed(-5);
            }
            else if(state==HELP_STATE)
            {
                // On the help and disclaimer screens, banner touches are only logged; the screen's
                // own a(x, y) handles the release.
                if(y<addImg.getHeight())
                {
                    System.out.println("Top ADS");
                }
                else if(y>=helpScreen.canvasHeight-addImg.getHeight())
                {
                    System.out.println("Bottum ADS");
                }
            }
            else if(state==ABOUT_STATE)
            {
                // mark the touched area of the about screen
                if(y<addImg.getHeight()-adOffset)
                {
                    System.out.println("Top ADS");
                    // aboutScreen.touchedZone records the touched zone: 0 for the top banner, 2
                    // for the bottom banner, and 1 for the band just above the bottom banner,
                    // which is linkImage's height plus 5 pixels tall.
                    aboutScreen.touchedZone = 0;
                }
                else if(y>=aboutScreen.canvasHeight-addImg.getHeight()+adOffset)
                {
                    System.out.println("Bottum ADS");
                    aboutScreen.touchedZone = 2;
                }
                else if(y>=aboutScreen.canvasHeight-addImg.getHeight()-(aboutScreen.linkImage.getHeight()+5)
                        && y<aboutScreen.canvasHeight-addImg.getHeight())
                {
                    System.out.println("HyperLink");
                    aboutScreen.touchedZone = 1;
                }
            }
            else if(state==DISCLAIMER_STATE)
            {
                if(y<addImg.getHeight())
                {
                    System.out.println("Top ADS");
                }
                else if(y>=disclaimerScreen.canvasHeight-addImg.getHeight())
                {
                    System.out.println("Bottum ADS");
                }
            }
            mypaint();
        }
    }

    /**
     * Releases are forwarded only to the sub-screens, because menu selection and activation
     * already happen on press.
     */
    protected void pointerReleased(int x,int y)
    {
        if(validSize)
        {
            if(state==MENU_STATE)
            {
            }
            else if(state==HELP_STATE)
            {
                helpScreen.handlePointer(x,y);
            }
            else if(state==ABOUT_STATE)
            {
                aboutScreen.handlePointer(x,y);
            }
            else if(state==DISCLAIMER_STATE)
            {
                disclaimerScreen.handlePointer(x,y);
            }
            mypaint();
        }
    }
    protected void pointerDragged(int x,int y)
    {
    }

    /**
     * Element 0 is taken as the banner image and element 1 as its link, and the top and bottom
     * banners both get the same ad. A null image falls back to the placeholder for that banner.
     */
    public void adsReceived(Vector retvect)
    {
        addImg = (Image)retvect.elementAt(0);
        addURL = (String)retvect.elementAt(1);
        addImg1 = (Image)retvect.elementAt(0);
        addURL1 = (String)retvect.elementAt(1);
        if(addImg==null)
        {
            addImg = tempImg;
            addURL = "https://www.studio.example";
        }
        if(addImg1==null)
        {
            addImg1 = tempImg;
            addURL1 = "https://www.studio.example";
        }
        mypaint();
    }

    /**
     * On failure, both banners return to the placeholder; no repaint is requested here, so the
     * change appears at the next paint.
     */
    public void adsReceivedError(int val)
    {
        try
        {
            addImg1 = addImg = tempImg;
            addURL1 = addURL = "https://www.studio.example";
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
};
