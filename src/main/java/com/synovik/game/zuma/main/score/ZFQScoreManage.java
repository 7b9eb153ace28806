/*
 * Owns the floating score labels through a lazily created single instance. initFont must be called
 * before adding or updating, since it creates the tween manager and registers the accessor. update
 * advances all tweens, and render draws the live labels while dropping finished ones.
 */
package com.synovik.game.zuma.main.score;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Iterator;
import java.util.LinkedList;

public class ZFQScoreManage {

	private BitmapFont font;
	
	private LinkedList<ZFQScore> scores = new LinkedList<ZFQScore>();

	private static ZFQScoreManage instance;
	
	private ZFQScoreManage(){}

	private TweenManager manager;

	public static ZFQScoreManage inst(){
		if(instance == null){
			instance = new ZFQScoreManage();
		}
		return instance;
	}

	public void initFont(BitmapFont font) {
		this.font = font;
		manager = new TweenManager();
		// Registration is global to the tween engine, so one call covers every ZFQScore.
		Tween.registerAccessor(ZFQScore.class, new ZFQScoreAccessor());
	}

	public void addScoreAnimate(String string, float x, float y) {
		scores.add(new ZFQScore(font, string, x, y, manager));
	}

	public void update(float delta) {
		manager.update(delta);
	}

	public void render(SpriteBatch spriteBatch) {
		if(scores.isEmpty()){
			return;
		}
		
		Iterator<ZFQScore> it = scores.iterator();
		while(it.hasNext()){
			ZFQScore score = it.next();
			if(score.isFinish()){
				// the font is shared by all scores, so it must not be disposed here
				it.remove();
			}else{
				score.render(spriteBatch);
			}
		}
		
	}

	public boolean allFinish() {
		// Emptiness only changes in render, so finished labels still count until a render pass has
		// removed them.
		if(scores.isEmpty()){
			return true;
		}
		return false;
	}
	
}
