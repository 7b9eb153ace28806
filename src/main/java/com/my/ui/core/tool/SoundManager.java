/*
 * Loads sounds and music from a list file whose lines read index,type,path, with "music" as the
 * type for music and any other type treated as a sound. The constructor hands each path to load,
 * after passing it through ZGdx.Res.CONFIG.parseString when that config is set; parse reads the
 * file again and fetches each asset into the slot given by its index. Playback methods index these
 * slots, and the static volume and enable flags are shared by every instance. playMusic keeps
 * track of the current track so that switching stops the previous one.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class SoundManager extends BaseAsset {
    /**
     * Static fields, so one setting applies to every SoundManager; playSound reads volumeSound on
     * each call, and playMusic applies volumeMusic only when it starts a track.
     */
    public static float volumeSound = 1.0f;
    public static float volumeMusic = 1.0f;
    public static boolean soundEnabled = true;
    public static boolean musicEnabled = true;

    /**
     * An index must be 0 to 29 for sounds and 0 to 3 for music, or parse indexes past the
     * array.
     */
    private final int soundSlots = 30;
    private final int musicSlots = 4;
    
    private Sound sounds[] = new Sound[soundSlots];
    private Music  musics[] = new Music [musicSlots]; // there is only one music being played at a time.
    long timestamp = 0;
    private long lastPlayTime = 0L;
    /**
     * -1 means no track has been started yet; the value changes only when playMusic actually
     * starts a track.
     */
    private int currentMusic = -1;
    private String listPath;
    
    public SoundManager(String id, String listPath) {
    	this.listPath = listPath;
    	setAssetName(id);
    	loadList();
	}

    /**
     * Queues loads only. When a resolver is set it is applied to every path, as in parse,
     * so get finds the same names.
     */
    private void loadList() {
    	// Only loads are queued here; the slots are filled later by parse, which computes the same
    	// resolved names.
    	BufferedReader reader = new BufferedReader(new InputStreamReader(Gdx.files.internal(listPath).read()), 64);
        try {
            String line;
            String[] tmp;
            for (;;) {
                line = reader.readLine();
                if (line == null) break;
                line = line.substring(0).trim();
                tmp = line.split(",");

                if (tmp[1].equals("music")) {
                	if (ZGdx.Res.CONFIG != null) {
                   		load(ZGdx.Res.CONFIG.parseString(tmp[2]), Music.class);
                	} else {
                   		load(tmp[2], Music.class);
                	}
                } else {
                	if (ZGdx.Res.CONFIG != null) {
                   		load(ZGdx.Res.CONFIG.parseString(tmp[2]), Sound.class);
                	} else {
                   		load(tmp[2], Sound.class);
                	}
                }
            }
        } catch (IOException e) {
            throw new GdxRuntimeException("Error reading polygon shape file: " + listPath);
        } finally {
            try {
                reader.close();
            } catch (IOException ex) {
            }
        }
	}

	@Override
    public void parse() {
    	BufferedReader reader = new BufferedReader(new InputStreamReader(Gdx.files.internal(listPath).read()), 64);
        try {
            String line;
            String[] tmp;
            for (;;) {
                line = reader.readLine();
                if (line == null) break;
                line = line.substring(0).trim();
                tmp = line.split(",");
                
                // Field 0 picks the slot, and a later line that uses the same index and type
                // replaces the earlier entry.
                int index = Integer.parseInt(tmp[0]);
                String type = tmp[1];
                
            	String fileName = tmp[2];
                if (ZGdx.Res.CONFIG != null) {
               		fileName = ZGdx.Res.CONFIG.parseString(fileName);
            	} 
                
                if (type.equals("music")) {
                	musics[index] = get(fileName, Music.class);
                	
                } else {
                	sounds[index] = get(fileName, Sound.class);
                }
            }
        } catch (IOException e) {
            throw new GdxRuntimeException("Error reading polygon shape file: " + listPath);
        } finally {
            try {
                reader.close();
            } catch (IOException ex) {
            }
        }
    }
    
    public void playSound(int soundIndex) {
		playSoundAtVolume(soundIndex, volumeSound);
    }

	/**
	 * Does nothing while sound is disabled or the slot is empty; Sound.play returns -1 when
	 * playback could not start.
	 */
	public void playSoundAtVolume(int soundIndex, float volume) {
		if (soundEnabled) {
			if (sounds[soundIndex] != null) {
				if (sounds[soundIndex].play(volume) == -1) {
					System.err.println("sound: "+soundIndex+" err");
				}
			}
		}
	}
    
    public void playMusic(int musicIndex) {
    	// Switching tracks stops the current one even when the new one cannot start: with
    	// currentMusic 1 and music disabled, playMusic(2) stops track 1 and leaves currentMusic at
    	// 1.
    	if (currentMusic != musicIndex) {
    		if (currentMusic >= 0) {
    			musics[currentMusic].stop();
    		}
    	}
    	
		if (musicEnabled && musics[musicIndex] != null) {
			// Music started here always loops until stopMusic, stopAllMusic or a switch to another
			// track stops it.
			musics[musicIndex].setLooping(true);
			musics[musicIndex].setVolume(volumeMusic);
			musics[musicIndex].play();
			currentMusic = musicIndex;
		}
    }
    
    /**
     * currentMusic is not reset here, so a later playMusic with a different index calls stop on
     * this track again.
     */
    public void stopMusic(int musicIndex) {
		if (musics[musicIndex] != null) {
       		musics[musicIndex].stop();
    	}
   }

    public void stopAllMusic() {
        for (int i = 0; i < musics.length; i++) {
    		if (musics[i] != null) {
           		musics[i].stop();
        	}
        }
   }
    
    /**
     * The base class is disposed first, then every filled slot; the arrays are nulled afterwards,
     * so playback calls after dispose throw a NullPointerException.
     */
    @Override
    public synchronized void dispose() {
    	super.dispose();
        for (int i = 0; i < soundSlots; i++) {
        	if (sounds[i] != null) {
        		sounds[i].dispose();
        		sounds[i] = null;
        	}
        }

        for (int i = 0; i < musicSlots; i++) {
    		if (musics[i] != null) {
           		musics[i].dispose();
           		musics[i] = null;
        	}
        }

        sounds = null;
        musics = null;
    }
}
