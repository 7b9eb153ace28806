package com.my.ui.core.tool;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.ai.GdxAI;
import com.badlogic.gdx.ai.msg.MessageDispatcher;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.utils.StringBuilder;

import java.util.HashMap;
import java.util.Map;

/*
 * global settings and preferences
 */
public class Settings {
	/**
	 * flag to indicate we are in test mode or release mode
	 */
	public static boolean testMode = false; 
	/**
	 * flag ad
	 */
	public static boolean adsEnabled = false;
	/**
	 * flag
	 */
	public static boolean logEnabled = false;
	/**
	 * flag
	 */
	public static boolean debugDraw = false;
	/**
	 * flag
	 */
	public static boolean muted = false;
	/**
	 * flag
	 */
	public static boolean paused = false;
	/**
	 * singleton
	 */
	private static Settings instance = null;
	/**
	 * canvas/screen width
	 */
	public static float designWidth = 480;
	/**
	 * canvas/screen height
	 */
	public static float designHeight = 800;
	/**
	 * currently loaded asset
	 */
	public static AssetManager assets = new AssetManager();
	/**
	 * name of preference file
	 */
	public String preferencesName;
	/**
	 * sound effect flag
	 */
	public boolean soundOn = true;
	/**
	 * background music flag
	 */
	public boolean musicOn = true;
	/**
	 * gold/coin number
	 */
	private int gold = 0;
	
	private int reserve = 0;
	/**
	 * jewels number
	 */
	private int jewels = 0;
	/**
	 * star number
	 */
	private int stars = 0;
	/**
	 * some lock data
	 */
	private int mode = 0;
	/**
	 * some lock data
	 */
	private int extra1 = 0;
	/**
	 * some lock data
	 */
	private int extra2 = 0;
	/**
	 * rated flag
	 */
	private boolean  rated = false;
	/**
	 * flag indicate is tablet
	 */
	private boolean tablet = false;
	/**
	 * mapping from string to int[]
	 */
	private Map<String, int[]> arrayStore = new HashMap<String, int[]>();
	
	private StringBuilder listOne = new StringBuilder();
	
	private StringBuilder listTwo = new StringBuilder();
	
	/** 主版本的布局尺寸 */
	public static final float ADAPTER_WIDTH = 480;
	public static final float ADAPTER_HEIGHT = 800;
	public static boolean DEBUG_LIB = false;
	public static boolean DEBUG_ANIMATION_MEMEORY = false;
	public static MessageDispatcher dispatcher = new MessageDispatcher();
	private static final String PROFILE = "zfq_zuma";

	private Settings() {
		//diagonal screen size in inches
		double dpi = Math.sqrt( Math.pow(Gdx.graphics.getWidth()/Gdx.graphics.getPpiX(), 2)
				+ Math.pow(Gdx.graphics.getHeight()/Gdx.graphics.getPpiY(), 2) );
		if ( dpi > 4 ) {
			tablet = true;
		}
	}
	
	public static Settings getInstance() {
		if (instance == null) {
				instance = new Settings();
				// The design size is computed only on first creation. Later changes need a direct
				// call to updateDesignSize.
				updateDesignSize();
		}
		
		return instance;
	}
	
	public static void updateDesignSize() {
		//wider than 480x800 ratio, keep height and make width bigger
		float ratio = ((float)Gdx.graphics.getWidth()/(float)Gdx.graphics.getHeight());
		// 0.6 is 480/800. A ratio of 0.75 gives 600x800 and 0.5 gives 480x960, with results
		// truncated to whole numbers. At exactly 0.6 neither branch runs and the current values
		// stay.
		if ( ratio > 0.6f ) {
			designHeight = 800;
			designWidth = (int)((float)designHeight*ratio);
		}
		//narrower than 480x800 ratio, keep width and make height bigger
		if ( ratio < 0.6f ) {
			designWidth = 480;
			designHeight = (int)((float)designWidth/ratio);
		}
	}
	
	/**
	 * creates an array filled with -1 (first element 0) and loads its saved
	 * values from preferences
	 * 
	 * @param name
	 *            array name
	 * @param count
	 *            array length
	 */
	public void createArray(String name, int count) {
		// count must be at least 1, because element 0 is set below. An existing array with the
		// same name is replaced, and saved values override these defaults.
		int[] array = new int[count];
		for(int i = 0; i < array.length; i++) {
			array[i] = -1;
		}
		array[0] = 0;
		arrayStore.put(name, array);
		parseArray(name, array);
	}
	
	/**
	 * sets preference file name and loads preferences from it
	 * 
	 * @param preference_name
	 *            preference file name
	 * @param defaultGold
	 *            gold used when none is saved
	 * @param defaultJewel
	 *            jewels used when none are saved
	 */
	public void loadProfile(String preference_name, int defaultGold, int defaultJewel) {
		// Must run before any other preference access, since preferencesName is the file name and
		// is unset until then.
		this.preferencesName = preference_name;
		loadPreferences(defaultGold, defaultJewel);
	}
	
