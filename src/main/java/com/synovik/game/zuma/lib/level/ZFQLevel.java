/*
 * Builds one level from two text files. The levels table gives the layout number, ball count and
 * challenge score for a level number. The layout file gives the frog, its slide limit, lotus
 * points, map file and rail control points. Rails, the frog and engine parameters are built fresh
 * from this stored data on every call.
 */
package com.synovik.game.zuma.lib.level;

import com.badlogic.gdx.Gdx;
import com.synovik.game.zuma.lib.engine.ZFQEngineParam;
import com.synovik.game.zuma.lib.engine.ZFQRail;
import com.synovik.game.zuma.lib.frog.ZFQFrog;

import java.util.ArrayList;
import java.util.Vector;

/**
 * 关卡数据。data/level/levels.txt 每行一关：关卡号 布局号 每条轨道的球数 挑战目标分。
 * 布局文件 data/level/layoutN.txt 逐行给出：
 * frog x y / slide maxY / lotus x y / map 地图布局 / rail 后跟控制点 "x y 层标记"。
 * 轨道是首尾相接的三次贝塞尔曲线段，控制点数为 3k+1；层标记 1 的段起点打开或关闭隧道。
 */
public class ZFQLevel {
	private static final String LEVELS = "data/level/levels.txt";
	private static final String LAYOUT = "data/level/layout";
	/** 挑战模式的球数不限，以时间结束 */
	private static final int CHALLENGE_BALLS = 10000;

	/** 一个场景（同一套资源）包含的关卡数 */
	private static int levelPage = 12;

	private int id;
	private int ballCount;
	private int challengeScore;
	private String mapFile;
	private float frogX, frogY, slideY;
	private ArrayList<float[]> lotus = new ArrayList<float[]>();
	private ArrayList<Vector<double[]>> railPoints = new ArrayList<Vector<double[]>>();
	private int pointCount = -1;

	public ZFQLevel(int level) {
		id = level;
		String[] row = findLevel(level);
		ballCount = Integer.parseInt(row[2]);
		challengeScore = Integer.parseInt(row[3]);
		read(LAYOUT + row[1] + ".txt");
	}

	/** 只读轨道的文件，如冒险地图的路线 */
	public ZFQLevel(String path) {
		read(path);
	}

	private static String[] findLevel(int level) {
		for (String line : Gdx.files.internal(LEVELS).readString().split("\n")) {
			String[] row = line.trim().split("\\s+");
			// Rows with fewer than four fields, such as blank lines, are skipped. The first row
			// whose first field matches wins, and no match throws.
			if (row.length >= 4 && row[0].equals(String.valueOf(level)))
				return row;
		}
		throw new IllegalArgumentException("no level " + level);
	}

	private void read(String path) {
		Vector<double[]> rail = null;
		for (String line : Gdx.files.internal(path).readString().split("\n")) {
			String[] v = line.trim().split("\\s+");
			// Any line whose first word is not a keyword is read as a control point of the most
			// recent rail. The layer flag defaults to 0 when only x and y are given.
			if (v[0].isEmpty() || v[0].startsWith("#"))
				continue;
			if (v[0].equals("frog")) {
				frogX = Float.parseFloat(v[1]);
				frogY = Float.parseFloat(v[2]);
			} else if (v[0].equals("slide")) {
				slideY = Float.parseFloat(v[1]);
			} else if (v[0].equals("lotus")) {
				lotus.add(new float[] { Float.parseFloat(v[1]), Float.parseFloat(v[2]) });
			} else if (v[0].equals("map")) {
				mapFile = v[1];
			} else if (v[0].equals("rail")) {
				// Each rail keyword starts a new rail, so getRail numbers rails from 1 in file
				// order.
				rail = new Vector<double[]>();
				railPoints.add(rail);
			} else {
				rail.add(new double[] { Double.parseDouble(v[0]), Double.parseDouble(v[1]),
						v.length > 2 ? Double.parseDouble(v[2]) : 0 });
			}
		}
	}

	/** 关卡所在的场景，场景变了要重新载入资源 */
	public static int levidToStage(int level) {
		// Integer division groups levels by levelPage. With the default of 12, levels 1 to 12 give
		// stage 0 and level 13 gives stage 1.
		return (level - 1) / levelPage;
	}

	public static void setLevelPage(int page) {
		levelPage = page;
	}

	/** 关卡坐标到地图坐标，两者相同 */
	public static float toMapX(float x) {
		return x;
	}

	public static float toMapY(float y) {
		return y;
	}

	/** 之后 getRail 最多读取的控制点数 */
	public void setPointLimit(int count) {
		pointCount = count;
	}

	/**
	 * 第 number 条轨道（从 1 开始），最多 count 个控制点；count 小于 0 时用 setPointLimit 设定的值
	 */
	public ZFQRail getRail(int number, int count) {
		Vector<double[]> points = railPoints.get(number - 1);
		// An explicit count wins over setPointLimit. For example, 7 stored points with count 4
		// return the first four. A limit at or above the size, or -1 with no limit set, returns
		// the stored vector itself.
		int limit = count >= 0 ? count : pointCount;
		if (limit >= 0 && limit < points.size())
			points = new Vector<double[]>(points.subList(0, limit));
		return new ZFQRail(points);
	}

	public ArrayList<ZFQRail> getRails(int level) {
		ArrayList<ZFQRail> rails = new ArrayList<ZFQRail>();
		for (int i = 1; i <= railPoints.size(); i++)
			rails.add(getRail(i, -1));
		return rails;
	}

	/** 青蛙及其滑动范围、荷叶跳点 */
	public ZFQFrog getFrog() {
		ZFQFrog frog = new ZFQFrog();
		frog.setXY(frogX, frogY);
		if (slideY > 0)
			frog.setCanmove(slideY);
		for (float[] p : lotus)
			frog.addMovePoint(p[0], p[1]);
		if (!lotus.isEmpty())
			frog.showLotus();
		return frog;
	}

	/**
	 * 每条轨道的球数：开局滚入的球占轨道的三分之一，总数由关卡给出，几条轨道平分
	 */
	public ZFQEngineParam getEngineParam(int level, int railCount, int railLength, boolean challenge) {
		ZFQEngineParam param = new ZFQEngineParam();
		// For example, a rail length of 600 gives 100 starting balls. Outside challenge mode, 120
		// balls on two rails gives 60 per rail, and integer division drops the remainder of an odd
		// split.
		param.setInitBall(railLength / 6);
		param.setFinishBall(challenge ? CHALLENGE_BALLS : ballCount / railCount);
		return param;
	}

	public int getId() {
		return id;
	}

	public String getMapFile() {
		return mapFile;
	}

	public int getChallengeScore() {
		return challengeScore;
	}
}
