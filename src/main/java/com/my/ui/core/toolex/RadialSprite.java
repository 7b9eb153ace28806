/*
 * A SpriteDrawable made from one Sprite. It adds no behavior beyond its parent class.
 */
package com.my.ui.core.toolex;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;

/**
 * 以 Sprite 绘制的 Drawable
 */
public class RadialSprite extends SpriteDrawable {
	public RadialSprite(Sprite sprite) {
		super(sprite);
	}
}
