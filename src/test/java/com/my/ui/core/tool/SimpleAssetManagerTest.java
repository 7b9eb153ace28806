/*
 * Loads the data/test.cfg manifest and checks that sprites, fonts and sprite fonts come back by
 * name. An unknown region or an unknown atlas gives null rather than an exception, while a
 * manifest file that does not exist makes the constructor throw GdxRuntimeException.
 */
package com.my.ui.core.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.synovik.game.zuma.GdxHarness;
import com.synovik.game.zuma.GdxTest;

import org.junit.Test;

public class SimpleAssetManagerTest extends GdxTest {
	@Test
	public void manifestHandsBackRegionsAndFonts() throws Exception {
		GdxHarness.onGl(new Runnable() {
			public void run() {
				SimpleAssetManager m = new SimpleAssetManager("test", "data/test.cfg");
				m.finishLoading();
				m.parse();
				Sprite main = m.createSprite("sprite", "Main");
				assertEquals(480, main.getRegionWidth());
				assertEquals(800, main.getRegionHeight());
				assertNotNull(m.createSprite("Menu", "music"));
				// A region missing from a known atlas and a known region name under an unknown
				// atlas both return null.
				assertNull(m.createSprite("Menu", "nothing"));
				assertNull(m.createSprite("NoAtlas", "music"));
				assertNotNull(m.getFont("arial"));
				assertNotNull(m.getSpriteFont("PageFont"));
				m.dispose();
			}
		});
	}

	@Test
	public void missingManifestThrows() throws Exception {
		GdxHarness.onGl(new Runnable() {
			public void run() {
				try {
					// The constructor alone must throw; reaching fail means it did not.
					new SimpleAssetManager("none", "data/none.cfg");
					fail();
				} catch (GdxRuntimeException expected) {
				}
			}
		});
	}
}
