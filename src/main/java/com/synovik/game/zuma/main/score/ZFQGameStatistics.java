/*
 * Keeps one game's score and counters in static fields shared by all callers. reBegin must run
 * before scoring, because it sets the base score of 10, which is otherwise 0.
 */
package com.synovik.game.zuma.main.score;

/**
 * 游戏统计
 */
public class ZFQGameStatistics{
	
	private static int baseScore;
	
	public static void reBegin(){
		baseScore = 10;
		chainDepth = 0;
		maxChain = 0;
		comboDepth = 0;
		maxCombo = 0;
		sumScore = 0;
		numGap = 0;
		numCoin = 0;
	}
	
	/**
	 * Depth 0 scores by stage plus chain, so stage 2 with chain 3 gives 10*2 + 3*10 = 50.
	 * Otherwise the stage score is multiplied by depth + 1, so stage 2 at depth 2 gives 60, and
	 * the depth may raise maxCombo.
	 */
	public static int AddComboScore(int stage, int depth){
		int addScore = 0;
		if(depth == 0){
			addScore = baseScore * stage + chainDepth * baseScore;
		}else{
			addScore = (baseScore * stage) * (depth + 1);
			if(maxCombo < depth){
				maxCombo = depth;
			}
		}
		sumScore += addScore;
		return addScore;
	}
	
	public static void clearComboAndChain(){
		chainDepth = 0;
		comboDepth = 0;
	}
	
	public static void clearCombo(){
		comboDepth = 0;
	}
	
	public static int getChain(){
		return chainDepth;
	}
	
	public static int getCombo(){
		return comboDepth;
	}
	
	public static int getSumScore(){
		return sumScore;
	}
	
	public static int getSumCoin(){
		return numCoin;
	}
	
	public static int getMaxCombo(){
		return maxCombo;
	}
	
	public static int getMaxChain(){
		return maxChain;
	}
	
	public static int getGap(){
		return numGap;
	}

	public static void addChain() {
		chainDepth += 1;
		if(maxChain < chainDepth){
			maxChain = chainDepth;
		}
	}

	public static int AddCombo() {
		comboDepth += 1;
		if(maxCombo < comboDepth){
			maxCombo = comboDepth;
		}
		return comboDepth;
	}

	/**
	 * Only raises maxCombo; the current comboDepth is untouched.
	 */
	public static void updateMaxDepth(int comboDepth2) {
		if(maxCombo < comboDepth2){
			maxCombo = comboDepth2;
		}
	}
	
	private static int numGap = 0;
	
	public static void addGap(){
		numGap++;
	}
	
	private static int numCoin = 0;
	
	public static void addCoin(int num){
		numCoin += num;
	}
	
	private static int maxCombo = 0;
	
	private static int maxChain = 0;
	
	private static int comboDepth = 0;
	
	private static int sumScore = 0;
	
	private static int chainDepth = 0;

	/**
	 * Bypasses the combo formula and the base score.
	 */
	public static void directAddScore(int up) {
		sumScore += up;
	}

}
