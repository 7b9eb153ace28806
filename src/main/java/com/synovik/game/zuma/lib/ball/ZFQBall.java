/*
 * Models one ball on the rail: its screen centre and angle, a step counter along the rail (pos),
 * the current rolling-animation frame, and an optional prop type that has its own overlay sprite
 * or animation. Each ball copies its sprites from static tables, so setBallSprites must run before
 * any constructor. assetManager and mGameSound must be set before SetPropType is called. The
 * timing methods add up delta time and return true once per tick, and the caller then moves pos.
 * Screen positions come through setBallXY or setBallXYAll (the tween accessor uses both), or
 * through shootBall after updateOrighXY. Reset for pooling clears motion and prop state but keeps
 * the sprites, id and coordinates.
 */
package com.synovik.game.zuma.lib.ball;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;
import com.my.ui.core.tool.Settings;
import com.my.ui.core.tool.SimpleAssetManager;
import com.my.ui.core.tool.Tool;
import com.synovik.game.zuma.lib.engine.ZFQRail;
import com.synovik.game.zuma.lib.engine.ZFQRollEngine;
import com.synovik.game.zuma.lib.engine.ZFQSpeedMode;
import com.synovik.game.zuma.lib.sound.ZFQGameSound;

public class ZFQBall implements Pool.Poolable {
    /**
     * BALL_DIS is the diameter (2 × 18). Sprites are sized to it, and their origin is set at
     * BALL_RADIUS so they rotate about the centre.
     */
    public static final float BALL_RADIUS = 18;
    public static final float BOMB_RADIUS = 108;
    public static final float BALL_DIS = 36;
    //平方的距离
    public static final float BALL_DIS_DOUBLE = BALL_DIS * BALL_DIS;
    //这里来判断半径 以半径平方的形势来进行 使用 同理 那碰撞体积 就是 yuanxin 然后 进入范围
    public static final float BALL_RADIUS_DOUBLE = BALL_RADIUS * BALL_RADIUS;
    /**
     * The squared constants let collision checks skip the square root: BALL_DIS_DOUBLE is 1296,
     * BALL_RADIUS_DOUBLE is 324 and BOMB_RADIUS_DOUBLE is 11664.
     */
    public static final float BOMB_RADIUS_DOUBLE = BOMB_RADIUS * BOMB_RADIUS;

    /**
     * BACK_STEEP is the pos change per advancePos after setBackTime, so the ball moves backward 12
     * steps a tick. NORMAL_STEP is the default forward step.
     */
    public static final int BACK_STEEP = -12;
    public static final int NORMAL_STEP = 1;
    /**
     * getLinePOS scales pos by LINE_STEP; for example pos 3 gives 48.
     */
    public static final int LINE_STEP = 16;
    public static final int BALL_ENTER_STEP = 18;
    /**
     * Tick lengths are in seconds; 0.0333 is about 1/30 s. update uses BALL_NORMAL_FPS_UPDATE,
     * while updateLine and shouldBackUpdate use BALL_FAST_FPS_UPDATE. Both are non-final and can
     * be changed at runtime.
     */
    public static float BALL_NORMAL_FPS_UPDATE = 0.033333335f * 1f;
    public static final float BALL_INIT_FPS_UPDATE = 0.022222223f * 1f;//比本方法快一些
    public static final float BALL_SLOW_FPS_UPDATE = 0.025f * 1f;

