/*
 * Shows the level-cleared panel and records the result. show reads the mode, level and target
 * score set beforehand, then saves gold, the best score and, in challenge mode, a star rating
 * through Settings. It clears input while the layout slides in and gives input back to the layout
 * only when the slide ends. From then on render draws the stat fonts and counts the score up. The
 * static AD_TIMES is shared with ZFQGameOverScreen and paces the native and full-screen ad calls
 * for both panels.
 */
package com.synovik.game.zuma.main.screen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Bounce;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.my.ui.core.tool.CameraCenter;
import com.my.ui.core.tool.FastUiLayout;
import com.my.ui.core.tool.Settings;
import com.my.ui.core.tool.SimpleAssetManager;
import com.my.ui.core.tool.SpriteFont;
import com.my.ui.core.tool.SpriteFontShowType;
import com.my.ui.core.tool.UiSprite;
import com.my.ui.core.tool.UiSpriteAccessor;
import com.my.ui.core.tool.UiSpriteListen;
import com.synovik.game.zuma.lib.engine.ZFQEngineListen;
import com.synovik.game.zuma.main.lib.LoadScreen;
import com.synovik.game.zuma.main.lib.ZFQZumaGame;
import com.synovik.game.zuma.main.score.ZFQGameStatistics;

import java.util.ArrayList;

public class ZFQGamePassScreen implements Screen,UiSpriteListen{

	/**
	 * Incremented by every pass or failure panel shown. At 2 the native ad is skipped unless
	 * getNativeWithNgs holds, and the completion callback then calls the resolver with 1 and
	 * resets the count to 0.
	 */
	public static int AD_TIMES=0;

	public static final String MENU_CLICK="over_menu";
	public static final int MENU_ITEM_BEGIN=1;
	/**
	 * Starts true but show sets it false, so stats and the score count appear only after the
	 * slide-in callback.
	 */
	boolean aniFinish=true;
	boolean challenge;
	boolean showad=false;
	
	/**
	 * Size and placement values handed to LoadScreen.showNad for this panel's native ad.
	 */
	final int adw=400;
	final int adh=262;
	final int xx=193;
	final int yy=125;

	private ZFQEngineListen clickListen;
	
	private FastUiLayout uiParse;
	private SpriteFont best,levelfont,combo,chain,gap;
	private SpriteFont score;
	
	private Camera camera;
	private String mode;
	private int level;
	
	FastUiLayout currentLayout;
	
	public ZFQGamePassScreen(ZFQEngineListen listen,SimpleAssetManager manage) {
		this.clickListen=listen;
		this.camera=CameraCenter.getInstance().getCamera480();
		uiParse=new FastUiLayout("data/sc/lt/pass_screen.lt",camera,manage);
		uiParse.parse();
		uiParse.setListen(this);
		
		
		best=manage.getSpriteFont("Green");
		levelfont=manage.getSpriteFont("Red");
		levelfont.setShowType(SpriteFontShowType.V_SHOW);
		levelfont.setPosition(380, 715);
		levelfont.setDegress(-90);
		
		combo=manage.getSpriteFont("Green");
		combo.setShowType(SpriteFontShowType.V_SHOW_LEFT);
		combo.setPosition(343, 325);
		combo.setDegress(90);
		
		chain=manage.getSpriteFont("Green");
		chain.setShowType(SpriteFontShowType.V_SHOW_LEFT);
		chain.setPosition(308, 330);
		chain.setDegress(90);
		
		gap=manage.getSpriteFont("Green");
		gap.setShowType(SpriteFontShowType.V_SHOW_LEFT);
		gap.setPosition(273, 330);
		gap.setDegress(90);
		
		best.setPosition(241, 395);
		best.setShowType(SpriteFontShowType.V_SHOW_LEFT);
		best.setDegress(90);
		
		score=manage.getSpriteFont("Cyan");
		score.setShowType(SpriteFontShowType.V_SHOW_LEFT);
		score.setPosition(208, 385);
		score.setDegress(90);
	}
	
	@Override
	public void render(float delta) {
		// begin and end bracket one batch, so the layout and all fonts are drawn inside the same
		// pass.
		uiParse.begin(delta);
		
		uiParse.render2();
		
		if(aniFinish){
			best.render(uiParse.getSpriteBatch());
			combo.render(uiParse.getSpriteBatch());
			
			chain.render(uiParse.getSpriteBatch());
			gap.render(uiParse.getSpriteBatch());
			levelfont.render(uiParse.getSpriteBatch());
			// update advances the score display; a tick sound plays on each frame until isFinish,
			// and once the count is done a paused timeline is resumed.
			score.update();
			
			if(!score.isFinish()){
				ZFQZumaGame.SOUND_POOL.playSound(21,0.5f);
			}
			if(score.isFinish()&&timeline.isPaused())timeline.resume();
		}
		
		if(aniFinish)score.render(uiParse.getSpriteBatch());
		
		uiParse.end();
	}
	
