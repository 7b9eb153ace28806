/*
 * Builds a paged level-select grid: 7 pages of 3 by 3 level buttons, which makes levels 1 to 63. A
 * button is open or locked according to the saved level data for the current mode. layout must run
 * before show or render, because both use pageCameraPne. Touches go to the pager, and a click on
 * an item or on back reaches ZFQScreenListen. layoutOpen runs again on every show, so newly
 * unlocked levels appear.
 */
package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.my.ui.core.tool.PageCameraItem;
import com.my.ui.core.tool.PageCameraPne;
import com.my.ui.core.tool.PageListen;
import com.my.ui.core.tool.Settings;
import com.my.ui.core.tool.SimpleAssetManager;
import com.synovik.game.zuma.main.lib.ZFQZumaGame;

import java.util.ArrayList;

/**
 * 단계선택장면
 */
public class ZFQLevelScreen implements Screen,InputProcessor{
	
	//행수
	private int row=3;
	//렬수
	private int col=3;
	//매개페지폭
	private int pagew=800;
	//매개페지높이
	private int pageh=480;
	//페지화면
	private PageCameraPne pageCameraPne;
	//스프라이트
	private SpriteBatch batch;
	
	//이메지
	private Sprite frameSprite;
	private Sprite openSprite;
	private Sprite starSprite;
	
	//자원관리자
	private SimpleAssetManager assetManager;
	
	private TextureRegion titleRegion;
	
	//사건대기열
	private ZFQScreenListen listen;
	//Y 축간거
	private int rowgap=16;
	//X 축간거
	private int colgap=16;
	
	//폰트
	private BitmapFont levelBitmapFont;
	
	//페지총량
	private static final int page_count=7;
	
	//계산시간
	float time_flag=0;
	//비행총시간
	float flySumTime=0.8f;
	
	//클릭돌아가다
	boolean backclick=false;
	
	Vector3 newVector3=new Vector3();
	
	//모드
	private String mode;
	
	/**
	 * 단계선택장면창건함수
	 * @param listen 장면조작대기열
	 * @param assetManager 자원관리자
	 */
	public ZFQLevelScreen(ZFQScreenListen listen,SimpleAssetManager assetManager,String mode){
		//이사건대기열을꾸미다
		this.listen=listen;
		//창건
		batch=new SpriteBatch();
		//꾸미다assetManager
		this.assetManager=assetManager;
		//모드
		this.mode=mode;
	}
	
