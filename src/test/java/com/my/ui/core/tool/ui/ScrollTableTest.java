/*
 * Checks ScrollTable.moveY and moveX on a 1000 by 1000 table: a move shifts the table the opposite
 * way by that amount, and a move past the end stops where the table's far edge meets the 400 view.
 */
package com.my.ui.core.tool.ui;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.synovik.game.zuma.GdxHarness;
import com.synovik.game.zuma.GdxTest;

import org.junit.Test;

/** A 1000 x 1000 table seen through a 400 x 400 view. */
public class ScrollTableTest extends GdxTest {
	private static Table table() {
		Table table = new Table();
		table.setSize(1000, 1000);
		return table;
	}

	@Test
	public void tallTableScrollsDownToItsEndAndNoFurther() throws Exception {
		GdxHarness.onGl(new Runnable() {
			public void run() {
				Table table = table();
				ScrollTable.moveY(table, 250, 400);
				assertEquals(-250, table.getY(), 0.001f);
				ScrollTable.moveY(table, 1000, 400);
				// A move of 1000 would pass the end; the limit is 1000 - 400 = 600, so y stops at
				// -600 instead of -1000.
				assertEquals(-600, table.getY(), 0.001f);
			}
		});
	}

	@Test
	public void wideTableScrollsLeftToItsEndAndNoFurther() throws Exception {
		GdxHarness.onGl(new Runnable() {
			public void run() {
				Table table = table();
				ScrollTable.moveX(table, 250, 400);
				assertEquals(-250, table.getX(), 0.001f);
				ScrollTable.moveX(table, 1000, 400);
				// The same limit applies along x, so x stops at -600.
				assertEquals(-600, table.getX(), 0.001f);
			}
		});
	}
}
