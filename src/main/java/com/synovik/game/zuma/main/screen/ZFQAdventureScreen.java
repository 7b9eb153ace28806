/*
 * Builds and runs the adventure map: a 480 by 800 table holding a 2002-high map image, 192 level
 * buttons laid along a rail read from a level file, 15 cloud images, a back button and a continue
 * image, inside a MyStage whose camera is rotated 270 degrees. Each show reads saved adventure
 * results and takes the first level whose result is 0 or less as lastLevel. It then scrolls the
 * map and fades clouds for that level, and walks a marker along the buttons up to it, checking
 * each one. Back and continue fade the stage out before telling the listener; show fades it back
 * in.
 */
package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.my.ui.core.tool.ActionFinishRun;
import com.my.ui.core.tool.Settings;
import com.my.ui.core.tool.SimpleAssetManager;
import com.my.ui.core.tool.UiSprite;
import com.my.ui.core.tool.UiSpriteListen;
import com.synovik.game.zuma.lib.engine.ZFQRail;
import com.synovik.game.zuma.lib.level.ZFQLevel;
import com.synovik.game.zuma.main.lib.ZFQZumaGame;

import java.util.ArrayList;

public class ZFQAdventureScreen implements Screen, UiSpriteListen {

	/**
	 * Level count. The 16 groups of 12 buttons built in init give exactly this many.
	 */
	private static final int alllevel = 192;
	/**
	 * Levels per cloud step: cloud a fades once lastLevel reaches 12 * (a + 1).
	 */
	private static final int cloudLevel = 12;
	private static final int cloud = 15;
	public static final String MODE_SCREEN_BACK = "mode_back";
	public static final String MODE_SCREEN_LEVEL = "mode_level";

	public static final String ADVENTURE_SCREEN_LEVEL = "adventure_con";

	public static final int MENU_ITEM_BEGIN = 1;

	/**
	 * Height of the map image. The visible window is 800, so the map can shift by up to 2002 - 800
	 * = 1202. MyStage reads this value too.
	 */
	public static int MAP_HEIGHT = 2002;

	private int lastLevel = 0;// 当前关卡序号
	private ZFQScreenListen clickListen;
	private MyStage stage;
	ImageButton back;
	Image con, nowImage;
	private ZFQRail rail;

	private SimpleAssetManager si;

