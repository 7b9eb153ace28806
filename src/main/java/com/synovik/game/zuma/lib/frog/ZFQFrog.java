/*
 * Drives the player's shooter: it aims, fires and refills balls, and runs the special states for
 * arrows, the light beam and the light ball. bulletBall holds the loaded ball at index 0 and the
 * waiting ball at index 1, and shootBall holds at most one ball in flight. update moves that ball
 * and asks each engine from the bridge for a collision; render draws the frog, both bullets, the
 * flying ball and the beam. A TweenManager shared by every method runs the recoil, swap and hop
 * animations. While a tween moves the frog, lock blocks taps on it.
 */
package com.synovik.game.zuma.lib.frog;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Bounce;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.my.ui.core.tool.SimpleAssetManager;
import com.my.ui.core.tool.Tool;
import com.my.ui.core.tool.ZGdx;
import com.synovik.game.zuma.lib.ball.ZFQBall;
import com.synovik.game.zuma.lib.ball.ZFQBallAccessor;
import com.synovik.game.zuma.lib.engine.ZFQEngineBridge;
import com.synovik.game.zuma.lib.engine.ZFQRollEngine;
import com.synovik.game.zuma.lib.sound.ZFQGameSound;

import java.util.ArrayList;
import java.util.Random;

/**
 * 青蛙
 */
public class ZFQFrog {
    /**
     * How long the aim line stays visible after changeToAim; render counts it down by each frame's
     * delta.
     */
    private static final float SHOW_AIM_TIMES = 10.f;
    /**
     * Extra arrow shots granted by changeToArrow; with the decrement in shootBall, six arrow balls
     * leave before the state falls back to normal.
     */
    private static final int ARROW_SUM_TIMES = 5;
    /**
     * Runs every tween started here; update advances it and clear kills all of it.
     */
    private TweenManager manager;

    private SpriteBatch spriteBatch;

    /**
     * Aim angle in degrees, offset by +90 from the atan2 angle: 90 points along +x and 180 along
     * +y.
     */
    private float degress = 0.f;

    /**
     * Ball in flight, empty between shots; shootBall, advance and nextShoot clear or fill it.
     */
    private ArrayList<ZFQBall> shootBall = new ArrayList<>(1);
    /**
     * Index 0 is the loaded ball and index 1 the next one; both are taken from the engine's pool.
     */
    private ArrayList<ZFQBall> bulletBall = new ArrayList<>(2);

    private Camera camera;

    /**
     * backx/backy keep the home point from setXY; x,y are the live position, which tweens and
     * recoil move.
     */
    private float backx, backy, x, y;

    /**
     * Angle correction added to the loaded ball's rotation; only the normal layout sets it to 90.
     */
    private float reviseDegress = 90.f;

    /**
     * Each array is laid out as x, y, angle, as filled by calPosition.
     */
    private float[] bulletPos = new float[3];
    private float[] ballPos = new float[3];
    private float[] linePos = new float[3];
    private float[] frogPos = new float[3];
    /**
     * Direction of the last shot or beam; ComputeCollision and the beam drawing read its angle.
     */
    private float[] shootPos = new float[3];

    private Sprite frogSprite, frogSprite2, frogSprite1;
    private Sprite aimSprite;

    private ArrayList<Sprite> lotusArrayList = new ArrayList<>();

    private ZFQGameSound gameSound;
    /**
     * Only fireState, arrowState and clearState are set by the shown methods; lightingState and
     * longAimState are only tested.
     */
    enum FrogState {
        normalState, longAimState, lightingState, fireState, arrowState, clearState
    }

    /**
     * Read by updateFrogBallAim for ball placement and by render for which branch to draw.
     */
    private FrogState frogState = FrogState.normalState;

    private SimpleAssetManager assetManager;
    private int arrowTimes = 0;

    /**
     * Seconds of aim line left; positive means renderLine runs this frame.
     */
    private float aimTimes = 0;

    /**
     * Distance ahead of the frog's centre for the loaded ball in normal state.
     */
    private static final int BALL_PRE = 37;

    /**
     * Arrow balls sit farther ahead than normal ones, 75 against 37.
     */
    private static final int BALL_ARROW = 75;


    /**
     * Used only for the lighting layout, which writes into ballPos.
     */
    private static final int BALL_LIGHT = 8;


