/*
 * Draws a help page whose text is word-wrapped to the canvas width, with the back image and yellow
 * bars at the ad strip edges. It maps keys and touch regions either to a platform request for
 * MenuCanvas.addURL1 or back to the menu state. getTextRows does the wrapping and treats a "!"
 * right after a space as a forced line break.
 */
package MelnoVio;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class HelpScreen {

   
    public MenuCanvas menuCanvas;
    /**
     * Size comes from Constants rather than the live canvas.
     */
    int canvasHeight = Constants.CANVAS_HEIGHT;
    private int canvasWidth;
    String helpText;
    private Font font; 
    private String[] textRows;
    private int rowIndex;
    private int textY;  
   
     /**
      * The "!" markers in helpText force line breaks in getTextRows and never show.
      */
     public HelpScreen(MenuCanvas parent) {
         canvasWidth = Constants.CANVAS_WIDTH;
         helpText = "How to use application : !" +
                            "1. Launch application by clicking the app ico n. ! " +
                            "2. Select Start Game to begi n. ! " +
                            "3. Drag finger to match the similar color bubbles vertically/ horizontally.";
         
          font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
         menuCanvas = parent;

    }
     /**
      * Rewraps the text on every call, starting 10 px below the top ad image and indented 22 px,
      * with 20 px taken off the width.
      */
     void drawScreen(Graphics g) {   
         g.setColor(0, 0, 0);
        textRows = getTextRows(helpText, font, canvasWidth - 20);
	textY = MenuCanvas.addImg.getHeight() + 10;
        rowIndex = 0;
        
         g.setFont(font);
          while (rowIndex < textRows.length) {
               g.drawString(textRows[rowIndex], 22, textY, 0);
		textY += font.getHeight();
		++rowIndex;
        }
  g.drawImage(LoadingCanvas.back, canvasWidth - LoadingCanvas.back.getWidth(), canvasHeight- LoadingCanvas.back.getHeight(), Graphics.TOP | Graphics.LEFT);
 // Yellow bars mark the inner edges of both ad strips, shifted by menuCanvas.adOffset.
 try {    if (MenuCanvas.addImg != null) {
                    g.setColor(246, 234, 46);
                    g.fillRect(0, MenuCanvas.addImg.getHeight() - menuCanvas.adOffset, canvasWidth, 2);
                }
                if (MenuCanvas.addImg1 != null) {
                    g.setColor(246, 234, 46);
                    g.fillRect(0, canvasHeight - MenuCanvas.addImg1.getHeight() - 2 + menuCanvas.adOffset, canvasWidth, 2);
                }

        } catch (Exception exception1) {
        }
    }  
  
        
     
     /**
      * Key -7 returns to the menu and -5 opens addURL1. Any failure there only prints, and the
      * other listed codes do nothing.
      */
     protected final void handleKey(int keyCode) {
        switch (keyCode) {
            case -7:
              MenuCanvas.state = MenuCanvas.MENU_STATE;
                break;
            case -6:
                break;
            case -2:
                break;
            case -1:
                break;
            case -5:
                try {
                    menuCanvas.midlet.platformRequest(MenuCanvas.addURL1);
                } catch (Exception e) {
                    System.out.println("Add");
                }

                break; 
        }

    }

    /**
     * A press in the bottom strip (addImg's height) opens the ad, except in the back button's
     * corner. So do presses in the top strip. The bottom-right back area returns to the menu.
     */
    protected void handlePointer (int x, int y) {
        if((x > 0 && x< canvasWidth && y > canvasHeight -MenuCanvas.addImg.getHeight() && y<canvasHeight- LoadingCanvas.back.getHeight())
					|| (x > 0 && x < canvasWidth - LoadingCanvas.back.getWidth() &&y> canvasHeight- MenuCanvas.addImg.getHeight() && y < canvasHeight))
					handleKey(-5);
			else if(x > 0 && x < canvasWidth && y > 0 && y <MenuCanvas.addImg.getHeight()) {
                handleKey(-5);
			}
			else if(x > canvasWidth-LoadingCanvas.back.getWidth() && y > canvasHeight-LoadingCanvas.back.getHeight()) {
				MenuCanvas.state = MenuCanvas.MENU_STATE;
			}
			
    }
    
   /**
    * Splits on spaces and adds words to a line until the next word would pass maxWidth. A word
    * followed by " !" ends its line with that word kept in it. Returns the lines in order, with an
    * empty array for empty input.
    */
   public static String[] getTextRows(String original, Font font, int maxWidth) {
        String seperator = "!";
        String nextWord = "";
	Vector vector = new Vector();
         StringBuffer stringBuffer = new StringBuffer();
	int lineWidth = 0;  
         int fromIndex = 0;
          int toIndex;
          
        if((toIndex = original.indexOf(' ')) == -1) toIndex = original.length();
	int spaceWidth = font.stringWidth(" ");

        while (toIndex != -1) 
        {    
            
            String word = original.substring(fromIndex, toIndex);
            // nextWord holds the single character after the space. It is refreshed only while more
            // than three characters remain, and otherwise keeps its last value.
            if(toIndex < original.length() - 3)
            {  
                nextWord = original.substring(toIndex + 1, toIndex + 2);
            }
            nextWord.trim();
            
               int wordWidth = font.stringWidth(word);
            lineWidth += wordWidth;

                 if(stringBuffer.length() > 0)
                 lineWidth += spaceWidth;

            // A word that overflows a non-empty line starts the next line. A first word wider than
            // maxWidth is kept whole on its own line.
            if((stringBuffer.length()> 0 && lineWidth > maxWidth) || seperator.equalsIgnoreCase(nextWord))
            {
                if(seperator.equalsIgnoreCase(nextWord))
                 {
                        stringBuffer.append(word);
                 }

                vector.addElement(stringBuffer.toString());
                    stringBuffer.setLength(0);

                    if(!seperator.equalsIgnoreCase(nextWord))
                    {
                        stringBuffer.append(word);
                    }
                    // The new line starts with the width of the word that overflowed, or empty
                    // after a forced break, whose word ended the previous line.
                    lineWidth = seperator.equalsIgnoreCase(nextWord) ? 0 : wordWidth;
            } 
                else
                    {
                         if(stringBuffer.length() > 0)
                            stringBuffer.append(' ');

                          stringBuffer.append(word);
                        

                    }

                 if(toIndex == original.length()) 
                 {
                    break;
            }

            if(seperator.equalsIgnoreCase(nextWord))
            {
                // Skips the "!" as well. Example: in ": !1. Launch" the word ":" ends at the
                // space, so the next word starts at "1".
                fromIndex = toIndex + 2;
            }  
                else
                   {
                                fromIndex = toIndex + 1;
                   }

                    toIndex = original.indexOf(' ', fromIndex);

            if(toIndex == -1) 
                 toIndex = original.length();
         }

        // Flushes the last partial line, which the loop never emits itself.
        if(stringBuffer.length() > 0) 
        {
            vector.addElement(stringBuffer.toString());
        }

        String[] lines = new String[vector.size()];
            vector.copyInto(lines);
	return lines;
    }
    
}
