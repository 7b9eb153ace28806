/*
 * Drives ShootLineEngene through begin, then beginX, then one updateSpeedAcc step of 0.1, and
 * checks that the bullet ends at x 0, y 113, within 0.01.
 */
package com.my.ui.core.tool;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ShootLineEngeneTest {
	@Test
	public void beginXSetsTheDirectionTheSlowdownKeeps() {
		ShootLineEngene line = new ShootLineEngene(0, 0, 400, 400, ShootLineEngene.BULLET_TYPE.LINE);
		line.begin(100, 100, 200, 0);
		line.beginX(100, 90);
		line.updateSpeedAcc(0.1f);
		assertEquals(0, line.bulletPos.x, 0.01f);
		assertEquals(113, line.bulletPos.y, 0.01f);
	}
}
