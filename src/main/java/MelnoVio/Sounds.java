/*
 * The game's sounds: the background music, looping while play goes on, and the fire sound of a
 * refill. A sound that can't play is logged and the game goes on without it.
 */
package MelnoVio;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public class Sounds
{
    private Player music;
    private Player fire;

    private Player createPlayer(String name) throws Exception
    {
        return Manager.createPlayer(getClass().getResourceAsStream(name),"audio/x-wav");
    }

    public void playMusic()
    {
        try
        {
            if(music==null)
            {
                music = createPlayer("/res/music.wav");
                music.setLoopCount(-1);
            }
            music.start();
        }
        catch(Exception e)
        {
            System.out.println("Exception in playMusic= "+e);
        }
    }

    public void stopMusic()
    {
        stop(music);
    }

    /**
     * Plays the fire sound once, from its start.
     */
    public void playMusicFire()
    {
        try
        {
            if(fire==null)
            {
                fire = createPlayer("/res/fire.wav");
            }
            fire.stop();
            fire.setMediaTime(0);
            fire.start();
        }
        catch(Exception e)
        {
            System.out.println("Exception in playMusicFire= "+e);
        }
    }

    public void stopMusicplayMusicFire()
    {
        stop(fire);
    }

    /**
     * A player that was never made, because its sound can't play, has nothing to stop.
     */
    private void stop(Player player)
    {
        try
        {
            if(player!=null)
                player.stop();
        }
        catch(Exception e)
        {
            System.out.println("Exception in stop= "+e);
        }
    }
}
