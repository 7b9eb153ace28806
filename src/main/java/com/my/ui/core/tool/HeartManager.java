/*
 * Keeps a saved count of stars, capped at MAX_STARS, and a deadline at which the count refills;
 * both are stored through Settings. init loads both values and must run before update. Each frame,
 * update grants any refills that have come due via restart and writes the remaining time as mm:ss,
 * or MAX when full, into a reused builder. addHeart and subHeart change the count and save it.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.utils.StringBuilder;
import com.badlogic.gdx.utils.TimeUtils;

public class HeartManager {
	private static final String START_TIME_KEY = "start_heart_time_3";
	private static final String STARS_KEY = "stars_num_3";
	//5 MINUS,5*60*1000;
	public static long SUM_TIME = 5*60*1000;
	private long endTime = 0;
	public static int MAX_STARS = 9;
	
	private StringBuilder sb;
	private StringBuilder star;
	private long starNum;
	
	private static HeartManager inst;
	
	private HeartManager(){
		sb = new StringBuilder();
		star = new StringBuilder();
		starNum = MAX_STARS;
	}
	
	public void init(){
		long curTime = TimeUtils.millis() + SUM_TIME;
		// The default is now plus one period, so getting exactly that value back means nothing was
		// stored, and it is saved.
		endTime = Settings.inst().getLongValue(START_TIME_KEY, curTime);
		if (endTime == curTime) {
			Settings.inst().setLongValue(START_TIME_KEY, endTime);
		}
		starNum = Settings.inst().getLongValue(STARS_KEY, MAX_STARS);
	}
	
	public static HeartManager inst(){
		if (inst==null) {
			inst = new HeartManager();
		}
		return inst;
	}
	
	
	public StringBuilder getText(){
		// Returns the same builder on every call; its contents change on each update.
		return sb;
	}
	
	public boolean haveHeart(){
		return starNum>0;
	}
	
	public StringBuilder getHeart(){
		star.setLength(0);
		star.append(starNum);
		return star;
	}
	
	/**
	 * 添加星星
	 * @param num
	 */
	public void addHeart(int num){
		starNum = starNum+num;
		// Caps the count at MAX_STARS and saves it after every call.
		if (starNum > MAX_STARS) {
			starNum = MAX_STARS;
		}
		Settings.inst().setLongValue(STARS_KEY, starNum);
	}
	
	/**
	 * 减少一颗星星
	 */
	public boolean subHeart(){
		boolean have = starNum>0;
		starNum--;
		// At zero the count stays 0, nothing is saved and false is returned; from 1 it drops to 0,
		// is saved and true is returned.
		if (starNum < 0) {
			starNum = 0;
			return false;
		}
		Settings.inst().setLongValue(STARS_KEY, starNum);
		return have;
	}
	
	private float minutes;
	private float second;
	public void update(float dt){
		long current_time = TimeUtils.millis();
		if (current_time>endTime) {
			restart();
		}
		long t = (endTime - current_time)/1000;
		if (endTime <= current_time) {
			restart();
			t = (endTime - current_time)/1000;
		}
		long minute = t/60;
		long seconds = t%60;
		// Skips rebuilding the text when the minute and second are unchanged since the last write.
		if (minutes == minute&& second == seconds) {
			return;
		}
		
		sb.setLength(0);
		if (starNum >= MAX_STARS) {
			sb.append("MAX");
			return;
		}
		
		if (minute <10) {
			sb.append("0");
		}
		sb.append(minute);
		sb.append(":");
		if (seconds<10) {
			sb.append("0");
		}
		sb.append(seconds);
		second = seconds;
		minutes = minute;
		
	}
	
	/**
	 * 重新计数
	 */
	public void restart(){
		// Catches up on every missed period. For example, with SUM_TIME 5 min and endTime passed
		// 12 min ago, 2+1 stars are added and the next refill is in 3 min.
		long now = TimeUtils.millis();
		long time = now - endTime;
		long addstar = time/SUM_TIME;
		// The remainder keeps the next deadline on the same period grid as the missed one.
		long allTime = now - endTime;
		allTime = allTime%SUM_TIME;
		long last = SUM_TIME - allTime;
		addHeart((int)(addstar+1));
		
		endTime = last+now;
		Settings.inst().setLongValue(START_TIME_KEY, endTime);
	}
	
	public void initHeart(){
		long now = TimeUtils.millis();
		// Starts a full period without granting any stars.
		endTime = now+SUM_TIME;
		Settings.inst().setLongValue(START_TIME_KEY, endTime);
	}
	
	public boolean isFull(){
		return starNum==MAX_STARS;
	}
}
