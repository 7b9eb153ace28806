/*
 * Static 2D helpers working in degrees: the angle and distance between points, a point at an angle
 * and length from an origin, clamping, and slope.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.math.MathUtils;

public class MyGameMath {
	//两点直线夹角
	public static float getDegress(float startx,float starty,float endx,float endy){
		// atan2 of dy and dx converted to degrees, giving -180 to 180; from (0,0) to (0,1) gives
		// 90.
		return  MathUtils.atan2(endy-starty,endx-startx)*180/MathUtils.PI;
	}
	//两点距离
	public static float distance(float x1,float y1,float x2,float y2){
		float x = x1 - x2;
		float y = y1 - y2;
		float lengthsq =  x * x + y * y;
		return (float)Math.sqrt(lengthsq);
	}
	/**
	 * Y offset along an angle; degrees 90, length 10 and y 5 give 15.
	 */
	public static float getY(float degress,float len,float y){
		float tempY=MathUtils.sinDeg(degress)*len;
		return tempY+y;
	}
	public static float getX(float degress,float len,float x){
		float tempX=MathUtils.cosDeg(degress)*len;
		return tempX+x ;
	}
	/**
	 * Clamps the size of num between |min| and |maxX|, then negates it when port is true; num -3,
	 * min 5, maxX 10, port false gives 5.
	 */
	public static float clamp(float num,float min, float maxX, boolean port) {
	    float temp = Math.abs(num);
	    float result = temp < Math.abs(min) ? Math.abs(min) : temp;
	    if (temp > Math.abs(maxX)) {
	        result = Math.abs(maxX);
	    }
	    return port ? result * -1 : result;
	}
	public static float clamp(float v,float min, float max) {
	    return v < min ? min : (v > max ? max : v);
	}
	public static float getK(float x1,float y1,float x2,float y2){
		// Equal x values divide by zero and give an infinite or NaN float.
		return (y2-y1)/(x2-x1);
	}
	/**
	 * Both edge branches reduce to 360 minus angle, so 30 gives 330; inside the range the angle is
	 * returned unchanged.
	 */
	public static float getTangentX(float pos,float min,float max,float angle){
		if(pos<=min){
			return 90-angle+180+90;
		}else if(pos>=max){
			return 270-(angle+-90);
		}
		return angle;
	}
}
