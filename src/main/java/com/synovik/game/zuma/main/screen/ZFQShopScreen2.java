/*
 * A shop screen built from a layout file through FastUiLayout, which renders its sprites, runs
 * their tweens and receives their clicks. initUi writes goldNum and jewelNum into the two labels.
 * show slides every sprite from its animation Y to its layout Y over half a second and gives input
 * to the layout only when the slide is complete. A back click runs the reverse slide with input
 * removed, and on completion reports MENU_CLICK to the screen listener.
 */
package com.synovik.game.zuma.main.screen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.my.ui.core.tool.CameraCenter;
import com.my.ui.core.tool.FastUiLayout;
import com.my.ui.core.tool.LayoutInterface;
import com.my.ui.core.tool.SimpleAssetManager;
import com.my.ui.core.tool.UiSprite;
import com.my.ui.core.tool.UiSpriteAccessor;
import com.my.ui.core.tool.UiSpriteListen;
import com.synovik.game.zuma.main.lib.ZFQZumaGame;

public class ZFQShopScreen2 implements Screen, UiSpriteListen {

    public static final int MENU_ITEM_BEGIN = 1;
    public static final String MENU_CLICK = "over_menu";
    private ZFQScreenListen listen;
    private FastUiLayout uiParse;
    private Stage stage;
    /**
     * Uses the shared 480 camera from CameraCenter for layout and drawing.
     */
    private Camera camera = CameraCenter.getInstance().getCamera480();
    private int goldNum = 1, jewelNum = 2;
    private ScrollPane pane;

    public ZFQShopScreen2(ZFQScreenListen listen, SimpleAssetManager assetManager) {
        uiParse = new FastUiLayout("data/sc/lt/shop_screen.lt", camera, assetManager);
        uiParse.setLayoutInterface(new LayoutInterface() {

            @Override
            public void initUi() {
                // Labels missing from the layout are skipped.
                UiSprite temp = uiParse.getSprites("gold_lable");
                if (temp != null) {
                    temp.setText(String.valueOf(goldNum));
                }
                temp = uiParse.getSprites("jewel_lable");
                if (temp != null) {
                    temp.setText(String.valueOf(jewelNum));
                }
            }
        });
        uiParse.parse();
        // Clicks on layout sprites arrive at clickedJsonSprite.
        uiParse.setListen(this);
        this.listen = listen;
    }

    public void layout() {
    }

    @Override
    public void show() {
        Timeline timeline = Timeline.createParallel();
        // slide every sprite from its animation position to its layout position
        for (UiSprite item : uiParse.getSprites()) {
            // The target is read before Y is moved, so each tween ends at the layout position and
            // starts from the animation position set on the next line.
            timeline.push(Tween.to(item, UiSpriteAccessor.POSITION_XY, 0.5f).target(item.getX(), item.getShouldY()).ease(Linear.INOUT));
            item.setY(item.getAnimationY());
        }
        timeline.start(uiParse.getTweenManager()).setCallback(new TweenCallback() {

            @Override
            public void onEvent(int type,
                                BaseTween<?> source) {
                if (type == TweenCallback.COMPLETE) {
                    // Taps are ignored until every sprite has arrived.
                    Gdx.input.setInputProcessor(uiParse);
                }
            }
        });
    }

    @Override
    public void render(float delta) {
        uiParse.render(delta);
        // A stage is drawn only if one has been set.
        if (stage != null) {
            stage.draw();
        }
    }

    @Override
    public void pause() {
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }

    @Override
    public void hide() {
    }

    public void animationHide() {
    }

    @Override
    public void clickedJsonSprite(UiSprite sprite) {
        if (sprite.getName().equals("back")) {
            hideAnimation();
            ZFQZumaGame.SOUND_POOL.playSound(18);

        } else if (sprite.getName().equals("button1")) {
            ZFQZumaGame.SOUND_POOL.playSound(18);
            UiSprite temp = uiParse.getSprites("lablel");
            if (temp != null) {
                temp.setText("Slow down Marble 25%");
            }
        }
    }

    public void hideAnimation() {
        // Input is removed first, so a second click cannot restart the exit while the sprites
        // slide away.
        Gdx.input.setInputProcessor(null);
        Timeline timeline = Timeline.createParallel();
        for (UiSprite item : uiParse.getSprites()) {
            timeline.push(Tween.to(item, UiSpriteAccessor.POSITION_XY, 0.5f).target(item.getX(), item.getAnimationY()).ease(Linear.INOUT));
        }
        timeline.start(uiParse.getTweenManager()).setCallback(new TweenCallback() {

            @Override
            public void onEvent(int type,
                                BaseTween<?> source) {
                if (type == TweenCallback.COMPLETE) {
                    // The listener is told only after the sprites have left the screen.
                    listen.ScreenClickEvent(MENU_CLICK);
                }
            }
        });
    }

}