	/**
	 * Rail-point spacing between consecutive buttons in each of the 16 groups; group a uses LEN[a]
	 * for all 12 of its steps.
	 */
	int LEN[] = { 47, 57, 53, 70, 59, 65, 62, 56, 55, 55, 70, 80, 78, 65, 105, 105 };
	/**
	 * Buttons in level order, so index k is level k and lines up with lastLevel.
	 */
	ArrayList<ImageButton> levels = new ArrayList<ImageButton>();
	public ZFQAdventureScreen(ZFQScreenListen clickListen,
			SimpleAssetManager si) {
		this.si=si;
		this.clickListen = clickListen;
		ZFQLevel level = new ZFQLevel("data/sc/lt/map3");
		level.setPointLimit(1010);
		rail = level.getRail(1, -1);

		// The camera is rotated 270 degrees about z; resize later sets the world size to 800 by
		// 480, the reverse of these dimensions.
		stage = new MyStage(480, 800, false);
		Camera camera = stage.getCamera();
		camera.rotate(270, 0, 0, 1);
		camera.update();

		init(si);

	}
	public Screen getLastModeScreen() {
		
		return this;
	}
	public void init(SimpleAssetManager si) {
		Table body = new Table();
		body.setBounds(0, 0, 480, 800);
		body.setSize(480, 800);
		Image mapImage = si.newImage("Adb");
		mapImage.setSize(480, MAP_HEIGHT);
		body.addActor(mapImage);
		// Table-local y 800 - 2002 = -1202 puts the map's top edge at the table's top, 800, with
		// the rest hanging below.
		mapImage.setPosition(0, 800-MAP_HEIGHT);
		back = new ImageButton(
				new SpriteDrawable(si.createSprite("Adventure", "back1")),
				new SpriteDrawable(si.createSprite("Adventure", "back2")));
		back.setOrigin(back.getWidth() / 2, back.getHeight() / 2);
		back.setPosition(0, 620);
		back.addListener(new ZFQAutoClick() {
			public void clicked(InputEvent event, float x, float y) {
				// The fade to alpha 0 runs before the listener is told, so the transition is seen;
				// show later fades the stage back in.
				stage.addAction(Actions.sequence(Actions.fadeOut(0.3f),
						Actions.run(new Runnable() {
							@Override
							public void run() {
								clickListen.back();
								ZFQZumaGame.SOUND_POOL.playSound(18);
							}
						})));
			}
		});
		
		con = new Image(si.createSprite("Adventure", "continue1"));

		con.setOrigin(con.getWidth() / 2, con.getHeight() / 2);
		con.setPosition(0, 320);
		con.addListener(new ZFQAutoClick2() {
			public void clicked(InputEvent event, float x, float y) {
				stage.addAction(Actions.sequence(Actions.fadeOut(0.3f),
						Actions.run(new Runnable() {
							public void run() {
								playGame();
							}
						})));

			}
		});
		stage.addActor(body);
		
		
		
		
		ImageButton.ImageButtonStyle smallStyle = new ImageButton.ImageButtonStyle();
		smallStyle.up = new SpriteDrawable(si.createSprite("Adventure", "redsmall"));
		smallStyle.down = new SpriteDrawable(si.createSprite("Adventure", "redsmall"));
		smallStyle.checked = new SpriteDrawable(si.createSprite("Adventure", "greensmall"));
		
		ImageButton.ImageButtonStyle largeStyle = new ImageButton.ImageButtonStyle();
		largeStyle.up = new SpriteDrawable(si.createSprite("Adventure", "redlarge"));
		largeStyle.down = new SpriteDrawable(si.createSprite("Adventure", "redlarge"));
		largeStyle.checked= new SpriteDrawable(si.createSprite("Adventure", "greenlarge"));
		
		// i walks the rail, advancing by LEN[a] for each button placed. In group 0 the large
		// button sits at point 0 and the eleven small ones at 47, 94, ..., 517, so group 1 starts
		// at 564.
		int i=0;
		for(int a=0;a<16;a++){
    		
			ImageButton largeButton=new ImageButton(largeStyle);
			body.addActor(largeButton);
			
			float[] xy = rail.getPosition(i);
			i=i+LEN[a];
			
			largeButton.setPosition(xy[0],xy[1]);
			largeButton.setRotation(xy[2]);
			levels.add(largeButton);
			
			if(a==16){
				break;
			}
			for(int b=0;b<11;b++){

				ImageButton button;
				// The last button, level 191, uses the large style like the head of each group.
				if(a==15&&b==10){
					button=new ImageButton(largeStyle);
				}else{
				 button=new ImageButton(smallStyle);
				}
				levels.add(button);
				body.addActor(button);
				// 旋转取上一个按钮的位置数据
				button.setRotation(xy[2]);
				xy = rail.getPosition(i);
				i=i+LEN[a];
				button.setPosition(xy[0],xy[1]);
			}
		}
		
		body.addActor(nowImage = new Image(si.createSprite("Adventure", "now")));
		nowImage.setSize(46, 30);
		nowImage.setOrigin(nowImage.getWidth() / 2, nowImage.getHeight() / 2);
		// Parked off screen until animationLevels moves it onto the rail.
		nowImage.setPosition(-100, -100);
		
		Image fu;
		
		fu = new Image(si.createSprite("Adventure", "yun"));
		fu.setPosition(265, 404);
		colundImage[0] =fu;
		body.addActor(fu);
		fu = new Image(si.createSprite("Adventure", "yun"));
		fu.setPosition(286, 213);
		colundImage[1] =fu;
		body.addActor(fu);
		fu = new Image(si.createSprite("Adventure", "yun"));
		fu.setPosition(146, 291);
		colundImage[2] =fu;
		body.addActor(fu);
		fu = new Image(si.createSprite("Adventure", "yun"));
		fu.setPosition(88, 103);
		colundImage[3] =fu;
		body.addActor(fu);
		fu = new Image(si.createSprite("Adventure", "yun"));
		fu.setPosition(208, 68);
		colundImage[4] =fu;
		body.addActor(fu);
		fu = new Image(si.createSprite("Adventure", "yun"));
		fu.setPosition(88, -130);
		colundImage[5] =fu;
		body.addActor(fu);
		fu = new Image(si.createSprite("Adventure", "yun"));
		fu.setPosition(208, -146);
		colundImage[6] =fu;
		body.addActor(fu);
		fu = new Image(si.createSprite("Adventure", "yun"));
		fu.setPosition(60, -380);
		colundImage[7] =fu;
		body.addActor(fu);
		fu = new Image(si.createSprite("Adventure", "yun"));
		fu.setPosition(175, -390);
		colundImage[8] =fu;
		body.addActor(fu);
		fu = new Image(si.createSprite("Adventure", "yun"));
		fu.setPosition(260, -550);
		colundImage[9] =fu;
		body.addActor(fu);
		fu = new Image(si.createSprite("Adventure", "yun"));
		fu.setPosition(45, -570);
		colundImage[10] =fu;
		body.addActor(fu);
		fu = new Image(si.createSprite("Adventure", "yun"));
		fu.setPosition(45, -770);
		colundImage[11] =fu;
		body.addActor(fu);
		fu = new Image(si.createSprite("Adventure", "yun"));
		fu.setPosition(260, -750);
		colundImage[12] =fu;
		body.addActor(fu);
		fu = new Image(si.createSprite("Adventure", "yun"));
		fu.setPosition(20, -1100);
		colundImage[13] =fu;
		body.addActor(fu);
		fu = new Image(si.createSprite("Adventure", "yun"));
		fu.setPosition(260, -1050);
		colundImage[14] =fu;
		body.addActor(fu);
		
		
		// Clouds start hidden and take no touches, so the level buttons beneath still receive
		// taps.
		for(int a=0;a<colundImage.length;a++){
			colundImage[a].setVisible(false);
			colundImage[a].setTouchable(Touchable.disabled);
		}
		// con must be registered before stage.hide(), which scales and clears it.
		stage.setBeginButtonActor(con);
		
		stage.hide();
		// back and con are added after the clouds and marker, so they draw on top of them.
		body.addActor(back);
		body.addActor(con);
	}

