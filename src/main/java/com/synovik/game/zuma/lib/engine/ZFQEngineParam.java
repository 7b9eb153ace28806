/*
 * Ball counters for one engine: a finish total, an initial count and a count of balls already sent
 * out, copied field by field by the second constructor.
 */
package com.synovik.game.zuma.lib.engine;

public class ZFQEngineParam {
	public ZFQEngineParam() {
	}
	public ZFQEngineParam(ZFQEngineParam p) {
		ballSum=p.ballSum;
		initBall=p.initBall;
		outSum=p.outSum;
	}
	private int ballSum=0;
	private int initBall=0;
	private int outSum=0;
	public int getInitBall() {
		return initBall;
	}
	public int getOutBall() {
		return outSum;
	}
	public int getSumBall() {
		return ballSum;
	}
	/**
	 * With both counters at their default of 0 this is already true.
	 */
	public boolean isFinish(){
		return outSum>=ballSum;
	}
	/**
	 * Also restarts the sent-out count at 0.
	 */
	public void setInitBall(int sumBall) {
		this.initBall = sumBall;
		this.outSum=0;
	}
	public void setOutBall(int outBall) {
		this.outSum = outBall;
	}
	public void outBallAdd(){
		this.outSum++;	
	}
	public void setFinishBall(int sumBall) {
		this.ballSum = sumBall;
	}

	
}