    public static float BALL_FAST_FPS_UPDATE = BALL_SLOW_FPS_UPDATE;
    /**
     * Layout of each per-colour sprite row: indices 0..119 are rolling frames, then the prop
     * images, for FRAME_PROP_NUMBER = 120 + 8 + 1 = 129 entries. Props are indexed from the end:
     * 120 arrow, 121 aim, 122 pause, 123 light bomb, 124 slow, 125 back, 126 clear, 127 universal,
     * 128 bomb.
     */
    public static final int BALL_FRAME_NUMBER = 120;
    public static final int BALL_AND_PROP_FRAME_BEGIN = BALL_FRAME_NUMBER;
    public static final int PROP_NUMBER = 8;
    public static final int FRAME_PROP_NUMBER = BALL_FRAME_NUMBER + PROP_NUMBER + 1;
    /**
     * Ids 0..5 map to colours in getBallColor. An id equal to BALLS_NUMBER gets the extra -90
     * rotation in setBallXY. stballSprite needs a row for every id used.
     */
    public static final int BALLS_NUMBER = 6;
    /**
     * Indexed by ball id in getBallColor; an id out of range falls back to entry 0.
     */
    private static final Color[] BALLSCOLOR = {
            new Color(0.27450982f, 0.79607844f, 0.96862745f, 1.0f),
            new Color(0.29411766f, 0.9764706f, 0.21960784f, 1.0f),
            new Color(0.9411765f, 0.0f, 0.0f, 1.0f),
            new Color(0.9098039f, 0.28235295f, 0.92941177f, 1.0f),
            new Color(0.9529412f, 0.8901961f, 0.30980393f, 1.0f),
            new Color(0.17254902f, 0.90588236f, 0.9019608f, 1.0f),
            new Color(0.87058824f, 0.25490198f, 0.19215687f, 1.0f)};

    /**
     * SetPropType accepts every value except NoProp and FireBallProp. LightBall, ArrowBall and
     * UniversalProp are drawn from animations in render. HideBall draws nothing. The other
     * accepted types draw an overlay sprite in renderNormal.
     */
    public enum PROP_TYPE {
        NoProp,
        BackProp,
        SlowProp,
        PauseProp,
        ClearAllColorProp,
        UniversalProp,
        LightBombProp,
        BombProp,
        StoneProp,
        ArrowProp,
        HideBall,
        ArrowBall,
        LightBall,
        FireBallProp,
        AimProp,
    }

    /**
     * Template tables shared by all balls. stballSprite is indexed [id][frame] and
     * colorBallSprites by id; both are replaced together by setBallSprites.
     */
    private static Sprite[][] stballSprite;
    private static Sprite[] colorBallSprites;
    public static ZFQGameSound mGameSound;
    private static SimpleAssetManager assetManager;
    /**
     * Per-instance copies, so each ball can set its own position and rotation without moving the
     * shared templates.
     */
    private Sprite[] ballSprite = new Sprite[FRAME_PROP_NUMBER];

    public static int CURRENT_LEV_BALLS_NUMBER = 4;
    /**
     * Both lengths are in rail steps. The int cast drops any fractional part before the value is
     * stored as a float.
     */
    public static final float ballRadiusLen = (int) (BALL_RADIUS / ZFQRail.steps);//一个小球占据的铁轨长度
    public static final float ballBetweenLen = (int) (BALL_DIS / ZFQRail.steps);

    /**
     * Tick length for shouldUpdate. It is changed by setBackTime, updateBallSpeedAndTime and
     * changePower.
     */
    public float updateTime = BALL_NORMAL_FPS_UPDATE;
    /**
     * x, y is the centre; headx, heady is the arrow tip used by checkBallCollisionEx; ox, oy is
     * the launch point; sx, sy is the backup from bakShootPoint.
     */
    private float x = 0, y = 0, headx = 0, heady = 0, ox = 0, oy = 0, sx = 0, sy = 0;
    private float degress = 0;
    /**
     * Position along the rail in steps. A negative pos means the ball is not on the track, so
     * renderNormal skips it and isShow is false.
     */
    private int id = 0, pos;
    /**
     * One accumulator shared by update, updateLine and shouldUpdate. Calling more than one of them
     * in a frame drains the same time.
     */
    private float time = 0;
    private float timeBack = 0;

    private int current_frame = 0;

    /**
     * setBackTime sets this to 108, and shouldBackUpdate adds its step each tick. getBounceSpeed
     * maps it to a speed, and getBackFinish is true once it is at or below 0.
     */
    private float backSteps = 0;

