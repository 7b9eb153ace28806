/*
 * Turns a list of cubic Bezier control points into a dense list of rail points, spaced about steps
 * apart, each holding a position and a tangent angle, and answers lookups by index. It also
 * records index ranges flagged in the control data as layer ranges. It picks a speed mode for a
 * ball from its index and the zone limits set by initSlow, and draws the end monster, mouth and
 * warning markers. installMonster and buildWarnSprites must run before renderWarn and renderMouth,
 * which draw the sprites they set.
 */
package com.synovik.game.zuma.lib.engine;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.my.ui.core.tool.Tool;
import com.synovik.game.zuma.lib.ball.ZFQBall;
import com.synovik.game.zuma.lib.curve.ZFQCubic;
import com.synovik.game.zuma.lib.level.ZFQLevel;

import java.util.ArrayList;
import java.util.Vector;

public class ZFQRail {
	/**
	 * Indices into speedModes; slot 5 has no constant and is the fast mode used near the start of
	 * the rail.
	 */
	public final static int BACK_SPEED=2;
	public final static int FAST_SPEED=3;
	public final static int NORMAL_SPEED=0;
	public final static int SLOW_SPEED=1;
	public final static int INIT_SPEED=4;
	public static Sprite roadSprite;
	public static float steps=0.5f;
	private ArrayList<float[]> AnchorList=new ArrayList<float[]>();
	private Vector<double[]> points;
	private ZFQSpeedMode[] speedModes=new ZFQSpeedMode[6];
	private static float slowPercent=0.86f;
	private static float slowPercent2=0.76f;
	private Sprite monsterSprite;
	private Sprite mouthSprite;
	private Sprite warnRedSprite;
	private ArrayList<float[]> warnPointList=new ArrayList<float[]>();
	private ArrayList<Sprite> warnSpriteList=new ArrayList<Sprite>();
	private int slowPos=0;
	private int fastPos=0;
	private int lastPos=0;
	private int warnIndex=0;
	private float errorPos[]=new float[4];
	private float warnTime=0;
	private float WARN_LOOP_TIME=1f;
	ShapeRenderer renderer=new ShapeRenderer();
	public ZFQRail(Vector<double[]> anchorList){
		points=anchorList;
		speedModes[NORMAL_SPEED]=new ZFQSpeedMode(ZFQBall.BALL_NORMAL_FPS_UPDATE, 2, ZFQBall.BALL_NORMAL_FPS_UPDATE, false);
		speedModes[SLOW_SPEED]=new ZFQSpeedMode(ZFQBall.BALL_SLOW_FPS_UPDATE, 1, ZFQBall.BALL_SLOW_FPS_UPDATE, false);
		speedModes[BACK_SPEED]=new ZFQSpeedMode(ZFQBall.BALL_NORMAL_FPS_UPDATE, -1, ZFQBall.BALL_NORMAL_FPS_UPDATE, false);
		speedModes[FAST_SPEED]=new ZFQSpeedMode(ZFQBall.BALL_NORMAL_FPS_UPDATE, 1, ZFQBall.BALL_NORMAL_FPS_UPDATE, false);
		speedModes[INIT_SPEED]=new ZFQSpeedMode(ZFQBall.BALL_INIT_FPS_UPDATE, 4, ZFQBall.BALL_INIT_FPS_UPDATE, false);
		speedModes[5]=new ZFQSpeedMode(ZFQBall.BALL_FAST_FPS_UPDATE, 3, ZFQBall.BALL_FAST_FPS_UPDATE, false);
		initArray();
		// warning markers near the end of the rail
		for(int i=(int) (AnchorList.size()-252f);i<AnchorList.size()-18f;){
			warnPointList.add(AnchorList.get(i).clone());
			i+=72;
		}
	}

	public ArrayList<float[]> getWarnPoint(){
		return warnPointList;
	}
	public double getSteps() {
		return steps;
	}

	public ArrayList<float[]> getRailData() {
		return AnchorList;
	}

