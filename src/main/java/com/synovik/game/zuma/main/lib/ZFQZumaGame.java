/*
 * Runs the game's screen flow. showInitScene registers save modes, sound and asset managers and
 * shows the splash. The splash's load-finished event leads to showMenuScene, which builds every
 * menu screen from the shared menu assets. After that, string events from screens arrive in
 * ScreenClickEvent and ScreenClickIdEvent and pick the next screen, and every level passes through
 * the load screen before its game screen is shown.
 */
package com.synovik.game.zuma.main.lib;

import com.badlogic.gdx.Screen;
import com.my.ui.core.tool.ActionResolver;
import com.my.ui.core.tool.Settings;
import com.my.ui.core.tool.SimpleAssetManager;
import com.my.ui.core.tool.SoundPool;
import com.my.ui.core.tool.ZGdx;
import com.my.ui.core.tool.ui.GameEx;
import com.synovik.game.zuma.main.screen.ZFQAdventureScreen;
import com.synovik.game.zuma.main.screen.ZFQGameOverScreen;
import com.synovik.game.zuma.main.screen.ZFQGameScreen;
import com.synovik.game.zuma.main.screen.ZFQHelpScreen;
import com.synovik.game.zuma.main.screen.ZFQLoadScreen;
import com.synovik.game.zuma.main.screen.ZFQMainScreen2;
import com.synovik.game.zuma.main.screen.ZFQScreenListen;
import com.synovik.game.zuma.main.screen.ZFQScrollLevelScreen;
import com.synovik.game.zuma.main.screen.ZFQSplashScreen;

/**
 * 游戏主类：载入资源，创建各个画面，并按画面发出的事件切换画面
 */
public class ZFQZumaGame extends GameEx implements ZFQScreenListen {
	public static ActionResolver actionResolver;
	public static SoundPool SOUND_POOL;
	/** 一次载入的关卡背景数 */
	public static final int LOAD_SIZE = 5;
	/** 平台是否显示两个传说按钮 */
	public static boolean legend = false;
	public static boolean legend2 = false;

	public static final String ADVENTURE = "adventure";
	public static final String CHALLENGE = "challenge";

	private SimpleAssetManager menuAssetManager;
	private ZFQSplashScreen splashScreen;
	private ZFQMainScreen2 mainScreen;
	private ZFQAdventureScreen adventureScreen;
	private ZFQScrollLevelScreen challengeScreen;
	private ZFQHelpScreen helpScreen;
	private ZFQLoadScreen loadScreen;

	public ZFQZumaGame(ActionResolver actionResolver) {
		super(actionResolver);
		ZFQZumaGame.actionResolver = actionResolver;
	}

	@Override
	public void showInitScene() {
		// Registration happens before any screen exists, so every later Settings read finds these
		// three modes.
		Settings.inst().registerMode(ADVENTURE, 192);
		Settings.inst().registerMode(CHALLENGE, 240);
		Settings.inst().registerMode("challengestar", 240);

		SOUND_POOL = new SoundPool("sound", "data/sound.cfg");
		// The pool also goes into ZGdx.Res.SOUND, so code that reaches sound through ZGdx gets the
		// same instance.
		ZGdx.Res.SOUND = SOUND_POOL;
		SimpleAssetManager logoAssetManager = new SimpleAssetManager("logo", "data/logo.cfg");
		// The logo assets are loaded at once, blocking, so the splash can draw on its first frame.
		// The menu assets are handed to the splash to load while it shows.
		logoAssetManager.finishLoading();
		menuAssetManager = new SimpleAssetManager("menu", "data/menu.cfg");

		splashScreen = new ZFQSplashScreen(this);
		splashScreen.register(SOUND_POOL);
		splashScreen.register(menuAssetManager);
		splashScreen.setSplashAssetManager(logoAssetManager);
		setScreen(splashScreen);
	}

	/** 资源载入完成后创建菜单画面 */
	@Override
	public void showMenuScene() {
		// Menu screens exist only after the splash reports that the menu assets are loaded, so
		// these fields stay null until then.
		mainScreen = new ZFQMainScreen2(this, menuAssetManager, true);
		adventureScreen = new ZFQAdventureScreen(this, menuAssetManager);
		challengeScreen = new ZFQScrollLevelScreen(this, menuAssetManager);
		helpScreen = new ZFQHelpScreen(this, menuAssetManager);
		loadScreen = new ZFQLoadScreen(this, menuAssetManager);
		setScreen(mainScreen);
	}

	@Override
	public void showGameScene() {
		// Shows the game screen that the load screen built for the level it has just loaded.
		setScreen(loadScreen.getLastGameScreen());
	}

	@Override
	public boolean backEvent() {
		// Returning false on the main screen leaves the back key to the platform. On any other
		// screen, back returns to the main menu.
		if (isMainScreen())
			return false;
		back();
		return true;
	}

	@Override
	public boolean isMainScreen() {
		return getScreen() == mainScreen;
	}

	/** 载入 mode 模式的第 level 关，资源只载入 level 到 last 这几关的背景 */
	private void loadLevel(String mode, int level, int last) {
		SimpleAssetManager game = new SimpleAssetManager("game", "data/game.cfg", level, last);
		// 载入画面会先释放第一个管理器，这里给它一个新建而不再使用的
		loadScreen.setNeedLoadAsset(new SimpleAssetManager("data/logo.cfg"), game, mode);
		loadScreen.setLoadLevel(level);
		setScreen(loadScreen);
	}

	/** 平台的激励视频播完后由平台调用，在游戏线程上运行 */
	public void videoFinish() {
		// Acts only when the current screen is that game screen, and otherwise the finished video
		// is dropped. The back screen is told before the game screen.
		if (loadScreen != null && getScreen() == loadScreen.getLastGameScreen()) {
			ZFQGameScreen gameScreen = (ZFQGameScreen) getScreen();
			gameScreen.backScreen.videoFinish();
			gameScreen.videoFinish();
		}
	}

	@Override
	public void NewScreen(Screen screen) {
		// 结束画面由游戏画面自己叠加绘制，游戏结束时每帧都会调到这里，不切换画面
	}

	@Override
	public void back() {
		setScreen(mainScreen);
	}

	@Override
	public void ScreenClickIdEvent(String event, int id) {
		if (event.equals(ZFQMainScreen2.MAIN_SCREEN_HIDE)) {
			// id 0 opens adventure, and any other id opens the challenge list.
			setScreen(id == 0 ? adventureScreen : challengeScreen);
		} else if (event.equals(ZFQMainScreen2.HELP)) {
			setScreen(helpScreen);
		} else if (event.equals(CHALLENGE)) {
			// Backgrounds for the chosen level and the following ones are loaded, so level 7 loads
			// 7 to 12.
			loadLevel(CHALLENGE, id, id + LOAD_SIZE);
		}
	}

	@Override
	public void ScreenClickEvent(String event) {
		if (event.equals(ZFQSplashScreen.SPLASH_SCREEN_LOAD_FINISH_STRING)) {
			showMenuScene();
		} else if (event.equals(ZFQLoadScreen.LOAD_SCREEN_FINISH)) {
			showGameScene();
		} else if (event.equals(ZFQGameScreen.RETURN_CHALLENGE)) {
			setScreen(challengeScreen);
		} else if (event.equals(ZFQGameScreen.RETURN_MENU) || event.equals(ZFQGameOverScreen.MENU_CLICK)) {
			setScreen(mainScreen);
		}
	}

	@Override
	public void reloadStage(String mode, int level, int last) {
		// Takes the same path as a chosen level: through the load screen with a new game asset
		// manager.
		loadLevel(mode, level, last);
	}
}