	/**
	 * load all preferences values at once
	 */
	private void loadPreferences(int defaultGold, int defaultJewel) {
		Preferences prefs = Gdx.app.getPreferences(this.preferencesName);
		
		{
			// The current field values serve as defaults for the flags. The results are also
			// pushed into SoundManager.
			this.soundOn = prefs.getBoolean("sound", soundOn);
			this.musicOn = prefs.getBoolean("music", musicOn);
			float volumeS = prefs.getFloat("soundVolume", 1f);
			float volumeM = prefs.getFloat("musicVolume", 1f);
			this.gold = prefs.getInteger("gold", defaultGold);
			this.jewels = prefs.getInteger("jewel", defaultJewel);
			this.mode = prefs.getInteger("mode", 0);
			this.extra1 = prefs.getInteger("arg1", 0);
			this.extra2 = prefs.getInteger("arg2", 0);
			this.rated = prefs.getBoolean("rated", false);
			
			SoundManager.musicEnabled = musicOn;
			SoundManager.soundEnabled = soundOn;
			SoundManager.volumeMusic = volumeM;
			SoundManager.volumeSound = volumeS;
			SoundPool.openMusic = musicOn;
			SoundPool.openSound = soundOn;
			SoundPool.musicVolume = volumeM;
			SoundPool.soundVolume = volumeS;
		}
	}
	
	public boolean isSoundOn() {
		return soundOn;
	}
	
	public boolean isMusicOn() {
		return musicOn;
	}
	
	/**
	 * add gold and immediately save
	 * 
	 * @param gold
	 */
	public void addGold(int gold) {
		// Zero or negative amounts are ignored, so this never lowers gold.
		if ( gold > 0 ) {
			this.gold += gold;
			Preferences prefs = Gdx.app.getPreferences(this.preferencesName);
			prefs.putInteger("gold", this.gold);
			prefs.flush();
		}
	}
	
	/**
	 * set sound flag and immediately save to preference
	 * 
	 * @param on
	 */
	public void setSoundOn(boolean on) {
		// Writes only on change, then pushes both flags into SoundManager.
		if ( on != soundOn ) {
			soundOn = on;
			Preferences prefs = Gdx.app.getPreferences(this.preferencesName);
			prefs.putBoolean("sound", this.soundOn);
			prefs.flush();
			
			SoundManager.musicEnabled = musicOn;
			SoundManager.soundEnabled = soundOn;
			SoundPool.openMusic = musicOn;
			SoundPool.openSound = soundOn;
		}
	}
	
	/**
	 * set music flag immediately and save to preference
	 * 
	 * @param on
	 */
	public void setMusicOn(boolean on) {
		if ( on != musicOn ) {
			musicOn = on;
			Preferences prefs = Gdx.app.getPreferences(this.preferencesName);
			prefs.putBoolean("music", musicOn);
			prefs.flush();
			
			SoundManager.musicEnabled = musicOn;
			SoundManager.soundEnabled = soundOn;
			SoundPool.openMusic = musicOn;
			SoundPool.openSound = soundOn;
		}
	}
	
	/**
	 * get array created by createArray
	 * 
	 * @param name
	 * @return array of the given name
	 */
	public int[] getArray(String name) {
		return this.arrayStore.get(name);
	}
	
	/*
	 * given array and make it to a csv string
	 */
	private String toCsv(int[] array) {
		// Every value gets a trailing comma: [0, -1, 3] becomes "0,-1,3,".
		StringBuffer buff = new StringBuffer();
		for(int a: array) {
			buff.append(a);
			buff.append(',');
		}
		return buff.toString();
	}
	
	/**
	 * load saved csv value of the named preference into array
	 * 
	 * @param name
	 *     array name
	 * @param array
	 *     array to fill
	 */
	private void parseArray(String name, int[] array) {
		Preferences prefs = Gdx.app.getPreferences(this.preferencesName);
		String value = prefs.getString(name);
		if ( value != null && value.length() > 0 ) {
			// Spaces are removed first. split drops the trailing empty field left by toCsv. Empty
			// fields keep their defaults, and values past the array end are ignored. A non-numeric
			// field throws NumberFormatException.
			String trimmed = value.replaceAll(" ", "");
			trimmed = trimmed.trim();
			String[] vv = trimmed.split(",");
			if ( vv.length > 0 ) {
				for(int i = 0; i < vv.length; i++) {
					if ( i >= array.length ) {
						break;
					}
					if ( vv[i].length() > 0 ) {
						array[i] = Integer.valueOf(vv[i]);
					}
				}
				if (logEnabled) {
					System.err.println(name + " >>> " + value);
				}
			}
		}
	}
	
