/*
 * Binds two sliders to the static sound and music volumes on an inverted scale: the slider shows
 * 10 minus ten times the volume, so volume 0.7 shows as 3 and slider 0 means full volume. Each
 * change writes the volume back and asks Settings to apply it.
 */
package com.my.ui.core.tool.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.my.ui.core.tool.Settings;
import com.my.ui.core.tool.SoundPool;

public class SoundMusicSliderManager {

    private Slider soundSlider;
    private Slider musicSlider;

    public SoundMusicSliderManager(Slider soundSlider, Slider musicSlider) {
        this.soundSlider = soundSlider;
        this.musicSlider = musicSlider;
        // Values are set before the listeners are added, so this initial sync neither writes back
        // nor calls updateVolume.
        this.soundSlider.setValue(10f - SoundPool.soundVolume * 10f);
        this.musicSlider.setValue(10f - SoundPool.musicVolume * 10f);
        this.soundSlider.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                SoundPool.soundVolume = (10f - SoundMusicSliderManager.this.soundSlider.getValue()) / 10f;
                Settings.inst().updateVolume();
            }
        });
        this.musicSlider.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                SoundPool.musicVolume = (10f - SoundMusicSliderManager.this.musicSlider.getValue()) / 10f;
                Settings.inst().updateVolume();
            }
        });


    }
}
