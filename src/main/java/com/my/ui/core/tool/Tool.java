/*
 * Static helpers that position sprites and actors relative to a point, parse values through
 * toString, and run point-in-rectangle and line-side tests.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Tool {
	public static void centerScreen(Image img, float y) {
		img.setPosition((480 - img.getWidth()) / 2, y);
	}

	public static void center(Sprite sprite, float x, float y) {
		// Puts the sprite's unscaled center at (x, y). A 20x10 sprite at (100, 50) gets position
		// (90, 45).
		sprite.setPosition(x - sprite.getWidth() / 2, y - sprite.getHeight() / 2);
	}

	public static void center(Actor sprite, float x, float y) {
		sprite.setPosition(x - sprite.getWidth() / 2, y - sprite.getHeight() / 2);
	}

	public static void centerBottom(Sprite sprite, float x, float y) {
		sprite.setPosition(x - sprite.getWidth() / 2, y);
	}

	public static void centerTop(Sprite sprite, float x, float y) {
		sprite.setPosition(x - sprite.getWidth() / 2, y - sprite.getHeight());
	}

	public static void center(Sprite sprite, Vector2 pos) {
		sprite.setPosition(pos.x - sprite.getWidth() / 2, pos.y - sprite.getHeight() / 2);
	}

	public static void center2(Sprite sprite, Vector2 pos) {
		// The center2 overloads align the origin, not the half size, so a rotation or scale pivot
		// lands on the point.
		sprite.setPosition(pos.x - sprite.getOriginX(), pos.y - sprite.getOriginY());
	}

	public static void center2(Sprite sprite, float x, float y) {
		sprite.setPosition(x - sprite.getOriginX(), y - sprite.getOriginY());
	}

	public static void center2(Actor sprite, Vector2 pos) {
		sprite.setPosition(pos.x - sprite.getOriginX(), pos.y - sprite.getOriginY());
	}

	public static void center(Actor sprite, Vector2 pos) {
		sprite.setPosition(pos.x - sprite.getWidth() / 2, pos.y - sprite.getHeight() / 2);
	}

	public static void center(Sprite sprite, float pos[]) {
		sprite.setPosition(pos[0] - sprite.getWidth() / 2, pos[1] - sprite.getHeight() / 2);
	}

	public static float getSpriteCenterX(Sprite sprite) {
		return sprite.getX() + sprite.getWidth() / 2;
	}

	public static float getSpriteCenterY(Sprite sprite) {
		return sprite.getY() + sprite.getHeight() / 2;
	}

	public static float toFloat(Object value) {
		// A null value throws NullPointerException, and text that is not a number throws
		// NumberFormatException.
		return Float.parseFloat(value.toString());
	}

	public static int toInt(Object value) {
		return Integer.parseInt(value.toString());
	}

	public static boolean hitSprite(Vector3 pos, Rectangle rec) {
		// Every edge is inclusive and z is ignored.
		return pos.x >= rec.x && pos.x <= rec.x + rec.width && pos.y >= rec.y && pos.y <= rec.y + rec.height;
	}

	/*** whether p1 and p2 lie on opposite sides of the line through v1 and v2 */
	public static boolean cross(Vector2 v1, Vector2 v2, Vector2 p1, Vector2 p2) {
		// For a vertical line only x is compared, and a point lying on the line counts as
		// crossing.
		if (v1.x == v2.x) {
			if (p1.x > v1.x && p2.x > v1.x) {
				return false;
			} else if (p1.x < v1.x && p2.x < v1.x) {
				return false;
			} else {
				return true;
			}
		} else {
			if (v1.x != v2.x) {
				// Each factor is p.y minus the line's y at p.x, so a negative product means
				// opposite sides, and a point on the line gives false. For v1 (0,0), v2 (2,2), p1
				// (0,1) and p2 (1,0), the factors are 1 and -1, so the result is true.
				double k = (v1.y - v2.y) / (v1.x - v2.x);
				double temp = (p1.y - k * p1.x + k * v1.x - v1.y) * (p2.y - k * p2.x + k * v1.x - v1.y);
				if (temp >= 0) {
					return false;
				} else if (temp < 0) {
					return true;
				}
			}

		}
		return false;
	}

	public static boolean floatEqual(float f1, float f2) {
		// Uses a fixed absolute tolerance of 0.00001, not one relative to the values' size.
		return Math.abs(f1-f2) < 0.00001;
	}
}
