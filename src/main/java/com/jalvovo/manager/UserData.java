package com.jalvovo.manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Singleton holding game settings and progress. init copies every value from SharedPreferences
 * into fields once. Getters read those fields, and each setter updates its field and commits it at
 * once.
 */
public class UserData {

	// unlock which level
	private static final String UNLOCKED_LEVEL_KEY = "unlockedLevels";
	// SOUND and Music Switch
	private static final String SOUND_KEY = "soundKey";
	private static final String SOUND_SWITCH = "soundswitch";
	private static final String MUSIC_SWITCH = "musicswitch";

	/**
	 * The preferences file name and each key below must stay as they are. A renamed key reads its
	 * default, and the value stored under the old name is no longer seen.
	 */
	private static final String PREFS_NAME = "CrazyShootNow";

	// money
	private static final String MONEY_COUNT = "moneycount";

	private static final String CURRENTLEVEL = "currentlevel";
	private static final String CURRENTCHAPTER = "currentchapter";
	
	private static final String CURRENTWORLD = "currentworld";

	//ARE YOU PLAY THE GAME?
	private static final String OPENGAME = "opengame";
	//check the Level Status
	private static final String LEVELSTATUS = "levelstatus";
	//Set the Player's blood
	private static final String PLAYERBLOOD = "playerblood";
	//how many Darts do I have //Numberofdarts
	private static final String DartNumber = "dartnumber";
	//how many people I'll kill
	private static final String KILLBLOOD = "killblood";
	//set the Current Score
	private static final String CURRENTSCORE = "currentscore";
	//High Scores
	private static final String HighScoreThis="hhhhh";

	// An object of itself to use the Singleton pattern
	private static UserData INSTANCE;

	// application
	private int CurrentLevel;
	private int CurrentChapter;
	private int CurrentWorld;
	private int levelStatus;
	private int PlayerBlood;
	private int dartNO;
	private int killblood;
	private int currentScore;
	private int highScorethis;

	// system
	private SharedPreferences mSettings;
	private SharedPreferences.Editor mEditor;

	/**
	 * Stored and read as floats, 1 for muted; the sound switch defaults to 1.0f, the music switch
	 * to 0f. The setters enforce no range.
	 */
	private float mSoundSwitch;
	private float mMusicSwitch;
	private boolean mSoundEnabled;
	private int mMoney;
	private int mUnlockedLevels;

	// this
	private int OpenThisGameNumber;

	/**
	 * Package-private, so code outside this package must go through getInstance and share the
	 * single instance.
	 */
	UserData() {
	}

	/**
	 * Get the singleton instance of UserData.
	 * 
	 * @return instance of UserData
	 */
	public synchronized static UserData getInstance() {
		// The static synchronized method guards lazy creation, so concurrent first calls still
		// share one instance.
		if (INSTANCE == null) {
			INSTANCE = new UserData();
		}

		return INSTANCE;
	}

	/**
	 * Initialize settings
	 * 
	 * @param pContext
	 */
	public synchronized void init(Context pContext) {
		// Only the first call loads anything; a context passed later is ignored. Every setter uses
		// mEditor, which stays null until this has run, so calling a setter before init throws
		// NullPointerException.
		if (mSettings == null) {
			mSettings = pContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			mEditor = mSettings.edit();

			// Defaults apply on first run or after app data is cleared. Level 1 is unlocked;
			// level, chapter and world start at 1; the sound switch at 1.0f, the music switch at 0f
			// (music on); five darts; zero money.
			mUnlockedLevels = mSettings
					.getInt(UNLOCKED_LEVEL_KEY, 1);
			mSoundEnabled = mSettings.getBoolean(SOUND_KEY, true);
			mMoney = mSettings.getInt(MONEY_COUNT, 0);
			mSoundSwitch = mSettings.getFloat(SOUND_SWITCH, 1.0f);
			mMusicSwitch = mSettings.getFloat(MUSIC_SWITCH, 0f);
			CurrentLevel = mSettings.getInt(CURRENTLEVEL, 1);
			CurrentChapter=mSettings.getInt(CURRENTCHAPTER, 1);
			CurrentWorld=mSettings.getInt(CURRENTWORLD, 1);
			OpenThisGameNumber=mSettings.getInt(OPENGAME,0);

			levelStatus=mSettings.getInt(LEVELSTATUS,1);
			PlayerBlood=mSettings.getInt(PLAYERBLOOD,0);
			dartNO=mSettings.getInt(DartNumber,5);
			killblood=mSettings.getInt(KILLBLOOD,0);
			currentScore=mSettings.getInt(CURRENTSCORE,0);
			highScorethis=mSettings.getInt(HighScoreThis,0);
		}
	}