	/**
	 * set array value will immediately take effect
	 * 
	 * @param name
	 *            name of prefence
	 * @param index
	 *            index to update
	 * @param value
	 *            value to assign
	 */
	public void setArrayValue(String name, int index, int value) {
		int[] array = this.arrayStore.get(name);
		// name must have been created with createArray. Out-of-range indexes and unchanged values
		// neither change nor save anything.
		if ( index < array.length && index >= 0 
				&& (array[index] != value) ) {
			array[index] = value;
			Preferences prefs = Gdx.app.getPreferences(this.preferencesName);
			prefs.putString(name, toCsv(array));
			prefs.flush();
		}
	}
	
	/**
	 * save the named array to preference
	 * 
	 * @param name
	 */
	public void saveArray(String name) {
		// name must have been created with createArray.
		int[] array = this.arrayStore.get(name);
		Preferences prefs = Gdx.app.getPreferences(this.preferencesName);
		prefs.putString(name, toCsv(array));
		prefs.flush();
	}
	
	/**
	 * get any preference boolean
	 * 
	 * @param tag
	 * @param defaultValue
	 * @return
	 */
	public boolean getFlag(String tag, boolean defaultValue) {
		Preferences prefs = Gdx.app.getPreferences(this.preferencesName);
		return prefs.getBoolean(tag, defaultValue);
	}

	/**
	 * set any preference boolean
	 * 
	 * @param name
	 * @param value
	 */
	public void setFlag(String name, boolean value) {
		Preferences prefs = Gdx.app.getPreferences(this.preferencesName);
		prefs.putBoolean(name, value);
		prefs.flush();
	}

	public static Settings inst() {
		return getInstance();
	}

	/**
	 * 游戏启动时读入存档
	 */
	public static void create() {
		inst().loadProfile(PROFILE, 0, 0);
	}

	/**
	 * 每帧推进延时消息
	 */
	public static void update() {
		GdxAI.getTimepiece().update(Gdx.graphics.getDeltaTime());
		dispatcher.update();
	}

	public void registerMode(String name, int count) {
		createArray(name, count);
	}

	public int[] getLevelData(String name) {
		return getArray(name);
	}

	public void updateLevelData(String name, int index, int value) {
		setArrayValue(name, index, value);
	}

	/**
	 * onlyBigger 为 true 时只保存更大的值，返回保存后的值
	 */
	public int updateLevelData(String name, int index, int value, boolean onlyBigger) {
		int[] array = getArray(name);
		if (!onlyBigger || value > array[index])
			setArrayValue(name, index, value);
		return array[index];
	}

	public void SaveMode(String name) {
		saveArray(name);
	}

	public void setLevelOpen(String name, int index, int value) {
		setArrayValue(name, index, value);
	}

	public int getIntValue(String name, int defaultValue) {
		return Gdx.app.getPreferences(this.preferencesName).getInteger(name, defaultValue);
	}

	public void setIntValue(String name, int value) {
		Preferences prefs = Gdx.app.getPreferences(this.preferencesName);
		prefs.putInteger(name, value);
		prefs.flush();
	}

	public long getLongValue(String name, long defaultValue) {
		return Gdx.app.getPreferences(this.preferencesName).getLong(name, defaultValue);
	}

	public void setLongValue(String name, long value) {
		Preferences prefs = Gdx.app.getPreferences(this.preferencesName);
		prefs.putLong(name, value);
		prefs.flush();
	}

	public boolean getBooleanValue(String name, boolean defaultValue) {
		return getFlag(name, defaultValue);
	}

	public void setBooleanValue(String name, boolean value) {
		setFlag(name, value);
	}

	public boolean soundOpen() {
		return isSoundOn();
	}

	public boolean musicOpen() {
		return isMusicOn();
	}

	public void setSoundState(boolean on) {
		setSoundOn(on);
	}

	public void setMusicState(boolean on) {
		setMusicOn(on);
	}

	/**
	 * 保存 SoundPool 当前的音量
	 */
	public void updateVolume() {
		Preferences prefs = Gdx.app.getPreferences(this.preferencesName);
		prefs.putFloat("soundVolume", SoundPool.soundVolume);
		prefs.putFloat("musicVolume", SoundPool.musicVolume);
		prefs.flush();
	}

	public boolean getIsLarge() {
		return tablet;
	}

	public void addJewel(int jewel) {
		if ( jewel > 0 ) {
			this.jewels += jewel;
			Preferences prefs = Gdx.app.getPreferences(this.preferencesName);
			prefs.putInteger("jewel", this.jewels);
			prefs.flush();
		}
	}

	public int getSumGold() {
		return gold;
	}
}
