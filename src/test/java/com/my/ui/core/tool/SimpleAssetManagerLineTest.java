/*
 * Loads SimpleAssetManager from a separate small manifest for each test and checks one kind of
 * line per test: an animation whose frames are placed and rotated, a sprite font whose eighth
 * field gives it a prefix sprite, and a model with no config. Every test runs on the render thread
 * through GdxHarness.onGl and disposes the manager at its end.
 */
package com.my.ui.core.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.synovik.game.zuma.GdxHarness;
import com.synovik.game.zuma.GdxTest;

import org.junit.Test;

/** Manifest lines of SimpleAssetManager, each read from a small manifest of its own. */
public class SimpleAssetManagerLineTest extends GdxTest {
	/**
	 * Builds a manager for group "lines" and blocks until its queued files have loaded, then
	 * parses; every test in this package uses this order, with parse only after finishLoading has
	 * returned.
	 */
	private static SimpleAssetManager load(String file) {
		SimpleAssetManager m = new SimpleAssetManager("lines", file);
		m.finishLoading();
		m.parse();
		return m;
	}

	@Test
	public void animationFramesAreCentredAndRotated() throws Exception {
		GdxHarness.onGl(new Runnable() {
			public void run() {
				SimpleAssetManager m = load("data/lines/animation.cfg");
				Sprite frame = (Sprite) m.getAnimation("Blast", 100, 50, 30).getKeyFrame(0);
				assertEquals(30, frame.getRotation(), 0);
				// The frame's centre, its corner plus half its size, must equal the point 100, 50
				// that was passed to getAnimation.
				assertEquals(100, frame.getX() + frame.getWidth() / 2, 0.01f);
				assertEquals(50, frame.getY() + frame.getHeight() / 2, 0.01f);
				m.dispose();
			}
		});
	}

	@Test
	public void eighthFieldOfASpriteFontNamesItsIcon() throws Exception {
		GdxHarness.onGl(new Runnable() {
			public void run() {
				SimpleAssetManager m = load("data/lines/icon.cfg");
				assertNotNull(m.getSpriteFont2("Timed").prefixSprite);
				m.dispose();
			}
		});
	}

	@Test
	public void modelLoadsWithoutConfig() throws Exception {
		GdxHarness.onGl(new Runnable() {
			public void run() {
				SimpleAssetManager m = load("data/lines/model.cfg");
				assertNotNull(m.newModel("box"));
				m.dispose();
			}
		});
	}
}
