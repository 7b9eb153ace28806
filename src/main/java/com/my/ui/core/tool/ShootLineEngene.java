/*
 * Moves a point in a straight line from a start position at a given speed and angle in degrees,
 * optionally reflecting it off the edges of a box whose left and bottom are x and y and whose
 * right and top are w and h. begin or beginX sets the start, then update or updateSpeedAcc is
 * called each frame with the elapsed time. bulletPos holds the current position for callers, and
 * isDead tells when it has left the box.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

/**
 * 直线运动
 *
 */


public class ShootLineEngene {
	
	private Vector2 orginVector2 = new Vector2();
	private Vector2 bulletVector2 = new Vector2();
	
	/**
	 * Current position; begin resets it to the start point and each update moves it by velocity
	 * times delta.
	 */
	public Vector2 bulletPos = new Vector2();
	
	/**
	 * Only its x is read, as a deceleration of 700 speed units per second in updateSpeed.
	 */
	private Vector2 accVector2 = new Vector2(-700, 0);
	
	public enum BULLET_TYPE {
		
		/**
		 * 纯粹的线，x，y初始化之后永远保持一个速率
		 */
		LINE,
		
		/**
		 * 左右反弹
		 */
		LEFT_RIGHT_BOUNCE,
		
		/**
		 * 左右上反弹
		 */
		LEFT_RIGHT_TOP_BOUNCE,
	}
	
	private float x = 0, y = 0, w = 0, h = 0;
	
	/**
	 * Heading in degrees; 0 points along +x and 90 along +y, since the velocity is (cos, sin)
	 * times speed.
	 */
	private float degress = 0;

	private float targetY = 0;
	
	private float speed = 0;
	
	public BULLET_TYPE type = BULLET_TYPE.LEFT_RIGHT_BOUNCE;
	
	public ShootLineEngene(float x, float y, float w, float h) {
		init(x, y, w, h, BULLET_TYPE.LEFT_RIGHT_BOUNCE);
	}
	
	public ShootLineEngene(float x, float y, float w, float h, BULLET_TYPE type) {
		init(x, y, w, h, type);
	}
	
	private void init(float x, float y,  float w, float h, BULLET_TYPE type) {
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
	
		this.type = type;
	}
	
	/**
	 * 起始的位置，速度，角度
	 * @param x
	 * @param y
	 * @param speed
	 * @param degress
	 */
	public void begin(float x, float y, float speed, float degress) {
		orginVector2.x = x;
		orginVector2.y = y;
		this.degress = degress;
		this.speed = speed;
		// Velocity from speed and angle, e.g. speed 100 at 30 degrees gives about (86.6, 50).
		float radians = this.degress*MathUtils.degreesToRadians;
		bulletVector2.x = MathUtils.cos(radians)*speed;
		bulletVector2.y = MathUtils.sin(radians)*speed;
		bulletPos.set(orginVector2);
	}

	public void addSpeed(float sx, float sy) {
		bulletVector2.add(sx,sy);
	}
	
	/**
	 * Lowers speed by 700 times delta, clamps it at zero, and rebuilds the velocity from degress,
	 * so any change made by addSpeed is replaced here.
	 */
	private void updateSpeed(float  delta) {
		speed += (accVector2.x*delta);
		if(speed < 0) {
			speed = 0;
		}
		float radians = this.degress*MathUtils.degreesToRadians;
		bulletVector2.x = MathUtils.cos(radians)*speed;
		bulletVector2.y = MathUtils.sin(radians)*speed;
	}

	/**
	 * Starts at the left bound x and the given y with the new angle, but keeps the speed from an
	 * earlier begin, which is 0 if begin was never called.
	 */
	public void beginX(float y, float degress) {
		orginVector2.x = x;
		orginVector2.y = y;
		this.degress = degress;
		float radians = degress*MathUtils.degreesToRadians;
		bulletVector2.x = MathUtils.cos(radians)*speed;
		bulletVector2.y = MathUtils.sin(radians)*speed;
		bulletPos.set(orginVector2);
	}
	
	public void update(float  delta) {
		bulletPos.add(bulletVector2.x*delta,bulletVector2.y*delta);
		switch(type) {
		case LINE:
			break;
		case LEFT_RIGHT_BOUNCE:
			// Mirroring off a side gives 180 minus the angle, e.g. 30 becomes 150, flipping the x
			// velocity; the position is clamped to the edge and begin rebuilds the velocity from
			// there.
			if(bulletPos.x < x) {
				degress = 180-degress;
				bulletPos.x = x;
				begin(bulletPos.x, bulletPos.y, speed, degress);
			}
			
			if(bulletPos.x>w) {
				degress = 180-degress;
				bulletPos.x = w;
				begin(bulletPos.x, bulletPos.y, speed, degress);
			}
			break;
		case LEFT_RIGHT_TOP_BOUNCE:
			// Top and bottom reflections use 360 minus the angle, e.g. 30 becomes 330, flipping
			// the y velocity; the lower limit here is 100, not y.
			if(bulletPos.y>h) {
				degress = 360-degress;
				bulletPos.y = h;
				begin(bulletPos.x, bulletPos.y, speed, degress);
			}
			if(bulletPos.y < 100) {
				degress = 360-degress;
				bulletPos.y = 100;
				begin(bulletPos.x, bulletPos.y, speed, degress);
			}
			if(bulletPos.x < x) {
				degress = 180-degress;
				bulletPos.x = x;
				begin(bulletPos.x, bulletPos.y, speed, degress);
			}
			
			if(bulletPos.x>w) {
				degress = 180-degress;
				bulletPos.x = w;
				begin(bulletPos.x, bulletPos.y, speed, degress);
			}
			break;
		}
	}
	
	/**
	 * Same motion with deceleration; here a bounce only changes degress and clamps, and the new
	 * heading takes effect on the next call through updateSpeed. LEFT_RIGHT_TOP_BOUNCE has no case
	 * here and moves as LINE.
	 */
	public void updateSpeedAcc(float  delta) {
		updateSpeed(delta);
		bulletPos.add(bulletVector2.x*delta,bulletVector2.y*delta);
		switch(type) {
		case LINE:
			break;
		case LEFT_RIGHT_BOUNCE:
			if(bulletPos.x < x) {
				degress = 180-degress;
				bulletPos.x = x;
			}
			
			if(bulletPos.x>w) {
				degress = 180-degress;
				bulletPos.x = w;
			}
			break;
		}
	}
	
	public boolean isDead() {
		// Comparisons are strict, so a position clamped onto x or w by a bounce is still inside.
		if(bulletPos.x > w || bulletPos.x < x || bulletPos.y > h || bulletPos.y < y) {
			return true;
		}
		return false;
	}

	public float getSpeed() {
		return speed;
	}
	
	public float getDegress() {
		return degress;
	}

}
