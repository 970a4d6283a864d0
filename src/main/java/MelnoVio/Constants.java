/*
 * Fixed values shared by the screens: the canvas size every layout is reckoned for, and the
 * publisher id and store name handed to the ad library.
 */
package MelnoVio;

public class Constants
{
    /**
     * Any other canvas size shows the menu's orientation notice.
     */
    public static final int CANVAS_WIDTH = 240;
    public static final int CANVAS_HEIGHT = 320;
    public static final String MLID = "melnovio";
    /**
     * Only "nokia1" paints the WrapperAd white.
     */
    public static final String AppStore = "nokia";
}