	/**
	 * Every out-of-range index gets the same errorPos array, whose x and y are -1000.
	 */
	public float[] getPosition(int position) {
		if(position<AnchorList.size()&&position>=0){
			return AnchorList.get(position);
		}else{
			return errorPos;
		}
		
	}
	public boolean isSlow(){
		return lastPos>=slowPos;
	}
	/**
	 * The slow zone wins over any requested mode, and the fast zone replaces only NORMAL_SPEED.
	 * Example with 1000 points and pass 1 (fastPos 200, slowPos 860): pos 900 gives SLOW_SPEED,
	 * pos 100 with NORMAL_SPEED gives slot 5, and pos 100 with BACK_SPEED stays BACK_SPEED. The
	 * index is also stored for isSlow.
	 */
	public ZFQSpeedMode getRailSpeedFormPos(int pos,int mode) {
		lastPos=pos;
		if(pos>=slowPos){
			return speedModes[SLOW_SPEED];
		}else if(pos<=fastPos&&mode==NORMAL_SPEED){
			return speedModes[5];
		}
		else{
			return speedModes[mode];
		}
	}
	/** 轨道点列表 [0]-->x, [1]-->y, [2]-->切线方向(度), [3]-->0 */
	private void initArray() {
		double x0, y0, xt = 0, yt = 0;
		double[] xc = new double[4];
		double[] yc = new double[4];
		double leng = 0.0;
		double target = steps;
		double[] p1,p0,p2,p3;
		int topEnd=0;
		boolean isTop=false;//是否是最高层
		errorPos[0]=-1000;
		errorPos[1]=-1000;
		ZFQCubic yCurve = new ZFQCubic(ZFQCubic.BEZIER_CUBIC, yc);
		ZFQCubic xCurve = new ZFQCubic(ZFQCubic.BEZIER_CUBIC, xc);
		int topStart=-1;
		// Each group of four control points shares its last point with the next group, so index
		// steps by 3; when fewer than four points are left, the walk ends.
		for (int index = 0; index < points.size();) {
			// 拟合折线
			if (points.size() - index < 4)
				break;
			p1 = points.get(index + 1);
			p0 = points.get(index + 0);
			p2 = points.get(index + 2);
			p3 = points.get(index + 3);
			// A third value of 1 on a segment's first control point opens a layer on its first
			// sighting; the layer starts at the next emitted point, and the next flagged segment
			// marks it closed.
			if(p0[2]==1){
				if(p0[2]==1&&!isTop){
					isTop=true;
				}
				//通道结束
				if(p0[2]==1&&isTop&&topStart>=0){
					topEnd=1;
				}
			}
			
			xc[0] = p0[0];
			xc[1] = p1[0];
			xc[2] = p2[0];
			xc[3] = p3[0];
			yc[0] = p0[1];
			yc[1] = p1[1];
			yc[2] = p2[1];
			yc[3] = p3[1];
			yCurve.reset(ZFQCubic.BEZIER_CUBIC, yc);
			xCurve.reset(ZFQCubic.BEZIER_CUBIC, xc);
			// 计算省略点 计算步长 切线方向
			index += 3;
			// The parameter advances by 4.1e-5 and chord lengths are summed; whenever the sum
			// reaches steps, the midpoint of the current chord and its angle in degrees are
			// emitted, and the sum restarts.
			for (double l = 0.0D; l < 1.0D;) {
				x0 = xCurve.eval(l);
				y0 = yCurve.eval(l);
				l += 4.1E-5f;
				xt = xCurve.eval(l);
				yt = yCurve.eval(l);
				double dx = x0 - xt;
				double dy = y0 - yt;
				leng += Math.sqrt(dx * dx + dy * dy);
				if (leng >= target) {
					float[] point = new float[] {
							(float) ((x0 + xt) / 2),
							(float) ((y0 + yt) / 2),
							(float) (Math.atan2(yt - y0, xt - x0) * 180 / (float) Math.PI),
							0 };
					if(isTop&&topStart<0){
						topStart=AnchorList.size();
					}
					AnchorList.add(point);
					leng = 0.0;
				}
				// A closed layer is recorded as the range from its first point to the current
				// point count, then tracking resets for the next flagged pair.
				if(topEnd!=0&&topStart>=0){
					addTopLayer(topStart, AnchorList.size());
					isTop=false;
					topStart=-1;
					topEnd=0;
				}
			}
		}
		// The final point is the last sampled spot with angle 0; with fewer than four control
		// points no segment runs, and it is (0,0).
		AnchorList.add(new float[] { (float) xt, (float) yt, 0, 0 });
	}
	private ArrayList<int[]> layerData=new ArrayList<int[]>();
	public void parseGold() {
		for(int i=0;i<AnchorList.size();i++){
		}
		
	}

	public void renderDebug(Camera cMain){
		renderer.setProjectionMatrix(cMain.combined);
		renderer.begin(ShapeRenderer.ShapeType.Line);
		for(int i=0;i<AnchorList.size()-1;i++){
			renderer.setColor(207/255f, 185/255f, 170/255f, 1f);
			renderer.line(AnchorList.get(i)[0], AnchorList.get(i)[1], AnchorList.get(i+1)[0],AnchorList.get(i+1)[1]);
		}
		for(int i=0;i<points.size();i++){
			renderer.circle((float) points.get(i)[0], (float) points.get(i)[1],5f);
		}
		renderer.end();
	}
	/**
	 * Returns the point count, one past the last valid index; getOverPos lies a further 36 beyond
	 * it.
	 */
	public int getLastPos(){
		return AnchorList.size();
	}


