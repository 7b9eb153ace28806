/*
 * Builds a ZFQPropAnimation from one 4×4 sprite reused for all eight images and attaches it to a
 * pooled ball that carries the universal prop. A level is loaded first. One frame is drawn between
 * SpriteBatch begin and end, then the batch and texture are disposed. isFinished is then stepped
 * by 0.05 s up to 100 times, at most 5 s, and the animation must report finished within that
 * limit.
 */
package com.synovik.game.zuma.main.trigger;

import static com.synovik.game.zuma.GdxHarness.onGl;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.synovik.game.zuma.GameTest;
import com.synovik.game.zuma.Play;
import com.synovik.game.zuma.lib.ball.ZFQBall;
import com.synovik.game.zuma.lib.engine.ZFQRollEngine;

import org.junit.Test;

/** The sign that grows out of a ball when it gets a prop. */
public class ZFQPropAnimationTest extends GameTest {
	@Test
	public void newAnimationForAUniversalBallDrawsAndFinishes() throws Exception {
		Play.load("adventure", 1);
		onGl(() -> {
			Texture texture = new Texture(new Pixmap(4, 4, Pixmap.Format.RGBA8888));
			Sprite s = new Sprite(texture);
			ZFQPropAnimation animation = new ZFQPropAnimation(s, s, s, s, s, s, s, s);
			ZFQBall ball = ZFQRollEngine.getBallFromPool(0);
			ball.SetPropType(ZFQBall.PROP_TYPE.UniversalProp, true, -1);
			animation.setBall(ball);
			SpriteBatch batch = new SpriteBatch();
			batch.begin();
			animation.render(batch);
			batch.end();
			batch.dispose();
			texture.dispose();
			boolean finished = false;
			// The loop stops at the first true, so steps after the end are not taken.
			for (int i = 0; i < 100 && !finished; i++)
				finished = animation.isFinished(0.05f);
			assertTrue(finished);
			return null;
		});
	}
}
