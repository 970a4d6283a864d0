/*
 * Full-screen game canvas that draws the play screen, a score screen or a full-screen ad, chosen
 * by the static CurrentScreen value in paint. The constructor records the screen size and loads
 * scaled images. SetIninitalValues resets play state, then starts a Timer that runs GameTimerTask
 * every 70 ms along with the DrawMaps timer. ShowMenu stops both timers and the music. Presses and
 * drags go to DrawMaps, or to FullScreenAd on the ad screen. Static flags such as ready, adds and
 * Screen_Size are class-wide, so every instance shares them.
 */
package MelnoVio;

import GameObjects.DrawMaps;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameCanvas extends Canvas {

    public static boolean boom_Flag;
    private Timer timer = null;
    
    /**
     * 10 on screens shorter than 240 px, else 0. It is taken off the 30 px strip height for the
     * back and sound icons and the top ad, and added to the bottom ad's y, so both strips shrink
     * by 10 px.
     */
    public int AdsHeightAdjustment = 0;
     public int selectedMenu, MaxMenuItem;
    public static boolean Screen_Size = false;
    public static boolean beginGame = false,adds = false;
    public static boolean ready = false;
    
    public  ApplicationMidlet appMidlet;
    public Image Background ,back;
            
              public int selectedMenuMaxValue, selectedMenuMinValue;
              /**
               * Holds one of Gscreen (1), FsaScreen (2) or RScreen (3), and starts on the game
               * screen.
               */
              public static int CurrentScreen = 1;
              public static int SwipeX,SwipeY;
               public static int Gscreen = 1,FsaScreen = 2,RScreen = 3;
               private FullScreenAd fullScreenAd ;
               
                 /**
                  * Decides whether the selection may reach 0 (top ad) and MaxMenuItem + 1 (bottom
                  * ad); see the bounds in SetIninitalValues.
                  */
                 private boolean[] menuEnabled =  new boolean[]{true,true};
                 
                  private Image readyImage,gameOverImage;
    public int TempX,Tempy;
    public int MaxCol_man = 3;
    public int MaxRow_man = 1;
    
    /**
     * The Temp pair holds the shorter side as width and the longer as height, whatever the
     * orientation.
     */
    public int screenH, screenW, TempscreenW, TempscreeenH;
    public int MaxBalls = 5;
    public int IndexBall = 0;
    public int MAXscore,score, counter = 0;
    
    private DrawMaps drawMaps;
   public Sounds sounds ;
    public Font GameScreenFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    
   public Image pause,Running_Background,SoundOn,SoundOff;

    
    public boolean gameOver = false, ok = false;
    public boolean SoundState = true;

    /**
     * Example: 240x320 turned to 320x240 changes both sides, so the flag goes false and paint
     * shows the orientation message; turning back restores it. If only one side changes, the flag
     * stays as it was.
     */
    protected void sizeChanged(int w, int h) {
        if (w != screenW && h != screenH) {
            Screen_Size = false;
        } else if (w == screenW && h == screenH) {
            Screen_Size = true;
        }

    }

    public GameCanvas(ApplicationMidlet midlet) {
        setFullScreenMode(true);
        this.appMidlet = midlet;
        // The size read next becomes the reference that sizeChanged compares against.
        Screen_Size = true;
 screenH = getHeight();
        screenW = getWidth();
        
         if(screenH < 240)
            AdsHeightAdjustment = 10;
        else
            AdsHeightAdjustment = 0;
        
        if (screenW < screenH) {
            TempscreenW = screenW;
            TempscreeenH = screenH;
        } else {
            TempscreenW = screenH;
            TempscreeenH = screenW;
        }
         drawMaps = new DrawMaps(this);
        sounds = new Sounds();
        fullScreenAd = new FullScreenAd(midlet);
        
        try {
            Background = LoadingCanvas.scaleImage(Image.createImage("/res/item/game_background.png"), screenW, screenH);
            // Ratios against the screen, e.g. on 240x320 back is 50x30, readyImage 200x100 and
            // gameOverImage 200x120.
            back = LoadingCanvas.scaleImage(Image.createImage("/res/back.png"), (int) (screenW *0.20833333333333337),30 - AdsHeightAdjustment);
            readyImage = LoadingCanvas.scaleImage(Image.createImage("/res/item/ready.png"),(int) (screenW *0.8333333333333334),(int) (screenH * 0.3125));
           pause = LoadingCanvas.scaleImage(Image.createImage("/res/item/pause.png"), screenW,(int) (screenH * 0.3125));
           gameOverImage = LoadingCanvas.scaleImage(Image.createImage("/res/item/gameover.png"),(int) (screenW *0.8333333333333334),(int) (screenH * 0.375));
            
            SoundOn = LoadingCanvas.scaleImage(Image.createImage("/res/item/" +"ON.png"),(int) (screenW * 0.16666666666666663),30 - AdsHeightAdjustment);
            SoundOff = LoadingCanvas.scaleImage(Image.createImage("/res/item/" +"OFF.png"),(int) (screenW * 0.16666666666666663),30 - AdsHeightAdjustment);
            
        }catch(Exception e){System.out.println("Exception= "+e);
       
    }
         // The ad images load outside the try, so they load even when a game image failed.
         fullScreenAd.LoadImages(screenW,screenH);
    }
     /**
      * Must run before play starts. timer is cleared first, so the null check below always passes
      * and a new Timer is scheduled with a 50 ms delay and a 70 ms period.
      */
     public void SetIninitalValues() {
        timer = null;
      
    
       selectedMenu = 1;
    MaxMenuItem = 1;
   CurrentScreen = Gscreen;
    IndexBall = 0;
      MaxBalls = 5;
        drawMaps.reset();
    adds = false;
    
        
        beginGame= false;
       score = 0;
     drawMaps.reset();
       // With both entries enabled and MaxMenuItem 1, the selection range is 0 to 2, and 0 and 2
       // are the ad positions highlighted in drawAds.
       if (menuEnabled[0]) {
            selectedMenuMinValue = 0;
        } else {
            selectedMenuMinValue = 1;
        }
        if (menuEnabled[1]) {
            selectedMenuMaxValue = MaxMenuItem + 1;
        } else {
            selectedMenuMaxValue = MaxMenuItem;
        }
        
         if (timer == null) {
            timer = new Timer();
            timer.schedule(new GameTimerTask(this), 50L, 70L);
        }
      
            drawMaps.startTimer();
        counter = 0;   
         // Makes paint overlay the ready image until something clears ready.
         ready = true;
          gameOver = false;
        ok = false;
    }
     /**
      * Both music tracks stop and adds is cleared whenever the canvas leaves the display.
      */
     protected void hideNotify() {
        sounds.stopMusic();
        sounds.stopMusicplayMusicFire();
        adds= false;
        super.hideNotify();
    }

    protected void showNotify() {
        
       
        
        super.showNotify();
    }

    public void paint(Graphics g) {
        if (Screen_Size) {
            if (CurrentScreen == Gscreen) {
                drawBackground(g);
                drawAds(g);
                 drawMaps.DrawMap(g);
                    
                     // The ready image shows while ready is set. The pause image shows only when
                     // ready and adds are both false. The game-over image is drawn last, over
                     // either of them.
                     if(ready){  
                g.drawImage(readyImage, screenW / 2 , screenH / 2,Graphics.HCENTER | Graphics.VCENTER);
                }
                     
                       if(!ready){
                           if(!adds){
                g.drawImage(pause, screenW / 2 , screenH / 2 ,Graphics.HCENTER | Graphics.VCENTER);
                }
                           }
                     if(gameOver) g.drawImage(gameOverImage, screenW / 2 , screenH / 2,Graphics.HCENTER | Graphics.VCENTER);
                     
                     drawBack(g);
                      // The sound icon in the bottom-left corner follows SoundState.
                      if(SoundState)   g.drawImage(SoundOn, 0, screenH, Graphics.LEFT | Graphics.BOTTOM);
                     else if(!SoundState)   g.drawImage(SoundOff, 0, screenH, Graphics.LEFT | Graphics.BOTTOM);
            } else if (CurrentScreen == RScreen) {
                
                       // The best score is read from the record store on each paint. An empty
                       // value gives 0, and unparsable text leaves MAXscore unchanged. Example:
                       // stored "120" with score 150 writes back 150, and score 90 keeps 120. A
                       // tie is written back too.
                       String highScore = rms_counter.Get("HighScore");
                       if( highScore.length() == 0 ) MAXscore = 0;
      else{
    try{
    MAXscore = Integer.parseInt(highScore);
     }catch(NumberFormatException e){
    }
    }
           if ((MAXscore <= score) || MAXscore == 0) {  
             MAXscore = score;
             
            
        rms_counter.Set("HighScore", ( "" ) + MAXscore);
    }
              
                     drawBackground(g);
                      g.setColor(0, 0, 0);  
          g.setFont(GameScreenFont);
          g.drawString("Your Best Score is :", screenW / 2, screenH / 2 - 3 * GameScreenFont.getHeight(), Graphics.HCENTER | Graphics.TOP);
        g.drawString("" + MAXscore, screenW / 2, screenH / 2 - 2 * GameScreenFont.getHeight(), Graphics.HCENTER | Graphics.TOP);
        g.drawString("Your Current Score is :", screenW / 2, screenH / 2 - GameScreenFont.getHeight(), Graphics.HCENTER | Graphics.TOP);
        g.drawString("" + score, screenW / 2, screenH / 2, Graphics.HCENTER | Graphics.TOP);
         g.drawString("Press Back to Play Again", screenW / 2, screenH - 50 - GameScreenFont.getHeight(), Graphics.HCENTER | Graphics.TOP);
         drawAds(g);
         drawBack(g);
          drawAds(g);
          drawBack(g);
            } else if (CurrentScreen == FsaScreen) {
                  fullScreenAd.DrawFullScreenAd(g);
        }
          
        } else {
              	// Uses the current size rather than the stored one, so the message is centred in
              	// the rotated layout.
              	int sw = getWidth();
		int sh = getHeight();
		g.setColor(0xffffff);
		g.drawString("screen orientation change",sw/2,55,Graphics.HCENTER | Graphics.TOP );
                g.drawString("is not supported",sw/2,75,Graphics.HCENTER | Graphics.TOP );
               g.drawString("Please switch back to",sw/2,95,Graphics.HCENTER | Graphics.TOP );
               g.drawString("previous screen orientation",sw/2,115,Graphics.HCENTER | Graphics.TOP );
        }

    }
    
     /**
      * Anchors the back image to the bottom-right corner by subtracting its own size.
      */
     private void drawBack(Graphics g) {
         g.drawImage(back, screenW - back.getWidth(), screenH - back.getHeight(),  Graphics.TOP | Graphics.LEFT);
    }
     private void drawBackground(Graphics g) {  
         g.drawImage(Background, 0, 0, Graphics.TOP | Graphics.LEFT);
    }
    /**
     * A green bar marks the top ad when selectedMenu is 0, and a filled rectangle marks the bottom
     * ad at MaxMenuItem + 1. The top ad is anchored by its bottom edge at y 30 - adjustment and
     * the bottom ad by its top edge. Any exception, such as unloaded MenuCanvas images, skips the
     * rest silently.
     */
    private void drawAds(Graphics g) {
        try{
            if(selectedMenu ==0){
                g.setColor(0, 255, 0);
              g.fillRect(0, 30 - AdsHeightAdjustment, MenuCanvas.addImg.getWidth(), 2);
              System.out.println("Helllo upper seletion");
            }
          if(selectedMenu == MaxMenuItem+1){
                g.setColor(0, 255, 0);
              g.fillRect(0, screenH - 30 - 2 + AdsHeightAdjustment, MenuCanvas.addImg1.getWidth(), MenuCanvas.addImg1.getHeight());
              System.out.println("Helllo down seletion");
            }
      g.drawImage(MenuCanvas.addImg, 0, 30 - AdsHeightAdjustment, Graphics.LEFT | Graphics.BOTTOM);
        g.drawImage(MenuCanvas.addImg1, 0,  screenH - 30 + AdsHeightAdjustment, Graphics.LEFT|Graphics.TOP);
        
        }catch(Exception e){}
           
    }

    /**
     * serviceRepaints blocks until the queued repaint has run, so the frame is drawn before this
     * returns.
     */
    public void mypaint() {

        repaint();
        serviceRepaints();
    }
  

    

   /**
    * The game Timer is cancelled and set to null, so the next SetIninitalValues can schedule a new
    * one.
    */
   public void ShowMenu() {
        sounds.stopMusic();
        appMidlet.showMenu();
        drawMaps.stopTimer();
        
         if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
    }
 


      /**
       * Drags are forwarded even while the orientation is unsupported, unlike presses.
       */
      protected void pointerDragged(int x, int y) {
        drawMaps.pointerDragged(x,y);
    }
    /**
     * Presses are ignored while the orientation is unsupported. On the ad screen the press goes to
     * FullScreenAd's pointerReleased handler.
     */
    protected void pointerPressed(int x, int y) {
       if (Screen_Size) {
            if (CurrentScreen == Gscreen || CurrentScreen == RScreen) {
              drawMaps.calculateSelectionitem(x ,y);
            } else if (CurrentScreen == FsaScreen) {
                fullScreenAd.pointerReleased(x,y);
            }
        }
    }

    protected void pointerReleased(int x, int y) {
        if (Screen_Size) {
           ok = false;
        }
    }

  
}
