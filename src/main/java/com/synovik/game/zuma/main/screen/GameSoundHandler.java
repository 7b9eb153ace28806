/*
 * Handles sound events from the core game by playing one fixed slot of the shared
 * ZFQZumaGame.SOUND_POOL per event. Most events call play with only a slot index,
 * onSound2HalfVolume plays slot 2 at 0.5 volume, and onQuietEvent and onSilentEvent play nothing.
 */
package com.synovik.game.zuma.main.screen;

import com.synovik.game.zuma.core.event.SoundEventListener;
import com.synovik.game.zuma.main.lib.ZFQZumaGame;

public class GameSoundHandler implements SoundEventListener {
	@Override
	public void onSound14() {
		ZFQZumaGame.SOUND_POOL.play(14);
	}

	@Override
	public void onSound7() {
		ZFQZumaGame.SOUND_POOL.play(7);
	}

	@Override
	public void onSound3() {
		ZFQZumaGame.SOUND_POOL.play(3);
	}

	@Override
	public void onSound2HalfVolume() {
		// The second argument of 0.5f is a volume, so slot 2 plays at half the level of a
		// one-argument play call.
		ZFQZumaGame.SOUND_POOL.play(2,0.5f);
	}

	@Override
	public void onSound8() {
		ZFQZumaGame.SOUND_POOL.play(8);
	}

	/**
	 * Deliberately empty, like onSilentEvent, so these events make no sound.
	 */
	@Override
	public void onQuietEvent() {
	}

	@Override
	public void onSound15() {
		ZFQZumaGame.SOUND_POOL.play(15);
	}

	@Override
	public void onSound10() {
		ZFQZumaGame.SOUND_POOL.play(10);
	}

	@Override
	public void onSilentEvent() {
	}

	@Override
	public void onSound6() {
		ZFQZumaGame.SOUND_POOL.play(6);
	}

	@Override
	public void onSound1() {
		ZFQZumaGame.SOUND_POOL.play(1);
	}

	@Override
	public void onSound0() {
		ZFQZumaGame.SOUND_POOL.play(0);
	}

	@Override
	public void onSound5() {
		ZFQZumaGame.SOUND_POOL.play(5);
	}

	@Override
	public void onSound13() {
		ZFQZumaGame.SOUND_POOL.play(13);
	}

	@Override
	public void onSound12() {
		ZFQZumaGame.SOUND_POOL.play(12);
	}

	@Override
	public void onSound22() {
		ZFQZumaGame.SOUND_POOL.play(22);
	}
}
