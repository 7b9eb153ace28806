/*
 * Builds the main menu as a scene2d Stage on a 480 by 800 stretch viewport whose camera is rotated
 * 270 degrees, and reports the player's choices to a ZFQScreenListen. init lays out the buttons on
 * a background table: some call the platform ActionResolver when one is set, others fade the whole
 * stage out and then pass an event name and id to the listener. Each frame, render shows or hides
 * two legend buttons and their lights to match ZFQZumaGame.legend and legend2, then acts and draws
 * the stage. show fades the stage back in, makes it the input processor only after the fade, and
 * re-reads the music and sound toggles from Settings.
 */
package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.my.ui.core.tool.ActionResolver;
import com.my.ui.core.tool.ActionTool;
import com.my.ui.core.tool.Settings;
import com.my.ui.core.tool.SimpleAssetManager;
import com.my.ui.core.tool.UiSprite;
import com.my.ui.core.tool.UiSpriteListen;
import com.synovik.game.zuma.lib.ball.ZFQBall;
import com.synovik.game.zuma.lib.map.ZFQMapRender;
import com.synovik.game.zuma.main.lib.ZFQZumaGame;

public class ZFQMainScreen2 implements Screen,UiSpriteListen {
	/**
	 * Settings key under which the colour-ball toggle is stored and restored.
	 */
	private static final String BALL_STRING = "ballstate";
	public static final String HELP = "help";
	public static final int MENU_ITEM_BEGIN = 1;
	private Stage stage;
	public static final String MAIN_SCREEN_HIDE = "main_hide";
	Image noadButton,fadeImage;
	Image legendButton,legendButton2,lightImg,lightImg2;
	private ImageButton soundButton,musicButton;
	public ZFQScreenListen listen;
	private ImageButton colorButton;
	/**
	 * Shared offset added to the positions of the main buttons; for example, the adventure button
	 * lands at 170+56, 90-22, which is 226, 68.
	 */
	float time = 0.4f;
	int clickid = 0;

	float offsetx = 56;
	float offsety = -22;
	boolean init = true;
	/**
	 * The stage takes input at once, and noadButton is hidden when noAd is false. That button only
	 * reaches the stage at all when ZFQMapRender.render_right is set.
	 */
	public ZFQMainScreen2(ZFQScreenListen listen,SimpleAssetManager manager,boolean noAd) {
		this.listen = listen;
		stage = new Stage(new StretchViewport(480,800));
		stage.getCamera().rotate(270,0,0,1);
		stage.getCamera().update();
		Gdx.input.setInputProcessor(stage);
		init(manager);
		if (!noAd)noadButton.setVisible(false);
		
	}
	@Override public void resize(int width, int height) {
		// On every resize the world size is swapped to 800 by 480 before the viewport update, so
		// the 480 by 800 size given at construction only holds until then.
		stage.getViewport().setWorldSize(800,480);
		stage.getViewport().update(width,height);
	}

	public void init(SimpleAssetManager manager) {
		
		Table table = new Table();
		table.setPosition(0, 0);
		table.setSize(480, 800);
		table.setBackground(new SpriteDrawable(manager.createSprite("sprite","Main")));
		
		noadButton = new Image(manager.createSprite("Menu","noad1"));
		// The centred origin from the sprite size is overridden two lines down by 30, 83, which is
		// the centre of the 60 by 166 bounds.
		noadButton.setOrigin(noadButton.getWidth()/2f, noadButton.getHeight()/2f);
		noadButton.setBounds(410, 620, 60, 166);
		noadButton.setOrigin(30, 83);
		noadButton.addListener(new ZFQAutoClick(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (ZFQZumaGame.actionResolver != null) {
					ZFQZumaGame.actionResolver.noAd();
				}
				ZFQZumaGame.SOUND_POOL.playSound(18);
			}
			
		});
		noadButton.addAction(ActionTool.getHeartSmall(noadButton));
		
