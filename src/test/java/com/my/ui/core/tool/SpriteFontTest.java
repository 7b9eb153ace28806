/*
 * Renders the SpriteFont family onto a recording batch and works out which sprites were drawn from
 * the U texture coordinate of each draw. This works because every glyph and label sits in its own
 * column of one shared 256 x 32 texture. The texture is made once on the render thread before the
 * tests and disposed after them. Each test builds its font, draws once or twice, and checks what
 * was or was not drawn, or where a digit was placed.
 */
package com.my.ui.core.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.synovik.game.zuma.GdxHarness;
import com.synovik.game.zuma.GdxTest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

/** The digit fonts: eleven 16-wide glyphs side by side, and 8-wide label sprites beside them. */
public class SpriteFontTest extends GdxTest {
	/**
	 * Shared by every sprite and region in this class; created in makeTexture and disposed in
	 * disposeTexture, both on the render thread.
	 */
	private static Texture texture;

	@BeforeClass
	public static void makeTexture() throws Exception {
		GdxHarness.onGl(new Runnable() {
			public void run() {
				// Only the texture's size matters to these tests, so the pixmap is disposed as
				// soon as the texture has been made from it.
				Pixmap pixmap = new Pixmap(256, 32, Pixmap.Format.RGBA8888);
				texture = new Texture(pixmap);
				pixmap.dispose();
			}
		});
	}

	@AfterClass
	public static void disposeTexture() throws Exception {
		GdxHarness.onGl(new Runnable() {
			public void run() {
				texture.dispose();
			}
		});
	}

	/** Remembers the texture coordinate of every sprite drawn. */
	static class RecordingBatch extends SpriteBatch {
		ArrayList<Float> drawnU = new ArrayList<Float>();

		@Override
		public void draw(Texture texture, float[] vertices, int offset, int count) {
			// In SpriteBatch's x, y, colour, u, v vertex layout, vertices[offset + 3] is the U of
			// the first vertex, so one value tells which texture column was drawn; this override
			// does not call super, so nothing is drawn by it.
			drawnU.add(vertices[offset + 3]);
		}
	}

	private static TextureRegion glyphs() {
		// Eleven glyphs of 16 pixels make 176, so the region covers x 0 to 176 in the top 16 rows.
		return new TextureRegion(texture, 0, 0, 176, 16);
	}

	/** Label sprite number k, each with its own place in the texture. */
	private static Sprite label(int k) {
		// Labels start at x 176, right after the glyphs, one row lower, and step by 8 pixels:
		// label 0 is at 176 and label 6 at 224, and each distinct x gives a distinct U.
		return new Sprite(texture, 176 + k * 8, 16, 8, 16);
	}

	/**
	 * Static fields shared by both CG tests, each of which calls makeLabels first to get fresh
	 * sprites.
	 */
	private static Sprite combo, chain, gap, slow, back, pause;

	private static void makeLabels() {
		combo = label(0);
		chain = label(1);
		gap = label(2);
		slow = label(3);
		back = label(4);
		pause = label(5);
	}

	@Test
	public void topBottomAfterResetDrawsTheNumberWithoutThePrefix() throws Exception {
		GdxHarness.onGl(new Runnable() {
			public void run() {
				SpriteFont font = new SpriteFont(glyphs(), 16, 16, 0);
				Sprite prefix = label(6);
				font.setPrefix(prefix, SpriteFontShowType.TOP_BOTTOM);
				font.reset();
				font.setNumber(7, false);
				RecordingBatch batch = new RecordingBatch();
				font.render(batch);
				assertTrue(batch.drawnU.contains(font.fontsRegion[7].getU()));
				// The prefix's U must be absent: after reset, TOP_BOTTOM mode draws the number
				// only.
				assertFalse(batch.drawnU.contains(prefix.getU()));
				batch.dispose();
			}
		});
	}

