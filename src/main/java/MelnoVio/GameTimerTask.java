/*
 * A timer task that makes the game's ready phase and its game-over phase each last 20 ticks, and
 * repaints the GameCanvas on every tick.
 */
package MelnoVio;

import java.util.TimerTask;

final class GameTimerTask extends TimerTask {
    private GameCanvas canvas;
    private int readyTicks = 0;
    private int gameOverTicks = 0;

    public GameTimerTask(GameCanvas canvas) {
        this.canvas = canvas;
    }
    public final void run() {
        // counters run only while the game is not actively playing
        if (!GameCanvas.beginGame || !GameCanvas.adds || canvas.gameOver) {
            if (canvas.gameOver) {
                gameOverTicks++;
                // After 20 game-over ticks, the screen switches to FsaScreen if a full-screen ad
                // image exists, otherwise to RScreen, and the counter and the gameOver flag are
                // reset.
                if (gameOverTicks == 20) {
                    if (FullScreenAd.addImg!=null) {
                        GameCanvas.CurrentScreen = GameCanvas.FsaScreen;
                    } else {
                        GameCanvas.CurrentScreen = GameCanvas.RScreen;
                    }
                    gameOverTicks = 0;
                    canvas.gameOver = false;
                }
            } else if (GameCanvas.ready) {
                readyTicks++;
                // After 20 ready ticks, play begins: beginGame and adds become true, which ends
                // this counting, and music starts if sound is on.
                if (readyTicks == 20) {
                    GameCanvas.ready = false;
                    GameCanvas.beginGame = true;
                    GameCanvas.adds = true;
                    if(canvas.SoundState)canvas.sounds.playMusic();
                }
            }
        }
        canvas.mypaint();
    }
}
