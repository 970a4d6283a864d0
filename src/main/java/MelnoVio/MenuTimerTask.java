/*
 * Repaints the main menu on each tick, so a banner that arrives later is shown.
 */
package MelnoVio;

import java.util.TimerTask;

final class MenuTimerTask extends TimerTask {
    private MenuCanvas menu;

    public MenuTimerTask(MenuCanvas menu) {
        this.menu = menu;
    }
    public final void run() {
        menu.mypaint();
    }
}
