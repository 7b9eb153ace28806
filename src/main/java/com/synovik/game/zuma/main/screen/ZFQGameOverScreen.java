/*
 * Shows the failed-level panel. show slides the layout's sprites into place with a bounce and may
 * place a native ad beside them. Only after that animation ends does it give input to the layout
 * and let render draw the level number. Clicks on named sprites go to the ZFQEngineListen passed
 * in: back returns to the challenge list or the menu depending on setChallenge, and restart1
 * restarts. Ad pacing uses the static AD_TIMES of ZFQGamePassScreen, so failed and passed levels
 * advance one shared count.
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
import com.my.ui.core.tool.SimpleAssetManager;
import com.my.ui.core.tool.SpriteFont;
import com.my.ui.core.tool.SpriteFontShowType;
import com.my.ui.core.tool.UiSprite;
import com.my.ui.core.tool.UiSpriteAccessor;
import com.my.ui.core.tool.UiSpriteListen;
import com.synovik.game.zuma.lib.engine.ZFQEngineListen;
import com.synovik.game.zuma.main.lib.LoadScreen;
import com.synovik.game.zuma.main.lib.ZFQZumaGame;

import java.util.List;

public class ZFQGameOverScreen implements Screen,UiSpriteListen{

	public static final String MENU_CLICK="over_menu";
	public static final int MENU_ITEM_BEGIN=1;
	boolean challenge=false;
	/**
	 * Set false at the start of show and true by the animation's completion callback; render draws
	 * the level number only while it is true.
	 */
	boolean anifinish=false;
	
	/**
	 * Size and placement values handed to LoadScreen.showNad when a native ad is shown on this
	 * panel.
	 */
	final int adw=400;
	final int adh=273;
	final int xx=215;
	final int yy=134;
	boolean showad=false;
	
	
	
	
	private ZFQEngineListen clickListen;
	
	private FastUiLayout uiParse;
	
	
	private SpriteFont levelfont;
	
	public ZFQGameOverScreen(ZFQEngineListen actionsListen,SimpleAssetManager manage) {
		this.clickListen=actionsListen;
		Camera camera=CameraCenter.getInstance().getCamera480();
		uiParse=new FastUiLayout("data/sc/lt/over_screen.lt",camera,manage);
		uiParse.parse();
		uiParse.setListen(this);
		
		// The red font is drawn vertically at -90 degrees; setLevel later moves its anchor to suit
		// the digit count.
		levelfont=manage.getSpriteFont("Red");
		levelfont.setShowType(SpriteFontShowType.V_SHOW);
		levelfont.setPosition(380, 680);
		levelfont.setDegress(-90);
		
		
	}
	
	@Override
	public void render(float delta) {
		// The layout draws and closes its own batch first, so the batch is reopened here to draw
		// the level number on top.
		uiParse.render(delta);
		uiParse.getSpriteBatch().begin();
		
		if(anifinish)levelfont.render(uiParse.getSpriteBatch());
		
		uiParse.getSpriteBatch().end();
	}
	public void setChallenge(boolean challenge){
		this.challenge=challenge;
	}
	@Override
	public void resize(int width, int height) {
		
	}
	@Override
	public void show() {
		
		showad=false;
		// Shared with the pass panel: starting from 0, the first panel shown makes it 1 and may
		// show a native ad, and the second makes it 2, which skips the native ad unless
		// getNativeWithNgs is true.
		ZFQGamePassScreen.AD_TIMES++;
		ZFQZumaGame.actionResolver.showGameOver(0);
		if(ZFQGamePassScreen.AD_TIMES!=2 && ZFQZumaGame.actionResolver.isNativeAd()){
			showad=true;
		}
		if(ZFQZumaGame.actionResolver.isNativeAd()&& ZFQZumaGame.actionResolver.getNativeWithNgs()){
			showad=true;
		}
		if(showad){
			LoadScreen.showNad(adw, adh, xx, yy);
		}
		// Kills tweens left over from an earlier show, so a reopened panel does not run two slides
		// on the same sprites.
		uiParse.getTweenManager().killAll();
		anifinish=false;
		
		Timeline t=Timeline.createSequence();
		
		t.beginParallel();
		List<UiSprite> sprites;
		// With an ad, only the sprites under id 2 slide, from 100 px left of their target; without
		// one, every sprite except BackBlack slides back from 600 px to the right.
		if(showad){
			sprites=uiParse.getSpritesFromId(2);
		}else{
			sprites=uiParse.getSprites();
		}
		for(UiSprite sprite:sprites){
			if(showad){
				float newx=sprite.getShouldX();
				t.push(Tween.to(sprite, UiSpriteAccessor.POSITION_XY, 0.8f).target(newx, sprite.getY()).ease(Bounce.OUT));
				sprite.setX(newx-100);
			}else{
				if(sprite.getName().equals("BackBlack"))continue;
				float newx=sprite.getShouldX();
				t.push(Tween.to(sprite, UiSpriteAccessor.POSITION_XY, 0.8f).target(newx, sprite.getY()).ease(Bounce.OUT));
				sprite.setX(newx+600);
			}
		}
		
		t.end();
		
		// The 0.1 s pause holds off the completion callback, and with it the input handover and
		// the level number, until the bounce has settled.
		t.pushPause(0.1f);
		t.setCallbackTriggers(TweenCallback.COMPLETE);
		t.setCallback(new TweenCallback() {
			
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				anifinish=true;
				Gdx.input.setInputProcessor(uiParse);
				if(ZFQZumaGame.actionResolver!=null ){
					// When the count reached 2 in show, the resolver gets 1 here and the count
					// restarts at 0, so the next panel shown may place a native ad again.
					if(ZFQGamePassScreen.AD_TIMES==2){
						ZFQZumaGame.actionResolver.showGameOver(1);
						ZFQGamePassScreen.AD_TIMES=0;
					}
				}
			}
		});
		t.start(uiParse.getTweenManager());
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
	
	public void layout() {
		uiParse.parse();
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
			ZFQZumaGame.SOUND_POOL.playSound(18);
			ZFQZumaGame.actionResolver.nativeAdHide();
		}
	}

	public void setFail() {
		
	}

	public void setLevel(int level) {
		levelfont.setNumber(level, false);
		// One-digit levels sit at 660 and all others at 670, so a longer number starts higher and
		// stays centred along the rotated axis.
		if(level<10){
			levelfont.setPosition(380, 660);
		}else{
			levelfont.setPosition(380, 670);
		}
	}

	public void setMode(String mode) {
		
	}
}
