/*
 * Holds one game state shared by every registered ZFQRollEngine, plus a countdown that ends timed
 * states. changeToState sets a state. For slow, fast, pause and the two back states it also sets a
 * duration. update subtracts frame time, and when that runs out, returnNormalState drops back to
 * NormalState. The end-of-game states are set only once every engine agrees, and OverState marks
 * each engine over.
 */
package com.synovik.game.zuma.lib.engine;

import com.synovik.game.zuma.lib.ball.ZFQBall;
import com.synovik.game.zuma.lib.engine.ZFQRollEngine.EngineStateEx;

import java.util.ArrayList;

public class ZFQEngineBridge{
	private final static float PAUSE_CONTINUE_TIME=6;
	private final static float BACK_CONTINUE_TIME=6;
	private final static float BACK_CONTINUE_TIME2=15;
	private final static float SLOW_CONTINUE_TIME=6;
	private final static float FAST_CONTINUE_TIME=5;
	private EngineStateEx engineState=EngineStateEx.TitleState;
	private ArrayList<ZFQRollEngine> engineList;
	/**
	 * Time left in the current timed state; update counts it down only while it is above zero, so
	 * both 0 and -1 mean no timer is running.
	 */
	private float execTime=-1;
	public ZFQEngineBridge() {
		engineList=new ArrayList<ZFQRollEngine>();
	}
	public void registerEngine(ZFQRollEngine e){
		engineList.add(e);
	}
	public void clearEngine(){
		for(ZFQRollEngine e:engineList){
			e.dispose();
		}
		engineList.clear();
		engineState=EngineStateEx.TitleState;
	}
	public ArrayList<ZFQRollEngine> getEngineList(){
		return engineList;
	}
	/**
	 * Throws IndexOutOfBoundsException when no engine is registered.
	 */
	public ZFQRollEngine getFirstEngine(){
		return engineList.get(0);
	}
	public boolean gameBegining(){
		return engineState!=EngineStateEx.TitleState&&engineState!=EngineStateEx.OverState&&engineState!=EngineStateEx.InitState;
	}
	public EngineStateEx getEngineState(){
		return engineState;
	}
	public boolean gameOver(){
		return engineState==EngineStateEx.OverState;
	}
	/**
	 * Unlike gameBegining, this is false for Success, GameOver, GamePass and any other state not
	 * listed here.
	 */
	public boolean gameIng(){
		return engineState==EngineStateEx.NormalState||engineState==EngineStateEx.BackState
				||engineState==EngineStateEx.GameBackState||
				engineState==EngineStateEx.SlowState||engineState==EngineStateEx.FastState||
				engineState==EngineStateEx.PauseState;
	}
	
	/**
	 * Example: after SlowState sets 6 and each frame passes 0.5, the twelfth call brings it to 0
	 * and returns to NormalState; it then stays at or below zero until another timed state
	 * restarts it.
	 */
	public void update(float t) {
		if(execTime>0){
			execTime-=t;
			if(execTime<=0){
				returnNormalState();
			}
		}
	}
	/**
	 * Leaves states such as SuccessState or OverState as they are, so a timer running out while
	 * one of them is set has no effect.
	 */
	public void returnNormalState(){
		if(engineState==EngineStateEx.BackState||engineState==EngineStateEx.GameBackState||
				engineState==EngineStateEx.FastState||engineState==EngineStateEx.SlowState
				||engineState==EngineStateEx.PauseState){
			engineState=EngineStateEx.NormalState;
		}
	}
	/**
	 * Leaves execTime untouched, so a timer still running from an earlier timed state can later
	 * switch a forced timed state to NormalState.
	 */
	public void forceChangeToState(EngineStateEx state) {
		engineState=state;
		
	}
	/**
	 * Timed states get a duration in the same units as update's t. Success, GameOver and GamePass
	 * leave execTime at -1, so no timer runs. They switch state only when every engine meets the
	 * check, and otherwise return with the state and its timer unchanged. With no engines
	 * registered, the check always passes.
	 */
	public void changeToState(EngineStateEx state) {
		// Kept so that a refused end-of-game switch can restore the running timer.
		float lastTime=execTime;
		execTime=0;
		if (state == EngineStateEx.SlowState) {
			execTime=SLOW_CONTINUE_TIME;
		} else if (state == EngineStateEx.FastState) {
			execTime=FAST_CONTINUE_TIME;
		}else if (state == EngineStateEx.PauseState) {
			execTime=PAUSE_CONTINUE_TIME;
		}else if (state == EngineStateEx.BackState) {
			execTime=BACK_CONTINUE_TIME;
		}else if (state == EngineStateEx.GameBackState) {
			execTime=BACK_CONTINUE_TIME2;
		}else if(state==EngineStateEx.SuccessState){
			execTime-=1;
			for (ZFQRollEngine e : engineList) {
				if(!e.isSuccess()){
					execTime=lastTime;
					return ;
				}
			}
		}else if(state==EngineStateEx.GameOverState){
			execTime-=1;
			for (ZFQRollEngine e : engineList) {
				if(!e.isSuccess()&&!e.isOver()){
					execTime=lastTime;
					return ;
				}
			}
		}else if(state==EngineStateEx.GamePassState){
			execTime-=1;
			for (ZFQRollEngine e : engineList) {
				if(!e.successAnimationFinish()){
					execTime=lastTime;
					return ;
				}
			}
		}else if(state==EngineStateEx.OverState){
			// OverState leaves execTime at 0, which also stops any timer, and marks every engine
			// over before the switch.
			for (ZFQRollEngine e : engineList) {
				e.setOver();
			}
		}
		else{
			execTime=-1;
		}
		engineState=state;
	}

	public void bombRemove(ZFQBall ball) {
		for(int i=0;i<engineList.size();i++){
			engineList.get(i).bombClear(ball);
		}
	}
	
}
