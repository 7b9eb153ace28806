/*
 * An image that keeps a list of alternative drawables and switches among them by index. It also
 * carries an int id and an arbitrary tag for callers. addDrawable appends to the list and shows
 * the first drawable added. showState then picks a drawable by its position in the list.
 */
package com.my.ui.core.tool.miniui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;

public class XmlImage extends Image {
	private Array<Drawable> drawables = new Array<Drawable>();
	private int id;
	private Object tag;

	public XmlImage() {
		super();

	}

	public XmlImage(Texture texture) {
		super(texture);
	}

	public XmlImage(NinePatch patch) {
		super(patch);
	}

	public XmlImage(TextureRegion region) {
		super(region);
	}

	public XmlImage(Skin skin, String drawableName) {
		super(skin, drawableName);
	}

	public XmlImage(Drawable drawable) {
		super(drawable);
	}

	public XmlImage(Drawable drawable, Scaling scaling) {
		super(drawable, scaling);
	}

	public XmlImage(Drawable drawable, Scaling scaling, int align) {
		super(drawable, scaling, align);
	}

	/**
	 * The list is recreated if it is null. Only the first drawable added is shown automatically;
	 * later ones wait for showState.
	 */
	public void addDrawable(Drawable d) {
		if (drawables == null) {
			drawables = new Array<Drawable>();
		}
		drawables.add(d);
		if (drawables.size == 1) {
			setDrawable(d);
		}
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public Object getTag() {
		return tag;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	/**
	 * An index at or past the end of the list leaves the current drawable unchanged. For example,
	 * with three drawables, showState(2) shows the third and showState(3) does nothing.
	 */
	public void showState(int state) {
		if (state < drawables.size) {
			setDrawable(drawables.get(state));
		}
	}

}