	public void layout() {

	}

Image[] colundImage=new Image[cloud];
	public void animationLevels() {
		
		// Clearing the old actions and checks lets each show replay the walk from the first
		// button.
		nowImage.clearActions();
		for(int a=0;a<levels.size();a++){
			levels.get(a).setChecked(false);
		}
		
		SequenceAction sequence = Actions.sequence();
		ArrayList<float[]> railData = rail.getRailData();
		nowImage.setPosition(rail.getRailData().get(0)[0], rail.getRailData().get(0)[1]);
		// After a 0.9 s wait, the marker makes one 1/30 s hop per level from 0 through lastLevel,
		// checking each button. For example, lastLevel 10 gives 11 hops, about 0.37 s.
		sequence.addAction(Actions.delay(0.9f));
		
		for(int a=0;a<=lastLevel;a++){
			ImageButton button=levels.get(a);
			sequence.addAction(Actions.moveTo(button.getX()+5, button.getY()-4, 1/30f));
			sequence.addAction(Actions.run(new ActionFinishRun(button,
					railData.get(a)) {
				@Override
				public void run() {
					ImageButton levelButton = (ImageButton) getActor();
					levelButton.setChecked(true);
				}
			}));
		}
		
		
		
		nowImage.addAction(sequence);
		// The pulse is a separate action, so it runs alongside the walk and keeps going after it.
		nowImage.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 1),
				Actions.scaleTo(0.8f, 0.8f, 1))));
    }

	public void updateMarker() {
		int[] pass = Settings.inst().getLevelData(
				ZFQZumaGame.ADVENTURE);
		// An empty result array leaves lastLevel at 0.
		lastLevel = 0;
		if (pass.length >= 1) {
			boolean findLastPosition = false;
			for (int i = 0; i < alllevel; ++i) {
				// The first level with a result of 0 or less is taken; if every level is positive,
				// lastLevel becomes the last index, 191.
				if (pass[i] <= 0) {
					lastLevel = i;// 关卡数
					findLastPosition = true;
					break;
				}
			}
			if (findLastPosition == false) {
				lastLevel = 0;
				lastLevel = alllevel - 1;
			}
			if (lastLevel < 0 || lastLevel >= alllevel) {
				lastLevel = 0;
			}
		}
		
		
		
		// show counts cloud steps passed and is -1 for levels 0 to 11. For lastLevel 70, 70 / 12 -
		// 1 = 4.
		int show = lastLevel / cloudLevel - 1;
		// From level 72 (show 5) the map is held shifted by 800, and from level 156 (show 12) by
		// 1202. In each case hide2 makes y equal offy, so act leaves the map still. back moves by
		// the same shift so it stays at screen height 620.
		if(show>=5){
			stage.setOffy(800);
			stage.hide2(MAP_HEIGHT-800);
			back.setPosition(0, -180);
		}
		if(show>=12){
			stage.setOffy(MAP_HEIGHT-800);
			stage.hide2(800);
			back.setPosition(0, 620-(MAP_HEIGHT-800));
		}
		for(int a=0;a<cloud;a++){
			// Clouds up to show get alpha 1 and fade out, later ones more slowly (cloud 4 takes 4
			// * 0.8 + 1.6 = 4.8 s). The rest are made visible.
			if(show>=a&&show>=0&&show<cloud){
				colundImage[a].getColor().a=1;

				colundImage[a].addAction(Actions.fadeOut(a*0.8f+1.6f));
			}else{
				colundImage[a].setVisible(true);
			}
		}
		
		
    }

	public void playGame() {
		// Levels are reported 1-based, hence lastLevel + 1; the reload range extends LOAD_SIZE
		// beyond it.
		clickListen
				.ScreenClickIdEvent(ADVENTURE_SCREEN_LEVEL, lastLevel + 1);
		ZFQLevel.setLevelPage(9);
		clickListen.reloadStage(ZFQZumaGame.ADVENTURE, lastLevel + 1,
				lastLevel + 1 + ZFQZumaGame.LOAD_SIZE);
		ZFQZumaGame.SOUND_POOL
		.playSound(18);
	}

	@Override
    public void render(float delta) {
	    // While key 131 is held, back is called every frame and the stage is neither advanced nor
	    // drawn.
	    if (Gdx.input.isKeyPressed(131)) {
	    	clickListen.back();
		    return;
		}
		// The no-argument act uses libGDX's own frame delta, capped at 1/30 s, rather than the
		// delta passed to render.
		stage.act();
		stage.draw();
	
    }

	@Override
    public void resize(int width, int height) {
		stage.getViewport().setWorldSize(800, 480);
		stage.getViewport().update(width, height);
	
    }

	@Override
    public void show() {
		
		// Input reaches the stage only after the 0.3 s fade-in. updateMarker must run before
		// animationLevels so the walk uses the fresh lastLevel.
		stage.addAction(Actions.sequence(Actions.fadeIn(0.3f),
				Actions.run(new Runnable() {
					public void run() {
						Gdx.input.setInputProcessor(stage);
					}
				})));
		updateMarker();
		animationLevels();
		if (ZFQZumaGame.actionResolver != null) {
			ZFQZumaGame.actionResolver.hidePause();
		}
    }

	@Override
    public void hide() {
		
		// Puts the map back at offset 1202 and zeroes the continue button until the next show.
		stage.hide();
    }

	@Override
    public void pause() {
	
    }

	@Override
    public void resume() {
	
    }

	@Override
    public void dispose() {
		rail.dispose();
		stage.dispose();
    }

	@Override
    public void clickedJsonSprite(UiSprite sprite) {
		if (sprite.getName().equals("adventure")) {
			// Same request as playGame but without setting the level page.
			clickListen.ScreenClickIdEvent(ADVENTURE_SCREEN_LEVEL, lastLevel + 1);
			clickListen.reloadStage(ZFQZumaGame.ADVENTURE, lastLevel + 1,
					lastLevel + 1 + ZFQZumaGame.LOAD_SIZE);
			ZFQZumaGame.SOUND_POOL.playSound(18);
		} else if (sprite.getName().equals("back")) {
			clickListen.back();
			ZFQZumaGame.SOUND_POOL.playSound(18);
		}
    }
	public void showBack() {
		
	}
}
