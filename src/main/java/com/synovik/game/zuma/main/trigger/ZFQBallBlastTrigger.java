/*
 * Turns ball events received through ZFQBallTrigger into score updates in ZFQGameStatistics and
 * short on-screen effects. The constructor builds one Pool per effect kind (blast, bomb, combo
 * text, coin text, prop) and pre-fills most of them. It then binds each pool to a numbered
 * AnimationManager instance. The handlers obtain an object from a pool, set its position, color
 * and text, and add it to the matching instance. Blasts add combo score, chain and gap counts,
 * while misses clear the combo or the chain.
 */
package com.synovik.game.zuma.main.trigger;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Elastic;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.my.ui.core.tool.AnimationAccessor;
import com.my.ui.core.tool.AnimationFinish;
import com.my.ui.core.tool.AnimationManager;
import com.my.ui.core.tool.BaseAnimation;
import com.my.ui.core.tool.HCGSpriteFont;
import com.my.ui.core.tool.SimpleAnimation;
import com.my.ui.core.tool.SimpleAssetManager;
import com.my.ui.core.tool.SpriteFont;
import com.my.ui.core.tool.SpriteFontShowType;
import com.synovik.game.zuma.lib.ball.ZFQBall;
import com.synovik.game.zuma.lib.engine.ZFQRollEngine;
import com.synovik.game.zuma.lib.trigger.ZFQBallTrigger;
import com.synovik.game.zuma.main.score.ZFQGameStatistics;

import java.util.LinkedList;
import java.util.Random;

public class ZFQBallBlastTrigger implements ZFQBallTrigger {

    Random random = new Random();

    private Pool<BaseAnimation> blastPool;

    private Pool<BaseAnimation> bombPool;

    private Pool<BaseAnimation> fontPool;

    private Pool<BaseAnimation> coinPool;

    private Pool<BaseAnimation> propPool;

    private SimpleAssetManager assetManager;

    public ZFQBallBlastTrigger(SimpleAssetManager assetManager) {

        // The slot count and the clear both happen before any pool is bound to an AnimationManager
        // instance further down.
        AnimationManager.SUM_ANIMATION = 6;
        AnimationManager.allClear();

        // Each newObject here reads the outer assetManager field rather than the constructor
        // argument, so these callbacks only work after that field has been assigned.
        blastPool = new Pool<BaseAnimation>() {
            @Override
            protected SimpleAnimation newObject() {
                return new SimpleAnimation(ZFQBallBlastTrigger.this.assetManager.getAnimation("BlastAnimation"));
            }
        };

        bombPool = new Pool<BaseAnimation>() {
            @Override
            protected SimpleAnimation newObject() {
                return new SimpleAnimation(ZFQBallBlastTrigger.this.assetManager.getAnimation("BombAnimation"));
            }
        };

        fontPool = new Pool<BaseAnimation>() {
            @Override
            protected HCGSpriteFont newObject() {
                HCGSpriteFont spriteFont = new HCGSpriteFont(ZFQBallBlastTrigger.this.assetManager.getSpriteFont("Combo1"));
                spriteFont.setComboSprite(ZFQBallBlastTrigger.this.assetManager.createSprite("effort", "comboani"));
                spriteFont.setChainSprite(ZFQBallBlastTrigger.this.assetManager.createSprite("effort", "chainani"));
                spriteFont.setGapSprite(ZFQBallBlastTrigger.this.assetManager.createSprite("effort", "gapani"));
                spriteFont.setSlowSprite(ZFQBallBlastTrigger.this.assetManager.createSprite("effort", "slowani"));
                spriteFont.setBackSprite(ZFQBallBlastTrigger.this.assetManager.createSprite("effort", "backani"));
                spriteFont.setPauseSprite(ZFQBallBlastTrigger.this.assetManager.createSprite("effort", "pauseani"));
                spriteFont.setTimeSprite(ZFQBallBlastTrigger.this.assetManager.createSprite("effort", "timeani"));
                return spriteFont;
            }
        };

        // Coin text comes straight from getSpriteFont with setDegress(-90) and an "add" prefix
        // sprite shown as V_SHOW. This pool is not pre-filled, so its objects are made on first
        // use.
        coinPool = new Pool<BaseAnimation>() {
            @Override
            protected SpriteFont newObject() {
                SpriteFont score = ZFQBallBlastTrigger.this.assetManager.getSpriteFont("StageScore");
                score.setDegress(-90);
                score.setPrefix(ZFQBallBlastTrigger.this.assetManager.createSprite("effort", "add"), SpriteFontShowType.V_SHOW);
                return score;
            }
        };

        propPool = new Pool<BaseAnimation>() {
            @Override
            protected ZFQPropAnimation newObject() {
                return new ZFQPropAnimation(
                        ZFQBallBlastTrigger.this.assetManager.createSprite("effort", "back"),
                        ZFQBallBlastTrigger.this.assetManager.createSprite("effort", "aim"),
                        ZFQBallBlastTrigger.this.assetManager.createSprite("effort", "slow"),
                        ZFQBallBlastTrigger.this.assetManager.createSprite("effort", "arrow"),
                        ZFQBallBlastTrigger.this.assetManager.createSprite("effort", "clear"),
                        ZFQBallBlastTrigger.this.assetManager.createSprite("effort", "light"),
                        ZFQBallBlastTrigger.this.assetManager.createSprite("effort", "pause"),
                        ZFQBallBlastTrigger.this.assetManager.createSprite("effort", "bomb"));
            }
        };

        // This assignment must stay above the pre-fill loops, because those loops make the first
        // obtain calls and the newObject callbacks read this field.
        this.assetManager = assetManager;

        Array<BaseAnimation> blocks = new Array<BaseAnimation>();

        // Obtaining and then freeing a fixed count fills each pool with idle objects in advance:
        // 20 blasts, 3 bombs, 5 combo texts and 5 prop animations.
        for (int i = 0; i < 20; i++) {
            blocks.add(blastPool.obtain());
        }
        blastPool.freeAll(blocks);
        blocks.clear();

        for (int i = 0; i < 3; i++) {
            blocks.add(bombPool.obtain());
        }
        bombPool.freeAll(blocks);
        blocks.clear();

        for (int i = 0; i < 5; i++) {
            blocks.add(fontPool.obtain());
        }
        fontPool.freeAll(blocks);
        blocks.clear();

        for (int i = 0; i < 5; i++) {
            blocks.add(propPool.obtain());
        }
        propPool.freeAll(blocks);
        blocks.clear();

        // Each instance is given the pool whose objects the handlers add to it: inst() takes
        // blasts, insts(5) bombs, insts(1) coin text, insts(2) combo and state text, and insts(4)
        // prop animations.
        AnimationManager.inst().setPool(blastPool);
        AnimationManager.insts(5).setPool(bombPool);
        AnimationManager.insts(1).setPool(coinPool);
        AnimationManager.insts(2).setPool(fontPool);
        AnimationManager.insts(4).setPool(propPool);
    }