    private boolean throughGap = false;//是否经过间隙
    private boolean backCheck = false;
    /**
     * Rail steps added to pos per advancePos: 1 normally, -12 after setBackTime.
     */
    private int speed = 1; //前进一步
    private ZFQRollEngine engine;//引擎
    private PROP_TYPE propType = PROP_TYPE.NoProp;//道具类型
    private Animation propAnimation;//道具动画
    private float animationTime = 0;
    private float colorDegress = 0;//旋转圆
    /**
     * Seconds left on the prop, counted down in renderNormal. Negative values, such as the -1 from
     * reset, mean the prop never expires.
     */
    private float propLifeTime = 0;//生存时间
    /**
     * Screen bounds read from Settings when the sprites are built; isDead uses them.
     */
    private float boundx, boundy;
    private Sprite colorBall;//彩虹球
    /**
     * lockPosition records pos in lockPos. While posLock is set, setBallXYNotLock ignores updates,
     * and intoPosition compares pos with lockPos.
     */
    private boolean posLock = false; //位置锁定
    private int lockPos = 0;
    /**
     * Global switch. When true, each new ball builds colorBall, and renderNormal draws it in place
     * of the rolling frame.
     */
    public static boolean COLOR_BALL = true;

    private ZFQBall() {
    }

    /**
     * Fails with a NullPointerException if setBallSprites has not supplied stballSprite yet.
     */
    public ZFQBall(int id, int pos) {
        initBallSprites(id, pos);
        this.id = id;
        this.pos = pos;
    }

    /**
     * Copies only the other ball's id, position and angle. Prop, speed and timing keep their field
     * defaults.
     */
    public ZFQBall(ZFQBall ball, int pos) {
        initBallSprites(ball.id, pos);
        this.x = ball.getX();
        this.y = ball.getY();
        this.degress = ball.getDegress();
        this.pos = pos;
    }

    @Override
    public void reset() {
        propType = PROP_TYPE.NoProp;
        time = 0;
        current_frame = 0;
        posLock = false;
        engine = null;
        time = 0;
        timeBack = 0;
        throughGap = false;
        speed = NORMAL_STEP;
        backSteps = 0;
        pos = 0;
        propLifeTime = -1;
        backCheck = false;
    }

    /**
     * An id outside 0..5 returns the first colour; for example id 6 gives BALLSCOLOR[0].
     */
    public Color getBallColor() {
        if (getId() < 0 || getId() >= BALLS_NUMBER) {
            return BALLSCOLOR[0];
        } else {
            return BALLSCOLOR[getId()];
        }
    }

    public static void setBallResmanager(SimpleAssetManager manager) {
        assetManager = manager;
    }

    /**
     * Without force, a ball that already has a prop is left alone and the call returns false. For
     * accepted types it loads the matching animation, plays the prop sound (mGameSound must be
     * set), stores the lifetime and places the overlay at the current centre.
     */
    public boolean SetPropType(PROP_TYPE propType, boolean force, float lifeTime) {
        if (!force && this.propType != PROP_TYPE.NoProp) return false;
        this.propType = propType;
        animationTime = 0;
        switch (this.propType) {
            case ArrowBall:
                propAnimation = ZFQBall.assetManager.getAnimation("ArrowAnimation");
                break;
            case LightBall:
                propAnimation = ZFQBall.assetManager.getAnimation("LightBallAnimation");
                break;
            case UniversalProp:
                // A one-frame animation built from sprite 127. render spins it using colorDegress.
                propAnimation = new Animation(0.1f, ballSprite[FRAME_PROP_NUMBER - 2]);
                break;
            case ClearAllColorProp:
                break;
            case AimProp:
                break;
            case SlowProp:
                break;
            case BackProp:
                break;
            case ArrowProp:
                break;
            case LightBombProp:
                break;
            case BombProp:
                break;
            case PauseProp:
                break;
            case HideBall:
                break;
            case StoneProp:
                break;
            // For NoProp and FireBallProp the type was already stored above, so propType still
            // changes. The call returns false with no sound and no lifetime change.
            default:
                return false;

        }
        mGameSound.playPorp();
        this.propLifeTime = lifeTime;
        updateProp();
        return true;
    }

    public PROP_TYPE getPropType() {
        return this.propType;
    }

    public void setEngine(ZFQRollEngine engine) {
        this.engine = engine;

    }

    public void setDegress(float a) {
        this.degress = a;
    }

    public static void setBallSprites(Sprite[][] frames, Sprite[] colorBalls) {
        stballSprite = frames;
        colorBallSprites = colorBalls;
    }

