/*
 * Covers the challenge level list and the end of a timed challenge level. openList reaches the
 * list from the menu. runOutOfTime waits for a level's clock to start, then fixes the score and
 * leaves one second, so the game's own time-up decides between pass and game over. Outcomes are
 * read from the screen's gs field and from the challenge and challengestar level data in Settings,
 * where index 0 is level 1.
 */
package com.synovik.game.zuma.main.screen;

import static com.synovik.game.zuma.GameDriver.field;
import static com.synovik.game.zuma.GameDriver.game;
import static com.synovik.game.zuma.GameDriver.tap;
import static com.synovik.game.zuma.GdxHarness.onGl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.my.ui.core.tool.MiniProgress;
import com.my.ui.core.tool.Settings;
import com.synovik.game.zuma.GameDriver;
import com.synovik.game.zuma.GameTest;
import com.synovik.game.zuma.GdxHarness;
import com.synovik.game.zuma.Play;
import com.synovik.game.zuma.lib.level.ZFQLevel;
import com.synovik.game.zuma.main.score.ZFQGameStatistics;

import org.junit.Test;

/** The challenge list and a timed challenge level. */
public class ChallengeTest extends GameTest {
	private static void openList() throws Exception {
		GameDriver.toMenu();
		// 672,295 is the menu's challenge button; the list gets up to 5 s to appear.
		tap(672, 295);
		GameDriver.waitFor(ZFQScrollLevelScreen.class, 5);
	}

	/** Plays the level until the clock has one second left, with this score. */
	private static void runOutOfTime(final Play play, final int score) throws Exception {
		final MiniProgress clock = field(play.screen, "progress");
		// The clock is changed only after its state reaches BEGIN, allowing up to 10 s.
		play.waitUntil(() -> field(clock, "state") == MiniProgress.PROGRESS_STATE.BEGIN, 10);
		onGl(() -> {
			// directAddScore adds the difference, so the total lands exactly on score. A sum of
			// 150 and a score of 1000 adds 850; a score of 0 subtracts the whole sum.
			ZFQGameStatistics.directAddScore(score - ZFQGameStatistics.getSumScore());
			clock.setLastProgressDirect(1);
			return null;
		});
	}

	@Test
	public void lockedLevelCannotBePickedAndAnOpenOneLoadsInChallengeMode() throws Exception {
		openList();
		// Tapping a locked level must leave the list showing a second later.
		tap(443, 123);
		Thread.sleep(1000);
		assertTrue(game.getScreen() instanceof ZFQScrollLevelScreen);
		// 171,123 opens level 1 in challenge mode, with level 1's challenge score as the target.
		tap(171, 123);
		GameDriver.waitFor(ZFQGameScreen.class, 20);
		assertTrue((boolean) field(game.getScreen(), "challengeMode"));
		assertEquals(new ZFQLevel(1).getChallengeScore(), (float) field(game.getScreen(), "challengeTargetScore"), 0);
	}

	@Test
	public void flingToEitherEndCountsThatPage() throws Exception {
		openList();
		final ZFQPageScrollPane pane = field(game.getScreen(), "scrollPane");
		// A fling of −100000 drives the pane to its right end. The wait requires flinging to stop
		// at getMaxX, and the extra 200 ms lets curPage settle at 19.
		onGl(() -> pane.fling(0.5f, -100000, 0));
		GdxHarness.waitUntil(() -> !pane.isFlinging() && pane.getScrollX() == pane.getMaxX(), 5);
		Thread.sleep(200);
		assertEquals(19, (int) field(pane, "curPage"));
		// back to the first page, where the other tests tap
		onGl(() -> pane.fling(0.5f, 100000, 0));
		GdxHarness.waitUntil(() -> !pane.isFlinging() && pane.getScrollX() == 0, 5);
		Thread.sleep(200);
		assertEquals(0, (int) field(pane, "curPage"));
	}

	@Test
	public void timeUpAtTheTargetPassesSavesStarsAndOpensTheNextLevel() throws Exception {
		// A tap on level 2 while it is locked must not keep it locked once level 1 is passed.
		openList();
		tap(307, 123);
		final Play play = Play.load("challenge", 1);
		int target = new ZFQLevel(1).getChallengeScore();
		// A score exactly equal to the target at time-up must count as a pass and earn one star.
		runOutOfTime(play, target);
		play.waitUntil(() -> field(play.screen, "gs").toString().equals("pass"), 20);
		assertEquals(1, Settings.inst().getLevelData("challengestar")[0]);
		assertTrue(Settings.inst().getLevelData("challenge")[0] >= target);
		Thread.sleep(1500);
		// 219,399 leaves the pass overlay for the list; the 1.5 s before it lets the overlay take
		// touches.
		tap(219, 399);
		GameDriver.waitFor(ZFQScrollLevelScreen.class, 5);
		ZFQScrollLevelScreen list = (ZFQScrollLevelScreen) game.getScreen();
		// levels.get(1), level 2, now has the open style, while levels.get(2), level 3, keeps the
		// locked style.
		assertSame(list.bsButtonStyleOpen, list.levels.get(1).getStyle());
		assertSame(list.bsButtonStyle, list.levels.get(2).getStyle());
		// The same tap that was refused before now loads level 2 in challenge mode.
		tap(307, 123);
		GameDriver.waitFor(ZFQGameScreen.class, 20);
		assertEquals(2, (int) field(game.getScreen(), "levelNum"));
		assertTrue((boolean) field(game.getScreen(), "challengeMode"));
	}

	@Test
	public void aReplayRatedLowerKeepsTheStarsSaved() throws Exception {
		// Level 3's stars are set to 3 before it is played.
		onGl(() -> Settings.inst().getLevelData("challengestar")[2] = 3);
		final Play play = Play.load("challenge", 3);
		runOutOfTime(play, new ZFQLevel(3).getChallengeScore());
		play.waitUntil(() -> field(play.screen, "gs").toString().equals("pass"), 20);
		// Passing at exactly the target rates lower, and the saved 3 must not drop.
		assertEquals(3, Settings.inst().getLevelData("challengestar")[2]);
	}

	@Test
	public void timeUpBelowTheTargetEndsInGameOver() throws Exception {
		final Play play = Play.load("challenge", 1);
		// A score of 0 is below any positive target, so time-up must end in gameover, allowing up
		// to 30 s.
		runOutOfTime(play, 0);
		play.waitUntil(() -> field(play.screen, "gs").toString().equals("gameover"), 30);
	}
}
