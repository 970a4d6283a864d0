/*
 * Image helpers shared by the screens: scaleImage resizes an image to an exact size, and back is
 * the back button that HelpScreen draws and DrawMaps hit-tests, loaded once with the class.
 */
package MelnoVio;

import javax.microedition.lcdui.Image;

public class LoadingCanvas
{
    /**
     * Scaled as GameCanvas scales its own back button on a Constants sized screen.
     */
    public static Image back;

    static
    {
        try
        {
            back = scaleImage(Image.createImage("/res/back.png"),(int)(Constants.CANVAS_WIDTH*0.20833333333333337),30);
        }
        catch(Exception e)
        {
            System.out.println("Exception in back= "+e);
        }
    }

    /**
     * Nearest neighbour: each target pixel takes the source pixel at the same relative place, the
     * alpha channel included, so transparent parts stay transparent.
     */
    public static Image scaleImage(Image source,int width,int height)
    {
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        int[] sourcePixels = new int[sourceWidth*sourceHeight];
        source.getRGB(sourcePixels,0,sourceWidth,0,0,sourceWidth,sourceHeight);
        int[] pixels = new int[width*height];
        for(int y=0; y<height; y++)
        {
            int sourceRow = (y*sourceHeight/height)*sourceWidth;
            for(int x=0; x<width; x++)
            {
                pixels[y*width+x] = sourcePixels[sourceRow+x*sourceWidth/width];
            }
        }
        return Image.createRGBImage(pixels,width,height,true);
    }
}