    /**
     * Copies all 129 sprites of row id and gives each a size of 36×36 with origin (18,18) and
     * rotation 0.
     */
    private void initBallSprites(int id, int pos) {
        this.id = id;
        //初始化球的动画帧和道具图片
        for (int i = 0; i < FRAME_PROP_NUMBER; i++) {
            ballSprite[i] = new Sprite(stballSprite[id][i]);
            ballSprite[i].setSize(BALL_DIS, BALL_DIS);
            ballSprite[i].setOrigin(BALL_RADIUS, BALL_RADIUS);
            ballSprite[i].setRotation(0);
        }
        if (COLOR_BALL) {
            this.colorBall = new Sprite(colorBallSprites[id]);
        }
        boundx = Settings.ADAPTER_WIDTH;
        boundy = Settings.ADAPTER_HEIGHT;
    }

    public ZFQBall resetPos() {
        pos = 0;
        return this;
    }

    public void resetFrame() {
        current_frame = 0;
    }

    /**
     * Lets tweens keep running while a locked ball stays where it is.
     */
    public void setBallXYNotLock(float[] xy) {
        if (this.positionIsLock()) {//锁定位置
            return;
        }
        setBallXY(xy);
    }

    /**
     * xy holds [x, y, angle]. Only the current frame's sprite is moved, so after update or
     * advancePos changes the frame, the newly current sprite sits at x, y only after the next
     * setBallXY.
     */
    public void setBallXY(float[] xy) {
        this.x = xy[0];
        this.y = xy[1];
        this.degress = xy[2];
        Tool.center(ballSprite[current_frame], x, y);
        //该 id 的模型方向不同 需要额外旋转
        if (getId() == BALLS_NUMBER)
            ballSprite[current_frame].setRotation(degress - 90);
        else {
            ballSprite[current_frame].setRotation(degress);
        }
        updateProp();
    }

    /**
     * Centres the overlay sprite for static prop types. Animated types are positioned in render
     * instead.
     */
    public  void updateProp(){
        switch (propType) {
            case ArrowProp:
                Tool.center(ballSprite[FRAME_PROP_NUMBER - 9], x, y);
                break;
            case BombProp:
                Tool.center(ballSprite[FRAME_PROP_NUMBER - 1], x, y);
                break;
            case LightBombProp:
                Tool.center(ballSprite[FRAME_PROP_NUMBER - 6], x, y);
                break;
            case AimProp:
                Tool.center(ballSprite[FRAME_PROP_NUMBER - 8], x, y);
                break;
            case BackProp:
                Tool.center(ballSprite[FRAME_PROP_NUMBER - 4], x, y);
                break;
            case ClearAllColorProp:
                Tool.center(ballSprite[FRAME_PROP_NUMBER - 3], x, y);
                break;
            case SlowProp:
                Tool.center(ballSprite[FRAME_PROP_NUMBER - 5], x, y);
                break;
            case PauseProp:
                Tool.center(ballSprite[FRAME_PROP_NUMBER - 7], x, y);
                break;
            default:
                break;
        }
    }

    /**
     * Sets both the current point and the launch point. The angle and sprites are left unchanged.
     */
    public void setOrigXY(float[] xy) {
        ox = x = xy[0];
        oy = y = xy[1];

    }

    /**
     * Launch point becomes the current position, with velocity pointing at (x, y). angle() is in
     * degrees, and degreesToRadians converts to radians. For example, a target straight right with
     * speed 600 gives velocity (600, 0).
     */
    public void updateOrighXY(float x, float y, int speed) { //更新 XY 向量方式
        ox = this.x;
        oy = this.y;
        touchVector2.x = x;
        touchVector2.y = y;
        cannonVector2.x = ox;
        cannonVector2.y = oy;
        //不能每次都创建  尽量 固定
        float angle = touchVector2.sub(cannonVector2).angle() * MathUtils.degreesToRadians; //得到 当前 点击处的角度(弧度)
        ballVector2.x = MathUtils.cos(angle) * speed;//乘以正余弦值
        ballVector2.y = MathUtils.sin(angle) * speed;
        // ballPos starts at the launch point, and shootBall integrates the velocity from there.
        ballPos.set(cannonVector2);
    }

    /**
     * ballVector2 holds the velocity and ballPos the integrated position; shootBall reads both.
     */
    Vector2 cannonVector2 = new Vector2();
    Vector2 touchVector2 = new Vector2();
    Vector2 ballVector2 = new Vector2();
    Vector2 ballPos = new Vector2();