	public int getOverPos() {
		return (int) (AnchorList.size()+36f);
	}
	/**
	 * Cycles through the warning points, wrapping back to the first after the last.
	 */
	private void updateWarnRedPos() {
		ArrayList<float[]> array = getWarnPoint();
		if(warnIndex>=array.size()){
			warnIndex=0;
		}
		float []pos=array.get(warnIndex);
		warnRedSprite.setRotation(pos[2]);
		Tool.center(warnRedSprite, pos[0], pos[1]);
		warnIndex++;
	}
	public void buildWarnSprites(Sprite warn,Sprite warnRed){
		ArrayList<float[]> array = getWarnPoint();
		for(float []point:array){
			Sprite s=new Sprite(warn);
			
			// Converts the stored warning point in place, so later reads of getWarnPoint return
			// map coordinates; the rail data is unaffected because these points are clones.
			point[0]=ZFQLevel.toMapX(point[0]);
			point[1]=ZFQLevel.toMapY(point[1]);
			s.setRotation(point[2]);
			Tool.center(s, point[0], point[1]);
			warnSpriteList.add(s);
		}
		warnRedSprite=new Sprite(warnRed);
		updateWarnRedPos();
	}
	public void installMonster(Sprite mon,Sprite mouth) {
		this.monsterSprite=mon;
		this.mouthSprite=mouth;
		// Uses the second-to-last point, cloned so that the map conversion does not change the
		// rail data.
		float [] pos=getPosition(getLastPos()-2).clone();
		pos[0]=ZFQLevel.toMapX(pos[0]);
		pos[1]=ZFQLevel.toMapY(pos[1]);
		monsterSprite.setPosition(pos[0], pos[1]);
		monsterSprite.setScale(1.2f);
		monsterSprite.setRotation(pos[2]);
		Tool.center(monsterSprite, pos);
		mouthSprite.setPosition(pos[0], pos[1]);
		mouthSprite.setScale(1.2f);
		mouthSprite.setRotation(pos[2]);
		Tool.center(mouthSprite, pos);
	}
	public void renderWarn(SpriteBatch batch,float offset) {
		monsterSprite.draw(batch);
		for(int i=0;i<warnSpriteList.size();i++){
			warnSpriteList.get(i).draw(batch);
		}
		// The red marker is drawn on every frame in the slow zone, moving to the next marker each
		// time the timer passes WARN_LOOP_TIME.
		if(isSlow()){
			warnTime+=offset;
			if(warnTime>WARN_LOOP_TIME){
				updateWarnRedPos();
				warnTime=0;
			}
			warnRedSprite.draw(batch);
		}
	}
	/**
	 * Returns false for any index inside a recorded layer range, ends included, and true
	 * otherwise.
	 */
	public boolean isTopLayer(int pos) {
		for(int []pt:layerData){
			if(pos>=pt[0]&&pos<=pt[1]){
				return false;
			}
		}
		return true;
	}
	public void addTopLayer(int low,int high) {
		layerData.add(new int[]{low,high});
	}
	public ArrayList<int[]> getLayerData(){
		return layerData;
	}
	public boolean posInRailArea(int pos) {
		for(int i=0;i<layerData.size();i++){
			// True when pos lies within 72 points of either end of any layer range, bounds
			// exclusive.
			if(pos>layerData.get(i)[0]-72f&&pos<layerData.get(i)[1]+72f){
				return true;
			}
		}
		return false;
	}
	/**
	 * Splits the layer range into cnt equal slots and returns the start of slot n%cnt. Example:
	 * range 100..400, cnt 4 and n 5 give a slot size of 75, an offset of 75 and point 175. An
	 * unknown layer gives null; cnt 0 throws ArithmeticException.
	 */
	public float[] getRailArea(int layer,int n,int cnt) {
		if(layer>=0&&layer<layerData.size()){
			int []t=layerData.get(layer);
			int rlen=t[1]-t[0];
			int offset=rlen/cnt*(n%cnt);
			return AnchorList.get(t[0]+offset);
		}
		return null;
	}
	/**
	 * Must run before getRailSpeedFormPos; until then both limits are 0 and every non-negative
	 * index counts as slow. With 1000 points, pass 2 or more gives slowPos 760 and fastPos 60.
	 */
	public void initSlow(int pass) {
		float length = AnchorList.size();
		if(pass>=2){
			slowPos=(int) (length*slowPercent2);
			fastPos=(int) (length*0.06f);
		}else{
			fastPos=(int) (length*0.2f);
			slowPos=(int) (length*slowPercent);
			
		}
	}
	public void renderMouth(SpriteBatch batch, int pass) {
		mouthSprite.draw(batch);
		
	}
	public void dispose() {
		warnSpriteList.clear();
		AnchorList.clear();
		warnPointList.clear();
		// Also empties the control-point Vector handed to the constructor, since points refers to
		// that same object.
		points.clear();
		renderer.dispose();
	}

}
