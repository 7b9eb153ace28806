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
import com.my.ui.core.tool.ActorEffects;
import com.my.ui.core.tool.ResourceCache;
import com.my.ui.core.tool.Settings;
import com.my.ui.core.tool.SpriteClickListener;
import com.my.ui.core.tool.UiSprite;
import com.synovik.game.zuma.core.ball.Ball;
import com.synovik.game.zuma.core.config.FeatureFlags;
import com.synovik.game.zuma.main.lib.ZFQZumaGame;

/**
 * 主菜单界面
 */
public class MainMenuScreen implements Screen, SpriteClickListener{

    /**
     * The no-ad button is hidden at the end of the constructor when showAd is false, so it only
     * exists after buildUi has run.
     */
    Image noAdButton;
    Image legendButton;
    Image legendLight;
    Image facebookButton;
    Image facebookLight;
    private ImageButton musicToggle;
    private ImageButton soundToggle;
    private ImageButton colorToggle;
    public ScreenNavigator navigator;

    float dimAlpha = 0.4f;
    private Stage stage;

    /**
     * This id is sent with the adventure and help events. Nothing in this class changes it from 0.
     */
    int clickId = 0;
    /**
     * These are a shared shift for the main buttons. For example, the adventure button sits at
     * 170+56=226, 90-22=68.
     */
    float offsetX = 56;
    float offsetY = -22;
    boolean firstShow = true;
    public MainMenuScreen(ScreenNavigator navigator, ResourceCache resources, boolean showAd) {
        this.navigator = navigator;
        this.stage = new Stage(new com.badlogic.gdx.utils.c.b_2(480, 800));
        // 旋转相机以横屏显示
        stage.k().a(270, 0, 0, 1);
        stage.k().a();
        // Input is taken here at construction, and again at the end of show()'s queued action.
        Gdx.input.setInputProcessor(stage);

        // 构建界面
        buildUi(resources);

        // This must follow buildUi, which is what creates noAdButton.
        if (!showAd) {
            noAdButton.a(false);
        }
    }

    /**
     * 窗口大小改变的时候重新设置视口
     */
    @Override
    public void resize(int width, int height) {
        // 800 x 480 swaps the 480 x 800 size the stage was built with, matching the rotated view.
        // It is applied before the window size.
        stage.h().a(800, 480);
        stage.h().a(width, height);
    }