    /**
     * One Euler step: velocity (600, 0) with deltaTime 0.5 moves x by 300. Only the current frame
     * sprite is moved, and the angle does not change.
     */
    public void shootBall(float deltaTime) {//射击噢  进入  可以 传 delta 每次加速
        ballPos.add(ballVector2.x * deltaTime, ballVector2.y * deltaTime);
        this.x = ballPos.x;
        this.y = ballPos.y;
        Tool.center(ballSprite[current_frame], x, y);
    }

    public float getOrigX() {
        return ox;
    }

    public float getOrigY() {
        return oy;
    }

    /**
     * Unlike setBallXY, this moves and rotates all 120 rolling frames, at angle + 180, so later
     * frame changes need no repositioning.
     */
    public void setBallXYAll(float[] xy) {
        this.x = xy[0];
        this.y = xy[1];
        this.degress = xy[2];
        for (int i = 0; i < BALL_FRAME_NUMBER; i++) {
            Tool.center(ballSprite[i], x, y);
            ballSprite[i].setRotation(degress + 180);
        }

        updateProp();
    }

    public int getPOS() {// 得到当前的位置
        return pos;
    }

    public int getLinePOS() {// 得到当前的位置
        return pos * LINE_STEP;
    }

    public int getId() {
        return id;
    }

    public float getDegress() {
        return degress;
    }

    /**
     * True when the centre leaves the box from 0 to boundx by 0 to boundy; points exactly on an
     * edge still count as inside.
     */
    public boolean isDead() {//是否数据越界
        if (this.x > boundx || this.x < 0 || this.y < 0 || this.y > boundy) {
            return true;
        }
        return false;
    }

    /**
     * At most one tick per call: time 0.05 fires once and keeps about 0.0167 for the next call.
     * The frame wraps from 119 to 0 and pos grows by 1.
     */
    public boolean update(float deltaTime) {  //设置每次更新间隔时间 时间到了 就 需要改变动态的动画
        time += deltaTime;
        if (time >= BALL_NORMAL_FPS_UPDATE) {
            current_frame++;
            pos += NORMAL_STEP;
            if (current_frame >= BALL_FRAME_NUMBER) {
                current_frame = 0;
            }
            time -= BALL_NORMAL_FPS_UPDATE;
            return true;
        }
        return false;

    }

    /**
     * Uses the shared time accumulator with the faster tick length but moves neither pos nor the
     * frame; the caller acts on true.
     */
    public boolean updateLine(float deltaTime) {  //设置每次更新间隔时间 时间到了 就 需要改变动态的动画
        time += deltaTime;
        if (time >= BALL_FAST_FPS_UPDATE) {
            time -= BALL_FAST_FPS_UPDATE;
            return true;
        }
        return false;

    }

    /**
     * With lifetime 0.01 and deltaTime 0.016, propLifeTime becomes -0.006, the prop becomes NoProp
     * and the plain ball is drawn in this same call. Overlay prop types draw only their prop
     * sprite, not the rolling frame.
     */
    public void renderNormal(SpriteBatch batch, float deltaTime) {
        if (propLifeTime >= 0) {
            propLifeTime -= deltaTime;
            if (propLifeTime <= 0) {
                propType = PROP_TYPE.NoProp;
            }
        }
        switch (propType) {
            case ArrowProp:
                ballSprite[FRAME_PROP_NUMBER - 9].draw(batch);
                break;
            case BombProp:
                ballSprite[FRAME_PROP_NUMBER - 1].draw(batch);
                break;
            case LightBombProp:
                ballSprite[FRAME_PROP_NUMBER - 6].draw(batch);
                break;
            case AimProp:
                ballSprite[FRAME_PROP_NUMBER - 8].draw(batch);
                break;
            case BackProp:
                ballSprite[FRAME_PROP_NUMBER - 4].draw(batch);
                break;
            case ClearAllColorProp:
                ballSprite[FRAME_PROP_NUMBER - 3].draw(batch);
                break;
            case SlowProp:
                ballSprite[FRAME_PROP_NUMBER - 5].draw(batch);
                break;
            case PauseProp:
                ballSprite[FRAME_PROP_NUMBER - 7].draw(batch);
                break;
            default:
                if (pos < 0) {//控制只有在轨道上的情况下 才能显示
                    return;
                }

                // colorBall copies the current frame sprite's corner, so it follows wherever
                // setBallXY last placed that frame, and it is drawn without rotation.
                if (COLOR_BALL) {
                    if (colorBall != null) {
                        colorBall.setPosition(ballSprite[current_frame].getX(), ballSprite[current_frame].getY());
                        colorBall.draw(batch);
                        return;
                    }
                }
                ballSprite[current_frame].draw(batch);
                break;
        }

    }


