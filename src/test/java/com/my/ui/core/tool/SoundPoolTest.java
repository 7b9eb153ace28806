/*
 * Checks which calls SoundPool makes on a sound and on a music for its play methods, using dynamic
 * proxies that log every call into calls. The pool is built with both assets registered before
 * parse. The static volume and switch fields that a test changes are reset in finally, so later
 * tests start again from 1 and true.
 */
package com.my.ui.core.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.synovik.game.zuma.GdxHarness;
import com.synovik.game.zuma.GdxTest;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The window's audio is off, so slot 0 holds a stand-in that records what the pool asks of it. */
public class SoundPoolTest extends GdxTest {
	private final List<String> calls = new ArrayList<String>();

	/**
	 * Builds a proxy of the interface that appends the method name to calls on every call, plus
	 * its arguments in Arrays.toString form when there are any; play(0.5f), for example, is logged
	 * as play[0.5].
	 */
	private <T> T recorder(Class<T> type) {
		return type.cast(Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { type },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
						Class<?> result = method.getReturnType();
						// A primitive return needs a real value, because null would fail on
						// unboxing; element 0 of a one-element array of that type is its default,
						// such as 0 or false, while void and object returns give null.
						return result.isPrimitive() && result != void.class ? Array.get(Array.newInstance(result, 1), 0) : null;
					}
				}));
	}

	private SoundPool pool() {
		SoundPool pool = new SoundPool("sound", "data/soundpool.cfg") {
			{
				// The instance initializer runs after the SoundPool constructor, so both proxies
				// are registered under their paths before pool.parse is called below.
				addAsset("data/tone.wav", Sound.class, recorder(Sound.class));
				addAsset("data/tune.ogg", Music.class, recorder(Music.class));
			}
		};
		pool.parse();
		return pool;
	}

	@Test
	public void slowSoundsPlayAtTheSoundVolume() throws Exception {
		GdxHarness.onGl(new Runnable() {
			public void run() {
				SoundPool pool = pool();
				SoundPool.soundVolume = 0.5f;
				try {
					pool.playSoundSlow(0);
					pool.playSoundSlowTime(0, 300);
				} finally {
					SoundPool.soundVolume = 1;
				}
				// Both slow plays, with or without a time, reach the sound as play at the set
				// volume of 0.5.
				assertEquals(Arrays.asList("play[0.5]", "play[0.5]"), calls);
			}
		});
	}

	@Test
	public void soundLoopStartsOneInstanceAtTheSoundVolume() throws Exception {
		GdxHarness.onGl(new Runnable() {
			public void run() {
				SoundPool pool = pool();
				SoundPool.soundVolume = 0.5f;
				try {
					pool.playSoundLoop(0);
				} finally {
					SoundPool.soundVolume = 1;
				}
				// A loop first stops the sound, then starts one loop at 0.5.
				assertEquals(Arrays.asList("stop", "loop[0.5]"), calls);
			}
		});
	}

	@Test
	public void musicFollowsTheMusicSwitch() throws Exception {
		GdxHarness.onGl(new Runnable() {
			public void run() {
				SoundPool pool = pool();
				try {
					SoundPool.openMusic = false;
					pool.playMusic(0);
					// With music switched off, nothing reaches either proxy; with only sound
					// switched off, the music still gets play.
					assertEquals(Arrays.asList(), calls);
					SoundPool.openMusic = true;
					SoundPool.openSound = false;
					pool.playMusic(0);
					assertTrue(calls.contains("play"));
				} finally {
					SoundPool.openMusic = true;
					SoundPool.openSound = true;
				}
			}
		});
	}
}
