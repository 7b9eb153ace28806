/*
 * Variant that adds the three stars as plain children at their own positions, without cells, so
 * gapx and offset2 have no effect.
 */
package com.my.ui.core.tool.table;

import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

public class ThreeStarTable2 extends ThreeStarTable {

	public ThreeStarTable2() {
	}

	public ThreeStarTable2(ImageButton star1, ImageButton star2, ImageButton star3) {
		super(star1, star2, star3);
	}

	@Override
	public void uiLayout(float px, float py, float width, float height) {
		this.setBounds(px, py, width, height);
		addActor(star1);
		addActor(star2);
		addActor(star3);
	}
}
