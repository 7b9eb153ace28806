/*
 * Shows the pause panel from one of two layouts: uiParse normally, or uiParse2 when a native ad is
 * placed beside it. show picks the layout and counts manual pauses, so that the third asks for a
 * rating instead of a native ad. It then slides the chosen layout's sprites in and, on completion,
 * gives input to that layout and calls the resolver's ad hooks. setListen must be called before
 * any click, because each button goes to the stored ZFQEngineListen.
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
import com.my.ui.core.tool.UiSprite;
import com.my.ui.core.tool.UiSpriteAccessor;
import com.my.ui.core.tool.UiSpriteListen;
import com.synovik.game.zuma.lib.engine.ZFQEngineListen;
import com.synovik.game.zuma.main.lib.LoadScreen;
import com.synovik.game.zuma.main.lib.ZFQZumaGame;

import java.util.ArrayList;

public class ZFQGamePauseScreen implements Screen,UiSpriteListen{

	public static final String MENU_CLICK="over_menu";
	public static final int MENU_ITEM_BEGIN=1;

	private ZFQEngineListen listen;
	private FastUiLayout uiParse;
	private FastUiLayout uiParse2;
	private Camera camera;
	
	/**
	 * True makes render draw uiParse2, the layout that leaves room for the native ad; show resets
	 * it on every opening.
	 */
	private boolean NAD=false;
	
	boolean challenge=false;
	
	FastUiLayout currentLayout;
	
	public ZFQGamePauseScreen(SimpleAssetManager asm) {
		this.camera=CameraCenter.getInstance().getCamera480();
		uiParse=new FastUiLayout("data/sc/lt/pause_screen.lt",camera,asm);
		uiParse2=new FastUiLayout("data/sc/lt/pause_screen2.lt",camera,asm);
		uiParse.parse();
		uiParse.setListen(this);
		
		uiParse2.parse();
		uiParse2.setListen(this);
	}
	
	public void setListen(ZFQEngineListen listen){
		this.listen=listen;
	}
	
	public void setchallenge(boolean challenge) {
		this.challenge=challenge;
	}
	
	@Override
	public void render(float delta) {
		if(!NAD){
			uiParse.render(delta);
		}else{
			uiParse2.render(delta);
		}
	}

	@Override
	public void resize(int width, int height) {
		
	}
	/**
	 * adTimes counts pauses opened with manual set. Showing the rate prompt resets it to 0.
	 */
	int adTimes=0;
	
	/**
	 * Size and placement values handed to LoadScreen.showNad for the pause panel's native ad.
	 */
	int adw=380,adh=265,xx=217,yy=132;
	
	/**
	 * Defaults to true; when false, the pause is not counted toward the rating prompt.
	 */
	boolean manual=true;
	public void setManual(boolean manual){
		this.manual=manual;
	}
	
	@Override
	public void show() {
		NAD=false;
		if(ZFQZumaGame.actionResolver!=null)ZFQZumaGame.actionResolver.showPause(0);
		this.currentLayout=uiParse;
		// Manual pauses 1 and 2 may show a native ad; pause 3 shows the rate prompt, resets the
		// count to 0 and skips the native branch.
		if(manual)
		adTimes++;
		if(adTimes>=3){
			if(manual&&ZFQZumaGame.actionResolver!=null){
				ZFQZumaGame.actionResolver.showRate();
				adTimes=0;
			}
		}
		else if(ZFQZumaGame.actionResolver!=null&&ZFQZumaGame.actionResolver.isNativeAd()){
			NAD=true;
		}
		// Checked after the count logic, so this condition forces the ad layout even on the pause
		// that showed the rate prompt.
		if(ZFQZumaGame.actionResolver!=null&&ZFQZumaGame.actionResolver.isNativeAd()&& ZFQZumaGame.actionResolver.getNativeWithNgs()){
			NAD=true;
		}
		ArrayList<UiSprite> list;
		if(NAD){
			currentLayout=uiParse2;
			LoadScreen.showNad(adw, adh,xx , yy);
			// With the ad layout only the sprites under id 1 slide, from 100 px left; otherwise
			// every sprite except BackBlack slides back from 600 px right.
			list=currentLayout.getSpritesFromId(1);
		}else{
			list=currentLayout.getSprites();
		}
		
		Timeline timeline=Timeline.createParallel();
		for(UiSprite sprite:list){
			if(!NAD){
				if(sprite.getName().equals("BackBlack"))continue;
				float newx=sprite.getShouldX();
				timeline.push(Tween.to(sprite, UiSpriteAccessor.POSITION_XY, 0.8f).target(newx, sprite.getY()).ease(Bounce.OUT));
				sprite.setX(newx+600);
			}else{
				float newx=sprite.getShouldX();
				timeline.push(Tween.to(sprite, UiSpriteAccessor.POSITION_XY, 0.8f).target(newx, sprite.getY()).ease(Bounce.OUT));
				sprite.setX(newx-100);
			}
		}
		timeline.start(currentLayout.getTweenManager()).setCallbackTriggers(TweenCallback.COMPLETE).setCallback(new TweenCallback() {
			
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				// Input goes to whichever layout show chose, and only once the 0.8 s slide has
				// finished.
				Gdx.input.setInputProcessor(currentLayout);
				if(ZFQZumaGame.actionResolver!=null){
					ZFQZumaGame.actionResolver.showAd();
					ZFQZumaGame.actionResolver.showPause(1);
				}
			}
		});;
	}
	
	public void animationHide(){
		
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
		uiParse2.dispose();
	}

	public void layout() {
		uiParse.parse();
	}

	@Override
	public void clickedJsonSprite(UiSprite sprite) {
		if(sprite.getName().equals("resume")){
			listen.contine();
			ZFQZumaGame.SOUND_POOL.playSound(18);
			ZFQZumaGame.actionResolver.nativeAdHide();
		}else if(sprite.getName().equals("restart")){
			listen.restart();
			ZFQZumaGame.SOUND_POOL.playSound(18);
			ZFQZumaGame.actionResolver.nativeAdHide();
		}else if(sprite.getName().equals("menu")){
			ZFQZumaGame.actionResolver.nativeAdHide();
			if(challenge){
				listen.levelSelect(ZFQGameScreen.RETURN_CHALLENGE);
			}else{
				listen.levelSelect(ZFQGameScreen.RETURN_MENU);
			}
			ZFQZumaGame.SOUND_POOL.playSound(18);
		}
	}
}
