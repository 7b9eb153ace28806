/*
 * Covers the whole table except one rectangular hole, using four touchable images laid out around
 * that hole. setBackground creates the images, so it must run before any setCx, setCy, setCw,
 * setCh or updateCover call; until then the images are null. Each setter moves one edge of the
 * hole and lays the images out again at once.
 */
package com.my.ui.core.tool.miniui;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class CoverTable extends Table {
	private Image top;
	private Image bottom;
	private Image left;
	private Image right;
	/**
	 * The uncovered hole, in the table's local coordinates. It starts at 0,0 with zero size.
	 */
	private Rectangle coverRectangle = new Rectangle();

	public void setCx(float x) {
		coverRectangle.setX(x);
		updateCover();
	}

	public void setCy(float y) {
		coverRectangle.setY(y);
		updateCover();
	}

	public void setCw(float w) {
		coverRectangle.setWidth(w);
		updateCover();
	}

	public void setCh(float h) {
		coverRectangle.setHeight(h);
		updateCover();
	}

	/**
	 * The drawable is not used as a table background. Instead it becomes four child images that
	 * can be touched.
	 */
	@Override
	public void setBackground(Drawable d) {
		top = new Image(d);
		bottom = new Image(d);
		left = new Image(d);
		right = new Image(d);
		top.setTouchable(Touchable.enabled);
		bottom.setTouchable(Touchable.enabled);
		left.setTouchable(Touchable.enabled);
		right.setTouchable(Touchable.enabled);
		addActor(top);
		addActor(bottom);
		addActor(left);
		addActor(right);
	}
	/**
	 * Uses the table's current size, so call it again after a resize. Bottom and left keep x at 0
	 * and bottom keeps y at 0. Example with an 800x480 table and a hole at 100,50 of size 200x100:
	 * top sits at y=150 with height 330 and width 800; bottom has height 50 and width 800; left
	 * spans x 0 to 100 at y=50 with height 100; right sits at x=300 with width 500, at y=50 with
	 * height 100.
	 */
	public void updateCover()
	{
		top.setY(coverRectangle.y+coverRectangle.height);
		top.setHeight(getHeight()-top.getY());
		top.setWidth(getWidth());
		bottom.setHeight(coverRectangle.y);
		bottom.setWidth(getWidth());
		left.setWidth(coverRectangle.x);
		left.setHeight(coverRectangle.height);
		left.setY(coverRectangle.y);
		right.setY(coverRectangle.y);
		right.setHeight(coverRectangle.height);
		right.setWidth(getWidth()-(coverRectangle.x+coverRectangle.width));
		right.setX(coverRectangle.x+coverRectangle.width);
	}
}
