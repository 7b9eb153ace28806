/*
 * Loads the menu assets once for the class, then drives FastUiLayout with touches aimed at sprite
 * centers. It checks both which image is drawn and which clicks reach the listener, and also that
 * a layout file that does not exist yields no sprites.
 */
package com.my.ui.core.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.synovik.game.zuma.GdxHarness;
import com.synovik.game.zuma.GdxTest;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/** The menu manifest and the help layout, read as the help screen reads them. */
public class FastUiLayoutTest extends GdxTest {
	private static SimpleAssetManager menu;

	@BeforeClass
	public static void loadMenu() throws Exception {
		GdxHarness.onGl(new Runnable() {
			public void run() {
				menu = new SimpleAssetManager("menu", "data/menu.cfg");
				// finishLoading blocks until every queued asset is in, so parse sees them all.
				menu.finishLoading();
				menu.parse();
			}
		});
	}

	/** Remembers the texture coordinate of every sprite drawn. */
	static class RecordingBatch extends SpriteBatch {
		ArrayList<Float> drawnU = new ArrayList<Float>();

		/**
		 * Overriding this draw skips SpriteBatch's begin check and any real drawing. Index 3 of a
		 * sprite's vertex data is its first U coordinate, which tells the normal and pressed
		 * images apart.
		 */
		@Override
		public void draw(Texture texture, float[] vertices, int offset, int count) {
			drawnU.add(vertices[offset + 3]);
		}
	}

	private static void touch(FastUiLayout layout, Camera camera, Sprite at, boolean down) {
		Vector3 p = camera.project(new Vector3(at.getX() + at.getWidth() / 2, at.getY() + at.getHeight() / 2, 0));
		// camera.project measures y from the bottom, while touch events count y from the top, so y
		// is flipped against the screen height.
		int x = (int) p.x, y = Gdx.graphics.getHeight() - (int) p.y;
		if (down)
			layout.touchDown(x, y, 0, 0);
		else
			layout.touchUp(x, y, 0, 0);
	}

	@Test
	public void clickReportedOnlyForSpriteWithPressedImageAndReleaseResetsAll() throws Exception {
		GdxHarness.onGl(new Callable<Void>() {
			public Void call() {
				Camera camera = CameraCenter.getInstance().getCamera480();
				FastUiLayout layout = new FastUiLayout("data/sc/lt/help_screen.lt", camera, menu);
				layout.parse();
				final ArrayList<String> clicked = new ArrayList<String>();
				layout.setListen(new UiSpriteListen() {
					public void clickedJsonSprite(UiSprite sprite) {
						clicked.add(sprite.getName());
					}
				});
				UiSprite back = layout.getSprites("back");
				UiSprite text = layout.getSprites("help_text");
				assertTrue(back.isButton());
				assertFalse(text.isButton());

				RecordingBatch batch = new RecordingBatch();
				touch(layout, camera, back, true);
				layout.renderGroup(batch, 0);
				// While held, the button draws its pressed image's region and not its own.
				assertTrue(batch.drawnU.contains(back.clickMySprite.getU()));
				assertFalse(batch.drawnU.contains(back.getU()));

				// released over the text: no click, and the button is drawn unpressed again
				touch(layout, camera, text, false);
				batch.drawnU.clear();
				layout.renderGroup(batch, 0);
				assertTrue(batch.drawnU.contains(back.getU()));
				assertTrue(clicked.isEmpty());

				// The text has no pressed image, so pressing and releasing on it reports nothing.
				touch(layout, camera, text, true);
				touch(layout, camera, text, false);
				assertTrue(clicked.isEmpty());
				touch(layout, camera, back, true);
				touch(layout, camera, back, false);
				// Only a press and a release both on the button report a click, exactly once and
				// by name.
				assertEquals("[back]", clicked.toString());
				batch.dispose();
				return null;
			}
		});
	}

	@Test
	public void missingLayoutLeavesNoSprites() throws Exception {
		GdxHarness.onGl(new Runnable() {
			public void run() {
				FastUiLayout layout = new FastUiLayout("data/sc/lt/none.lt", CameraCenter.getInstance().getCamera480(), menu);
				layout.parse();
				// A missing file leaves the sprite list empty rather than failing, and lookups by
				// name return null.
				assertTrue(layout.getSprites().isEmpty());
				assertNull(layout.getSprites("back"));
			}
		});
	}
}