		legendButton = new Image(manager.createSpritePath("sprite/Legend"));
		legendButton.setOrigin(legendButton.getWidth()/2f, legendButton.getHeight()/2f);
		legendButton.setBounds(380, 160, 83, 88);
		// With Align.center the button's centre lands on 405,178 and the position from
		// setBounds is replaced.
		legendButton.setPosition(405, 178,Align.center);
		// 41, 44 is the centre of the 83 by 88 bounds, with the half of 83 rounded down.
		legendButton.setOrigin(41,44);
		legendButton.addListener(new ZFQAutoClick(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (ZFQZumaGame.actionResolver != null) {
					ZFQZumaGame.actionResolver.showGooglePlay();
				}
				ZFQZumaGame.SOUND_POOL.playSound(18);
			}
			
		});
		legendButton.addAction(ActionTool.getHeartSmall(noadButton));
		lightImg = new Image(manager.createSpritePath("sprite/Light"));
		lightImg.setOrigin(Align.center);
		// Centred 5 units below the legend button's centre at 405, 178, so the light sits just
		// under it.
		lightImg.setPosition(405, 173,Align.center);
		ActionTool.shakeSlow(lightImg);
		
		legendButton2 = new Image(manager.createSpritePath("sprite/Legend2"));
		legendButton2.setOrigin(legendButton2.getWidth()/2f, legendButton2.getHeight()/2f);
		legendButton2.setBounds(380, 160, 70, 70);
		legendButton2.setPosition(405, 338,Align.center);
		// 35, 35 is the centre of the 70 by 70 bounds. The centre is then moved to 405, 338 by
		// setPosition with Align.center.
		legendButton2.setOrigin(35,35);
		legendButton2.addListener(new ZFQAutoClick(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (ZFQZumaGame.actionResolver != null) {
					ZFQZumaGame.actionResolver.facebookSignin();
				}
				ZFQZumaGame.SOUND_POOL.playSound(18);
			}
			
		});
		legendButton2.addAction(ActionTool.getHeartSmall(noadButton));
		
		lightImg2 = new Image(manager.createSpritePath("sprite/Light"));
		lightImg2.setOrigin(Align.center);
		lightImg2.setPosition(405, 333,Align.center);
		ActionTool.shakeSlow(lightImg2);
		
		
		Image adventureButton = new Image(manager.createSprite("Menu","adventure"));
		adventureButton.setOrigin(adventureButton.getWidth()/2f, adventureButton.getHeight()/2f);
		adventureButton.setBounds(170+offsetx, 90+offsety, 84, 142);
		adventureButton.setOrigin(42,71);
		adventureButton.addListener(new ZFQAutoClick(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The listener is only told after the 0.3 second fade finishes, and the click
				// sound plays then too, not at the moment of the tap.
				stage.addAction(Actions.sequence(Actions.fadeOut(0.3f),Actions.run(new Runnable(){
					@Override
					public void run() {
						listen.ScreenClickIdEvent(MAIN_SCREEN_HIDE,clickid);
						ZFQZumaGame.SOUND_POOL.playSound(18);
					}
				})));
			}
		});
		
		Image challangeButton = new Image(manager.createSprite("Menu","challenge"));
		challangeButton.setOrigin(challangeButton.getWidth()/2f, challangeButton.getHeight()/2f);
		challangeButton.setPosition(89+offsetx, 79+offsety);
		challangeButton.addListener(new ZFQAutoClick(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				stage.addAction(Actions.sequence(Actions.fadeOut(0.3f),Actions.run(new Runnable(){
					@Override
					public void run() {
						// challenge runs after the fade and sends its own fixed id, not clickid.
						challenge();
					}
				})));
			}
		});
		
		Image moreButton = new Image(manager.createSprite("Menu","more"));
		moreButton.setOrigin(moreButton.getWidth()/2f, moreButton.getHeight()/2f);
		moreButton.setPosition(12+offsetx, 92+offsety);
		moreButton.addListener(new ZFQAutoClick(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (ZFQZumaGame.actionResolver != null) {
					ZFQZumaGame.actionResolver.showMore();
				}
			}
			
		}); 
		
		musicButton = new ImageButton(new SpriteDrawable(manager.createSprite("Menu","music")),
				new SpriteDrawable(manager.createSprite("Menu","music1")),
				new SpriteDrawable(manager.createSprite("Menu","music1")));
		musicButton.setPosition(35+offsetx, 615+offsety);
		musicButton.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The button's own toggle has already flipped the checked state when this runs,
				// and checked means music off, so the new on state is the inverse of isChecked.
				// musicupdate then sets the button again from what Settings now holds.
				boolean opern = !musicButton.isChecked();
				Settings.inst().setMusicState(opern);
				musicupdate();
				ZFQZumaGame.SOUND_POOL.playSound(18);
			}});
		
		soundButton = new ImageButton(new SpriteDrawable(manager.createSprite("Menu","sound")),
				new SpriteDrawable(manager.createSprite("Menu","sound1")),
				new SpriteDrawable(manager.createSprite("Menu","sound1")));
		soundButton.setPosition(40+offsetx, 714+offsety);
		soundButton.setOrigin(42,71);
		soundButton.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				boolean opern = !soundButton.isChecked();
				Settings.inst().setSoundState(opern);
				soundupdate();
				ZFQZumaGame.SOUND_POOL.playSound(18);
			}});
		
		
		colorButton = new ImageButton(new SpriteDrawable(manager.createSprite("Menu","color1")),
				new SpriteDrawable(manager.createSprite("Menu","color2")),
				new SpriteDrawable(manager.createSprite("Menu","color2")));
		// The y works out to 714-22-392, which is 300, so this toggle sits well below the sound
		// toggle at 692.
		colorButton.setPosition(40+offsetx, 714+offsety-392);
		colorButton.setOrigin(42,71);
		colorButton.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Here checked means colour balls on, the opposite of the music and sound toggles.
				// The value is both stored and copied into the static ZFQBall.COLOR_BALL so the
				// game sees it right away.
				Settings.inst().setBooleanValue(BALL_STRING, colorButton.isChecked());
				ZFQBall.COLOR_BALL = colorButton.isChecked();
			}});
		
		// Restores the saved choice, defaulting to off, and sets ZFQBall.COLOR_BALL from it even
		// if the toggle is never clicked.
		boolean ballstate = Settings.inst().getBooleanValue(BALL_STRING,false);
		colorButton.setChecked(ballstate);
		ZFQBall.COLOR_BALL = colorButton.isChecked();
		
		Image helpButton = new Image(manager.createSprite("Menu","help"));
		helpButton.setPosition(offsetx+50, 512+offsety);
		helpButton.setOrigin(helpButton.getWidth()/2f, helpButton.getHeight()/2f);
		helpButton.addListener(new ZFQAutoClick(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				stage.addAction(Actions.sequence(Actions.fadeOut(0.3f),Actions.run(new Runnable(){
					@Override
					public void run() {
						listen.ScreenClickIdEvent(HELP,clickid);
						ZFQZumaGame.SOUND_POOL.playSound(18);
					}
				})));
			}
		});
		
		stage.addActor(table);
		// noadButton goes on the stage rather than on the table, so it is not a child of the
		// background table.
		if (ZFQMapRender.render_right) {
			stage.addActor(noadButton);
		}
		
		// Each light is added just before its legend button, so it draws behind that button.
		table.addActor(lightImg);
		table.addActor(legendButton);
		table.addActor(lightImg2);
		table.addActor(legendButton2);
		table.addActor(adventureButton);
		table.addActor(challangeButton);
		table.addActor(moreButton);
		table.addActor(musicButton);
		table.addActor(soundButton);
		table.addActor(colorButton);
		table.addActor(helpButton);
	}
	
	@Override
	public void render(float delta) {
		// The two checks per button only touch visibility when it differs from the flag, and each
		// light always follows its button.
		if (!(ZFQZumaGame.legend)){
			if (legendButton.isVisible()) {
				legendButton.setVisible(false);
				lightImg.setVisible(false);
			}
			
		}
		if (ZFQZumaGame.legend) {
			if (!legendButton.isVisible()) {
				legendButton.setVisible(true);
				lightImg.setVisible(true);
			}
		}
		if (!(ZFQZumaGame.legend2)){
			if (legendButton2.isVisible()) {
				legendButton2.setVisible(false);
				lightImg2.setVisible(false);
			}
			
		}
		if (ZFQZumaGame.legend2) {
			if (!legendButton2.isVisible()) {
				legendButton2.setVisible(true);
				lightImg2.setVisible(true);
			}
		}
		
		
		if (delta > 0.05f) delta = 0.05f;
		
		stage.act();
		stage.draw();
	}
	/**
	 * Checked means muted: an open sound setting clears the check and a closed one sets it.
	 */
	void soundupdate() {
		boolean opern = Settings.inst().soundOpen();
		if (opern) {
			soundButton.setChecked(false);
		} else {
			soundButton.setChecked(true);
		}
	}
	
	void musicupdate() {
		boolean opern = Settings.inst().musicOpen();
		if (opern) {
			musicButton.setChecked(false);
		} else {
			musicButton.setChecked(true);
		}
	}
	
	public void show() {
		if (ZFQZumaGame.actionResolver != null) {
			ZFQZumaGame.actionResolver.hidePause();
		}
		if (init) {
			init = false;
		}
		// The stage fades in over 0.3 seconds and only then becomes the input processor again.
		stage.addAction(Actions.sequence(Actions.fadeIn(0.3f),Actions.run(new Runnable(){
			@Override
			public void run() {
				Gdx.input.setInputProcessor(stage);
			};
		})));
		
		// Refreshes both toggles from Settings on every show.
		musicupdate();
		soundupdate();
	}
	public void layout(){
		
	}

	public void dispose() {
		// Actors are removed before the stage itself is disposed.
		stage.clear();
		stage.dispose();
	}
	
	/**
	 * Reads the adventure mode's level data from Settings.
	 */
	public void challenge(){
		String modeName = ZFQZumaGame.ADVENTURE;
		int []levelList = Settings.inst().getLevelData(modeName);
		if (levelList == null || levelList[(67)] <= 1) {
			ActionResolver actionResolver = ZFQZumaGame.actionResolver;
		}
		// Whatever the level data holds, the listener gets MAIN_SCREEN_HIDE with the fixed id 1,
		// and then the click sound plays.
		listen.ScreenClickIdEvent(MAIN_SCREEN_HIDE,1);
		ZFQZumaGame.SOUND_POOL.playSound(18);
	}
	
	public void showBack(boolean bool){
		
	}
	public void initAnimation(){
		
	}
	public void adventure(){
		
	}
	public void more(){
		
	}

	
	@Override
	public void clickedJsonSprite(UiSprite sprite) {
		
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
}
