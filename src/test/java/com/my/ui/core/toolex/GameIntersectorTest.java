/*
 * Checks GameIntersector.getDirection for circles lying beyond a corner of a 10 by 10 box at the
 * origin; the side returned follows whichever offset from that corner is larger.
 */
package com.my.ui.core.toolex;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Rectangle;

import org.junit.Test;

public class GameIntersectorTest {
	/**
	 * Spans x and y from 0 to 10, so its corners lie at 0 and 10.
	 */
	private final Rectangle box = new Rectangle(0, 0, 10, 10);

	@Test
	public void cornerOffsetsAreTakenFromTheNearestCorner() {
		// 3 right of and 5 below the bottom-right corner: further out vertically
		assertEquals(ShapDirection.BOTTOM, GameIntersector.getDirection(new Circle(13, -5, 1), box));
	}

	@Test
	public void upperCornerFurtherOutSidewaysGivesTheSide() {
		// 5 right of and 3 above the top-right corner
		assertEquals(ShapDirection.RIGTT, GameIntersector.getDirection(new Circle(15, 13, 1), box));
	}
}