	public void setMode(String mode){
		this.mode=mode;
	}
	
	public void setLevel(int lev){
		this.level=lev;
	}
	/**
	 * In challenge mode timeline holds only a 0.1 s pause and is started then paused at once;
	 * render resumes it when the score has finished counting. uiTimeline drives the slide-in.
	 */
	Timeline timeline;Timeline uiTimeline;
	
	
	
	@Override
	public void show() {
		// No input is taken while the panel animates; the completion callback gives it back to the
		// layout.
		Gdx.input.setInputProcessor(null);
		
		// setMode must be called before show, since mode is read here and again for the level data
		// and the best-score save.
		challenge=mode.equals(ZFQZumaGame.CHALLENGE);
		
		ArrayList<UiSprite> sprites;
		currentLayout=uiParse;
		
		showad=false;
		AD_TIMES++;
		ZFQZumaGame.actionResolver.showGamePass(0);
		if(AD_TIMES!=2 && ZFQZumaGame.actionResolver.isNativeAd()){
			showad=true;
		}
		if(ZFQZumaGame.actionResolver.isNativeAd()&& ZFQZumaGame.actionResolver.getNativeWithNgs()){
			showad=true;
		}
		
		if(showad){
			LoadScreen.showNad(adw, adh, xx, yy);
			// With an ad, only the sprites under id 3 slide; otherwise all sprites are used, minus
			// the ones skipped below.
			sprites=currentLayout.getSpritesFromId(3);
		}else{
			sprites=currentLayout.getSprites();
		}
		
		
		
		// Kills a previous show's timelines and tweens so a fast replay does not leave two
		// animations on the same sprites.
		if(timeline!=null){
			timeline.kill();
			uiTimeline.kill();
			currentLayout.getTweenManager().killAll();
		}
		
		timeline=Timeline.createParallel();
		aniFinish=false;
		
		uiTimeline=Timeline.createSequence();
		
		uiTimeline.beginParallel();
		for(UiSprite sprite:sprites){
			// In challenge mode top is moved off-screen further down, so it gets no tween that
			// would bring it back.
			if(challenge&&sprite.getName().equals("top")){
				continue;
			}
			if(sprite.getName().equals("BackBlack"))continue;
			if(!showad){
				float newx=sprite.getShouldX();
				uiTimeline.push(Tween.to(sprite, UiSpriteAccessor.POSITION_XY, 0.8f).target(newx, sprite.getY()).ease(Bounce.OUT));
				sprite.setX(newx+600);
			}else{
				float newx=sprite.getShouldX();
				uiTimeline.push(Tween.to(sprite, UiSpriteAccessor.POSITION_XY, 0.8f).target(newx, sprite.getY()).ease(Bounce.OUT));
				// The ad layout bounces in from 100 px left of the target; the plain layout
				// bounces back from 600 px right.
				sprite.setX(newx-100);
			}
		}
		uiTimeline.end();
		uiTimeline.pushPause(0.1f);
			int scores[]=Settings.inst().getLevelData(mode);
			// Levels past the stored data are clamped to the last entry: with 40 entries, level 45
			// becomes 40 and reads index 39. Level is 1-based from here on.
			if(level>scores.length)level=scores.length;
			levelfont.setNumber(level, false);
			// The anchor rises 8 units per extra digit: 670 for one digit, 678 for two, 686 for
			// three or more.
			if(level<10){
				levelfont.setPosition(380, 670);
			}else if(level<100){
				levelfont.setPosition(380, 678);
			}else{
				levelfont.setPosition(380, 686);
			}
			ZFQZumaGame.actionResolver.finishGame(level);
			// The best score is read before anything is saved, so the panel shows the previous
			// best even when this run beats it.
			int bestNum=scores[level-1];
			int currentScore=ZFQGameStatistics.getSumScore();
			// One gold per 100 points plus the coins collected: a score of 12,345 with 7 coins
			// adds 123 + 7 = 130 gold.
			int addGold=ZFQGameStatistics.getSumScore()/100;
			
			Settings.inst().addGold(addGold+ZFQGameStatistics.getSumCoin());
			best.setNumber(bestNum, false);
			combo.setNumber(ZFQGameStatistics.getMaxCombo(), false);
			chain.setNumber(ZFQGameStatistics.getMaxChain(), false);
			gap.setNumber(ZFQGameStatistics.getGap(), false);
			
			// The display is reset to 0 first so the animated call that follows counts up from
			// zero.
			score.setNumber(0, false);
			score.setNumber(ZFQGameStatistics.getSumScore(), true);
			
			uiParse.getSprites("star1");
			uiParse.getSprites("star2");
			uiParse.getSprites("star3");
			
			
			
			if(challenge){
				uiParse.getSprites("top").setX(-1000);
				int typescore[]=Settings.inst().getLevelData("challengestar");
				
				// Star thresholds come from setTargetScore, which must be called before show. With
				// a target of 10,000, 11,500 earns 3 stars, 10,800 earns 2, and any other score
				// earns 1. A replay keeps the best rating already saved.
				int maxSocre=(int)(1.15f*targetScore);
				int middleScore=(int)(1.08f*targetScore);
				timeline.pushPause(0.1f);
				
				// Any non-negative score earns at least 1 star, whatever the target.
				if(ZFQGameStatistics.getSumScore()>= 0){
					typescore[level-1]=Math.max(typescore[level-1],1);
				}
				if(ZFQGameStatistics.getSumScore()>=middleScore){
					typescore[level-1]=Math.max(typescore[level-1],2);
				}
				if(ZFQGameStatistics.getSumScore()>=maxSocre){
					if(typescore.length>=level)
						typescore[level-1]=Math.max(typescore[level-1],3);
				}
				
				
				// The star array is updated in place and then saved under challengestar.
				Settings.inst().SaveMode("challengestar");
				timeline.start(uiParse.getTweenManager());
				timeline.pause();
				
				uiTimeline.setCallbackTriggers(TweenCallback.COMPLETE);
				uiTimeline.setCallback(new TweenCallback() {
					
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						aniFinish=true;
						Gdx.input.setInputProcessor(uiParse);
						if(ZFQZumaGame.actionResolver!=null ){
							if(AD_TIMES==2){
								ZFQZumaGame.actionResolver.showGamePass(1);
								AD_TIMES=0;
							}
						}
					}
				});
				uiTimeline.start(uiParse.getTweenManager());
			}else{
				uiTimeline.setCallbackTriggers(TweenCallback.COMPLETE);
				uiTimeline.setCallback(new TweenCallback() {
					
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						aniFinish=true;
						Gdx.input.setInputProcessor(uiParse);
						if(ZFQZumaGame.actionResolver!=null ){
							if(AD_TIMES==2){
								ZFQZumaGame.actionResolver.showGamePass(1);
								AD_TIMES=0;
							}
						}
					}
				});
				uiTimeline.start(uiParse.getTweenManager());
			}
		best.setNumber(bestNum, false);
		// The saved score is written only when strictly greater; matching the best score saves
		// nothing.
		if(currentScore>bestNum){
			Settings.inst().setLevelOpen(mode, level-1,currentScore);
		}
	}
	
	public void layout() {
		uiParse.parse();
	}
	
	public void setFail() {
		
	}

	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void hide() {
		
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void dispose() {
		uiParse.dispose();
	}

	@Override
	public void clickedJsonSprite(UiSprite sprite) {
		if(sprite.getName().equals("back")){
			ZFQZumaGame.actionResolver.nativeAdHide();
			if(challenge){
				clickListen.levelSelect(ZFQGameScreen.RETURN_CHALLENGE);
			}else{
				clickListen.levelSelect(ZFQGameScreen.RETURN_MENU);
			}
			ZFQZumaGame.SOUND_POOL.playSound(18);
			
		}else if(sprite.getName().equals("restart1")){
			
			clickListen.restart();
			ZFQZumaGame.SOUND_POOL.playSound(18);
			ZFQZumaGame.actionResolver.nativeAdHide();
		}else if(sprite.getName().equals("next1")){
			// next1 asks the listener for the next level, then plays the click sound and hides the
			// native ad.
			clickListen.levelNext();
			ZFQZumaGame.SOUND_POOL.playSound(18);
			ZFQZumaGame.actionResolver.nativeAdHide();
		}
	}
	/**
	 * Stays 0 unless setTargetScore is called, and then both star thresholds are 0 × 1.15 = 0 and
	 * 0 × 1.08 = 0, so any non-negative score earns 3 stars.
	 */
	private float targetScore=0;

	public void setTargetScore(int targetScore) {
		this.targetScore=targetScore;
	}
	
}
