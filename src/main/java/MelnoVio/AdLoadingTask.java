/*
 * On each tick, advances the WrapperAd loading sprite, moves its message left by a twelfth of the
 * width and repaints. After 30 ticks, hands control to the midlet and stops the timer.
 */
package MelnoVio;

import java.util.TimerTask;

//custom class extend TimerTask
final class AdLoadingTask extends TimerTask {
    private WrapperAd ad;
    public AdLoadingTask(WrapperAd ad) 
    {
        this.ad = ad;
    }
    public final void run() 
    {
        if(ad.spriteLoading!=null)
            ad.spriteLoading.nextFrame();
        ad.elapsedTicks++;
        ad.moveX = ad.moveX - ad.canvasWidth/12;
        System.out.println("count = "+ad.elapsedTicks);
        if(ad.elapsedTicks>=30)
        {
            if(ad.isStartAd)
                ad.midlet.closeStartAd();
            else
                ad.midlet.exitApp();
            ad.stopTimer();
        }
        ad.repaint();
        ad.serviceRepaints();
    }
}
