/*
 * Shows a help page whose layout is parsed from a layout file. Its only handled click is the
 * sprite named back, which returns through the listener and plays a click sound. The camera is the
 * shared 480 camera from CameraCenter.
 */
package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;
import com.my.ui.core.tool.CameraCenter;
import com.my.ui.core.tool.FastUiLayout;
import com.my.ui.core.tool.SimpleAssetManager;
import com.my.ui.core.tool.UiSprite;
import com.my.ui.core.tool.UiSpriteListen;
import com.synovik.game.zuma.main.lib.ZFQZumaGame;

public class ZFQHelpScreen implements Screen,UiSpriteListen{
	
	//렌더링조작대상
	OrthographicCamera camera=(OrthographicCamera)CameraCenter.getInstance().getCamera480();
	//UI장면석국대상
	FastUiLayout uiLayout;
	//화면사건대기열
	ZFQScreenListen listen;
	/**
	 * 새 화면창건함수
	 * @param listen 사건대기열
	 * @param asset 자원관리자
	 */
	public ZFQHelpScreen(ZFQScreenListen listen,SimpleAssetManager asset){
		//UI장면석국대상창건
		uiLayout=new FastUiLayout("data/sc/lt/help_screen.lt",camera,asset);
		//석국해석
		uiLayout.parse();
		//사건대기열기록
		this.listen=listen;
		//현재 화면을 UI 사건대기열로 설치한다
		uiLayout.setListen(this);
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	//화면렌더링
	@Override
	public void render(float delta) {
		//UI렌더링
		uiLayout.render(delta);
	}

	
	@Override
	public void resize(int width, int height) {
		// The value that project returns is never used. The viewport is always reset to 800 by
		// 480, whatever width and height the window reports.
		camera.project(new Vector3(800,480,0));
		camera.viewportWidth=800;
		camera.viewportHeight=480;
		camera.update();
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void show() {
		// Routes input to the layout, which is how taps reach clickedJsonSprite through the
		// listener set in the constructor.
		Gdx.input.setInputProcessor(uiLayout);
	}

	//UI스프라이트클릭처리
	@Override
	public void clickedJsonSprite(UiSprite sprite) {
			//만약 back 버튼이다
			if(sprite.getName().equals("back")){
				//돌아가기
				listen.back();
				//클릭음재생
				ZFQZumaGame.SOUND_POOL.playSound(18);
			}
	}

	@Override
	public void dispose() {
	}
	
}
