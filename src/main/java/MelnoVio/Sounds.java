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
        try
        {
            if(music!=null)
                music.stop();
        }
        catch(Exception e)
        {
            System.out.println("Exception in stopMusic= "+e);
        }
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
        try
        {
            if(fire!=null)
                fire.stop();
        }
        catch(Exception e)
        {
            System.out.println("Exception in stopMusicplayMusicFire= "+e);
        }
    }
}