    /**
     * Animated props loop their animation on animationTime. propLifeTime counts down only in
     * renderNormal, so these types never expire through this path.
     */
    public void render(SpriteBatch batch, float deltaTime) {//可以做如果是特殊属性 比如 闪电 剑 那么 就直接返回
        switch (propType) {
            case LightBall:
                animationTime += deltaTime;
                Sprite lightBallS = (Sprite) propAnimation.getKeyFrame(animationTime, true);
                Tool.center(lightBallS, x, y);
                lightBallS.draw(batch);
                break;
            case ArrowBall:
                animationTime += deltaTime;
                Sprite arrowBallS = (Sprite) propAnimation.getKeyFrame(animationTime, true);
                // With origin (23, 0) and position (x - 23, y), the pivot falls on the ball
                // centre, and the arrow turns about it by the ball's angle.
                arrowBallS.setOrigin(BALL_RADIUS + 5, 0);
                arrowBallS.setPosition(x - (BALL_RADIUS + 5), y);
                arrowBallS.setRotation(degress);
                arrowBallS.draw(batch);
                break;
            case UniversalProp:
                animationTime += deltaTime;
                // Adds 4 degrees per render call, so the spin rate follows the frame rate rather
                // than deltaTime.
                colorDegress += 4;
                Sprite uniProS = ((Sprite) propAnimation.getKeyFrame(animationTime, true));
                uniProS.setRotation(colorDegress);
                Tool.center(uniProS, x, y);
                uniProS.draw(batch);
                break;
            case HideBall:
                return;
            default:
                renderNormal(batch, deltaTime);
                break;
        }

    }


    /**
     * True when b is on the track (pos > 0), this ball is shown, and the centres are within 108 of
     * each other. For example dx 60, dy 90 gives 3600 + 8100 = 11700 > 11664, so false.
     */
    public boolean checkBallCollisionRadius(ZFQBall b) {
        if (b.getPOS() <= 0) return false;
        //    计算两颗球中心的距离, 判断是否在炸弹范围内
        float deltaX = x - b.x;
        float deltaY = y - b.y;
        float distanceSquared = deltaX * deltaX + deltaY * deltaY;
        return Math.abs(distanceSquared) <= BOMB_RADIUS_DOUBLE && this.isShow();
    }

    /**
     * Puts head 'distance' units along the degress - 90 direction; checkBallCollisionEx uses it as
     * the arrow tip.
     */
    private void calBallPosition(float distance) {
        headx = x + MathUtils.cosDeg(this.degress - 90) * distance;
        heady = y + MathUtils.sinDeg(this.degress - 90) * distance;
    }

    /**
     * Builds a new Circle of radius 18 at the centre on every call.
     */
    public boolean checkBallCollision(Rectangle rectangle) {//有时间可以用自身
        Circle circle = new Circle();
        circle.x = getX();
        circle.y = getY();
        circle.radius = BALL_RADIUS;
        return Intersector.overlaps(circle, rectangle);
    }

    /**
     * An ArrowBall tests its tip, 10 units ahead, against radius 18. Other balls test centre
     * distance against 36, where two balls just touch. For example dx 30, dy 20 gives 1300 > 1296,
     * so false.
     */
    public boolean checkBallCollisionEx(ZFQBall b) {
        if (b.getPOS() <= 0) return false;
        float deltaX, deltaY, distanceSquared;
        if (this.getPropType() == PROP_TYPE.ArrowBall) {
            this.calBallPosition(10);
            deltaX = headx - b.x;
            deltaY = heady - b.y;
            distanceSquared = deltaX * deltaX + deltaY * deltaY;
            if (Math.abs(distanceSquared) <= BALL_RADIUS_DOUBLE) {
                return true;
            }
            return false;
        }
        deltaX = x - b.x;
        deltaY = y - b.y;
        distanceSquared = deltaX * deltaX + deltaY * deltaY;
        return Math.abs(distanceSquared) <= BALL_DIS_DOUBLE;
    }