    /**
     * Negative length, so the next ball sits 10 units behind the centre, opposite the aim.
     */
    private static final int  BALL_NEX = -10;

    private ZFQEngineBridge bridge;

    private Random random = new Random();

    private Animation lightAnimation;
    private Animation lightHeadAnimation;

    /**
     * Tap area for swapping balls, radius 37; clickChangeBall moves it onto the frog first.
     */
    private Circle changeCircle;
    private boolean showLotus = false;

    /**
     * Both bullets start from pool id 0 and only later get real colours, from refushBall or from
     * shots. Registering the accessor lets Tween animate this frog's offset and position.
     */
    public ZFQFrog() {
        bulletBall.add(ZFQRollEngine.getBallFromPool(0));
        bulletBall.add(ZFQRollEngine.getBallFromPool(0));
        manager = new TweenManager();
        Tween.registerAccessor(ZFQFrog.class, new ZFQFrogAccessor());
        spriteBatch = new SpriteBatch(100);
    }

    public void setGameSound(ZFQGameSound gameSound) {
        this.gameSound = gameSound;
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
    }

    /**
     * Must follow setXY, because the sprites are centred on x,y here. Lotus sprites are built only
     * when showLotus() and addMovePoint calls came first.
     */
    public void setResManager(SimpleAssetManager assetManager) {
        this.assetManager = assetManager;

        frogSprite2 = assetManager.createSprite("effort","frog1");
        frogSprite1 =  assetManager.createSprite("effort","frog");

        frogSprite = frogSprite1;
        this.aimSprite =  assetManager.createSprite("effort","frog_aim");

        lightHeadAnimation = assetManager.getAnimation("LightingAnimation");

        lightAnimation = assetManager.getAnimation("LightingAnimation");

        // One lotus per move point, each centred on its circle.
        if(showLotus) {
            for (int i = 0 ; i<movePoint.size();i++) {
                lotusArrayList.add(this.assetManager.createSprite("effort", "lotus"));
                Tool.center(lotusArrayList.get(lotusArrayList.size()-1), movePoint.get(i).x, movePoint.get(i).y);
            }
        }

        Tool.center(frogSprite,x,y);
        aimSprite.setPosition(x,y-aimSprite.getHeight()/2.f);
        updateFrogBallAim(false);
    }

    /**
     * Recoil distance along the aim; shootBall sets it to -3 and a tween eases it back to 0.
     */
    float frogOffset = 0.f;

    /**
     * False after clearShoot or over, which blocks firing until nextShoot.
     */
    private boolean nextBall = true;


    /**
     * Puts in position the point length units along the current aim. For example, with degress 180
     * and length 37 the point is (x, y+37).
     */
    private void calPosition(float x,float y,float length,float[] position) {
        position[1] = y + MathUtils.sinDeg(degress-90)*length;
        position[0] = x + MathUtils.cosDeg(degress-90)*length;
        position[2] = degress;
    }

    /**
     * Same as above but with a given angle, so a ball's own stored direction can be used instead
     * of the frog's.
     */
    private void calPosition(float x,float y,float degress,float length,float[] position) {
        position[1] = y + MathUtils.sinDeg(degress-90)*length;
        position[0] = x + MathUtils.cosDeg(degress-90)*length;
        position[2] = degress;
    }

    /**
     * Tweens advance first, so positions set by animations are current before collision checks.
     * While the beam is firing, engines test it with checkFire instead of moving a ball.
     */
    public void update(float delatTime) {
        manager.update(delatTime);

        bulletBall.get(0).update(delatTime);

        if(isFire()) {
            for(ZFQRollEngine engine: bridge.getEngineList()) {
                engine.checkFire();
            }
        }else {
            // Runs once; the break stops at the first engine that reports a collision, so one shot
            // hits one track.
            for (int i = 0; i < 1; i++) {
                advance(i, delatTime);

                boolean isCollision = false;

                for (ZFQRollEngine engine : bridge.getEngineList()) {
                    isCollision = engine.frogAdvanceAndcollisionJudge(delatTime);

                    if (isCollision) {
                        break;
                    }
                }
                if (isCollision) {
                    break;
                }
            }
        }
    }

