/*
 * Speed setting for a rail zone: a speed value, a time and a position limit checked by isEnter.
 */
package com.synovik.game.zuma.lib.engine;

public class ZFQSpeedMode {
	public ZFQSpeedMode(float pos,int speed,float time,boolean once) {
		this.speed=speed;
		this.time=time;
		this.once=once;
		this.pos=pos;
	}
	private float time;
	private int speed;
	private float pos;
	private boolean once;
	private boolean enable=true;
	/**
	 * True while enabled and t is at most pos; with once set, the first t past pos disables it for
	 * good.
	 */
	public boolean isEnter(int t) {
		if(enable&&t<=pos)
			return true;
		else{
			if(enable&&once&&t>pos){
				enable=false;
			}
			return false;
		}
	}
	public int getSpeed() {
		return speed;
	}
	public float getTime() {
		return time;
	}
}
