/*
 * Ties a sound button and a music button to the on/off flags in Settings. Each click flips its
 * flag, refreshes both buttons and plays the click effect. updateState shows a switched-off flag
 * as a disabled button and, when asked to play, stops all music or restarts track 0. updateUi
 * refreshes the buttons without touching playback.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.ui.core.tool.miniui.XmlImageButton;

public class SoundMusicManager {
	private XmlImageButton sound;
	private XmlImageButton muisc;
	private boolean autoPlay;
	
	public SoundMusicManager(final Sound soundEffect, XmlImageButton soundButton, XmlImageButton musicButton) {
		this(soundEffect, soundButton, musicButton, true);
	}

	public SoundMusicManager(final Sound soundEffect, XmlImageButton soundButton, XmlImageButton musicButton, boolean autoPlay) {
		this.sound = soundButton;
		this.muisc = musicButton;
		this.autoPlay = autoPlay;
		
		muisc.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				
				boolean musicOpen = Settings.inst().musicOpen();
				Settings.inst().setMusicState(!musicOpen);
				updateState(true);
				
				// The effect is played straight through the Sound object, so it sounds even when
				// the sound setting has just been turned off.
				soundEffect.play();
			}
		});
		
		soundButton.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				
				boolean soundOpen = Settings.inst().soundOpen();
				Settings.inst().setSoundState(!soundOpen);
				updateState(true);
				
				soundEffect.play();
			}
		});
	}
	
	public void updateUi() {
		updateState(false);
	}
	
	/**
	 * isPlay is true only from clicks; updateUi passes false so a screen refresh never starts or
	 * stops music.
	 */
	private void updateState(boolean isPlay) {
		if (!Settings.inst().musicOpen()) {
			muisc.setDisabled(true);
			
			if(isPlay && ZGdx.Res.SOUND != null) {
				ZGdx.Res.SOUND.stopMusicAll();
			}
		} else {
			muisc.setDisabled(false);
			
			// Music restarts only when autoPlay is true, so with false the button re-enables but
			// stays silent until something else plays track 0.
			if(isPlay && ZGdx.Res.SOUND != null && autoPlay) {
				ZGdx.Res.SOUND.playMusicLoop(0);
			}
		}

		if (!Settings.inst().soundOpen()) {
			sound.setDisabled(true);
		} else {
			sound.setDisabled(false);
		}
	}

}
