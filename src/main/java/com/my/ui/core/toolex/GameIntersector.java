/*
 * Works out which side of a rectangle a circle touches or lies toward, as a ShapDirection.
 * getDirection2 makes exact contact tests: first the corners, then each zero-thickness edge,
 * falling back to SURROND. getDirection only compares the circle centre with the rectangle bounds
 * and with the offsets from the nearest corner, and never tests overlap.
 */
package com.my.ui.core.toolex;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;

public class GameIntersector {
	
	/**
	 * Scratch rectangle that getDirection2 reshapes into each edge in turn; the caller's rectangle
	 * is never modified.
	 */
	private static Rectangle rectangle=new Rectangle();
	/**
	 * 方形碰撞详细
	 * @param circle
	 * @param rectangle
	 * @return
	 */
	public static ShapDirection getDirection2(Circle circle,Rectangle rectangle) {
		// Corner order settles ties: a circle covering several corners reports the first match in
		// the order bottom-left, top-left, bottom-right, top-right.
		if(isPointInCircle(rectangle.x,rectangle.y,circle)) {
			return ShapDirection.LEFT_BOTTOM;
		}
		if(isPointInCircle(rectangle.x,rectangle.y+rectangle.height,circle)) {
			return ShapDirection.LEFT_TOP;
		}
		if(isPointInCircle(rectangle.x+rectangle.width,rectangle.y,circle)) {
			return ShapDirection.RIGHT_BOTTOM;
		}
		if(isPointInCircle(rectangle.x+rectangle.width,rectangle.y+rectangle.height,circle)) {
			return ShapDirection.RIGHT_TOP;
		}
		//底部检测
		GameIntersector.rectangle.set(rectangle);
		// Height 0 turns the copy into the bottom edge line, so overlaps tests the circle against
		// that segment alone.
		GameIntersector.rectangle.setHeight(0f);
		if(Intersector.overlaps(circle, GameIntersector.rectangle)) {
			return ShapDirection.BOTTOM;
		}
		//顶部检测
		GameIntersector.rectangle.setY(rectangle.y+rectangle.height);
		if(Intersector.overlaps(circle, GameIntersector.rectangle)) {
			return ShapDirection.TOP;
		}
		//左部检测
		GameIntersector.rectangle.set(rectangle);
		// A fresh copy with width 0 forms the left edge; the next step shifts it to the right
		// edge.
		GameIntersector.rectangle.setWidth(0f);
		if(Intersector.overlaps(circle, GameIntersector.rectangle)) {
			return ShapDirection.LEFT;
		}
		//右部检测
		GameIntersector.rectangle.setX(rectangle.x+rectangle.width);
		if(Intersector.overlaps(circle, GameIntersector.rectangle)) {
			return ShapDirection.RIGTT;
		}
		// Reached when no corner or edge touches the circle, e.g. a circle wholly inside the
		// rectangle or wholly apart from it.
		return ShapDirection.SURROND;
	}
	
	public static boolean isPointInCircle(float x,float y,Circle circle) {
		// Compares squared distances, so no square root is needed; a point exactly on the circle
		// counts as inside.
		return (circle.x-x)*(circle.x-x)+(circle.y-y)*(circle.y-y)<=circle.radius*circle.radius;
	}
	
	/**
	 * 方形碰撞大概
	 * @param circle
	 * @param rectangle
	 * @return
	 */
	public static ShapDirection getDirection(Circle circle,Rectangle rectangle) {
		// Centre within the horizontal span: below the bottom edge gives BOTTOM, and anything else
		// gives TOP, including a centre inside the rectangle.
		if(circle.x>=rectangle.x&&circle.x<=rectangle.x+rectangle.width) {
			if(circle.y<rectangle.y) {
				return ShapDirection.BOTTOM;
			}else {
				return ShapDirection.TOP;
			}
		}else if(circle.y>=rectangle.y&&circle.y<=rectangle.y+rectangle.height) {
			// Here the centre is within the vertical span but outside horizontally, so being right
			// of the left edge means being right of the right edge.
			if(circle.x>rectangle.x) {
				return ShapDirection.RIGTT;
			}else {
				return ShapDirection.LEFT;
			}
		}
		// Both offsets are measured from the corner nearest the centre. For example, a centre 3
		// left and 5 below the bottom-left corner gives x=3, y=5, so BOTTOM. Equal offsets give
		// CORNER.
		float x=Math.abs(circle.x-(circle.x<rectangle.x?rectangle.x:rectangle.x+rectangle.width));
		float y=Math.abs(circle.y-(circle.y<rectangle.y?rectangle.y:rectangle.y+rectangle.height));
		if(Float.compare(x, y)==0) {
			return ShapDirection.CORNER;
		}
		//角度判断
		if(circle.x<rectangle.x&&circle.y<rectangle.y) {
			if(y>x) {
				return ShapDirection.BOTTOM;
			}else {
				return ShapDirection.LEFT;
			}
		}
		
		if(circle.x>rectangle.x+rectangle.width&&circle.y<rectangle.y) {
			if(y>x) {
				return ShapDirection.BOTTOM;
			}else {
				return ShapDirection.RIGTT;
			}
		}
		
		if(circle.x<rectangle.x&&circle.y>rectangle.y+rectangle.height) {
			if(y>x) {
				return ShapDirection.TOP;
			}else {
				return ShapDirection.LEFT;
			}
		}
		
		if(circle.x>rectangle.x+rectangle.width&&circle.y>rectangle.y+rectangle.height) {
			if(y>x) {
				return ShapDirection.TOP;
			}else {
				return ShapDirection.RIGTT;
			}
		}
		return ShapDirection.SURROND;
	}
}
