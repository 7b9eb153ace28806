/*
 * Builds and runs the main menu as a scene2d Stage whose layout uses portrait 480x800 coordinates
 * and whose camera is rotated 270 degrees to show that layout in landscape. Some buttons call the
 * optional platform actionResolver. Others fade the whole stage out and then report a named event
 * to the ScreenNavigator. The music, sound and ball colour toggles read and write Settings. render
 * keeps the two side buttons visible or hidden to match ZFQZumaGame flags every frame before
 * acting and drawing. show fades the stage back in and refreshes the toggles, so returning to this
 * screen undoes the fade-out left by a button click.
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
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.StretchViewport;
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
     * Created in buildUi, so the constructor may only touch it after buildUi has run; it is hidden
     * when showAd is false and only joins the stage when FeatureFlags.noAdEnabled is set.
     */
    Image noAdButton;
    /**
     * Shown or hidden together with legendLight on every frame from ZFQZumaGame.legend;
     * facebookButton and facebookLight follow ZFQZumaGame.legend2 the same way.
     */
    Image legendButton;
    Image legendLight;
    Image facebookButton;
    Image facebookLight;
    private ImageButton musicToggle;
    private ImageButton soundToggle;
    private ImageButton colorToggle;
    /**
     * Receives the main_hide and help events, each sent only after the stage has finished fading
     * out.
     */
    public ScreenNavigator navigator;

    float dimAlpha = 0.4f;
    private Stage stage;

    /**
     * Sent as the id with the main_hide event from the adventure button and with the help event;
     * nothing in this class changes it from 0.
     */
    int clickId = 0;
    /**
     * Shifts the adventure, challenge, more, help and toggle buttons as a group; for example the
     * adventure button's x is 170 + 56 = 226 and its y is 90 - 22 = 68.
     */
    float offsetX = 56;
    float offsetY = -22;
    boolean firstShow = true;
    /**
     * Makes the stage the input processor at once, before any show call, so the menu is clickable
     * as soon as it is built.
     */
    public MainMenuScreen(ScreenNavigator navigator, ResourceCache resources, boolean showAd) {
        this.navigator = navigator;
        this.stage = new Stage(new StretchViewport(480, 800));
        // 旋转相机以横屏显示
        stage.getCamera().rotate(270, 0, 0, 1);
        // The rotation only reaches the projection used for drawing and hit testing after update.
        stage.getCamera().update();
        Gdx.input.setInputProcessor(stage);

        // 构建界面
        buildUi(resources);

        // Must come after buildUi, which creates noAdButton; if the feature flag keeps it off the
        // stage, hiding it has no visible effect.
        if (!showAd) {
            noAdButton.setVisible(false);
        }
    }

    /**
     * 窗口大小改变的时候重新设置视口
     */
    @Override
    public void resize(int width, int height) {
        // After the 270 degree rotation the window is landscape, so the world size is set with the
        // axes swapped; this replaces the 480x800 size given in the constructor from the first
        // resize onward.
        stage.getViewport().setWorldSize(800, 480);
        stage.getViewport().update(width, height);
    }

    /**
     * 构造界面
     *
     * @param resources
     */
    public void buildUi(ResourceCache resources) {
        // Every position below is in this 480x800 portrait space, with the root at the origin so
        // child coordinates match stage coordinates.
        Table root = new Table();
        root.setPosition(0, 0);
        root.setSize(480, 800);
        root.setBackground(new SpriteDrawable(resources.getRegion("sprite","Main")));

        noAdButton = new Image(resources.getRegion("Menu", "noad1"));
        noAdButton.setOrigin(noAdButton.getWidth() / 2f, noAdButton.getHeight() / 2f);
        noAdButton.setBounds(410f, 620f, 60f, 166f);
        // This replaces the origin from the texture size set two lines above with half of the
        // 60x166 bounds, so scaling happens around the button's centre.
        noAdButton.setOrigin(30,83);
        noAdButton.addListener(new PressScaleListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(ZFQZumaGame.actionResolver != null){
                    ZFQZumaGame.actionResolver.noAd();
                }
                ZFQZumaGame.SOUND_POOL.play(18);
            }
        });
        noAdButton.addAction(ActorEffects.pressEffect(noAdButton));

        legendButton = new Image(resources.getTexture("sprite/Legend"));
        legendButton.setOrigin(legendButton.getWidth() / 2f, legendButton.getHeight() / 2f);
        legendButton.setBounds(380f, 160f, 83, 88f);
        // The centred position overrides the x and y from setBounds, putting the button's centre
        // at (405, 178), 5 units above the centre of legendLight at (405, 173).
        legendButton.setPosition(405, 5+173f,Align.center);
        legendButton.setOrigin(83/2,88/2);
        legendButton.addListener(new PressScaleListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(ZFQZumaGame.actionResolver != null) {
                    ZFQZumaGame.actionResolver.showGooglePlay();
                }
                ZFQZumaGame.SOUND_POOL.play(18);
            }
        });
        legendButton.addAction(ActorEffects.pressEffect(noAdButton));

        legendLight = new Image(resources.getTexture("sprite/Light"));
        legendLight.setOrigin(Align.center);
        legendLight.setPosition(405, 173f, Align.center);
        ActorEffects.animateLight(legendLight);

        //facebook
        facebookButton = new Image(resources.getTexture("sprite/Legend2"));
        facebookButton.setOrigin(facebookButton.getWidth() / 2f, facebookButton.getHeight() / 2f);
        facebookButton.setBounds(380f, 160f, 70, 70f);
        // Centre (405, 338), again 5 above facebookLight's centre at (405, 333); the button is
        // 70x70, so its origin is (35, 35).
        facebookButton.setPosition(405, 5+333f,Align.center);
        facebookButton.setOrigin(70/2f,70/2f);
        facebookButton.addListener(new PressScaleListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(ZFQZumaGame.actionResolver != null) {
                    ZFQZumaGame.actionResolver.facebookSignin();
                }
                ZFQZumaGame.SOUND_POOL.play(18);
            }
        });
        facebookButton.addAction(ActorEffects.pressEffect(noAdButton));

        facebookLight = new Image(resources.getTexture("sprite/Light"));
        facebookLight.setOrigin(Align.center);
        facebookLight.setPosition(405, 333f, Align.center);
        ActorEffects.animateLight(facebookLight);


        Image adventureButton = new Image(resources.getRegion("Menu", "adventure"));
        adventureButton.setOrigin(adventureButton.getWidth() / 2f, adventureButton.getHeight() / 2f);


        adventureButton.setBounds(170 + offsetX, 90 + offsetY, 84f, 142f);
        adventureButton.setOrigin(42, 71);
        adventureButton.addListener(new PressScaleListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {//隐藏主界面,看关卡列表
                // The navigator event and click sound run only after the 0.3 second fade-out
                // completes, and the stage stays at zero alpha until show fades it back in.
                stage.addAction(Actions.sequence(Actions.fadeOut(0.3f),Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        navigator.ScreenClickIdEvent("main_hide",clickId);
                        ZFQZumaGame.SOUND_POOL.play(18);
                    }
                })));
            }
        });

        Image challengeButton = new Image(resources.getRegion("Menu", "challenge"));
        challengeButton.setOrigin(challengeButton.getWidth() / 2f, challengeButton.getHeight() / 2f);
        // No setBounds here, so the button keeps its region's size, and the origin set above from
        // that size stays in effect.
        challengeButton.setPosition(89 + offsetX, 79 + offsetY);
        challengeButton.addListener(new PressScaleListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {//隐藏主界面,看挑战关卡列表
                // Same fade as the adventure button, but the event is sent by hideMainMenu with id
                // 1 rather than clickId.
                stage.addAction(Actions.sequence(Actions.fadeOut(0.3f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        hideMainMenu();
                    }
                })));
            }
        });

        Image moreButton = new Image(resources.getRegion("Menu", "more"));
        moreButton.setOrigin(moreButton.getWidth() / 2f, moreButton.getHeight() / 2f);
        moreButton.setPosition(12 + offsetX, 92 + offsetY);
        moreButton.addListener(new PressScaleListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(ZFQZumaGame.actionResolver != null) {
                    ZFQZumaGame.actionResolver.showMore();
                }
            }
        });

        // The three drawables are used for the up, down and checked states: the music region shows
        // when unchecked (music on) and music1 while pressed or when checked (music off).
        musicToggle = new ImageButton(
                new SpriteDrawable(resources.getRegion("Menu", "music")),
                new SpriteDrawable(resources.getRegion("Menu", "music1")),
                new SpriteDrawable(resources.getRegion("Menu", "music1")));
        musicToggle.setPosition(35 + offsetX, 615 + offsetY);
        musicToggle.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // An on setting maps to setChecked(false), an off one to setChecked(true). The
                // click stores !isChecked(), then re-applies that mapping from Settings.
                Settings.getInstance().setMusicOn(!musicToggle.isChecked());
                syncMusicToggle();
                ZFQZumaGame.SOUND_POOL.play(18);
            }
        });

        soundToggle = new ImageButton(
                new SpriteDrawable(resources.getRegion("Menu", "sound")),
                new SpriteDrawable(resources.getRegion("Menu", "sound1")),
                new SpriteDrawable(resources.getRegion("Menu", "sound1")));
        soundToggle.setPosition(40 + offsetX, 714 + offsetY);
        soundToggle.setOrigin(42, 71);
        soundToggle.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Same inverted mapping as the music toggle: a checked button stores sound off,
                // and syncSoundToggle then re-applies the button state from Settings.
                Settings.getInstance().setSoundOn(!soundToggle.isChecked());
                syncSoundToggle();
                ZFQZumaGame.SOUND_POOL.play(18);
            }
        });

        colorToggle = new ImageButton(
                new SpriteDrawable(resources.getRegion("Menu", "color1")),
                new SpriteDrawable(resources.getRegion("Menu", "color2")),
                new SpriteDrawable(resources.getRegion("Menu", "color2")));
        colorToggle.setPosition(40 + offsetX, 322 + offsetY);
        colorToggle.setOrigin(42, 71);
        colorToggle.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Unlike music and sound, this stores isChecked() directly, not inverted, and plays
                // no click sound.
                Settings.getInstance().putBoolean("ballstate",colorToggle.isChecked());
                // Ball.colorMode is static, so the change applies to all balls straight away
                // without a restart.
                Ball.colorMode = colorToggle.isChecked();
            }
        });

        //球状态颜色
        boolean colorOn = Settings.getInstance().getBoolean("ballstate", false);
        colorToggle.setChecked(colorOn);
        // Changing the checked state from code does not run the click listener above, so the
        // static mode is set here to match the saved setting even if the toggle is never clicked.
        Ball.colorMode = colorToggle.isChecked();

        Image helpButton = new Image(resources.getRegion("Menu", "help"));
        helpButton.setPosition(50 + offsetX, 512 + offsetY);
        helpButton.setOrigin(helpButton.getWidth() / 2f, helpButton.getHeight() / 2f);
        helpButton.addListener(new PressScaleListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                stage.addAction(Actions.sequence(Actions.fadeOut(0.3f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        navigator.ScreenClickIdEvent("help", clickId);
                        ZFQZumaGame.SOUND_POOL.play(18);
                    }
                })));
            }
        });

        // Add actors to stage
        stage.addActor(root);

        // The button goes straight onto the stage instead of into root; since root sits at (0,0)
        // its coordinates mean the same thing either way, and with the flag off it is never drawn
        // or clickable.
        if (FeatureFlags.noAdEnabled) {
            stage.addActor(noAdButton);
        }
        // Each light is added before its button so the button draws on top of it.
        root.addActor(legendLight);
        root.addActor(legendButton);
        root.addActor(facebookLight);
        root.addActor(facebookButton);
        root.addActor(adventureButton);
        root.addActor(challengeButton);
        root.addActor(moreButton);
        root.addActor(musicToggle);
        root.addActor(soundToggle);
        root.addActor(colorToggle);
        root.addActor(helpButton);
    }

    @Override
    public void render(float delta) {
        //反复强行设置
        if(ZFQZumaGame.legend && !legendButton.isVisible()){
            legendButton.setVisible(true);
            legendLight.setVisible(true);
        }
        if(!ZFQZumaGame.legend && legendButton.isVisible()) {
            legendButton.setVisible(false);
            legendLight.setVisible(false);
        }


        //反复强行设置v2
        if(ZFQZumaGame.legend2 && !facebookButton.isVisible()){
            facebookButton.setVisible(true);
            facebookLight.setVisible(true);
        }
        if(!ZFQZumaGame.legend2 && facebookButton.isVisible()) {
            facebookButton.setVisible(false);
            facebookLight.setVisible(false);
        }
        // act advances the fade and the other actions; without it the fade-outs on button clicks
        // would never finish and their navigator events would never fire.
        stage.act();
        stage.draw();
    }

    /**
     * A sound setting that is on means setChecked(false) and off means setChecked(true), the
     * inverse of the stored flag.
     */
    void syncSoundToggle() {
        if (Settings.getInstance().isSoundOn()) {
            soundToggle.setChecked(false);
        }
        else {
            soundToggle.setChecked(true);
        }
    }

    /**
     * Same inverted mapping as syncSoundToggle: music on clears the check, music off sets it. It
     * is called from show and after every music click.
     */
    void syncMusicToggle() {
        if (Settings.getInstance().isMusicOn()) {
            musicToggle.setChecked(false);
        }
        else {
            musicToggle.setChecked(true);
        }
    }

    @Override
    public void show() {
        if (ZFQZumaGame.actionResolver != null) {
            // Calls hidePause on the platform resolver when one is present.
            ZFQZumaGame.actionResolver.hidePause();
        }

        if(firstShow){
            firstShow=false;
        }
        // Fading in restores the alpha left at zero by a button's fade-out. The stage becomes the
        // input processor only when the 0.3 second fade has finished.
        stage.addAction(Actions.sequence(Actions.fadeIn(0.3f), Actions.run(new Runnable() {
            @Override
            public void run() {
                Gdx.input.setInputProcessor(stage);
            }
        })));
        // Refreshes both toggles from Settings so changes made while another screen was active
        // appear here.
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
        // Removes the stage's actors and actions.
        stage.clear();
    }

    /**
     * 隐藏主菜单
     */
    public void hideMainMenu() {
            int[] adventureArray = Settings.getInstance().getIntArray("adventure");
            if(null != adventureArray && adventureArray[67]>1 || ZFQZumaGame.actionResolver != null){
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
