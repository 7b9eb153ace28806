package com.my.ui.core.tool;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Each line of the list file is "index,type,path". The type "music" fills a music slot, and any
 * other type fills a sound slot.
 */
public class SoundManager extends ResourceBase {
    public static float volumeSound = 1.0f;
    public static float volumeMusic = 1.0f;
    public static boolean soundEnabled = true;
    public static boolean musicEnabled = true;

    /**
     * An index must be 0 to 29 for sounds and 0 to 3 for music, or finishLoading indexes past the
     * array.
     */
    private final int soundSlots = 30;
    private final int musicSlots = 4;
    
    private Sound sounds[] = new Sound[soundSlots];
    private Music  musics[] = new Music [musicSlots]; // there is only one music being played at a time.
    long timestamp = 0;
    private long lastPlayTime = 0L;
    private int currentMusic = -1;
    private String listPath;
    
    public SoundManager(String id, String listPath) {
    	this.listPath = listPath;
    	setName(id);
    	loadList();
	}

    /**
     * Queues loads only. When a resolver is set it is applied to every path, as in finishLoading,
     * so get finds the same names.
     */
    private void loadList() {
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
                	if (AssetPaths.Config.resolver != null) {
                   		load(AssetPaths.Config.resolver.resolve(tmp[2]), Music.class);
                	} else {
                   		load(tmp[2], Music.class);
                	}
                } else {
                	if (AssetPaths.Config.resolver != null) {
                   		load(AssetPaths.Config.resolver.resolve(tmp[2]), Sound.class);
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
    public void finishLoading() {
    	BufferedReader reader = new BufferedReader(new InputStreamReader(Gdx.files.internal(listPath).read()), 64);
        try {
            String line;
            String[] tmp;
            for (;;) {
                line = reader.readLine();
                if (line == null) break;
                line = line.substring(0).trim();
                tmp = line.split(",");
                
                int index = Integer.parseInt(tmp[0]);
                String type = tmp[1];
                
            	String fileName = tmp[2];
                if (AssetPaths.Config.resolver != null) {
               		fileName = AssetPaths.Config.resolver.resolve(fileName);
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

	public void playSoundAtVolume(int soundIndex, float volume) {
		if (soundEnabled) {
			if (sounds[soundIndex] != null) {
				// A return of -1 is treated as failure and only logged.
				if (sounds[soundIndex].a(volume) == -1) {
					System.err.println("sound: "+soundIndex+" err");
				}
			}
		}
	}
    
    /**
     * The previous track is stopped only when switching index. It is stopped even if the new slot
     * is empty or music is disabled, and then currentMusic keeps the old index.
     */
    public void playMusic(int musicIndex) {
    	if (currentMusic != musicIndex) {
    		if (currentMusic >= 0) {
    			musics[currentMusic].b();
    		}
    	}
    	
		if (musicEnabled && musics[musicIndex] != null) {
			musics[musicIndex].a(true);
			musics[musicIndex].a(volumeMusic);
			musics[musicIndex].a();
			currentMusic = musicIndex;
		}
    }
    
    /**
     * Does not reset currentMusic.
     */
    public void stopMusic(int musicIndex) {
		if (musics[musicIndex] != null) {
       		musics[musicIndex].b();
    	}
   }

    public void stopAllMusic() {
        for (int i = 0; i < musics.length; i++) {
    		if (musics[i] != null) {
           		musics[i].b();
        	}
        }
   }
    
    /**
     * The arrays are nulled afterwards, so any play or stop call after dispose throws.
     */
    @Override
    public synchronized void dispose() {
    	super.dispose();
        for (int i = 0; i < soundSlots; i++) {
        	if (sounds[i] != null) {
        		sounds[i].d();
        		sounds[i] = null;
        	}
        }

        for (int i = 0; i < musicSlots; i++) {
    		if (musics[i] != null) {
           		musics[i].d();
           		musics[i] = null;
        	}
        }

        sounds = null;
        musics = null;
    }
}
