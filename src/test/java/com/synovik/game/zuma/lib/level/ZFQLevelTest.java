/*
 * Builds ZFQLevel objects directly on the GL thread, without a running game. It checks the data
 * the screens rely on: map files, challenge scores, rail length and sampling, tunnel layers and
 * engine parameters.
 */
package com.synovik.game.zuma.lib.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.synovik.game.zuma.GdxHarness;
import com.synovik.game.zuma.GdxTest;
import com.synovik.game.zuma.lib.engine.ZFQEngineParam;
import com.synovik.game.zuma.lib.engine.ZFQRail;

import org.junit.Test;

import java.util.ArrayList;

public class ZFQLevelTest extends GdxTest {
	@Test
	public void everyLevelTheMenusOpenLoads() throws Exception {
		GdxHarness.onGl(new Runnable() {
			public void run() {
				// Every id from 1 to 240 must load with its own id, an existing map file and a
				// positive challenge score.
				for (int level = 1; level <= 240; level++) {
					ZFQLevel lev = new ZFQLevel(level);
					assertEquals(level, lev.getId());
					assertTrue(Gdx.files.internal(lev.getMapFile()).exists());
					assertTrue(lev.getChallengeScore() > 0);
					ArrayList<ZFQRail> rails = lev.getRails(level);
					for (ZFQRail rail : rails) {
						// the warning markers start 252 points before the hole
						assertTrue(rail.getLastPos() > 252);
						// The third argument is the rail's last position divided by 36, so 3600
						// gives 100. Each rail must then send more balls in total than it starts
						// with.
						ZFQEngineParam param = lev.getEngineParam(level, rails.size(), rail.getLastPos() / 36, false);
						assertTrue(param.getInitBall() > 0 && param.getSumBall() > param.getInitBall());
						rail.dispose();
					}
				}
			}
		});
	}

	@Test
	public void railIsSampledHalfAPixelApartWithTunnelFromLayerFlags() throws Exception {
		GdxHarness.onGl(new Runnable() {
			public void run() {
				ZFQRail plain = new ZFQLevel(1).getRails(1).get(0);
				ZFQRail tunnel = new ZFQLevel(2).getRails(2).get(0);
				float[] a = plain.getPosition(100), b = plain.getPosition(101);
				// Neighbouring sample indexes must lie 0.5 apart, within 0.05.
				assertEquals(0.5, Math.hypot(a[0] - b[0], a[1] - b[1]), 0.05);
				assertTrue(plain.getLayerData().isEmpty());
				assertEquals(1, tunnel.getLayerData().size());
				int[] range = tunnel.getLayerData().get(0);
				// Level 1 has no layer ranges and level 2 has exactly one. The middle of that
				// range is below the top layer, and the point just before its start is on top.
				assertFalse(tunnel.isTopLayer((range[0] + range[1]) / 2));
				assertTrue(tunnel.isTopLayer(range[0] - 1));
			}
		});
	}

	@Test
	public void ballCountIsSharedByTheRailsAndEndlessInChallenge() throws Exception {
		GdxHarness.onGl(new Runnable() {
			public void run() {
				ZFQLevel lev = new ZFQLevel(3);
				ZFQEngineParam two = lev.getEngineParam(3, 2, 100, false);
				ZFQEngineParam one = lev.getEngineParam(3, 1, 100, false);
				// Two rails split the one-rail total, each getting half by integer division; for
				// example, 101 becomes 50. Challenge mode raises the total past 1000.
				assertEquals(one.getSumBall() / 2, two.getSumBall());
				assertTrue(lev.getEngineParam(3, 2, 100, true).getSumBall() > 1000);
			}
		});
	}

	@Test
	public void adventurePathHoldsEveryLevelButton() throws Exception {
		GdxHarness.onGl(new Runnable() {
			public void run() {
				ZFQLevel level = new ZFQLevel("data/sc/lt/map3");
				// This loads a path file rather than a level id. After setPointLimit(1010),
				// getRail(1, -1) must run past the position named below.
				level.setPointLimit(1010);
				// ZFQAdventureScreen places its last button 12879 points along the path
				assertTrue(level.getRail(1, -1).getLastPos() > 12879);
			}
		});
	}
}