    public boolean isBomb() {
        return propType == PROP_TYPE.BombProp;
    }

    public boolean isClear() {
        return propType == PROP_TYPE.ClearAllColorProp;
    }

    public boolean isArrow() {
        return propType == PROP_TYPE.ArrowProp;
    }

    public boolean isSlow() {
        return propType == PROP_TYPE.SlowProp;
    }

    public boolean isArrowBall() {
        return propType == PROP_TYPE.ArrowBall;
    }

    public boolean isLightBall() {
        return propType == PROP_TYPE.LightBall;
    }

    public boolean isHideBall() {
        return propType == PROP_TYPE.HideBall;
    }

    public boolean isBack() {
        return propType == PROP_TYPE.BackProp;
    }

    public boolean isPause() {
        return propType == PROP_TYPE.PauseProp;
    }

    public boolean isUniversal() {
        return propType == PROP_TYPE.UniversalProp;
    }

    public boolean isStone() {
        return propType == PROP_TYPE.StoneProp;
    }


    public float distanceDouble(ZFQBall b) {//直接返回平方的距离
        float deltaX = x - b.x;
        float deltaY = y - b.y;
        float distanceSquared = deltaX * deltaX + deltaY * deltaY;
        return distanceSquared;
    }

    public static float distance(float x1, float y1, float x2, float y2) {//返回两点间的距离
        float deltaX = x1 - x2;
        float deltaY = y1 - y2;
        float distanceSquared = deltaX * deltaX + deltaY * deltaY;
        return Math.abs((float) Math.sqrt(distanceSquared));
    }


    /**
     * The same rail-step test as isClose, but without the null check.
     */
    public boolean distanceSuitable(ZFQBall b) {//轨道位置差是否不超过一个球的间距
        return Math.abs(pos - b.getPOS()) <= ballBetweenLen;
    }

    public float distanceDouble(float[] o) {//直接返回平方的距离
        float deltaX = x - o[0];
        float deltaY = y - o[1];
        float distanceSquared = deltaX * deltaX + deltaY * deltaY;
        return distanceSquared;
    }

    public void onlyAddPos(int steps) {
        pos += steps;
    }

    /**
     * The frame moves with pos. Going below 0 sets it to 119: for example frame 5 with step -12
     * becomes -7 and then 119. The modulo then wraps large forward steps.
     */
    public void addPOS(int steps) {
        pos += steps;
        if (steps < 0) {
            current_frame += steps;
            if (current_frame < 0) {
                current_frame = BALL_FRAME_NUMBER - 1;
            }
        } else {
            current_frame += steps;
        }
        current_frame = current_frame % BALL_FRAME_NUMBER;
    }

    public boolean isClose(ZFQBall b) {
        if (b == null) return false;
        return Math.abs(b.getPOS() - pos) <= ballBetweenLen;//检测是否插入进来的时候 小球重叠
    }

    /**
     * Allows 2 rail steps more than one ball spacing. A null back returns false, so
     * haveObviousGap(null) is true.
     */
    public boolean notHaveObviousGap(ZFQBall back) {
        if (back == null)
            return false;
        return Math.abs(back.getPOS() - pos) <= ballBetweenLen + 2;
    }

    /**
     * Uses updateTime as the tick length and shares the time accumulator with update and
     * updateLine.
     */
    public boolean shouldUpdate(float deltaTime) {  //固定一个的更新速度 固定的时间 每帧的 fps 固定的 但是 根据时间 的多少 加速度的递增 来跑
        time += deltaTime;
        if (time >= updateTime) {
            time -= updateTime;
            return true;
        }

        return false;
    }

    /**
     * Has its own timeBack accumulator, and adds step to backSteps once per tick.
     */
    public boolean shouldBackUpdate(float deltaTime, int step) {  //fps 更新的时间不用固定
        timeBack += deltaTime;
        if (timeBack >= BALL_FAST_FPS_UPDATE) {
            backSteps += step;
            timeBack -= BALL_FAST_FPS_UPDATE;
            return true;
        }
        return false;
    }

