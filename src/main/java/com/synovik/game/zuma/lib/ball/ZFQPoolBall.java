/*
 * libGDX pool that builds each new ZFQBall from the id given to the constructor and a second
 * argument of 0.
 */
package com.synovik.game.zuma.lib.ball;

import com.badlogic.gdx.utils.Pool;

public class ZFQPoolBall extends Pool<ZFQBall> {
	private int id=0;
	public ZFQPoolBall(int ball_id) {
		super();
		id=ball_id;
	}

	@Override
	protected ZFQBall newObject() {
		return new ZFQBall(id,0);
	}

}
