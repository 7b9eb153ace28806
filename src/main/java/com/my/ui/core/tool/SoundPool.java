/*
 * Loads sounds and music listed in a text file of lines shaped "id,type,path" and serves them by
 * id. init reads the file once to queue each path with load, and parse reads it again to fetch
 * each loaded asset with get into a fixed array slot. The static flags and volumes gate and scale
 * every play call. Two timestamps throttle repeated effects, and prevMusicId tracks the track
 * started by playMusicLoop(int).
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class SoundPool extends BaseAsset {
	private final int MAX = 30; //音效池容量
	private final int MAX_MUSIC = 4; //音乐池容量
	/**
	 * The id column is the array index, so a sound id of 30 or more, or a music id of 4 or more,
	 * throws ArrayIndexOutOfBoundsException in parse.
	 */
	private Sound[] soundPool = new Sound[MAX];
	private Music[] musicPool = new Music[MAX_MUSIC];
	private String file;

	/**
	 * Static, so these are shared by every pool instance and are read on each play call; changes
	 * affect only later plays.
	 */
	public static float musicVolume = 1;
	public static boolean openMusic = true;
    public static boolean openSound = true;
	public static float soundVolume = 1;

    /**
     * lastPlayTime throttles playSoundSlow and syncTime throttles playSoundSlowTime; each is a
     * single timestamp shared by all ids.
     */
    long lastPlayTime = 0;
    private long syncTime = 0;
    /**
     * -1 means no track has been started through playMusicLoop(int) yet.
     */
    private int prevMusicId = -1;

    public SoundPool(String name) {
        this.file = name;
        init();
    }

    /**
     * The asset name is set before init, so the loads queued there happen after it.
     */
    public SoundPool(String config, String name) {
        this.file = name;
        setAssetName(config);
        init();
    }

    private void init() {
        BufferedReader reader = new BufferedReader(new InputStreamReader(Gdx.files.internal(file).read()), 64);
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                // Each line needs at least three comma-separated fields; a blank line splits to
                // one field and throws at array[1]. "3,music,bgm.ogg" queues bgm.ogg as Music, and
                // any type other than "music" is treated as a Sound.
                String[] array = line.trim().split(",");
                String type = array[1];
                String assets = array[2];

                if (type.equals("music")) {
                    if(ZGdx.Res.CONFIG != null) {
                        // parse applies the same transform, so the key passed to get matches the
                        // one queued here.
                        assets = ZGdx.Res.CONFIG.parseString(assets);
                        load(assets, Music.class);
                    } else {
                        load(assets, Music.class);
                    }
                } else {
                    if(ZGdx.Res.CONFIG != null) {
                        assets = ZGdx.Res.CONFIG.parseString(assets);
                        load(assets, Sound.class);
                    } else {
                        load(assets, Sound.class);
                    }
                }
            }
        } catch (IOException ex) {
            throw new GdxRuntimeException("Error reading polygon shape file: " + file);
        } finally {
            try {
                reader.close();
            } catch (IOException ex) {
            }
        }
    }

    /**
     * Must run after the queued loads have finished. A later line with the same id and type
     * overwrites the earlier slot.
     */
    @Override
    public void parse() {
		BufferedReader reader = new BufferedReader(new InputStreamReader(Gdx.files.internal(file).read()), 64);
		String line = null;
		try {
            while ((line = reader.readLine()) != null) {
                String[] array = line.trim().split(",");
                // A non-numeric id throws NumberFormatException, which is not caught here.
                int index = Integer.parseInt(array[0]); //资源id
                String type = array[1];
                String assets = array[2];

                if (ZGdx.Res.CONFIG != null) {
                    assets = ZGdx.Res.CONFIG.parseString(assets);
                }

                if (type.equals("music")) {
                    musicPool[index] = get(assets, Music.class);
                } else {
                    soundPool[index] = get(assets, Sound.class);
                }
            }
        } catch (IOException ex) {
            throw new GdxRuntimeException("Error reading polygon shape file: " + file);
        } finally {
            try {
                reader.close();
            } catch (IOException ex) {
            }
        }
	}

	/***
	 * 取音效
	 *
	 * @param id 音效池中声音位置
	 * @return sound
	 */
	public Sound getSound(int id) {
		return soundPool[id];
	}

	/***
	 * 播放音效
	 *
	 * @param id 音效池中声音位置
	 */
	public void playSound(int id) {
        playSound(id, soundVolume);
    }

	public void playSound(int id, float v) {
		if (openSound) {
			if (soundPool[id] != null) {
				long key = soundPool[id].play(v);
				// Sound.play returns -1 when no instance could be started; this is only logged and
				// does not throw.
				if(key == -1){
					System.err.println("sound: " + id + " err");
				}
			}
		}
	}

	/***
	 * 播放音效(防止一直调用)
	 *
	 * @param id 音效池中声音位置
	 */
	public void playSoundSlow(int id) {
        playSoundSlow(id, soundVolume);
	}

    public void playSoundSlow(int id, float volume) {
        if (openSound) {
            if (soundPool[id] != null) {
                long now = System.currentTimeMillis();
                // The 100 ms gate is shared by all ids: id 1 at t=0 blocks id 2 at t=50 but allows
                // it at t=150.
                if (now - lastPlayTime > 100) {
                    soundPool[id].play(volume);
                    lastPlayTime = now;
                }
            }
        }
    }

	/***
	 * 播放音效(防止一直调用)
	 *
	 * @param id 音效池中声音位置
	 */
	public void playSoundSlowTime(int id, float time) {
		if (openSound) {
			long now = System.currentTimeMillis();
			// time is in milliseconds; with 500 at most one effect plays per half second across
			// all ids.
			if (now - syncTime > time) {
                soundPool[id].play(soundVolume);
				syncTime = now;
			}
		}
	}

	/***
	 * 停止音效
	 *
	 * @param id 音效池中声音位置
	 */
	public void stopSound(int id) {
		if (soundPool[id] != null) {
			soundPool[id].stop();
		}
	}

	/***
	 * 循环播放音效(先停掉当前音效)
	 *
	 * @param id 音效池中声音位置
	 */
	public void playSoundLoop(int id) {
		if (openSound) {
			if (soundPool[id] != null) {
				// Stopping first keeps repeated calls from stacking several loops of the same
				// effect.
				soundPool[id].stop();
				soundPool[id].loop(soundVolume);
			}
		}
	}

	/***
	 * 循环播放音效(先停掉当前音效)
	 *
	 * @param id     音效池中声音位置
	 * @param volume 音量
	 */
	public void playSoundLoop(int id, float volume) {
		if (openSound) {
			if (soundPool[id] != null) {
				soundPool[id].stop();
				soundPool[id].loop(volume);
			}
		}
	}

	/***
	 * 循环播放音乐(前一个id音乐停掉新的，才能播放)
	 *
	 * @param id 音效池中音乐位置
	 */
	public void playMusicLoop(int id) {
        // The previous track stops only when a different id is requested. It is stopped even when
        // music is off, and prevMusicId moves only when the new track actually starts. Calling (0)
        // then (1) stops 0 and leaves prevMusicId at 1.
        if (prevMusicId != id) {
            if (prevMusicId >= 0) {
                musicPool[prevMusicId].stop();
            }
        }
	    if (openMusic) {
			if (musicPool[id] != null) {
				musicPool[id].setLooping(true);
				musicPool[id].setVolume(musicVolume);
				musicPool[id].play();
				prevMusicId = id;
			}
		}
	}

    /**
     * Restarts the track from the beginning. The looping flag is left as it was, and prevMusicId
     * is not updated.
     */
    public void playMusic(int id) {
        if (openMusic) {
            if (musicPool[id] != null) {
                musicPool[id].stop();
                musicPool[id].setVolume(musicVolume);
                musicPool[id].play();
            }
        }
    }

	/***
	 * 循环播放音乐
	 *
	 * @param id     音效池中音乐位置
	 * @param volume 音量
	 */
	public void playMusicLoop(int id, float volume) {
		// Does not record prevMusicId, so a later playMusicLoop(int) will not stop this track.
		if (openMusic) {
			if (musicPool[id] != null) {
				musicPool[id].setLooping(true);
				musicPool[id].setVolume(volume);
				musicPool[id].play();
			}
		}
	}

	/***
	 * 停止音乐
	 *
	 * @param id 音效池中音乐位置
	 */
	public void stopMusicLoop(int id) {
		if (musicPool[id] != null) {
			musicPool[id].stop();
		}
	}

	/***
	 * 停止音乐
	 */
	public void stopMusicAll() {
		// prevMusicId is not reset, so the next playMusicLoop with another id calls stop on the
		// old track again.
		for (int i = 0; i < musicPool.length; i++) {
			if (musicPool[i] != null) {
				musicPool[i].stop();
			}
		}
	}

	@Override
	public synchronized void dispose() {
		super.dispose();
		for (int i = 0; i < MAX; i++) {
			if (soundPool[i] != null) {
				soundPool[i].dispose();
				soundPool[i] = null;
			}
		}

		for (int i = 0; i < MAX_MUSIC; i++) {
			if (musicPool[i] != null) {
				musicPool[i].dispose();
				musicPool[i] = null;
			}
		}

		soundPool = null;
		musicPool = null;
	}
}