    /**
     * Right after setBackTime, backSteps 108 gives -10; 20 gives -6; 4 gives -1.
     */
    public int getBounceSpeed() {

        if (backSteps >= 30) {
            return -10;
        } else if (backSteps >= 15) {
            return -6;
        } else if (backSteps >= 5) {
            return -4;
        }
        return -1;
    }

    /**
     * The frame always moves forward by one, even when speed is negative.
     */
    public void advancePos() {  //每速度 前进
        pos += speed;  //单位距离 轨道每次移动的距离
        current_frame++;
        current_frame = current_frame % BALL_FRAME_NUMBER;
    }

    public int getSpeed() {
        return speed;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getCenterX() {
        return x;
    }

    public float getCenterY() {
        return y;
    }

    /**
     * backSteps becomes 18 × 6 = 108, the starting count for getBounceSpeed.
     */
    public void setBackTime() {//变换状态 时间 和速度
        updateTime = BALL_FAST_FPS_UPDATE;
        speed = BACK_STEEP;
        backSteps = ((int) BALL_RADIUS * 6);
        timeBack = 0;
    }

    private float getUpdateTime() {
        return updateTime;
    }

    private float getTime() {
        return time;
    }

    /**
     * Copies b's timing and back-motion state so both balls tick together. Position and frame are
     * not copied.
     */
    public void changePower(ZFQBall b) {//同步顺序而并不同步位置
        updateTime = b.getUpdateTime();
        speed = b.getSpeed();
        time = b.getTime();
        backSteps = b.backSteps;
        timeBack = b.timeBack;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setPos(int pos) {
        this.pos = pos;
        current_frame = current_frame % BALL_FRAME_NUMBER;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public boolean getBackFinish() {
        return backSteps <= 0;
    }

    public void updateBallSpeedAndTime(ZFQSpeedMode speedMode) {
        speed = speedMode.getSpeed();
        updateTime = speedMode.getTime();
    }

    public void lockPosition() {//锁定球
        posLock = true;
        lockPos = pos;
    }

    public boolean positionIsLock() {//是否锁定
        return posLock;

    }

    public void delockPosition() {//取消锁定球 需要还原速度
        posLock = false;
    }

    public ZFQRollEngine getEngine() {
        return this.engine;
    }

    public boolean haveObviousGap(ZFQBall back) {
        return !notHaveObviousGap(back);
    }

    public void bakShootPoint() {//备份抛射点 前方有球还原用 然后可以计算距离
        sx = x;
        sy = y;
    }

    public float getSx() {
        return sx;
    }

    public float getSy() {
        return sy;
    }

    public void setThroughGap() {//标记经过间隙
        throughGap = true;
    }

    public boolean throughGap() {//是否经过间隙
        return throughGap;
    }

    public boolean dontShow(int max) {//是否不可以显示  负数 或者 也就是相对轨道溢出了
        return getPOS() <= 0 || getPOS() > max;
    }

    public float[] getVertices() {//顶点数组
        return ballSprite[current_frame].getVertices();
    }

    public boolean isShow() {//是否可以显示 位置不为负数
        return getPOS() >= 0;
    }

    /**
     * deltaTime is not read. The result is true once pos has changed since lockPosition.
     */
    public boolean intoPosition(float deltaTime) {//位置是否已不同于锁定时的位置
        return lockPos != pos;
    }

    /**
     * Scales only the 120 rolling frames, not the prop overlays or colorBall.
     */
    public void zoom() {//缩放
        for (int i = 0; i < BALL_FRAME_NUMBER; i++) {
            ballSprite[i].setScale(1.4f);
        }
    }

    /**
     * The rail-step difference minus one ball spacing, truncated to int; 0 means exactly one
     * spacing apart.
     */
    public int getPosGap(ZFQBall b){
        return (int) (getPOS() - b.getPOS() - ballBetweenLen);
    }

    public void setGap() {
        throughGap = true;
    }

    public void setBackCheck(boolean backCheck) {
        this.backCheck = backCheck;
    }

    public boolean isBackCheck() {
        return backCheck;
    }

}
