/*
 * Runs every 50 ms on the Timer thread from DrawMaps.startTimer and drives play while the game has
 * begun, adds is on, ready is false and the game is not over. It takes seconds off timeLeft, turns
 * the swipe point into a board cell and extends the chain while canvas.ok is set, scores the chain
 * with checkChain when it is not, steps the flash animation, and refills empty cells. All state
 * lives in DrawMaps fields it writes directly.
 */
package GameObjects;

import MelnoVio.GameCanvas;

import java.util.TimerTask;

final class MapTimerTask extends TimerTask 
{ 
	private DrawMaps map; 
	/**
	 * Ticks since the last second was taken off.
	 */
	private int ticks = 0; 
	 
	public MapTimerTask(DrawMaps map) 
	{ 
	   this.map = map; 
	} 
	public final void run() 
	{ 
	   System.out.println("Hello running");
		  if(GameCanvas.beginGame && GameCanvas.adds && (!(GameCanvas.ready)) &&(!(map.canvas.gameOver)) ){	   
	                                
			        ticks++;
			        // 20 ticks of 50 ms make one second; timeLeft stops at 0.
			        if(ticks==20){
			        	if(map.timeLeft>0)
			        	  map.timeLeft--;
			        	ticks=0;
			        }
			   
				 if(map.canvas.ok){
					 try{
						 
							  if(GameCanvas.beginGame && GameCanvas.adds && (!(map.canvas.gameOver)) &&map.canvas.ok){
							      // Column is x divided by the dot width; row first subtracts the
							      // top bar and one dot height, e.g. height 30, no adjustment, y
							      // 95 gives (95 - 30 - 30) / 30 = 1.
							      map.selCol = GameCanvas.SwipeX/(DrawMaps.Dots_Sprite.getWidth());
							      map.selRow = (GameCanvas.SwipeY -(30-map.canvas.AdsHeightAdjustment)-DrawMaps.Dots_Sprite.getHeight())/(DrawMaps.Dots_Sprite.getHeight());
							      
							      // A point outside the 8 by 7 board throws an index exception
							      // here, caught below, so nothing is added.
							      map.filled[map.selCol][map.selRow] = true;//mark the touched dot as selected
								 }
							  if(map.canvas.ok){				  
								        if (map.chainLength == 0)
								        {
								            // An empty chain takes the touched cell as its first
								            // entry.
								            map.lastCol = map.selCol;				      
								            map.lastRow = map.selRow;
								            map.chain[0][map.chainLength] = map.lastCol;
								            map.chain[1][map.chainLength] = map.lastRow;
								            map.chainValues[map.chainLength] = map.grid[map.lastCol][map.lastRow];
								            map.chainLength++;
								            
								                      } 
							        else if (map.chainLength > 0)
							        {
				                     
							            // A cell differing in both column and row, e.g. a
							            // diagonal, clears the chain, and the next tick restarts
							            // it there if the touch stays; a cell in the same row or
							            // column is added, adjacent or not, and the last cell
							            // again changes nothing.
							            if (map.lastCol != map.selCol && map.lastRow != map.selRow)
									    {
							                        // Reset chain;
							            	map.clearChain();
							             } 
							            else if (map.lastCol != map.selCol ||map.lastRow != map.selRow)
									    {
							                            map.lastCol = map.selCol;
							                            map.lastRow = map.selRow;
		
							                        // check for chaining over item
							                        for (int i = 0; i <= map.chainLength - 1; i++)
									            {
							                            // dupCount ends equal to chainLength only if no
							                            // entry matches this cell, so a cell already in the
							                            // chain is not added again.
							                            if (map.chain[0][i] != map.lastCol || map.chain[1][i] != map.lastRow)
							                            map.dupCount++;					                            
							                        }
		
							                        // Dup count tells if item was already selected earlier
							                        if (map.dupCount == map.chainLength)
									            {
							                            // Add dot position onto grid
							                            map.chain[0][map.chainLength] = map.lastCol;
							                            map.chain[1][map.chainLength] = map.lastRow;
							                            map.chainValues[map.chainLength] = map.grid[map.lastCol][map.lastRow];
		
							                        // Increase the chain count
							                            map.chainLength++;
							                        }
							                        // Reset dupcount
							                            map.dupCount = 0;
							                        
							                    }
							            }//end else if chain > 0
								      }//end of if ok     
					 }catch (Exception exception) {
				        	System.out.println("Exception in place= "+exception);
				        	}
					 
			} 
				 
				 
				 else if(!map.canvas.ok){
					 		// While no touch is active, the chain is scored on every tick.
					 		map.checkChain();
				} 

	     
	                         // Advances the flash one frame per tick; once at frame 2, the last of
	                         // the sequence, the lit cells are cleared.
	                         if (map.pendingLight) {
	                        	                DrawMaps.light_Sprite.nextFrame();
	                        	                if(DrawMaps.light_Sprite.getFrame()>=2){
	                        		                             map.pendingLight = false;
	                        		                             map.clearLit(); 
	                        		                             }
	                         } 
	    
	       // Refills if fill is still true after the steps above.
	       if (map.fill) {
           map.refill();
                         }
}
		  
		  
	}
}
