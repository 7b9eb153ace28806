/*
 * Rolls for a random power-up on a timer and reports a hit to a listener. setListen must come
 * first, because it stores the listener and fills a pool of 200 numbers in 0..999. Each update
 * adds the clamped frame time. When the interval passes, it takes the next pooled number, finds
 * the first prop whose range [start, end + add) contains it, and calls the listener method named
 * by that prop.
 */
package com.synovik.game.zuma.lib.prop;

import com.synovik.game.zuma.lib.ball.ZFQBall;

import java.util.LinkedList;
import java.util.Random;

public class ZFQPropYield{
	
	ZFQPropListen listen;
	
	public void setListen(ZFQPropListen listen){
		this.listen = listen;
		for(int index = 0; index < POOL_SIZE; index++){
			randomPool[index] = random.nextInt(1000);
		}
	}
	
	private final static int POOL_SIZE = 200;
	
	private final static int BASE_PRO = 8;
	
	private final static int LIFE_BASE_PRO = 26;
	
	private final static int EXIST_BASE_PRO = 30;
	
	/**
	 * Base interval in seconds between prop rolls.
	 */
	private static float yieldUpdatetime = 3;
	
	/**
	 * Starting at -2 delays the first roll: with add 0 it fires after more than 5 seconds, and
	 * later rolls fire after more than 3.
	 */
	private float yieldSumtime = -2f;

	private int[] randomPool = new int[POOL_SIZE];
	
	/**
	 * Starts at 20 and wraps to 0 once it reaches 100, so only the first half of the pool is read.
	 */
	private int poolIndex = POOL_SIZE / 10;
	
	private Random random = new Random();
	
	public static void updateProp(int[] add){
		// Arrays shorter than the table are ignored, and a -1 entry means no bonus. The add of
		// entry 0 shortens the roll interval by add/10 seconds.
		if(add.length < propData.length){
			return;
		}
		for(int index = 0; index < propData.length; index++){
			propData[index].add = add[index] == -1? 0 : add[index];
		}
	}
	
	static class Prop{
		
		final int start;
		
		int add;
		
		int end;
		
		String methodName;

		int lifeTime;
		
		int existTime;
		
		public Prop(int start, int end, int add,  String methodName, int existTime, int lifeTime) {
			super();
			this.start = start;
			this.end = end;
			this.add = add;
			this.methodName = methodName;
			this.lifeTime = lifeTime;
			this.existTime = existTime;
		}
	}
	
	/**
	 * Rolls only check entries from index 2, so bonus and coin never fire here. With add 0 the
	 * slow range is 0..17, so a roll of 105 falls in the pause range 100..117 and a roll of 50
	 * matches nothing.
	 */
	private static Prop[] propData = new Prop[]{
			new Prop(-200, -192, 0, null, EXIST_BASE_PRO, LIFE_BASE_PRO),//bonus
			new Prop(-100, -92, 0, null, EXIST_BASE_PRO, LIFE_BASE_PRO),//coin
			//非收集池固定数据
			new Prop(0, BASE_PRO + 10, 0, "slowHappen", EXIST_BASE_PRO, LIFE_BASE_PRO),//slow
			new Prop(100, 100 + BASE_PRO + 10, 0, "pauseHappen", EXIST_BASE_PRO, LIFE_BASE_PRO),//pause
			new Prop(200, 200 + BASE_PRO + 10, 0, "backHappen", EXIST_BASE_PRO, LIFE_BASE_PRO),//back
			new Prop(300, 300 + BASE_PRO + 10 - 2, 0, "universalHappen", EXIST_BASE_PRO, LIFE_BASE_PRO),//universal
			new Prop(400, 400 + BASE_PRO + 10, 0, "arrowHappen", EXIST_BASE_PRO, LIFE_BASE_PRO),// arrow
			new Prop(500, 500 + BASE_PRO + 10, 0, "bombHappen", EXIST_BASE_PRO, LIFE_BASE_PRO),//bomb
			new Prop(600, 600 + BASE_PRO + 10, 0, "lightbombHappen", EXIST_BASE_PRO, LIFE_BASE_PRO),//lightbomb
			new Prop(700, 700 + BASE_PRO + 10, 0, "lightBallHappen", EXIST_BASE_PRO, LIFE_BASE_PRO),//lightball
			new Prop(800, 800 + BASE_PRO + 10, 0, "aimHappen", EXIST_BASE_PRO, LIFE_BASE_PRO),//aim
			new Prop(900, 900 + BASE_PRO + 10, 0, "coinHappen", EXIST_BASE_PRO, LIFE_BASE_PRO),//coinHappen
	};

	public void invodePropHappen(String methodName, int existTime, int lifeTime){
		if(methodName == null){
			return;
		}
		if(methodName.equals("slowHappen")){
			listen.slowHappen(existTime, lifeTime);
		}else if(methodName.equals("pauseHappen")){
			listen.pauseHappen(existTime, lifeTime);
		}else if(methodName.equals("backHappen")){
			listen.backHappen(existTime, lifeTime);
		}else if(methodName.equals("universalHappen")){
			listen.universalHappen(existTime, lifeTime);
		}else if(methodName.equals("arrowHappen")){
			listen.arrowHappen(existTime, lifeTime);
		}else if(methodName.equals("bombHappen")){
			listen.bombHappen(existTime, lifeTime);
		}else if(methodName.equals("lightbombHappen")){
			listen.lightbombHappen(existTime, lifeTime);
		}else if(methodName.equals("lightBallHappen")){
			listen.lightBallHappen(existTime, lifeTime);
		}else if(methodName.equals("aimHappen")){
			listen.aimHappen(existTime, lifeTime);
		}else if(methodName.equals("coinHappen")){
			listen.coinHappen(existTime, lifeTime);
		}
	}

	public void update(float delta) {
		// Clamping to 0.1 keeps a long frame from adding more than a tenth of a second.
		if(delta > 0.1f){
			delta = 0.1f;
		}
		yieldSumtime += delta;
		if(yieldSumtime > (yieldUpdatetime - propData[0].add / 10f)){
			yieldSumtime = 0;
			if(poolIndex >= POOL_SIZE / 2){
				poolIndex = 0;
			}
			int pro = randomPool[poolIndex++];
			for(int index = 2; index < propData.length; index++){
				// The first matching range wins; ranges overlap only if an add pushes one end past
				// the next start.
				if(pro >= propData[index].start && pro < (propData[index].end + propData[index].add)){
					invodePropHappen(propData[index].methodName, propData[index].existTime, propData[index].lifeTime);
					return;
				}
			}
		}
	}

	public void blast(LinkedList<ZFQBall> moveBalls) {

	}
	
}
