/*
 * Plays the game's looping music and its sound effects, tracks whether each is muted, and stores
 * the on and off switches through UserData. One instance is created when the class is first used,
 * and its constructor loads the track and eight sounds from sfx/ into static fields, using the
 * engine and activity held by ResourceManager. For that reason ResourceManager.prepareManager must
 * have run before any method here is called. Every effect method goes through playSound, which
 * does nothing while sounds are muted.
 */
package com.jalvovo.manager;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.util.debug.Debug;

public class SFXManager
{   
    /**
     * The field is static but assigned in the constructor, so it exists only once the singleton
     * has been created.
     */
    private static Music mMusic;
    
    private static Sound mClick, mThrow, mHit1,mHit2,mHit3,
    mNotTouch,mNottarget,mNotHit;
 
    /**
     * Instance flags that start as false; the static methods read and write them through
     * getInstance.
     */
    public boolean mSoundsMuted, mMusicMuted;
    
    private static final SFXManager INSTANCE = new SFXManager();
       
    public static SFXManager getInstance()
    {
        return INSTANCE;
    }
    
    public SFXManager()
    {
        // The music path is set separately from the sound path, and both point at sfx/.
        MusicFactory.setAssetBasePath("sfx/");
        try {
           mMusic = MusicFactory.createMusicFromAsset(ResourceManager.getInstance().engine.getMusicManager(),
                   ResourceManager.getInstance().activity, "music.mp3");
           // With looping on, the track repeats until it is paused.
           mMusic.setLooping(true);
        } catch (final IOException e) {
           Debug.e(e);
        }
        SoundFactory.setAssetBasePath("sfx/");
        // One try block covers every sound, so if one asset throws, each sound after it stays null
        // and playing that sound fails.
        try {
            mClick = SoundFactory.createSoundFromAsset
            (ResourceManager.getInstance().activity.getSoundManager(), ResourceManager.getInstance().activity, "click.ogg");
            mThrow = SoundFactory.createSoundFromAsset
            (ResourceManager.getInstance().activity.getSoundManager(), ResourceManager.getInstance().activity, "throw.ogg");
            
            mHit1 = SoundFactory.createSoundFromAsset(ResourceManager.getInstance().activity.getSoundManager(), ResourceManager.getInstance().activity, "hit1.ogg");
            mHit2 = SoundFactory.createSoundFromAsset(ResourceManager.getInstance().activity.getSoundManager(), ResourceManager.getInstance().activity, "hit2.ogg");
            mHit3 = SoundFactory.createSoundFromAsset(ResourceManager.getInstance().activity.getSoundManager(), ResourceManager.getInstance().activity, "hit3.ogg");
            
            mNotTouch = SoundFactory.createSoundFromAsset(ResourceManager.getInstance().activity.getSoundManager(), ResourceManager.getInstance().activity, "nottouch.ogg");
            mNotHit = SoundFactory.createSoundFromAsset(ResourceManager.getInstance().activity.getSoundManager(), ResourceManager.getInstance().activity, "nothit.ogg");
            mNottarget = SoundFactory.createSoundFromAsset(ResourceManager.getInstance().activity.getSoundManager(), ResourceManager.getInstance().activity, "nottarget.ogg");

        }
        catch (final IOException e) {
        Debug.e(e);
        }
        // UserData is given the context from ResourceManager once, when the singleton is built.
        UserData.getInstance().init(ResourceManager.getInstance().context);
    }
 
    private static void setVolumeForAllSounds(float pVolume)
    {
    	 mClick.setVolume(pVolume);
    }
    
    public static boolean isSoundMuted()
    {
        return getInstance().mSoundsMuted;
    }
    
    /**
     * Muting sets the volume to 0 and stores switch value 1; unmuting sets the volume to 1 and
     * stores 0.
     */
    public static void setSoundMuted(final boolean pMuted) {
        getInstance().mSoundsMuted = pMuted;
        setVolumeForAllSounds(getInstance().mSoundsMuted ? 0 : 1);
        UserData.getInstance().setmSoundSwitch(getInstance().mSoundsMuted ? 1 : 0);
    }
 
    /**
     * Flips the flag and returns the new state; a result of true means sounds are now muted.
     */
    public static boolean toggleSoundMuted() {
        getInstance().mSoundsMuted = !getInstance().mSoundsMuted;
        setVolumeForAllSounds(getInstance().mSoundsMuted ? 0 : 1);
        UserData.getInstance().setmSoundSwitch(getInstance().mSoundsMuted ? 1 : 0);
        return getInstance().mSoundsMuted;
    }
    
    public static boolean isMusicMuted()
    {
        return getInstance().mMusicMuted;
    }
  
    /**
     * Muting pauses the track and unmuting starts it; the stored switch is 1 for muted and 0
     * otherwise.
     */
    public static void setMusicMuted(final boolean pMuted)
    {
        getInstance().mMusicMuted = pMuted;
        if (getInstance().mMusicMuted) {
           mMusic.pause();
       }
 		else{
 			mMusic.play();
 		}
         UserData.getInstance().setmMusicSwitch(getInstance().mMusicMuted ? 1 : 0);
    }
    
    public static boolean toggleMusicMuted()
    {
        getInstance().mMusicMuted = !getInstance().mMusicMuted;
        if (getInstance().mMusicMuted)
        {
            mMusic.pause();
        }
  		else{
  			mMusic.play();
  		}
        UserData.getInstance().setmMusicSwitch(getInstance().mMusicMuted ? 1 : 0);
        return getInstance().mMusicMuted;
    }
    
    public static void playMusic()
    {
        // Does nothing while music is muted.
        if(!isMusicMuted()) mMusic.play();
    }
    
    public static void pauseMusic()
    {
        // Pauses whether or not music is muted.
        mMusic.pause();
    }
    
    public static void resumeMusic()
    {
        // Resumes only when music is not muted, so a track paused by muting stays paused.
        if (!isMusicMuted()) mMusic.resume();
    }
    
    public static float getMusicVolume()
    {
        return mMusic.getVolume();
    }
    
    public static void setMusicVolume(final float pVolume)
    {
        mMusic.setVolume(pVolume);
    }
    
    public static void playClick(final float pRate, final float pVolume) {
        playSound(mClick, pRate, pVolume);
    }
    
    public static void playThrow(final float pRate, final float pVolume) {
        playSound(mThrow, pRate, pVolume);
    }
    
    public static void playHit1(final float pRate, final float pVolume) {
        playSound(mHit1, pRate, pVolume);
    }
    
    public static void playHit2(final float pRate, final float pVolume) {
        playSound(mHit2, pRate, pVolume);
    }
    public static void playHit3(final float pRate, final float pVolume) {
        playSound(mHit3, pRate, pVolume);
    }
    
    public static void playNottouch(final float pRate, final float pVolume) {
        playSound(mNotTouch, pRate, pVolume);
    }
    public static void playNotHit(final float pRate, final float pVolume) {
        playSound(mNotHit, pRate, pVolume);
    }
    
    public static void playNotTarget(final float pRate, final float pVolume) {
        playSound(mNottarget, pRate, pVolume);
    }




    /**
     * Rate and volume are set again on every call; for example, playHit1(1.0f, 0.5f) plays
     * hit1.ogg at normal speed and half volume, while in the muted state the sound is not touched.
     */
    private static void playSound(final Sound pSound, final float pRate, final float pVolume) {
        if (!isSoundMuted())  {
            pSound.setRate(pRate);
            pSound.setVolume(pVolume);
            pSound.play();
        }
    }
}