    /**
     * False when nothing is in flight; otherwise the ball's own updateLine decides.
     */
    public boolean shouldUpdateShootedBall(float delatTime) {
        if(!shootBall.isEmpty()) {
            return shootBall.get(0).updateLine(delatTime);
        }
        return false;
    }

    /**
     * A dead ball empties the list and no ball is moved that frame; i is not used.
     */
    public void advance(int i, float delatTime) {
        for(ZFQBall ball: shootBall) {
            if(ball.isDead()) {
                shootBall.clear();
                break;
            }

            ball.shootBall(delatTime);
        }
    }

    /**
     * Vertical range set by setCanmove; both stay 0 until then.
     */
    private float maxY = 0.f, minY = 0.f;


    /**
     * Inclusive at both ends.
     */
    public boolean checkBound(float y) {
        return y>=minY&&y<=maxY;
    }


    /**
     * Three modes. Vertical mode moves y to the touch, clamped to minY..maxY, with the aim fixed.
     * Multi-point mode hops to a touched circle. Otherwise the frog turns toward the touch.
     */
    public void changeDegress(Vector3 temp) {
        // For example, with minY 100 and maxY 400, a touch at y 500 puts the frog at 400.
        if(canMove) {
            degress = 90;
            if(checkBound(temp.y)) {
                y = temp.y;
            }else {
                if(temp.y>maxY) {
                    y = maxY;
                }
                if(temp.y < minY) {
                    y = minY;
                }
            }

        }else if(movePoint.size()>1) {
            // A hit is a touch inside another circle's radius of 40. It starts a one-third-second
            // bounce there and returns without re-aiming; lock holds until the tween completes.
            for(int i = 0 ; i<movePoint.size();i++) {
                if(currentCircle!=movePoint.get(i))
                if ((float) Math.sqrt((movePoint.get(i).x - temp.x) * (movePoint.get(i).x - temp.x) + (movePoint.get(i).y - temp.y) * (movePoint.get(i).y - temp.y)) <= movePoint.get(i).radius) {
                    gameSound.playJump();
                    currentCircle = movePoint.get(i);
                    lock = true;
                    Tween.to(ZFQFrog.this, ZFQFrogAccessor.POSITION_XY, 1.f / 3).ease(Bounce.OUT).target(movePoint.get(i).x, movePoint.get(i).y).setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int type, final BaseTween<?> source) {
                            if (type == TweenCallback.COMPLETE) {
                                lock = false;
                            }
                        }
                    })
                            .start(manager);
                    return;
                }
            }
            // atan2 gives the touch direction in radians; converted to degrees plus 90, a touch
            // straight right of the frog gives 90.
            degress =  MathUtils.atan2(temp.y-y,temp.x-x) * 180f / MathUtils.PI + 90;
        }else {
            degress = MathUtils.atan2(temp.y-y,temp.x-x) * 180f / MathUtils.PI + 90;
        }
        // Reached after every branch except the hop, so the balls and aim sprite follow the new
        // angle or y.
        updateFrogBallAim(false);
    }

    /**
     * Pass true to keep the current x,y, as the recoil tween does; false snaps back to home first.
     */
    public void updateFrogBallAim(boolean isSaveFrogXy) {

        // Reset each call, so only the normal branch below leaves a 90 correction.
        reviseDegress = 0.f;

        if(!isSaveFrogXy) {
            frogToCenter();
        }

        if(frogState==FrogState.arrowState) {
            calPosition(x, y, BALL_ARROW, bulletPos);
        }else if(frogState==FrogState.lightingState) {
            // This branch writes ballPos, so bulletPos keeps its previous contents for the
            // placement below.
            calPosition(x, y, BALL_LIGHT, ballPos);
        } else {
            calPosition(x, y, BALL_PRE, bulletPos);
            reviseDegress = 90;
        }

        // linePos is a point 200 units ahead, used by shootBall to fix the beam direction.
        calPosition(x, y, 200, linePos);

        bulletPos[2] += reviseDegress;

        bulletBall.get(0).setBallXYAll(bulletPos);

        // Reuses bulletPos after bullet 0 has taken its values.
        calPosition(x, y, BALL_NEX, bulletPos);

        bulletBall.get(1).setBallXYAll(bulletPos);

        frogSprite.setRotation(degress);
        aimSprite.setRotation(degress-90);
        // The aim sprite is moved only when the frog can move; otherwise it keeps the spot set in
        // setResManager.
        if(canMove||movePoint.size()>1) {
            aimSprite.setPosition(x,y - aimSprite.getHeight() / 2.f);
        }
    }


    /**
     * Ignored while a tween locks the frog, when the game is not running, while a ball flies, or
     * after clearShoot.
     */
    public void shootBall(Vector3 temp) {
        if(lock) {
            return;
        }

        if(!bridge.gameIng()) {
            return;
        }
        if(shootBall.isEmpty()&&nextBall) {

            // In fire state a tap does not launch a ball: the first tap fixes the beam angle and
            // starts the beam, and later taps do nothing.
            if(frogState==FrogState.fireState) {
                if(!looplight)
                    return;

                // Resetting sumLight restarts the beam animation from its first frame in
                // renderLight.
                if(looplight) {
                    calPosition(x, y, 200, linePos);
                    shootPos[2] = linePos[2];
                }
                sumLight = 0;
                looplight = false;
                gameSound.playLight();
                return;
            }
            // Example: after changeToArrow arrowTimes is 5. Shots take it to 4, 3, 2, 1, 0 and
            // stay in arrow state; the sixth shot reaches -1 and reverts.
            if(frogState==FrogState.arrowState) {
                arrowTimes--;
                if(arrowTimes<0) {
                    frogState = FrogState.normalState;
                }
            }
            // The light ball leaves with this shot: back to normal, or to arrow if arrows remain,
            // as at the end of the light.
            if(frogState==FrogState.clearState) {
                frogState = FrogState.normalState;
                if(arrowTimes>0) frogState = FrogState.arrowState;
            }

            // The ball in flight is the loaded ball itself; it is not copied.
            ZFQBall ball = this.bulletBall.get(0).resetPos();

            // Sets the ball's flight target from the tap point, with 800 passed as the third
            // value.
            ball.updateOrighXY(temp.x,temp.y,800);

            ball.bakShootPoint();

            // Builds the start point from the ball's stored origin, direction and line position.
            calPosition(ball.getOrigX(),ball.getOrigY(),ball.getDegress(),ball.getLinePOS(),shootPos);

            // Removes the 90 added for the loaded ball's sprite, so shootPos[2] holds the true
            // travel angle.
            shootPos[2]-=reviseDegress;

            ball.setBallXY(shootPos);

            shootBall.add(ball);

            // Kick the frog 3 units backward; the OFFSET tween returns it over 0.18 s and then
            // restores the idle sprite.
            frogOffset = -3;

            frogSprite = frogSprite2;

            Tween.to(this, ZFQFrogAccessor.OFFSET, 0.18f).ease(Linear.INOUT).target(0.f).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int type, final BaseTween<?> source) {
                    if (type == TweenCallback.COMPLETE) {
                        frogSprite = frogSprite1;
                        updateFrogBallAim(false);
                    }
                }
            }).start(manager);

            // The fireState branch is never reached here, since fire state returns earlier.
            if(ball.isBomb()) {
                gameSound.playBomb();
            }else if(frogState==FrogState.arrowState) {
                gameSound.playShoot();
            }else if(frogState==FrogState.fireState) {
                gameSound.playLight();
            } else {
                gameSound.playShoot();
            }

            // In arrow state every refill is a fresh arrow ball and the waiting ball stays.
            // Otherwise the queue shifts and a new next ball takes a colour still on the tracks.
            if(frogState==FrogState.arrowState) {
                this.bulletBall.set(0,ZFQRollEngine.getBallFromPool(0));
                this.bulletBall.get(0).SetPropType(ZFQBall.PROP_TYPE.ArrowBall,false,-1);
            } else {
                this.bulletBall.set(0, this.bulletBall.get(1));

                this.bulletBall.set(1, ZFQRollEngine.getBallFromPool(productBallFromEngineExistBall()));

                ZFQBall seBall = this.bulletBall.get(0);

                // Overwrites shootPos with the new loaded ball's line; the ball already in flight
                // keeps its own position.
                calPosition(seBall.getOrigX(), seBall.getOrigY(), seBall.getDegress(), seBall.getLinePOS(), shootPos);

                aimSprite.setColor(this.bulletBall.get(0).getBallColor());
            }
            // Repositions the balls at their new indices.
            updateFrogBallAim(false);
        }
    }

    /**
     * In vertical mode y is player-controlled, so only x returns home.
     */
    private  void frogToCenter() {
        if(!canMove) {
            y = backy;
        }
        x = backx;
        Tool.center(frogSprite, x, y);
    }

    float lightw = 0.f;

    /**
     * Time since the beam phase began; renderLight adds delta to it and shootBall resets it.
     */
    float sumLight = 0.f;

    /**
     * Two phases. While charging (looplight) a looping head glow turns with the aim. After the
     * tap, the beam plays once along shootPos[2]. When that animation finishes, the state returns
     * to arrow if arrows remain, else to normal.
     */
    public void renderLight(SpriteBatch spriteBatch, float deltaTime) {
        sumLight+=deltaTime;
        if(looplight) {
            frogSprite.draw(this.spriteBatch);
            Sprite lightSprite = (Sprite) lightHeadAnimation.getKeyFrame(sumLight,looplight);
            // The head frame is forced to 128x64 and centred on the frog so it turns about that
            // centre.
            lightw = 128;
            lightSprite.setSize(lightw,64);
            lightSprite.setOrigin(lightw/2,32);
            lightSprite.setPosition(x-lightw/2,y-64/2.f);
            lightSprite.setRotation(degress-90);
            lightSprite.draw(spriteBatch);
        }else {
            // Beam origin is its left middle at the frog, so it extends outward along the shot
            // angle.
            if(!lightAnimation.isAnimationFinished(sumLight)) {
                Sprite lightSprite = (Sprite) lightAnimation.getKeyFrame(sumLight,false);
                lightSprite.setOrigin(0,lightSprite.getHeight()/2.f);
                lightSprite.setPosition(x,y-	lightSprite.getHeight()/2.f);
                lightSprite.setRotation(shootPos[2]-90);
                lightSprite.draw(spriteBatch);
            } else {
                // Same exit rule as clearState in shootBall.
                frogState = FrogState.normalState;
                if(arrowTimes>0) frogState = FrogState.arrowState;
                updateFrogBallAim(false);
            }
            frogSprite.draw(this.spriteBatch);
        }
    }

    /**
     * True while the beam is armed but not fired; isFire is true only after it turns false.
     */
    boolean looplight = true;

    /**
     * The origin is the sprite's left middle, so the line turns about the frog.
     */
    public void renderLine(SpriteBatch spriteBatch) {
        spriteBatch.begin();
        aimSprite.setOrigin(0,aimSprite.getHeight()/2);
        aimSprite.draw(spriteBatch);
        spriteBatch.end();
    }
    /**
     * Lotus pads are drawn first so the frog sits on top.
     */
    public void renderFrog() {
        spriteBatch.setProjectionMatrix(camera.combined);
        spriteBatch.begin();
        for(int i = 0 ; i<lotusArrayList.size();i++) {
            lotusArrayList.get(i).draw(spriteBatch);
        }
        frogSprite.draw(spriteBatch);
        spriteBatch.end();
    }

    /**
     * spriteBatches is indexed by ball id, so each id needs a batch at that index. Draw order puts
     * the next ball under the frog, with the loaded and flying balls above.
     */
    public void render(SpriteBatch[] spriteBatches,float delatTime) {
        spriteBatch.setProjectionMatrix(camera.combined);
        // Shows the aim line until the countdown passes zero.
        if(aimTimes>0) {
            aimTimes-=delatTime;
            renderLine(spriteBatch);
        }
        switch (frogState) {
            case fireState :{
                spriteBatches[bulletBall.get(1).getId()].begin();
                bulletBall.get(1).render(spriteBatches[bulletBall.get(1).getId()],0);
                spriteBatches[bulletBall.get(1).getId()].end();

                spriteBatch.begin();
                renderLight(spriteBatch,delatTime);
                spriteBatch.end();
            }
            break;
            default: {
                spriteBatches[bulletBall.get(1).getId()].begin();
                bulletBall.get(1).render(spriteBatches[bulletBall.get(1).getId()],0);
                spriteBatches[bulletBall.get(1).getId()].end();

                renderFrog();

                ZFQBall frogBall = bulletBall.get(0);

                // Arrow and light balls use the frog's own batch and not a colour batch.
                if(frogBall.isArrowBall()||frogBall.isLightBall()) {
                    spriteBatch.begin();
                    bulletBall.get(0).render(spriteBatch,delatTime);
                    spriteBatch.end();
                }else {
                    spriteBatches[frogBall.getId()].begin();
                    bulletBall.get(0).render(spriteBatches[frogBall.getId()],delatTime);
                    spriteBatches[frogBall.getId()].end();
                }
                if(!shootBall.isEmpty()) {
                    ZFQBall shootedBall = shootBall.get(0);
                    spriteBatches[shootedBall.getId()].begin();
                    shootedBall.render(spriteBatches[shootedBall.getId()],0);
                    spriteBatches[shootedBall.getId()].end();
                }
            }
        }


    }

    /**
     * Null when no ball is in flight.
     */
    public ZFQBall getShootedBall() {
        if(shootBall.isEmpty()) {
            return null;
        }
        return shootBall.get(0);
    }

    /**
     * True only while the beam plays after the tap, not while it is armed.
     */
    public boolean isFire() {
        return frogState==FrogState.fireState&&!looplight;
    }

    /**
     * Also blocks new shots until nextShoot.
     */
    public void clearShoot() {
        nextBall = false;
        shootBall.clear();
    }

    /**
     * A ball is hit by the beam when its direction from the frog is within a cone of the beam
     * angle. The cone narrows with distance.
     */
    public boolean ComputeCollision(ZFQBall ball) {
        float ballx = ball.getX()-x;
        float bally = ball.getY()-y;
        // Same +90 offset as degress, so both angles are comparable.
        float dxdegress = MathUtils.atan2(bally,ballx) * 180f/MathUtils.PI+90;
        // The difference is wrapped into [-180, 180), so a beam along -x still meets balls
        // across the atan2 wrap.
        float dxdegress2 = (shootPos[2]-dxdegress+540)%360-180;
        float dis2 = bally*bally+ballx*ballx;
        // Half-width in degrees: a ball 300 units away gives sqrt(90000/9000) ≈ 3.16, so ±11.84°.
        // Past about 1423 units the width drops below zero and nothing is hit.
        float temp = 15.f - (float)Math.sqrt(dis2/9000.f);
        return dxdegress2<=temp&&dxdegress2>=-temp;
    }

    /**
     * Lets shootBall fire again.
     */
    public void nextShoot() {
        shootBall.clear();
        nextBall = true;
    }

    /**
     * Sets both the live and home position; call before setResManager and setCanmove, which read
     * x,y.
     */
    public void setXY(float x,float y) {
        this.y = y;
        this.x = x;
        backy = y;
        backx = x;
        changeCircle = new Circle(this.x,this.y,37);
    }


    public void setBridge(ZFQEngineBridge bridge) {
        this.bridge = bridge;
    }

    /**
     * True if any engine still has a ball with this id.
     */
    private boolean ballsListHaveBall(int copyId) {
        for(ZFQRollEngine engine: bridge.getEngineList()) {
            if(engine.haveColorBall(copyId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Scratch list reused by productBallFromEngineExistBall.
     */
    ArrayList<Integer> balls = new ArrayList<>(2);

    /**
     * Picks one random ball from each engine that has balls, then one of those picks. With no
     * balls on any track it returns id 0.
     */
    private int productBallFromEngineExistBall() {
        balls.clear();
        for(ZFQRollEngine engine: bridge.getEngineList()) {
            if(engine.getBallsNumber()>0){
                // The index is below getBallsNumber, so it is always in range.
                int copyID =engine.getBallsCopyId(random.nextInt(engine.getBallsNumber()));
                balls.add(copyID);
            }
        }
        int colorBallId = 0;
        if(balls.size()>0) {
            colorBallId = balls.get(random.nextInt(balls.size()));
        }
        return colorBallId;
    }

    /**
     * Only in normal state, so prop balls are never replaced; each bullet whose colour left every
     * track gets a colour still present.
     */
    public void refushBall() {
        if(frogState != FrogState.normalState )
            return;
        if(!ballsListHaveBall(bulletBall.get(0).getId())) {
            ZFQBall bullet = ZFQRollEngine.getBallFromPool(productBallFromEngineExistBall());
            bullet.setX(x);
            bullet.setY(y);
            bulletBall.set(0,bullet);
        }

        if(!ballsListHaveBall(bulletBall.get(1).getId())) {
            ZFQBall bullet = ZFQRollEngine.getBallFromPool(productBallFromEngineExistBall());
            bullet.setX(x);
            bullet.setY(y);
            bulletBall.set(1,bullet);
        }

        updateFrogBallAim(false);
    }


    /**
     * Refused during the beam; clearState lasts until this ball is shot.
     */
    public void changeToLightingBall() {
        if(!changeOk())
            return;
        frogState = FrogState.clearState;
        bulletBall.get(0).SetPropType(ZFQBall.PROP_TYPE.LightBall,true,-1);
        updateFrogBallAim(false);
    }

    /**
     * Every prop change except changeToUniversal uses this check.
     */
    public boolean changeOk() {
        return frogState!=FrogState.fireState;
    }

    /**
     * Arms the beam; the next tap fires it through shootBall.
     */
    public void changeToBomb() {
        if(!changeOk())
            return;
        frogState = FrogState.fireState;
        updateFrogBallAim(false);
        looplight = true;
    }

    /**
     * Turns the loaded ball into an arrow and resets the arrow count.
     */
    public void changeToArrow() {
        if(!changeOk())
            return;
        frogState = FrogState.arrowState;
        bulletBall.get(0).SetPropType(ZFQBall.PROP_TYPE.ArrowBall,true,-1);
        arrowTimes = ARROW_SUM_TIMES;
        updateFrogBallAim(false);
    }

    /**
     * Allowed only in normal state.
     */
    public void changeToUniversal() {
        if(frogState!=FrogState.normalState) {
            return;
        }
        bulletBall.get(0).SetPropType(ZFQBall.PROP_TYPE.UniversalProp,true,-1);
        updateFrogBallAim(false);
    }
    /**
     * Restarts the countdown at its full length and does not add to any time left.
     */
    public void changeToAim() {
        aimTimes = SHOW_AIM_TIMES;
        updateFrogBallAim(false);
    }

    /**
     * Stops firing until nextShoot.
     */
    public void over() {
        clearShoot();
        nextBall = false;
    }

    /**
     * Returns every bullet and flying ball to the pool, then empties the lists so later calls need
     * new balls.
     */
    public void clear() {
        manager.killAll();
        movePoint.clear();
        ZFQRollEngine.freeAll(bulletBall.iterator());
        ZFQRollEngine.freeAll(shootBall.iterator());
        bulletBall.clear();
        shootBall.clear();
        movePoint.clear();
    }

    /**
     * The batch is set to null, so render and renderFrog must not run after this.
     */
    public void dispose() {
        clear();
        if(spriteBatch!=null) {
            spriteBatch.dispose();
            spriteBatch = null;
        }
    }

    public float getFrogOffset() {
        return frogOffset;
    }

    /**
     * Moves from the current x,y rather than from home, one step per call; updateFrogBallAim(true)
     * keeps that position.
     */
    public void setFrogOffset(float frogOffset) {
        this.frogOffset = frogOffset;
        calPosition(x, y, degress, frogOffset, frogPos);
        x = frogPos[0];
        y = frogPos[1];
        Tool.center(frogSprite,frogPos[0],frogPos[1]);
        updateFrogBallAim(true);
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    private boolean canMove = false;

    /**
     * Values over 100 turn on vertical mode, with the range from the current y up to v and the aim
     * fixed. Call it after setXY so y is home.
     */
    public void setCanmove(float v) {
        if(v>100) {
            canMove = true;
            maxY = v;
            degress = 90;
            minY = y;
        } else {
            canMove = false;
        }
    }

    /**
     * Circles the frog can hop between; the first is its start.
     */
    private ArrayList<Circle> movePoint = new ArrayList<>();

    /**
     * Each point is a circle of radius 40; a second point switches vertical mode off.
     */
    public void addMovePoint(float x,float y) {
        movePoint.add(new Circle(x,y,40));
        if(movePoint.size()>1)
            canMove = false;
        currentCircle = movePoint.get(0);
    }

    private boolean lock = false;

    private Circle currentCircle;

    /**
     * Intro animation that locks input. With several points the frog hops through them, back to
     * the first, four rounds; with vertical mode it bounces between maxY and minY four times.
     */
    public void initFrogAnimation() {
        if(movePoint.size()>1) {
            lock = true;
            Timeline timeline = Timeline.createSequence();
            currentCircle = movePoint.get(0);
            // A jump sound is queued before and after each hop.
            for (int j = 0; j < 4; j++){
                for (int i = 1; i < movePoint.size(); i++) {
                    timeline.push(Tween.call(new TweenCallback() {
                        @Override
                        public void onEvent(int type, BaseTween<?> baseTween) {
                            if (type == TweenCallback.START) {
                                gameSound.playJump();
                            }
                        }
                    }));

                    timeline.push(Tween.to(this, ZFQFrogAccessor.POSITION_XY, 1.f / 3).ease(Bounce.OUT).target(movePoint.get(i).x, movePoint.get(i).y));
                    timeline.push(Tween.call(new TweenCallback() {
                        @Override
                        public void onEvent(int type, BaseTween<?> baseTween) {
                            if (type == TweenCallback.START) {
                                gameSound.playJump();
                            }
                        }
                    }));

                }
                timeline.push(Tween.to(this, ZFQFrogAccessor.POSITION_XY, 1.f / 3).ease(Bounce.OUT).target(movePoint.get(0).x, movePoint.get(0).y));
            }
            timeline.start(manager).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int type, final BaseTween<?> source) {
                    if (type == TweenCallback.COMPLETE) {
                        lock = false;
                    }
                    if(type==BACK_START) {
                        ZGdx.Res.SOUND.playSound(22);
                    }
                }
            });
        } else if(canMove) {
            // The bounce target x is read once here, so it uses the position at this call.
            lock = true;
            Timeline timeline = Timeline.createSequence();
            for (int j = 0; j < 4; j++) {
                timeline.push(Tween.to(this, ZFQFrogAccessor.POSITION_XY, 0.5f).ease(Bounce.OUT).target(x, maxY));
                timeline.push(Tween.to(this, ZFQFrogAccessor.POSITION_XY, 0.5f).ease(Bounce.OUT).target(x, minY));
            }
            timeline.start(manager).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int type, final BaseTween<?> source) {
                    if (type == TweenCallback.COMPLETE) {
                        lock = false;
                    }
                }
            });
        }
    }

    public Sprite getSprite() {
        return frogSprite;
    }

    /**
     * Skipped when both balls share an id or the loaded ball carries a prop.
     */
    public void changeBall() {

        ZFQBall zfqBallNext = bulletBall.get(1);
        ZFQBall zfqBall = bulletBall.get(0);
        if(zfqBall.getId()==zfqBallNext.getId()) {
            return;
        }
        if(zfqBall.getPropType()!= ZFQBall.PROP_TYPE.NoProp){
            return;
        }

        gameSound.playChange();

        // The list swap is immediate; the tweens below only slide the sprites, the old ball for
        // 0.08 s and the new one for 0.15 s.
        bulletBall.set(0,zfqBallNext);
        bulletBall.set(1,zfqBall);

        frogSprite = frogSprite2;

        Tween.to(zfqBall, ZFQBallAccessor.POSITION_XY_ALL_ND, 0.08f).ease(Linear.INOUT).target(zfqBallNext.getCenterX(),zfqBallNext.getCenterY(),zfqBall.getDegress()).start(manager);

        Tween.to(zfqBallNext, ZFQBallAccessor.POSITION_XY_ALL_ND, 0.15f).ease(Linear.INOUT).target(zfqBall.getCenterX(),zfqBall.getCenterY(),zfqBallNext.getDegress()).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> baseTween) {
                frogSprite = frogSprite1;
                updateFrogBallAim(false);
            }
        }).start(manager);
    }

    public void showLotus() {
        showLotus = true;
    }

    /**
     * The circle is recentred on the live position so it follows hops and vertical moves.
     */
    public boolean clickChangeBall(float x,float y) {
        changeCircle.y = getY();
        changeCircle.x = getX();
        return changeCircle.contains(x,y);
    }
}
