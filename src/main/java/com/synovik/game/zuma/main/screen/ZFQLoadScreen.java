/*
 * Shows a loading screen with a progress bar while the game and effect asset managers load. When
 * both finish and a short wait passes, it parses them, builds a fresh game screen with its pause,
 * over, back and pass overlays, and reports LOAD_SCREEN_FINISH. setNeedLoadAsset must be called
 * before render, because render reads both managers.
 */
package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.my.ui.core.tool.AnimationManager;
import com.my.ui.core.tool.CameraCenter;
import com.my.ui.core.tool.FastUiLayout;
import com.my.ui.core.tool.SimpleAssetManager;
import com.my.ui.core.tool.SoundPool;
import com.my.ui.core.tool.UiSprite;
import com.synovik.game.zuma.lib.ball.ZFQBall;
import com.synovik.game.zuma.lib.engine.ZFQRollEngine;
import com.synovik.game.zuma.main.lib.ZFQZumaGame;

public class ZFQLoadScreen implements Screen{

	//로딩완료사건
	public static final String LOAD_SCREEN_FINISH="load_finish";
	//렌더링SpriteBatch
	private SpriteBatch batch;
	//이번레벨
	private int levels=1;
	//계산값
	private int progress=0;
	//UI장면석국
	private FastUiLayout uiLayout;
	//사건대기열
	private ZFQScreenListen listen;
	//메뉴화면자원
	private SimpleAssetManager menuAssetManager;
	//게임화면자원
	private SimpleAssetManager loadAssetManager;
	//효과자원
	private SimpleAssetManager animationAssetManager;
	private SimpleAssetManager loadAssetManager2;
	//게임화면
	private ZFQGameScreen gameScreen;
	//게임정지장면
	private ZFQGamePauseScreen pauseScreen;
	//게임실패장면
	private ZFQGameOverScreen overScreen;
	//게임돌아가기장면
	private ZFQGameBackScreen backScreen;
	//게임통과장면
	private ZFQGamePassScreen passScreen;
	//모드
	private String modeString;
	//대기시간
	private float wait_time=1;
	//로딩메인화면
	private boolean loadMenu=false;
	private SoundPool soundPool;
	/**
	 * 로딩장면
	 */
	public ZFQLoadScreen(ZFQScreenListen listen,SimpleAssetManager asset){
		//렌더링SpriteBatch
		batch=new SpriteBatch();
		// camera is declared further down, but the field exists before the constructor runs, so
		// the assignment here works.
		camera=CameraCenter.getInstance().getCamera480();
		//화면장면관리대상
		uiLayout=new FastUiLayout("data/sc/lt/load_screen.lt", camera, asset);
		//UI석국해석
		uiLayout.parse();
		//메뉴자원관리자
		this.menuAssetManager=asset;
		//사건대기열
		this.listen=listen;
	}
	
	/**
	 * 마지막게임화면
	 */
	public Screen getLastGameScreen(){
		// This is null until createStage has run.
		return gameScreen;
	}
	/**
	 * 로딩할자원설정
	 */
	public void setNeedLoadAsset(SimpleAssetManager first,SimpleAssetManager second,String mode){
		//이전자원삭제
		clearAll();
		//첫자원관리자서방
		first.dispose();
		//효과자원관리자창건
		animationAssetManager = new SimpleAssetManager("data/effect.cfg");
		//게임화면자원관리자
		loadAssetManager=second;
		//모드
		this.modeString=mode;
	}
	
	/**
	 * 모두자원삭제
	 */
	public void clearAll(){
		if(animationAssetManager!=null){
			//효과자원삭제
			animationAssetManager.dispose();
		}
		if(loadAssetManager!=null){
			//게임화면자원서방
			loadAssetManager.dispose();
			//모두애니메이션풀서방
			AnimationManager.allPoolDispose();
		}
		// Setting the fields to null stops a later clearAll from disposing the same managers a
		// second time.
		animationAssetManager=null;
		loadAssetManager=null;
	}
	