	/**
	 * Returns max unlocked level in the game
	 * 
	 * @return max unlocked level
	 */
	public synchronized int getMaxUnlockedLevel() {
		return mUnlockedLevels;
	}

	/**
	 * Returns the stored sound flag
	 * 
	 * @return the value last passed to setSoundMuted, true by default
	 */
	public synchronized boolean isSoundMuted() {
		return mSoundEnabled;
	}

	/**
	 * return int money
	 */
	public synchronized int getMoney() {
		return mMoney;
	}

	public synchronized float getmSoundSwitch() {
		return mSoundSwitch;
	}

	public synchronized float getmMusicSwitch() {
		return mMusicSwitch;
	}

	public synchronized int getCurrentLevel()
	{
		return CurrentLevel;
	}

	public synchronized int getCurrentChapter()
	{
		return CurrentChapter;
	}
	
	public synchronized int getCurrentWorld()
	{
		return CurrentWorld;
	}

	public synchronized int getLevelStatus()
	{
		return levelStatus;
	}

	public synchronized int getPlayerBlood()
	{
		return PlayerBlood;
	}

	public synchronized int getDartNO()
	{
		return dartNO;
	}

	public synchronized int getKillblood()
	{
		return killblood;
	}

	public synchronized int getCurrentScore()
	{
		return currentScore;
	}

	public synchronized int getHighScorethis() {
		return highScorethis;
	}

	/**
	 * Unlocks a new level in the game
	 * 
	 */
	public synchronized void unlockNextLevel() {
		// No upper bound is applied here; callers decide when the last level has been reached.
		++mUnlockedLevels;
		mEditor.putInt(UNLOCKED_LEVEL_KEY, mUnlockedLevels);
		// commit writes to disk synchronously and blocks the calling thread until done, and every
		// setter pays this cost once.
		mEditor.commit();
	}

	/**
	 * Mute or unmute sound in the game
	 * 
	 * @param pEnableSound
	 */
	public synchronized void setSoundMuted(boolean pEnableSound) {
		mSoundEnabled = pEnableSound;
		mEditor.putBoolean(SOUND_KEY, mSoundEnabled);
		mEditor.commit();
	}

	/**
	 * set money
	 * 
	 * @param Money
	 */
	public synchronized void setMoney(int Money) {
		mMoney = Money;
		mEditor.putInt(MONEY_COUNT, mMoney);
		mEditor.commit();
	}

	public synchronized void setmSoundSwitch(float sound) {
		mSoundSwitch = sound;
		mEditor.putFloat(SOUND_SWITCH, mSoundSwitch);
		mEditor.commit();
	}

	public synchronized void setmMusicSwitch(float music) {
		mMusicSwitch = music;
		mEditor.putFloat(MUSIC_SWITCH, mMusicSwitch);
		mEditor.commit();
	}

	public synchronized void setOpenThisGameNumber(int number) {
		OpenThisGameNumber=number;
		mEditor.putInt(OPENGAME,OpenThisGameNumber);
		mEditor.commit();
	}

	public synchronized void setCurrentlevel(int levelnumber) {
		CurrentLevel=levelnumber;
		mEditor.putInt(CURRENTLEVEL, CurrentLevel);
		mEditor.commit();

	}

	public synchronized void setCurrentchapter(int chapterNumber) {
		CurrentChapter=chapterNumber;
		mEditor.putInt(CURRENTCHAPTER, CurrentChapter);
		mEditor.commit();
		
	}
	
	public synchronized void setCurrentworld(int worldNumber) {
		CurrentWorld=worldNumber;
		mEditor.putInt(CURRENTWORLD, CurrentWorld);
		mEditor.commit();
		
	}

	public synchronized void setLevelstatus(int ls) {
		levelStatus=ls;
		mEditor.putInt(LEVELSTATUS, levelStatus);
		mEditor.commit();
	}

	public synchronized void setPlayerblood(int bb) {
		PlayerBlood=bb;
		mEditor.putInt(PLAYERBLOOD, PlayerBlood);
		mEditor.commit();
	}

	public synchronized void setDartNO(int dart) {
		dartNO=dart;
		mEditor.putInt(DartNumber, dartNO);
		mEditor.commit();
	}

	public synchronized void setKillblood(int kill) {
		killblood=kill;
		mEditor.putInt(KILLBLOOD, killblood);
		mEditor.commit();
	}

	public synchronized void setCurrentScore(int ss) {
		currentScore=ss;
		mEditor.putInt(CURRENTSCORE, ss);
		mEditor.commit();
	}

	public synchronized void setHighScoreThis(int high) {
		highScorethis=high;
		mEditor.putInt(HighScoreThis, highScorethis);
		mEditor.commit();
	}
}