    /**
     * blastBalls must not be empty: the middle element is read below. depth is passed as the combo
     * depth to the score, the max depth and each blast animation.
     */
    @Override
    public void blastTrigger(LinkedList<ZFQBall> blastBalls, int depth, boolean fromShot, AnimationFinish finish) {
        // The score comes from the ball count and the combo depth. The returned value is the
        // number the combo text shows.
        int value = ZFQGameStatistics.AddComboScore(blastBalls.size(), depth);

        ZFQGameStatistics.updateMaxDepth(depth);

        // A chain is counted only for the first blast of a sequence (depth == 0), and not when
        // fromShot is set.
        if (depth == 0 && !fromShot)
            ZFQGameStatistics.addChain();

        // The text is anchored on the middle ball; for example, 5 balls give index 2, and 4 balls
        // also give index 2.
        ZFQBall orign = blastBalls.get(blastBalls.size() / 2);
        int sum = ZFQGameStatistics.getChain();

        // This cast holds because fontPool's newObject builds an HCGSpriteFont.
        HCGSpriteFont spriteFont = (HCGSpriteFont) fontPool.obtain();
        spriteFont.setDegress(-90);
        spriteFont.setPosition(orign.getCenterX(), orign.getCenterY());
        spriteFont.setColor(orign.getBallColor());
        spriteFont.setNumber(value, false);
        spriteFont.setCombo(depth);
        spriteFont.setChain(sum);

        boolean gap = false;
        // Inside the loop the last ball decides the show type. If any ball went through a gap, the
        // gap flag forces V_SHOW after the loop.
        for (int i = 0; i < blastBalls.size(); i++) {
            ZFQBall ball = blastBalls.get(i);

            if (ball.throughGap()) {
                spriteFont.setShowType(SpriteFontShowType.V_SHOW);
                gap = true;
            } else {
                spriteFont.setShowType(SpriteFontShowType.V_SHOW_LEFT);
            }

            // A bomb ball gets a bomb animation on insts(5) in addition to the blast animation
            // that every ball gets.
            if (ball.isBomb()) {
                BaseAnimation animate = bombPool.obtain();
                animate.setPosition(ball.getCenterX(), ball.getCenterY());
                animate.setListen(finish);
                AnimationManager.insts(5).addSimpleAnimation(animate);
            }
            BaseAnimation animate = blastPool.obtain();
            animate.setPosition(ball.getCenterX(), ball.getCenterY());
            animate.setDepth(depth);
            animate.setListen(finish);
            AnimationManager.inst().addSimpleAnimation(animate);
            animate.setColor(ball.getBallColor());
            // Clearing finish after the first pass means the listener is attached only to the
            // first ball's animations: its blast, plus its bomb animation if it is a bomb.
            finish = null;
        }

        if (gap) {
            // The gap is counted once per call, however many balls went through a gap.
            ZFQGameStatistics.addGap();
            spriteFont.showGap(true);
            spriteFont.setShowType(SpriteFontShowType.V_SHOW);
        }

        if (spriteFont.isShowPrefix()) {
            // With a prefix, the text moves +200 in x over 2 s. In parallel, a sequence tweens
            // POSITION_XYZ to 1.6, 1.6 in 0.12 s with an elastic ease, then back to 1, 1 in 0.2 s.
            Timeline pushTween = Timeline.createParallel();
            pushTween.push(Tween.to(spriteFont, AnimationAccessor.POSITION_XY, 2f).target(orign.getCenterX() + 200, orign.getCenterY()).ease(Linear.INOUT));

            pushTween.beginSequence();

            pushTween.push(Tween.to(spriteFont, AnimationAccessor.POSITION_XYZ, 0.12f).target(1.6f, 1.6f).ease(Elastic.IN));
            pushTween.push(Tween.to(spriteFont, AnimationAccessor.POSITION_XYZ, 0.2f).target(1, 1).ease(Linear.INOUT));

            pushTween.end();

            pushTween.setUserData(spriteFont);

            AnimationManager.insts(2).addSimpleAnimation(spriteFont).Action(pushTween);
        } else {
            // Without a prefix, the text only moves +200 in x over 2 s.
            AnimationManager.insts(2).addSimpleAnimation(spriteFont).MoveTo(spriteFont, orign.getCenterX() + 200, orign.getCenterY(), 2f);
        }
    }