	/**
	 * 로딩레벨설정
	 */
	public void setLoadLevel(int levels){
		//레벨
		this.levels=levels;
		wait_time=1f;
	}

	
	//카메라
	private Camera camera;
	
	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void render(float delta) {
		//delta 한도
		if(delta>0.025f) delta=0.025f;
		//UI렌더링
		uiLayout.render(delta);
		//만약로딩미완성
		if(loadAssetManager.getProgress()<1||animationAssetManager.getProgress()<1){
			//update
			loadAssetManager.update();
			animationAssetManager.update();
		}else{
			wait_time-=delta;
			if(wait_time<0){
				loadAssetManager.parse();
				animationAssetManager.parse();
				hideAnimation();
				wait_time=-10000f;
			}
		}
		//progress
		float progress=loadAssetManager.getProgress();
		//progress2
		UiSprite bar = uiLayout.getSprites("progress2");
		bar.setSize(bar.getWidth(), 128*progress);
	}
	
	public void hideAnimation(){
		//입력해제
		Gdx.input.setInputProcessor(null);
		//생성
		createStage();
		//로딩완료알림
		listen.ScreenClickEvent(LOAD_SCREEN_FINISH);
	}
	
	/**
	 * 게임장면창건
	 */
	public void createStage(){
		if(gameScreen!=null){
			//이전게임화면서방
			gameScreen.dispose();
			gameScreen=null;
		}
		// Each row is then replaced by the array that getSprites returns. Names are one-based,
		// Ball1 to BallN, which fill rows 0 to N-1.
		Sprite [][] ballSprites=new Sprite[ZFQBall.BALLS_NUMBER][ZFQBall.BALL_FRAME_NUMBER];
		for(int i=1;i<=ZFQBall.BALLS_NUMBER;i++){
			ballSprites[i-1]=animationAssetManager.getSprites("Ball"+(i));
		}
		ZFQBall.setBallSprites(ballSprites, animationAssetManager.getSprites("ColorBall"));
		// The ball sprites and the pool are reset before the new game screen is built, so the new
		// screen uses the sprites from this load.
		ZFQRollEngine.resetBallPool();
		//배치resmanager
		ZFQBall.setBallResmanager(animationAssetManager);
		//게임화면
		gameScreen=new ZFQGameScreen(listen,loadAssetManager,animationAssetManager,levels,modeString);
		//정지장면창건
		pauseScreen = new ZFQGamePauseScreen(loadAssetManager);
		overScreen = new ZFQGameOverScreen(gameScreen,loadAssetManager);
		backScreen = new ZFQGameBackScreen(gameScreen,loadAssetManager);
		//설정소속모드
		overScreen.setMode(modeString);
		//통과장면창건
		passScreen = new ZFQGamePassScreen(gameScreen,loadAssetManager);
		//설정소속모드
		passScreen.setMode(modeString);
		//정지장면사건대기열은게임화면
		pauseScreen.setListen(gameScreen);
		//스크린설치
		gameScreen.setScreen(backScreen,overScreen,pauseScreen,passScreen);
	}

	@Override
	public void show() {
		//UI장면을사건대기열로설치
		Gdx.input.setInputProcessor(uiLayout);
		//대기시간
		wait_time=2f;
		//스프라이트를목표위치로설정
		for(UiSprite sprite:uiLayout.getSprites()){
			// The layout's sprites are put straight at their target x on every show.
			sprite.setX(sprite.getShouldX());
		}
		//일시정지숨기다
		ZFQZumaGame.actionResolver.hidePause();
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		//모두리소스서방
		if(gameScreen!=null)gameScreen.dispose();
		clearAll();
		uiLayout.dispose();
		batch.dispose();
		//폰트서방
		if(font!=null)font.dispose();
	}
	private BitmapFont font;

}