	/**
	 * 석국
	 */
	public void layout(){
		//7페지
		pageCameraPne=new PageCameraPne(page_count, row, col,new PageListen() {
			
			@Override
			public void clickItem(int id) {
				// Sends this screen's mode together with the clicked item's id, so one listener
				// can tell apart the level grids of different modes.
				listen.ScreenClickIdEvent(mode, id);
				//클릭음재생
				ZFQZumaGame.SOUND_POOL.playSound(18);
			}
			
			@Override
			public void clickDown() {
			}

			@Override
			public void clickBack() {
				//돌아가기
				listen.back();
				//클릭음재생
				ZFQZumaGame.SOUND_POOL.playSound(18);			
			}
		
		});
		//폰트
		levelBitmapFont=assetManager.getFont("FinishFont");
		//star
		Sprite star1 = assetManager.createSprite("stage", "star1");
		//오픈레벨이미지
		Sprite open1 = assetManager.createSprite("MainScreen", "level1");
		// The locked-frame region's size sets the whole grid geometry below, so open and locked
		// buttons share its cell size.
		Sprite frame = assetManager.createSprite("MainScreen", "level2");
		
		pageCameraPne.initBackground(assetManager.createSprite("MainScreen","background"));
		//돌아가기버튼
		pageCameraPne.initBackRegion(assetManager.createSprite("stage", "back1"), assetManager.createSprite("stage", "back2"));
		
		pageCameraPne.initPageSprite(assetManager.createSprite("MainScreen", "page1"), assetManager.createSprite("MainScreen", "page2"));
		pageCameraPne.setPageFont(assetManager.getSpriteFont("ShopNumberFont"));
		// Kept as floats for setSize, while the integer region sizes are used again directly in
		// the position maths.
		float width=frame.getRegionWidth();
		float height=frame.getRegionHeight();
		//오픈이미지창건
		openSprite=new Sprite();
		//설정오픈지도
		openSprite.setRegion(open1);
		//설정크기
		openSprite.setSize(open1.getRegionWidth(), open1.getRegionHeight());
		//테두리이미지창건
		frameSprite=new Sprite();
		//프레임지도
		frameSprite.setRegion(frame);
		//설정크기
		frameSprite.setSize(width, height);
		//스타
		starSprite=new Sprite(star1);
		//레벨목차
		int levelId=1;
		//開始위치
		int xstart=(pagew - (frame.getRegionWidth()*3+colgap*2))/2;
		// Centres a 3 by 3 block inside one 800 by 480 page. For example, a 200 by 120 frame gives
		// xstart = (800 - 632) / 2 = 84 and ystart = (480 - 392) / 2 = 44.
		int ystart=(pageh - (frame.getRegionHeight()*3+rowgap*2))/2;
		// Pages lie side by side in world space, with page i shifted by 800 times i. Rows are
		// filled from the top down: row j's bottom edge is pageh - (j+1)*h - j*rowgap - ystart, so
		// row 0 sits ystart below the top of the page. levelId runs from 1 to 63 in page, row,
		// column order.
		for(int i=0;i<page_count;i++){
			for(int j=0;j<row;j++){
				for(int jj=0;jj<col;jj++){
					//스프라이트창건
					ZFQLevelSprite myButtonSprite=new ZFQLevelSprite(frameSprite, openSprite, starSprite, levelId);
					//셋팅XY
					myButtonSprite.setXY((frame.getRegionWidth()*jj+colgap*jj)+xstart+pagew*i,(pageh-(j+1)*frame.getRegionHeight()-rowgap*j)-ystart);
					//페지에추가
					pageCameraPne.add(myButtonSprite, i, j, jj, rowgap, colgap);
					//levelId
					levelId++;
				}
			}
		}
		// Needs the items that were just added, so it must come after the loops.
		layoutOpen();
	}
	
	/**
	 * 레벨오픈상태설정
	 */
	public void layoutOpen(){
		//stars
		int [] stars=Settings.inst().getLevelData(mode);
		//항목
		ArrayList<PageCameraItem> items=pageCameraPne.getItems();
		// Walks in the same page, row, column order as layout and reads items.get(id-1). This
		// expects getItems to hold items in the order layout added them.
		int id=1;
		for(int i=0;i<page_count;i++){
			for(int j=0;j<row;j++){
				for(int jj=0;jj<col;jj++){
					boolean open=true;
					// A level past the end of the saved array, or with a negative entry, is
					// locked, and any zero or positive entry is open. For example, stars = {3, 0,
					// -1} opens levels 1 and 2 and locks level 3 and every level after it.
					if(id-1>=stars.length){
						open=false;
					}else if(stars[id-1]<0){
						open=false;
					}
					//오픈상태설정
					items.get(id-1).valid=open;
					id++;
				}
			}
		}
	}
	
	
	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void render(float delta) {
		//update
		pageCameraPne.update(delta);
		// The pager's camera moves with the page scroll, so the batch takes its matrix on every
		// frame.
		batch.setProjectionMatrix(pageCameraPne.camera.combined);
		batch.begin();
			//페지그리기
			pageCameraPne.render(batch);
		batch.end();
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void resume() {
	}

	@Override
	public void show() {
		// This screen itself takes the input and passes touches on to the pager.
		Gdx.input.setInputProcessor(this);
		//오픈상태갱신
		layoutOpen();
		//show
		pageCameraPne.show();
		//일시정지숨기다
		ZFQZumaGame.actionResolver.hidePause();
	}

	@Override
	public void dispose() {
		// Only the batch is owned here. The sprites and fonts come from the asset manager.
		batch.dispose();
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}


	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		//인식slide
		pageCameraPne.touchDown(screenX, screenY, pointer, button);
		// Returning false leaves down events unconsumed, while touchUp below returns true.
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		pageCameraPne.touchDragged(screenX, screenY, pointer);
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		//인식slide
		pageCameraPne.touchUp(screenX, screenY, pointer, button);
		return true;
	}

}