    /**
     * 构造界面
     *
     * @param resources
     */
    public void buildUi(ResourceCache resources) {
        Table root = new Table();
        root.a(0, 0);
        root.c(480, 800);
        root.a(new com.badlogic.gdx.g.a.c.l(resources.getRegion("sprite","Main")));

        noAdButton = new Image(resources.getRegion("Menu", "noad1"));
        noAdButton.d(noAdButton.k() / 2f, noAdButton.l() / 2f);
        // The button is sized 60 x 166, and the next line's 30 and 83 are half of that.
        noAdButton.a(410f, 620f, 60f, 166f);
        noAdButton.d(30,83);
        noAdButton.a(new PressScaleListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The platform resolver may be null, so the call is skipped, but the click sound
                // still plays.
                if(ZFQZumaGame.actionResolver != null){
                    ZFQZumaGame.actionResolver.noAd();
                }
                ZFQZumaGame.SOUND_POOL.play(18);
            }
        });
        noAdButton.a(ActorEffects.pressEffect(noAdButton));

        legendButton = new Image(resources.getTexture("sprite/Legend"));
        legendButton.d(legendButton.k() / 2f, legendButton.l() / 2f);
        legendButton.a(380f, 160f, 83, 88f);
        // The y is 5 above its light at 173, at the same x of 405.
        legendButton.a(405, 5+173f,1);
        legendButton.d(83/2,88/2);
        legendButton.a(new PressScaleListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(ZFQZumaGame.actionResolver != null) {
                    ZFQZumaGame.actionResolver.showGooglePlay();
                }
                ZFQZumaGame.SOUND_POOL.play(18);
            }
        });
        legendButton.a(ActorEffects.pressEffect(noAdButton));

        legendLight = new Image(resources.getTexture("sprite/Light"));
        legendLight.c(1);
        // The light shares x 405 with legendButton. Its visibility is switched together with the
        // button in render().
        legendLight.a(405, 173f, 1);
        ActorEffects.animateLight(legendLight);

        //facebook
        facebookButton = new Image(resources.getTexture("sprite/Legend2"));
        facebookButton.d(facebookButton.k() / 2f, facebookButton.l() / 2f);
        facebookButton.a(380f, 160f, 70, 70f);
        // The y is 5 above its light at 333, at the same x of 405.
        facebookButton.a(405, 5+333f,1);
        facebookButton.d(70/2f,70/2f);
        facebookButton.a(new PressScaleListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(ZFQZumaGame.actionResolver != null) {
                    ZFQZumaGame.actionResolver.facebookSignin();
                }
                ZFQZumaGame.SOUND_POOL.play(18);
            }
        });
        facebookButton.a(ActorEffects.pressEffect(noAdButton));

        facebookLight = new Image(resources.getTexture("sprite/Light"));
        facebookLight.c(1);
        facebookLight.a(405, 333f, 1);
        ActorEffects.animateLight(facebookLight);


        Image adventureButton = new Image(resources.getRegion("Menu", "adventure"));
        adventureButton.d(adventureButton.k() / 2f, adventureButton.l() / 2f);


        adventureButton.a(170 + offsetX, 90 + offsetY, 84f, 142f);
        adventureButton.d(42, 71);
        adventureButton.a(new PressScaleListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {//隐藏主界面,看关卡列表
                // Navigation runs from a Runnable queued on the stage, not directly inside the
                // click handler.
                stage.a(Actions.a(Actions.b(0.3f),Actions.a(new Runnable() {
                    @Override
                    public void run() {
                        navigator.ScreenClickIdEvent("main_hide",clickId);
                        ZFQZumaGame.SOUND_POOL.play(18);
                    }
                })));
            }
        });

        Image challengeButton = new Image(resources.getRegion("Menu", "challenge"));
        challengeButton.d(challengeButton.k() / 2f, challengeButton.l() / 2f);
        challengeButton.a(89 + offsetX, 79 + offsetY);
        challengeButton.a(new PressScaleListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {//隐藏主界面,看挑战关卡列表
                stage.a(Actions.a(Actions.b(0.3f), Actions.a(new Runnable() {
                    @Override
                    public void run() {
                        hideMainMenu();
                    }
                })));
            }
        });

        Image moreButton = new Image(resources.getRegion("Menu", "more"));
        moreButton.d(moreButton.k() / 2f, moreButton.l() / 2f);
        moreButton.a(12 + offsetX, 92 + offsetY);
        moreButton.a(new PressScaleListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(ZFQZumaGame.actionResolver != null) {
                    ZFQZumaGame.actionResolver.showMore();
                }
            }
        });

        musicToggle = new ImageButton(
                new com.badlogic.gdx.g.a.c.l(resources.getRegion("Menu", "music")),
                new com.badlogic.gdx.g.a.c.l(resources.getRegion("Menu", "music1")),
                new com.badlogic.gdx.g.a.c.l(resources.getRegion("Menu", "music1")));
        musicToggle.a(35 + offsetX, 615 + offsetY);
        musicToggle.a(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // A setting that is on maps to d(false) and one that is off maps to d(true). The
                // click stores the negation of F(), then re-applies that mapping from Settings.
                Settings.getInstance().setMusicOn(!musicToggle.F());
                syncMusicToggle();
                ZFQZumaGame.SOUND_POOL.play(18);
            }
        });

        soundToggle = new ImageButton(
                new com.badlogic.gdx.g.a.c.l(resources.getRegion("Menu", "sound")),
                new com.badlogic.gdx.g.a.c.l(resources.getRegion("Menu", "sound1")),
                new com.badlogic.gdx.g.a.c.l(resources.getRegion("Menu", "sound1")));
        soundToggle.a(40 + offsetX, 714 + offsetY);
        soundToggle.d(42, 71);
        soundToggle.a(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Settings.getInstance().setSoundOn(!soundToggle.F());
                syncSoundToggle();
                ZFQZumaGame.SOUND_POOL.play(18);
            }
        });

        colorToggle = new ImageButton(
                new com.badlogic.gdx.g.a.c.l(resources.getRegion("Menu", "color1")),
                new com.badlogic.gdx.g.a.c.l(resources.getRegion("Menu", "color2")),
                new com.badlogic.gdx.g.a.c.l(resources.getRegion("Menu", "color2")));
        colorToggle.a(40 + offsetX, 322 + offsetY);
        colorToggle.d(42, 71);
        colorToggle.a(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Unlike music and sound, this stores F() directly, not inverted, and plays no
                // click sound.
                Settings.getInstance().putBoolean("ballstate",colorToggle.F());
                Ball.colorMode = colorToggle.F();
            }
        });

        //球状态颜色
        boolean colorOn = Settings.getInstance().getBoolean("ballstate", false);
        // The saved "ballstate" is applied at build time, defaulting to false if never saved, so
        // Ball.colorMode is set before any click.
        colorToggle.d(colorOn);
        Ball.colorMode = colorToggle.F();

        Image helpButton = new Image(resources.getRegion("Menu", "help"));
        helpButton.a(50 + offsetX, 512 + offsetY);
        helpButton.d(helpButton.k() / 2f, helpButton.l() / 2f);
        helpButton.a(new PressScaleListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                stage.a(Actions.a(Actions.b(0.3f), Actions.a(new Runnable() {
                    @Override
                    public void run() {
                        navigator.ScreenClickIdEvent("help", clickId);
                        ZFQZumaGame.SOUND_POOL.play(18);
                    }
                })));
            }
        });

        // Add actors to stage
        stage.b(root);

        // The no-ad button goes straight onto the stage, not into root, and only when the flag is
        // set. Otherwise it never appears, whatever showAd is.
        if (FeatureFlags.noAdEnabled) {
            stage.b(noAdButton);
        }
        // Each light is added just before its button. Keep that pairing when reordering.
        root.b(legendLight);
        root.b(legendButton);
        root.b(facebookLight);
        root.b(facebookButton);
        root.b(adventureButton);
        root.b(challengeButton);
        root.b(moreButton);
        root.b(musicToggle);
        root.b(soundToggle);
        root.b(colorToggle);
        root.b(helpButton);
    }

    @Override
    public void render(float delta) {
        //反复强行设置
        if(ZFQZumaGame.legend && !legendButton.h()){
            legendButton.a(true);
            legendLight.a(true);
        }
        if(!ZFQZumaGame.legend && legendButton.h()) {
            legendButton.a(false);
            legendLight.a(false);
        }


        //反复强行设置v2
        if(ZFQZumaGame.legend2 && !facebookButton.h()){
            facebookButton.a(true);
            facebookLight.a(true);
        }
        if(!ZFQZumaGame.legend2 && facebookButton.h()) {
            facebookButton.a(false);
            facebookLight.a(false);
        }
        stage.b();
        stage.a();
    }

    /**
     * A sound setting that is on means d(false) and off means d(true), the inverse of the stored
     * flag.
     */
    void syncSoundToggle() {
        if (Settings.getInstance().isSoundOn()) {
            soundToggle.d(false);
        }
        else {
            soundToggle.d(true);
        }
    }

    void syncMusicToggle() {
        if (Settings.getInstance().isMusicOn()) {
            musicToggle.d(false);
        }
        else {
            musicToggle.d(true);
        }
    }

    @Override
    public void show() {
        if (ZFQZumaGame.actionResolver != null) {
            ZFQZumaGame.actionResolver.hidePause();
        }

        if(firstShow){
            firstShow=false;
        }
        // Input is handed back to the stage from the queued Runnable each time the screen is
        // shown.
        stage.a(Actions.a(Actions.c(0.3f), Actions.a(new Runnable() {
            @Override
            public void run() {
                Gdx.input.setInputProcessor(stage);
            }
        })));
        syncMusicToggle();
        syncSoundToggle();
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
        stage.f();
    }

    /**
     * 隐藏主菜单
     */
    public void hideMainMenu() {
            // The null check guards the read. A non-null array must hold at least 68 entries, or
            // index 67 throws.
            int[] adventureArray = Settings.getInstance().getIntArray("adventure");
            if(null != adventureArray && adventureArray[67]>1 || ZFQZumaGame.actionResolver != null){
                // Challenge sends id 1, whereas adventure and help send clickId.
                navigator.ScreenClickIdEvent("main_hide", 1);
                ZFQZumaGame.SOUND_POOL.play(18);
            }
            else {
                navigator.ScreenClickIdEvent("main_hide", 1);
                ZFQZumaGame.SOUND_POOL.play(18);
            }
    }

    @Override
    public void onSpriteClicked(UiSprite sprite) {
    }

    public void onIdle() {

    }

}