    @Override
    public void notBlastTrigger(int rows) {
        // A positive rows value keeps the chain and resets only the combo; zero or a negative
        // value resets both.
        if (rows > 0)
            ZFQGameStatistics.clearCombo();
        else
            ZFQGameStatistics.clearComboAndChain();
    }

    @Override
    public void rewardScore(int score, float sx, float sy) {
        // The score is added directly, with no combo factor. The coin text shows it and moves +100
        // in x over 1.6 s.
        ZFQGameStatistics.directAddScore(score);
        SpriteFont spriteFont = (SpriteFont) coinPool.obtain();
        spriteFont.setPosition(sx, sy);
        spriteFont.setNumber(score, false);
        AnimationManager.insts(1).addSimpleAnimation(spriteFont).MoveTo(spriteFont, sx + 100, sy, 1.6f);
    }

    public void dispose() {
        // Pool.clear drops the idle objects each pool holds; objects already obtained are not
        // touched by this call.
        blastPool.clear();
        bombPool.clear();
        fontPool.clear();
        coinPool.clear();
        propPool.clear();
    }

    @Override
    public void addGold(int size, float x, float y) {

    }

    @Override
    public void propTrigger(ZFQBall ball) {
        // The animation takes its sprite and color from the ball in setBall and is drawn through
        // insts(4).
        ZFQPropAnimation animate = (ZFQPropAnimation) propPool.obtain();
        animate.setBall(ball);
        AnimationManager.insts(4).addSimpleAnimation(animate);
    }

    /**
     * Only TimeUpState shows text here: it starts at (100, 400), carries the listener, and moves
     * to (300, 400) over 2 s.
     */
    public void engineStateChangeAndListen(ZFQRollEngine.EngineStateEx stage, AnimationFinish listen) {
        HCGSpriteFont spriteFont = (HCGSpriteFont) fontPool.obtain();
        if (stage == ZFQRollEngine.EngineStateEx.TimeUpState) {
            spriteFont.setPosition(100, 400);
            spriteFont.setTime();
            spriteFont.setListen(listen);
            AnimationManager.insts(2).addSimpleAnimation(spriteFont).MoveTo(spriteFont, 300, 400, 2f);
        }
    }

    @Override
    public void engineStateChange(ZFQRollEngine.EngineStateEx stage, ZFQBall ball) {
        HCGSpriteFont spriteFont = (HCGSpriteFont) fontPool.obtain();
        // The text starts offset by -20 in y from the ball center and is tinted with the ball's
        // color.
        spriteFont.setPosition(ball.getCenterX(), ball.getCenterY() - 20);
        spriteFont.setColor(ball.getBallColor());

        // A stage other than slow, back or pause gets no label set, but its text is still added
        // and moved +100 in x over 3.5 s.
        if (stage == ZFQRollEngine.EngineStateEx.SlowState) {
            spriteFont.setSlow();
        } else if (stage == ZFQRollEngine.EngineStateEx.BackState) {
            spriteFont.setBack();
        } else if (stage == ZFQRollEngine.EngineStateEx.PauseState) {
            spriteFont.setPause();
        }
        AnimationManager.insts(2).addSimpleAnimation(spriteFont).MoveTo(spriteFont, ball.getCenterX() + 100, ball.getCenterY(), 3.5f);
    }

    @Override
    public void coinHappen() {

    }
}
