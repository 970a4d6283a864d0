/*
 * Holds an 8-column by 7-row board of item values taken from Level1, plus score and countdown
 * digits, and paints them with sprite sheets scaled to the screen. The constructor builds the
 * sprites and calls reset; DrawMap then paints bars, digits and items from the shared arrays.
 * calculateSelectionitem routes a touch to the ad link, back menu, sound toggle or play area,
 * where it sets canvas.ok and the swipe point. A MapTimerTask from startTimer reads that point
 * every 50 ms, builds the chain in package-visible fields, and calls checkChain and refill, which
 * clear a matched chain, drop items down and add new ones.
 */
package GameObjects;

import MelnoVio.GameCanvas;
import MelnoVio.LoadingCanvas;
import MelnoVio.MenuCanvas;

import java.io.IOException;
import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class DrawMaps extends Canvas {

	/**
	 * Cell under the latest touch, the cell last appended to the chain, and the number of cells in
	 * the chain; MapTimerTask writes all five directly.
	 */
	int selCol, selRow, lastCol, lastRow, chainLength;
	
	private Timer timer;
	/**
	 * scaleX and scaleY are 3 because the dot and fill sheets are scaled to a 3 by 3 grid of
	 * one-cell frames; the cell size is kept a multiple of 3 before scaling.
	 */
	private int cellWidth, cellHeight, scaleX = 3, scaleY = 3;
	private int dotX, dotY;
	/**
	 * Frame order for the flash overlay; the timer stops advancing it once frame 2 is reached.
	 */
	private int lightFrames[] = { 0, 1, 2 };
	private Image dotsImage, fillImage, flashImage, scoreBarImage,
				numbersImage;
	
	/**
	 * Static so MapTimerTask can read Dots_Sprite's size to turn touch points into cells and can
	 * step light_Sprite's animation.
	 */
	public static Sprite Dots_Sprite, fill_sprite, light_Sprite,
						scoreFont_Sprite;
	
	private int screenHeight, screenWidth;
		
	/**
	 * Board values indexed [col][row], 8 by 7, with row 0 painted at the top; 0 marks an empty
	 * cell and a value v from 1 to 9 is painted with frame v-1.
	 */
	int[][] grid;
	/**
	 * Item value of each chain entry, in the order cells were added; checkChain compares
	 * neighbouring entries here.
	 */
	int[] chainValues;
	/**
	 * chain[0][i] and chain[1][i] are the column and row of entry i; unused slots hold 9, outside
	 * both ranges, so checkChain skips them.
	 */
	int[][] chain;
	
	/**
	 * Scratch count used while appending: the number of chain entries that differ from the touched
	 * cell, reset to 0 after each check.
	 */
	int dupCount = 0;
	/**
	 * Cells in the current chain, painted with the fill sprite; cleared whenever the chain is.
	 */
	boolean[][] filled;
	/**
	 * Cells of the last matched chain that get the flash overlay until its animation ends.
	 */
	private boolean[][] lit;
	/**
	 * Set when a chain matches; while true, each timer tick advances the flash animation.
	 */
	boolean pendingLight = false;
		
	GameCanvas canvas;
	
	/**
	 * Score digits, scoreD0 the highest and scoreD4 the units; refill counts them up with carry.
	 */
	private int scoreD0, scoreD1, scoreD2, scoreD3, scoreD4;
	/**
	 * Countdown digits painted by DrawMap and rederived from timeLeft after each paint.
	 */
	private int timeTens, timeUnits, timeHundreds;
	/**
	 * Seconds remaining, decremented once per 20 timer ticks; reaching 0 ends the game in DrawMap.
	 */
	int timeLeft;
	private int scoreX, scoreY;
	private int timeX, timeY;
	
	public DrawMaps(GameCanvas canvas) {
		   
		this.canvas = canvas;
		screenWidth = canvas.getWidth();
		screenHeight = canvas.getHeight();
			
		screenWidth = canvas.getWidth();
	    screenHeight = canvas.getHeight();

	    cellWidth = screenWidth / 8;

	    // Reserves 50 px for the two bars, shifted by the ad adjustment, and splits the rest into
	    // 8 rows; e.g. a 320 px high screen with no adjustment gives 270 / 8 = 33.
	    cellHeight = (screenHeight - 50+canvas.AdsHeightAdjustment) / 8;
	    
        // round the cell size down to a multiple of the scale
        if (cellWidth % scaleX != 0) {
           // E.g. a 176 px wide screen gives 176 / 8 = 22, and 22 % 3 = 1, so the width becomes
           // 21.
           cellWidth -= cellWidth % scaleX;
        }

      if (cellHeight % scaleY != 0) {
    	  cellHeight -= cellHeight % scaleY;
      }
     
      try {
		// The flash sheet holds three cell-sized frames side by side, so it is scaled before the
		// cell size is tripled below.
		flashImage = LoadingCanvas.scaleImage(Image.createImage("/res/item/flash.png"),cellWidth * 3, cellHeight );
	} catch (IOException e1) {
		e1.printStackTrace();
	}
     // Tripled so the dot and fill sheets are scaled to 3 by 3 cells, e.g. 21 becomes 63; the
     // sprites below divide back down to one cell per frame.
     cellWidth *= scaleX;
     cellHeight *= scaleY;
	
	  try {
		  
		  dotsImage = LoadingCanvas.scaleImage(Image.createImage("/res/item/dots.png"), cellWidth , cellHeight );
		  fillImage = LoadingCanvas.scaleImage(Image.createImage("/res/item/fill.png"), cellWidth , cellHeight );
		  scoreBarImage = LoadingCanvas.scaleImage(Image.createImage("/res/item/score.png"), screenWidth, (int)(screenHeight*.078125));
	  } catch (IOException e) {
		e.printStackTrace();
	}

	 // Each frame is one cell, giving nine frames 0 to 8 for item values 1 to 9. A load failure
	 // above leaves the image null, which the Sprite constructor rejects with an exception.
	 Dots_Sprite = new Sprite(dotsImage,cellWidth /scaleX, cellHeight /scaleY);
	 fill_sprite = new Sprite(fillImage,cellWidth /scaleX , cellHeight /scaleY );
	 // Dividing the width by 3 splits the flash sheet into its three frames.
	 light_Sprite = new Sprite(flashImage, flashImage.getWidth() / 3, flashImage.getHeight());
		
	 light_Sprite.setFrameSequence(lightFrames);
		
		
	// The cell fields are reused as the digit glyph size, 10 by 10 px; 10 % 10 is 0, so the checks
	// below keep 10.
	cellWidth = 10;     
	cellHeight = 10; 

       if (cellWidth % 10 != 0) {
            cellWidth -= cellWidth % 10; 
            } 
          if (cellHeight % 10 != 0) { 
              cellHeight -= cellHeight % 10; 
            } 
            // the numbers image holds 11 glyphs side by side
            cellWidth *= 11;
	 

           try{ 
           numbersImage = LoadingCanvas.scaleImage(Image.createImage("/res/item/numbers.png"), cellWidth, cellHeight);} 
           	 catch (IOException exception) {
        	    System.out.println("Exceptio in font= "+exception);
        	}		
             
           // Frames are 10 px wide, giving 11 glyphs; DrawMap selects a frame by digit value 0 to
           // 9.
           scoreFont_Sprite = new Sprite(numbersImage, cellWidth /11 , cellHeight );
           // Arrays sized to the 8 by 7 board; the chain holds at most 56 = 8 x 7 entries because
           // a cell already in it is not added again.
           grid = new int[8][7];
           filled = new boolean[8][7];
    	   lit = new boolean[8][7];
           chainValues = new int[56];
           chain = new int[2][56];
        

     reset();
       }

       /**
        * Reloads the board from Level1 and restores a new game: no chain, no lit or filled cells,
        * score digits 0 and 180 seconds.
        */
       public void reset()
        {
           int[][] level=Level1.map;
          // copy rows 13 to 19 of the level into the grid
          for (int col=0 ; col < 8 ; col++ )
            {
            for (int row = 19 ; row > 12 ; row--)
            {
            // Rows 13 to 19 of Level1.map become grid rows 0 to 6, with the map's row index first;
            // e.g. map row 19 lands in grid row 6, painted at the bottom.
            grid[col][row - 13] = level[row][col];
            }
            }
        
        	clearFilled();
            clearLit();
        	
        	
        	
        	dotX = 0;
        	
        	scoreD0=0;
        	scoreD1 = 0;
        	scoreD2 =0;
        	scoreD3 =0;
        	scoreD4 =0;
        	
        	// 180 seconds shown as the digits 1, 8, 0.
        	timeTens=8;
        	timeUnits=0;
        	timeHundreds=1;
        	timeLeft=180;
        	
        	
        	// Score starts at 29% and time at 80% of the width; both are vertically centred on the
        	// bar drawn at y = 30 minus the ad adjustment.
        	scoreX = (int)(screenWidth*0.29);
        	scoreY =30-canvas.AdsHeightAdjustment + (scoreBarImage.getHeight()/2 - scoreFont_Sprite.getHeight()/2);
        	timeX= (int)(screenWidth*0.80);
        	timeY = 30-canvas.AdsHeightAdjustment +(scoreBarImage.getHeight()/2 - scoreFont_Sprite.getHeight()/2);
        	
            dotX = 0;
            // Placeholder; DrawMap recomputes the start position on every paint.
            dotY = 30-canvas.AdsHeightAdjustment -Dots_Sprite.getHeight();

           
            chainLength =0;
            lastCol = 0;
            lastRow = 0;
            dupCount =0;
            // Sets every chain slot to the 9 sentinel; on the first call the arrays are fresh
            // zeros, which would otherwise read as cell (0,0) in checkChain.
            clearChain();
    	    pendingLight = false;
        }

       
/*----------------------------to reset all the filled dots-By using array filled[col][row],reset the dots------------------------------------*/ 
       
       private void clearFilled() {
          for (int col = 0; col < 8; col++)
          {
              for (int row = 0; row < 7; row++)
                  filled[col][row] = false;
          }
      }

       
     /**
      * Removes every flash overlay; used on reset and when the flash animation ends.
      */
     final void clearLit() {
          for (int col = 0; col < 8; col++) 
              for (int row = 0; row < 7; row++) 
                  lit[col][row] = false;
      }

      /**
       * Empties the chain: clears filled highlights, sets each coordinate slot to 9 so unused
       * slots fail checkChain's bounds test, and zeroes values and counters.
       */
      final void clearChain() {
          clearFilled();

          for (int i = 0; i < 2; i++)
              for (int j = 0; j < 56; j++)
                  chain[i][j] = 9;

          for (int i = 0; i < 56; i++)
              chainValues[i] = 0;

          lastCol = 0;
          lastRow = 0;
          chainLength = 0;
          dupCount = 0;
      }

       
      /**
       * Paints the score bar, four score digits, three time digits and the board; it also updates
       * the time digits and sets gameOver once timeLeft is 0 or less, so those take effect only
       * when it is called.
       */
      public void DrawMap(Graphics g) {
      	 //draw the background strip. 
          g.drawImage(scoreBarImage, 0, 30-canvas.AdsHeightAdjustment, Graphics.TOP| Graphics.LEFT);
         
          System.out.println("a= "+scoreD0+" b = "+scoreD1+" c = "+scoreD2+" d = "+scoreD3+" e = "+scoreD4);//test
          //--------------*draw score**-----------------------
	      try {
	              // Only scoreD1 to scoreD4 are painted, each one glyph width right of the last;
	              // scoreD0 is never shown, so the display wraps after 9999.
	              scoreFont_Sprite.setFrame(scoreD1);
	              scoreFont_Sprite.setPosition(scoreX, scoreY);
	              scoreFont_Sprite.paint(g);      
	              scoreFont_Sprite.setFrame(scoreD2);
		          scoreFont_Sprite.setPosition(scoreX+scoreFont_Sprite.getWidth(), scoreY);
		          scoreFont_Sprite.paint(g);
		          scoreFont_Sprite.setFrame(scoreD3);
		          scoreFont_Sprite.setPosition(scoreX+2*scoreFont_Sprite.getWidth(), scoreY);
		          scoreFont_Sprite.paint(g);
		          scoreFont_Sprite.setFrame(scoreD4);
		          scoreFont_Sprite.setPosition(scoreX+3*scoreFont_Sprite.getWidth(), scoreY);
		          scoreFont_Sprite.paint(g);
	          } catch (Exception exception) {System.out.println("Exception = "+exception);}
	          
	          //--------------*draw time left**-----------------------
	          try {
	          // Painted from the digits derived on the previous call; the values computed below
	          // show from the next paint on.
	          scoreFont_Sprite.setFrame(timeHundreds);
	          scoreFont_Sprite.setPosition(timeX, timeY);
	          scoreFont_Sprite.paint(g);      
	          scoreFont_Sprite.setFrame(timeTens);
	          scoreFont_Sprite.setPosition(timeX+scoreFont_Sprite.getWidth(), timeY);
	          scoreFont_Sprite.paint(g);
	          scoreFont_Sprite.setFrame(timeUnits);
	          scoreFont_Sprite.setPosition(timeX+2*scoreFont_Sprite.getWidth(), timeY);
	          scoreFont_Sprite.paint(g);
	          } catch (Exception exception) {System.out.println("Exception = "+exception);} 
	          
	          // Splits timeLeft into digits; e.g. 125 gives hundreds 1, tens 2, units 5, and 95
	          // gives 0, 9, 5. The tens stay below 10 up to 199, and timeLeft starts at 180 and
	          // only falls.
	          if(timeLeft>=100){
	        	  timeUnits = (timeLeft-100)%10;
	        	  timeTens = (timeLeft-100)/10;
	          }else{
	             timeUnits = timeLeft%10;
	             timeTens = (timeLeft/10);
	          }
	          timeHundreds= timeLeft/100;
	          
	          
	         // Set on every paint once time runs out; MapTimerTask skips all play handling while
	         // gameOver is set.
	         if(timeLeft <= 0){ 
	        	 canvas.gameOver = true;
	        	 if(canvas.SoundState){
	     			canvas.sounds.stopMusic();
	     			canvas.sounds.stopMusicplayMusicFire();
	     		}
	         }
	          
	          //----- Set the x and y positions of the first dot to be painted, above the bottom bar
	          dotX = 0;
	          // Starts at the bottom-left, just above the 30 px bottom bar, so row 6 is painted
	          // lowest and each later row one sprite height higher.
	          dotY =screenHeight-30 + canvas.AdsHeightAdjustment - Dots_Sprite.getHeight();

	          
	          /*    * Loop through the level grid, from last row of map to first,
	               * painting the dots from bottom to top. */

	          for (int row = 6; row >= 0; row--)
	          {

	              for (int col = 0; col < 8; col++)
	              {
	            	  // Each value from 1 to 9 takes the same steps with frame value-1: the fill
	            	  // sprite if the cell is in the chain, else the dot sprite, then the flash
	            	  // overlay if lit.
	            	  if (grid[col][row] == 1) {
	                        // selected dots are drawn with the fill sprite
	                        if (!filled[col][row])
	                            {
	                        	 Dots_Sprite.setFrame(0);
	                        	Dots_Sprite.setPosition(dotX, dotY);
	                        	Dots_Sprite.paint(g);
	                        }
	                        else if (filled[col][row])
	                        {
	                            fill_sprite.setFrame(0);
	                             fill_sprite.setPosition(dotX, dotY);
	                             fill_sprite.paint(g);
	                        }
	                        // The flash uses whatever frame the timer last set, so all lit cells
	                        // animate together.
	                        if (lit[col][row]) {
	                        	light_Sprite.setPosition(dotX, dotY);
	                        	light_Sprite.paint(g);}

	                        dotX += Dots_Sprite.getWidth();
	                    } else if (grid[col][row] == 2) {
	                        if (!filled[col][row])
	                            {
	                        	 Dots_Sprite.setFrame(1);
	                      		Dots_Sprite.setPosition(dotX, dotY);
	                        	Dots_Sprite.paint(g);
	                        }
	                        else if (filled[col][row])
	                        {
	                            fill_sprite.setFrame(1);
	                            fill_sprite.setPosition(dotX, dotY);
	                            fill_sprite.paint(g);
	                        }
	                        if (lit[col][row]) {
	                        	light_Sprite.setPosition(dotX, dotY);
	                        	light_Sprite.paint(g);}
	                        dotX += Dots_Sprite.getWidth();
	                    } else if (grid[col][row] == 3) {
	                       
	                    	if (!filled[col][row])
	                            {
	                        	 Dots_Sprite.setFrame(2);
	                        	Dots_Sprite.setPosition(dotX, dotY);
	                        	Dots_Sprite.paint(g);
	                        }
	                        else if (filled[col][row])
	                        {
	                            fill_sprite.setFrame(2);
	                            fill_sprite.setPosition(dotX, dotY);
	                            fill_sprite.paint(g);
	                        }
	                        if (lit[col][row]) 
	                	                        	{
	                        	light_Sprite.setPosition(dotX, dotY);
	                        	light_Sprite.paint(g);
	                	                        	}

	                        dotX += Dots_Sprite.getWidth();
	                    }
	                  else if (grid[col][row] == 4) {
		                   
	                       	if (!filled[col][row])
	                            {
		                    
	                        	 Dots_Sprite.setFrame(3);
	                        	Dots_Sprite.setPosition(dotX, dotY);
	                        	Dots_Sprite.paint(g);
	                        	
	                        }
	                        else if (filled[col][row])
	                        {
	                            fill_sprite.setFrame(3);
	                            fill_sprite.setPosition(dotX, dotY);
	                            fill_sprite.paint(g);
	                        }
	                        if (lit[col][row]){
	                        	light_Sprite.setPosition(dotX, dotY);
	                        	light_Sprite.paint(g);}
	                    
	                        dotX += Dots_Sprite.getWidth();
	                    }

	                 
	                	else if (grid[col][row] == 5) {
		                    
	                       	if (!filled[col][row])
	                            {
		                     
	                        	 Dots_Sprite.setFrame(4);
	                        	Dots_Sprite.setPosition(dotX, dotY);
	                        	Dots_Sprite.paint(g);
	                        }
	                        else if (filled[col][row])
	                        {
	                            fill_sprite.setFrame(4);
	                            fill_sprite.setPosition(dotX, dotY);
	                            fill_sprite.paint(g);
	                        }
	                        if (lit[col][row]) 
	                        {
	                        	light_Sprite.setPosition(dotX, dotY);
	                        	light_Sprite.paint(g);
	                        }

	                        dotX += Dots_Sprite.getWidth();
	                    }
	                 
	                	else if (grid[col][row] == 6) {
		                    

	                       	if (!filled[col][row])
	                            {
		                     
	                        	 Dots_Sprite.setFrame(5);
	                        	Dots_Sprite.setPosition(dotX, dotY);
	                        	Dots_Sprite.paint(g);
	                        }
	                        else if (filled[col][row])
	                        {
	                            fill_sprite.setFrame(5);
	                             fill_sprite.setPosition(dotX, dotY);
	                             fill_sprite.paint(g);
	                        }
	                        if (lit[col][row]) 
	                        {
	                        	light_Sprite.setPosition(dotX, dotY);
	                        	light_Sprite.paint(g);
	                        }
	                      
	                        dotX += Dots_Sprite.getWidth();
	                    }
	                  
	                	else if (grid[col][row] == 7) {
		                    
	                       	if (!filled[col][row])
	                            {
		                    
	                        	 Dots_Sprite.setFrame(6);
	                        	Dots_Sprite.setPosition(dotX, dotY);
	                        	Dots_Sprite.paint(g);
	                        }
	                        else if (filled[col][row])
	                        {
	                            fill_sprite.setFrame(6);
	                            fill_sprite.setPosition(dotX, dotY);
	                            fill_sprite.paint(g);
	                        }
	                        if (lit[col][row]) 
	                        {
	                        	light_Sprite.setPosition(dotX, dotY);
	                        	light_Sprite.paint(g);
	                        }
	                    
	                        dotX += Dots_Sprite.getWidth();
	                    }
	                 
	                	else if (grid[col][row] == 8) {
		                    
	                       	if (!filled[col][row])
	                            {
		                    
	                        	 Dots_Sprite.setFrame(7);
	                        	Dots_Sprite.setPosition(dotX, dotY);
	                        	Dots_Sprite.paint(g);
	                        }
	                        else if (filled[col][row])
	                        {
	                            fill_sprite.setFrame(7);
	                            fill_sprite.setPosition(dotX, dotY);
	                            fill_sprite.paint(g);
	                        }
	                        if (lit[col][row]) 
	                        {
	                        	light_Sprite.setPosition(dotX, dotY);
	                        	light_Sprite.paint(g);	
	                        }
	                    
	                        dotX += Dots_Sprite.getWidth();
	                    }
	
	
	            	 else if (grid[col][row] == 9) {
		                    
	                       	if (!filled[col][row])
	                            {
		                    
	                        	 Dots_Sprite.setFrame(8);
	                        	Dots_Sprite.setPosition(dotX, dotY);
	                        	Dots_Sprite.paint(g);
	                        }
	                        else if (filled[col][row])
	                        {
	                            fill_sprite.setFrame(8);
	                            fill_sprite.setPosition(dotX, dotY);
	                            fill_sprite.paint(g);
	                        }
	                        if (lit[col][row]) 
	                        {
	                        	light_Sprite.setPosition(dotX, dotY);
	                        	light_Sprite.paint(g);
	                        }
	                    
	                        dotX += Dots_Sprite.getWidth();
	                    }
	
	
	
	                    else{ dotX += Dots_Sprite.getWidth();}

	              }
	              // Move one row up and back to column 0.
	              dotY -= Dots_Sprite.getHeight();
	              dotX = 0;

	          }

	      }
      /**
       * Only records the latest drag point in GameCanvas's static swipe fields; the timer task
       * turns it into a cell while canvas.ok is true.
       */
      public void pointerDragged(int x, int y)
      {
    	  GameCanvas.SwipeX=x;
    	  GameCanvas.SwipeY=y;
          return;
      }

       /**
        * Routes a touch by region, checked in order: a lower-bar touch above the back button's
        * height or between the sound icon and back button widths opens the ad link, the top bar
        * opens it too, the bottom-right back area shows the menu, the bottom-left sound icon
        * toggles music, and anywhere between the bars starts or continues play. The first three
        * return at once.
        */
       public void calculateSelectionitem(int x,int y)
       {
    	    //**************************************************************************************************//
    	  if(( (y> (screenHeight-30)+canvas.AdsHeightAdjustment) && (y<screenHeight-LoadingCanvas.back.getHeight()))||((x<screenWidth-LoadingCanvas.back.getWidth()) && ( (y> (screenHeight-30)+canvas.AdsHeightAdjustment) &&(x>canvas.SoundOff.getWidth()))))
    	    	                              {
    	    	                              //Go to the Ad when touched in the bottom part of the score bar AND not touched the back button//	  
    	    	                              if(canvas.SoundState){
    	    	                            	  // Music stops before leaving for the ad link;
    	    	                            	  // selectedMenu is set to 2 and adds to false for a
    	    	                            	  // bottom-bar exit.
    	    	                            	  canvas.sounds.stopMusic();
    	    	                            	  canvas.sounds.stopMusicplayMusicFire();
    	    	                              	}
    	    	                              canvas.selectedMenu = 2;
    	    	                              GameCanvas.adds=false;					   
			                                  try {
			                              	  // Any exception from the platform request is
			                              	  // swallowed; the method returns either way.
			                              	  canvas.appMidlet.platformRequest(MenuCanvas.addURL);
			                                  return;
			               	                 }
    	       	                             catch (Exception e)
    	       	                             {
    	       	                             return;  
    	       	                             }
    	    	                              }
    	    	 //**************************************************************************************************//
    	    if((y > 0) && (y<30-canvas.AdsHeightAdjustment)){
    		//Go to the Ad when touched in the top part of the score bar//
    		   if(canvas.SoundState){
             	  canvas.sounds.stopMusic();
             	  canvas.sounds.stopMusicplayMusicFire();
               	}				
    		  // Top-bar touches set selectedMenu to 0 instead of 2.
    		  canvas.selectedMenu = 0;
    		  GameCanvas.adds=false;
              try {
              	  canvas.appMidlet.platformRequest(MenuCanvas.addURL);
              	  return;
	                 }
    	                 catch (Exception e)
    	                 {
    	                 return;  
    	                 }
    	                 }
    	 //**************************************************************************************************//  
    	                 if ((x>screenWidth-LoadingCanvas.back.getWidth())&&(y>screenHeight-LoadingCanvas.back.getHeight())){
    		
      		             // Touch inside the bottom-right corner the size of LoadingCanvas.back.
      		             canvas.ShowMenu();
      		             return;	
    	                 }
    	 //**************************************************************************************************//
        else if ((x>0)&&(x<canvas.SoundOff.getWidth())&&(y>(screenHeight-canvas.SoundOff.getHeight()))&&(y<screenHeight)){
      			// Flips SoundState, then starts music when it is on, or stops both music tracks
      			// when it is off.
      			if(canvas.SoundState){canvas.SoundState=false;}
      	       	else if(!canvas.SoundState){canvas.SoundState=true;}

      			if(canvas.SoundState){canvas.sounds.playMusic();}
      			else if(!canvas.SoundState){
      				if(!canvas.SoundState){
      					canvas.sounds.stopMusic();
      					canvas.sounds.stopMusicplayMusicFire();
      				 }
      			}
      		}
    	 //**************************************************************************************************//
        else if ( (x>0)&&((y>30-canvas.AdsHeightAdjustment) && (y<(screenHeight-30)+canvas.AdsHeightAdjustment))){
     	//Begin game play between the top and bottom bars//	  
    	     if(!GameCanvas.ready && GameCanvas.CurrentScreen== GameCanvas.Gscreen)
    	           {
    	    	   // The first touch in the play area while not ready on the game screen starts
    	    	   // play: beginGame and adds become true, which also enables the timer task's
    	    	   // work.
    	    	   if(canvas.SoundState){canvas.sounds.playMusic();}
                   GameCanvas.beginGame = true;
                   GameCanvas.adds=true;
                   }
       		 
    	     // Every touch in play then sets canvas.ok and the swipe point, so the next timer tick
    	     // adds that cell to the chain.
    	     if((GameCanvas.beginGame==true) && (GameCanvas.adds==true) && GameCanvas.CurrentScreen==GameCanvas.Gscreen){
       		 canvas.ok=true;
       		 GameCanvas.SwipeX = x;
       		 GameCanvas.SwipeY = y;
       	        }
        	 
      }
      }
       
       public void startTimer() {
           if (timer == null) 
           {
           timer = new Timer();
           // First run after 10 ms, then every 50 ms, i.e. 20 ticks per second, which MapTimerTask
           // counts to take a second off timeLeft. A second call while a timer exists does
           // nothing.
           timer.schedule(new MapTimerTask(this), 10, 50);
               }

           }

       public void stopTimer()
       {
           if (timer != null)
           {
               timer.cancel();
               // Nulling the field lets startTimer build a new Timer, since a cancelled Timer
               // cannot schedule again.
               timer = null;
           }

       }
       
      /**
       * Set by checkChain when any cell is 0 and cleared by refill; the timer task also calls
       * refill while it is true.
       */
      public boolean fill;
      
	/**
	 * Empty: the board is painted through DrawMap with a Graphics passed in.
	 */
	protected void paint(Graphics g) {
	}
    
    /**
     * Scores the chain when no touch is active: a chain of two or more cells with one value is lit
     * and its cells set to 0, anything else is cleared. Then each column drops items into 0 cells,
     * and refill runs if any cell was 0.
     */
    final void checkChain() 
    {
        int itemsInARow = 0;

        for (int i = 0; i < chainLength; i++) 
        {
        	// Used to find if chains of the same mango icon were made 
            if ((chainLength > 1) && (i != 0) && chainValues[i] == chainValues[i - 1]) 
            {
                // Counts adjacent equal values; e.g. values 3, 3, 3 give 2, which equals
                // chainLength - 1, so all match.
                itemsInARow++;
            }
        }

      if (chainLength > 1) //A chain needs a minimum of two dots
      {
       if(chainLength==itemsInARow + 1) //Check that all items in the chain are the same icon and then light them; otherwise clear the chain// 
           {
        	// Runs to chainLength inclusive; that extra slot holds the 9 sentinel and fails the
        	// bounds test below. The try keeps an index exception from stopping the loop.
        	for (int i = 0; i <= chainLength; i++) 
    		{
    			try 
    			{
    				if (chain[0][i] < 8 && chain[1][i] < 7) 
    				{
    					lit[chain[0][i]][chain[1][i]] = true;
    					pendingLight = true;
    					// Zero marks the cell empty for the drop pass below; the chain itself is
    					// cleared later by refill.
    					grid[chain[0][i]][chain[1][i]] = 0;
    				}
    			} 
    			catch (Exception e) 
    			{
    				System.out.println("Exception in replace= "+e);
    			}
    		}
           }
           else
           {
        	   // Mixed values: drop the chain and its highlights without scoring.
        	   clearChain();
           }
      }
      else {clearChain();}
      
      // Scans each column top to bottom; a 0 at row r moves rows 0 to r-1 down one and empties row
      // 0. E.g. top-to-bottom [a, b, 0, c] becomes [0, a, b, c]; stacked zeros are handled in turn
      // because the scan keeps going downward.
      for (int columns = 0; columns < 8; columns++)
      {
              for (int rows = 0; rows < 7; rows++) 
              {

                  if (grid[columns][rows] == 0)
                  {
                  int addCount = rows;

                  //shift the icons above the removed one down by one row
                  while (addCount > 0)
                  {
                 grid[columns][addCount] = grid[columns][addCount - 1];
                addCount--;

                 }

                  // addCount is 0 after the loop, so row 0 is emptied for refill.
                  if (addCount == 0){ grid[columns][addCount] = 0;}

                  fill = true;  //empty cells are refilled with new items
                   
                  }
               } 
       }           
     
      // fill is true whenever any cell was 0, even with no match.
      if (fill) {refill();}

}

/**
 * Fills each 0 cell with a random value 1 to 8, plays the fire sound, adds the number of new cells
 * to canvas.score and to the digits, then clears the chain.
 */
final void refill() {
        // 64 slots, more than the 56 cells, so count never runs past the end.
        int[] newDots = new int[8 * 8];
        int count = 0;

    	fill = false;

      for (int columns = 0; columns < 8; columns++)
      {
            for (int rows = 0; rows < 7; rows++) 
            {
            
    	    // random(1, 9) yields 1 to 8, never 9; the loop redraws while the value equals the
    	    // previous new one in column-by-column order, which may sit in another column.
    	    if (grid[columns][rows] == 0)
    	    {
         // choose a random item, different from the previous one
      	do { newDots[count] = random(1, 8+1); }
      	while (count != 0 && count > 0 && newDots[count] == newDots[count - 1]);

       // place them on the grid
      	grid[columns][rows] = newDots[count];
      	count++;
    	    }
            }
      }
      
      if(canvas.SoundState){
			canvas.sounds.playMusicFire();
		}
      // One point per refilled cell; e.g. a three-cell match refills three cells and adds 3.
      canvas.score+= count;
      
      // Counts the digits up one at a time with carry; e.g. digits 0, 0, 0, 9, 9 plus 1 give 0, 0,
      // 1, 0, 0.
      for(int i=count;i>0;i--){
    	  if(scoreD4<9){scoreD4++;}
    	  else if(scoreD4>=9){
    		  scoreD4=0;
    		  scoreD3++;
    		  if(scoreD3==10){scoreD3=0;scoreD2++;} 
    		  if(scoreD2==10){scoreD2=0;scoreD1++;} 
    		  if(scoreD1==10){scoreD1=0;scoreD0++;}
    	  }
      }
      // Clears filled and chain after scoring, since checkChain keeps a matched chain until here.
      clearChain();
     }

 /**
  * Returns a value from min to max - 1; a new Random is made on each call.
  */
 public int random(int min, int max) { //used by refill
		Random r = new Random();
		// E.g. min 1, max 9: 1 + n % 8 lies in 1 to 8 for non-negative n.
		int output = min + Math.abs(r.nextInt()) % (max - min);
		return output;
}
}
