package com.my.ui.core.tool;

/**
 * record POJO
 * 
 * 
 */
public class RecordData {
	/**
	 * player name
	 */
	private String name;
	
	/**
	 * Values are stored as given. Nothing here checks ranges or units.
	 */
	private int level;
	
	private int score;
	
	private int time;
	
	private int coins;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public int getCoins() {
		return coins;
	}

	public void setCoins(int coins) {
		this.coins = coins;
	}
}