	@Test
	public void centerScaleKeepsTheDigitsAsFarFromThePrefixAsTheScaleSays() throws Exception {
		GdxHarness.onGl(new Runnable() {
			public void run() {
				SpriteFont font = new SpriteFont(glyphs(), 16, 16, 0);
				// A prefix 32 wide and 16 high, taken from x 176 of the second row.
				Sprite prefix = new Sprite(texture, 176, 16, 32, 16);
				font.setPrefix(prefix, SpriteFontShowType.CENTER_SCALE);
				font.setScale(2);
				font.setNumber(5, false);
				font.setPosition(100, 100);
				RecordingBatch batch = new RecordingBatch();
				font.render(batch);
				Sprite digit = font.fontsRegion[5];
				float prefixCenter = prefix.getX() + prefix.getWidth() / 2;
				// Both centres are corner plus half width, so the check holds however each
				// sprite's width has been scaled.
				float digitCenter = digit.getX() + digit.getWidth() / 2;
				// at scale 1 the digit centre sits one prefix width (32) right of the prefix centre
				assertEquals(64, digitCenter - prefixCenter, 0.001f);
				batch.dispose();
			}
		});
	}

	@Test
	public void cgGapShowsTheGapSpriteOverACombo() throws Exception {
		GdxHarness.onGl(new Runnable() {
			public void run() {
				// Fresh label sprites for this font, since the static fields are shared with the
				// other CG test.
				makeLabels();
				CGSpriteFont font = new CGSpriteFont(new SpriteFont(glyphs(), 16, 16, 0));
				font.setComboSprite(combo);
				font.setChainSprite(chain);
				font.setGapSprite(gap);
				font.setSlowSprite(slow);
				font.setBackSprite(back);
				font.setPauseSprite(pause);
				font.setNumber(30, false);
				font.setCombo(2);
				// With a combo of 2 and the gap shown, the gap label must be drawn and the combo
				// label must not.
				font.showGap(true);
				RecordingBatch batch = new RecordingBatch();
				font.render(batch);
				assertTrue(batch.drawnU.contains(gap.getU()));
				assertFalse(batch.drawnU.contains(combo.getU()));
				batch.dispose();
			}
		});
	}

	@Test
	public void hcgGapFollowsItsArgumentAndWinsOverACombo() throws Exception {
		GdxHarness.onGl(new Runnable() {
			public void run() {
				makeLabels();
				HCGSpriteFont font = new HCGSpriteFont(new SpriteFont(glyphs(), 16, 16, 0));
				font.setComboSprite(combo);
				font.setChainSprite(chain);
				font.setGapSprite(gap);
				font.setSlowSprite(slow);
				font.setBackSprite(back);
				font.setPauseSprite(pause);
				font.setNumber(30, false);
				RecordingBatch batch = new RecordingBatch();

				// First pass, with the gap off and no combo set: the gap label must not appear.
				font.showGap(false);
				font.render(batch);
				assertFalse(batch.drawnU.contains(gap.getU()));

				font.setCombo(2);
				font.showGap(true);
				// The recorded U values are cleared so that the second render's checks see only
				// its own draws.
				batch.drawnU.clear();
				font.render(batch);
				assertTrue(batch.drawnU.contains(gap.getU()));
				assertFalse(batch.drawnU.contains(combo.getU()));
				batch.dispose();
			}
		});
	}

	@Test
	public void actorFontTopBottomWithoutPrefixDrawsTheNumber() throws Exception {
		GdxHarness.onGl(new Runnable() {
			public void run() {
				// One width for each sprite of the font, all 16, the same as the glyph size.
				int[] widths = new int[ActorSprintFont.SPRITE_NUMER];
				Arrays.fill(widths, 16);
				ActorSprintFont font = new ActorSprintFont(glyphs(), widths, 16, 0);
				font.setShowType(ActorSprintFont.FontShowType.TOP_BOTTOM);
				font.setNumber(7, false);
				RecordingBatch batch = new RecordingBatch();
				// draw(batch, 1) is this font's drawing call, in place of render.
				font.draw(batch, 1);
				assertTrue(batch.drawnU.contains(font.fontsRegion[7].getU()));
				batch.dispose();
			}
		});
	}

	@Test
	public void copyOfAShortTextFontTakesAColour() throws Exception {
		GdxHarness.onGl(new Runnable() {
			public void run() {
				ActorSprintFontEx font = new ActorSprintFontEx(glyphs(), 16, 16, "0123");
				// The copy constructor builds a new font from an existing one, and a colour set on
				// the copy must reach its region at index 3.
				ActorSprintFontEx copy = new ActorSprintFontEx(font);
				copy.setColor(Color.RED);
				assertEquals(Color.RED, copy.getFontsRegion()[3].getColor());
			}
		});
	}
}
