package GameObjects;

import MelnoVio.GameCanvas;

import java.util.TimerTask;

final class MapTimerTask extends TimerTask 
{ 
	private DrawMaps map; 
	private int ticks = 0; 
	 
	public MapTimerTask(DrawMaps map) 
	{ 
	   this.map = map; 
	} 
	public final void run() 
	{ 
	   System.out.println("Hello running");
		  if(GameCanvas.beginGame && GameCanvas.adds && (!(GameCanvas.ready)) &&(!(map.canvas.gameOver)) ){	   
	                                
			        // Twenty ticks of 50 ms make one second per step of timeLeft, which stops at
			        // 0.
			        ticks++;
			        if(ticks==20){
			        	if(map.timeLeft>0)
			        	  map.timeLeft--;
			        	ticks=0;
			        }
			   
				 if(map.canvas.ok){
					 DrawMaps mapo = map;
					 try{
						 
							  if(GameCanvas.beginGame && GameCanvas.adds && (!(mapo.canvas.gameOver)) &&mapo.canvas.ok){
							      // Converts the touch point to a cell. The row subtracts the top
							      // bar and one sprite height to match where the dots are drawn.
							      mapo.selCol = GameCanvas.SwipeX/(DrawMaps.Dots_Sprite.getWidth());
							      mapo.selRow = (GameCanvas.SwipeY -(30-mapo.canvas.AdsHeightAdjustment)-DrawMaps.Dots_Sprite.getHeight())/(DrawMaps.Dots_Sprite.getHeight());
							      
							      mapo.filled[mapo.selCol][mapo.selRow] = true;//mark the touched dot as selected
								 }
							  if(mapo.canvas.ok){				  
								        // The first touched dot starts the chain and records its
								        // value for checkChain.
								        if (mapo.chainLength == 0)
								        {
								            mapo.lastCol = mapo.selCol;				      
								            mapo.lastRow = mapo.selRow;
								            mapo.chain[0][mapo.chainLength] = mapo.lastCol;
								            mapo.chain[1][mapo.chainLength] = mapo.lastRow;
								            mapo.chainValues[mapo.chainLength] = mapo.grid[mapo.lastCol][mapo.lastRow];
								            mapo.chainLength++;
								            
								                      } 
							        else if (mapo.chainLength > 0)
							        {
				                     
							            // A move that changes both column and row is diagonal and
							            // breaks the chain.
							            if (mapo.lastCol != mapo.selCol && mapo.lastRow != mapo.selRow)
									    {
							                        // Reset chain;
							            	mapo.clearChain();
							             } 
							            else if (mapo.lastCol != mapo.selCol ||mapo.lastRow != mapo.selRow)
									    {
							                            mapo.lastCol = mapo.selCol;
							                            mapo.lastRow = mapo.selRow;
		
							                        // check for chaining over item
							                        for (int i = 0; i <= mapo.chainLength - 1; i++)
									            {
							                            // dupCount counts the chain entries that differ from
							                            // the new cell. It reaches chainLength only when the
							                            // cell is not already in the chain, so a dot is
							                            // never added twice.
							                            if (mapo.chain[0][i] != mapo.lastCol || mapo.chain[1][i] != mapo.lastRow)
							                            mapo.dupCount++;					                            
							                        }
		
							                        // Dup count tells if item was already selected earlier
							                        if (mapo.dupCount == mapo.chainLength)
									            {
							                            // Add dot position onto grid
							                            mapo.chain[0][mapo.chainLength] = mapo.lastCol;
							                            mapo.chain[1][mapo.chainLength] = mapo.lastRow;
							                            mapo.chainValues[mapo.chainLength] = mapo.grid[mapo.lastCol][mapo.lastRow];
		
							                        // Increase the chain count
							                            mapo.chainLength++;
							                        }
							                        // Reset dupcount
							                            mapo.dupCount = 0;
							                        
							                    }
							            }//end else if chain > 0
								      }//end of if mapo.ok     
					 }catch (Exception exception) {
				        	System.out.println("Exception in place= "+exception);
				        	}
					 
			} 
				 
				 
				 else if(!map.canvas.ok){
					 		// Once the touch is no longer active, the chain is judged: lit and
					 		// removed if all the icons match, otherwise cleared.
					 		map.checkChain();
				} 

	     
	                         // The flash plays until frame 2 and is then cleared, so lit cells
	                         // show it for about three ticks.
	                         if (map.pendingLight) {
	                        	                DrawMaps.light_Sprite.nextFrame();
	                        	                if(DrawMaps.light_Sprite.getFrame()>=2){
	                        		                             map.pendingLight = false;
	                        		                             map.clearLit(); 
	                        		                             }
	                         } 
	    
	       if (map.fill) {
           map.refill();
                         }
}
		  
		  
	}
}
