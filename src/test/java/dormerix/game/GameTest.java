/*
 * Plays whole games through Host, which steps the real loop 30 ms a frame: each test opens a main
 * menu row, runs the loading screen into play, then presses -5 until the scoreboard, checking
 * scores, high scores, the tutorial tips and the leave dialog.
 */
package dormerix.game;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import dormerix.core.Device;
import dormerix.screens.ExitConfirmScreen;
import dormerix.screens.LevelSelectScreen;
import dormerix.screens.MainMenuScreen;
import dormerix.screens.ScoreboardScreen;
import dormerix.screens.TutorialScreen;
import dormerix.system.Host;

public class GameTest {

	@Before
	public void start() throws Exception {
		// Host.start runs the MIDlet only once, so Flags and Device keep values from earlier
		// tests; they are reset here, and both tutorial flags are set to 0 so no tip stops play.
		Host.start();
		Device.trial = true;
		Flags.reset();
		Flags.showTutorialOne = 0;
		Flags.showTutorialTwo = 0;
	}

	/** From the main menu (trial rows), opens a row and world 0, and runs the loading screen into play. */
	private void startGame(int row) {
		assertTrue(Host.open(row) instanceof LevelSelectScreen);
		Host.key(-5);
		// No screen means play is running; the 100-frame cap makes a stuck loading screen fail the
		// asserts below instead of hanging.
		for (int i = 0; i < 100 && Host.screen() != null; i++) {
			Host.frame();
		}
		Host.frame();
		// State 4 is play here; leaving to the main menu gives 3.
		assertEquals(4, Device.state);
		assertNotNull(Game.getLauncher());
	}

	/** Fires at the middle whenever the launcher waits for slot 1, until the scoreboard shows. */
	private void playToScoreboard() {
		for (int i = 0; i < 20000 && !(Host.screen() instanceof ScoreboardScreen); i++) {
			Host.key(-5);
		}
		assertTrue(Host.screen() instanceof ScoreboardScreen);
		// The scoreboard must come only after the last slot round, round 4 of stage 10.
		assertEquals(10, Stage.stage);
		assertEquals(4, Stage.round);
	}

	private static boolean inHighScores(int score) {
		for (int i = 0; i < 10; i++) {
			if (Flags.highScores[i] == score) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void quickGameRunsTenStagesWithAutomaticSlotsToTheScoreboard() {
		startGame(1);
		assertEquals(1, Game.gameMode);
		// On a 240x320 screen the scale is min(0.5, 0.4) = 0.4, so the 480x800 board fits by its
		// height.
		assertEquals("the board fits the screen", Math.min(Device.screenWidth / 480.0f, Device.screenHeight / 800.0f), Game.scale, 0.001f);
		playToScoreboard();
		assertTrue(Stats.scores[0] > 0);
		for (int slot = 1; slot < 4; slot++) {
			assertTrue("slot " + (slot + 1) + " fired by itself", Stats.scores[slot] > 0);
		}
		assertTrue(inHighScores(Stats.scores[0]));
		leaveScoreboard();
	}

	@Test
	public void tournamentFiresNoSlotByItselfAndSavesEverySlotsScore() {
		startGame(3);
		assertEquals(3, Game.gameMode);
		// Round 1 is slot 1's; once it ends, 100 frames with no key show slot 2 firing nothing and
		// scoring 0.
		for (int i = 0; i < 200 && Stage.round == 1; i++) {
			Host.key(-5);
		}
		for (int i = 0; i < 100; i++) {
			Host.frame();
		}
		assertTrue("slot 2 waits for its shot", Game.getLauncher().balls.isEmpty());
		assertEquals(0, Stats.scores[1]);
		playToScoreboard();
		for (int slot = 0; slot < 4; slot++) {
			assertTrue(Stats.scores[slot] > 0);
			assertTrue(inHighScores(Stats.scores[slot]));
		}
		leaveScoreboard();
	}

	private void leaveScoreboard() {
		Host.key(-7);
		assertTrue(Host.screen() instanceof MainMenuScreen);
		assertEquals(3, Device.state);
		assertNull(Game.getLauncher());
	}

	@Test
	public void firstGameShowsTipOneAtTheStartAndTipTwoAfterTheFirstShot() {
		// With both flags at 1 the tips show; one frame and -7 leave Stats.elapsed unchanged while
		// tip one is up, and -6 closes it.
		Flags.showTutorialOne = 1;
		Flags.showTutorialTwo = 1;
		startGame(1);
		assertTrue(Host.screen() instanceof TutorialScreen);
		int elapsed = Stats.elapsed;
		Host.frame();
		Host.key(-7);
		assertEquals("the game waits", elapsed, Stats.elapsed);
		Host.key(-6);
		assertNull(Host.screen());
		Host.key(-5);
		Host.frame();
		assertTrue(Host.screen() instanceof TutorialScreen);
		Host.key(-6);
		Host.frame();
		assertNull(Host.screen());
		// Saved, both stay shown after a restart.
		Flags.save();
		// Setting both to 1 before load means the 0s asserted below come from the saved data.
		Flags.showTutorialOne = 1;
		Flags.showTutorialTwo = 1;
		Flags.load();
		assertEquals(0, Flags.showTutorialOne);
		assertEquals(0, Flags.showTutorialTwo);
	}

	@Test
	public void rightSoftKeyInPlayAsksToLeaveAndResumesOrEndsTheGame() {
		startGame(1);
		Host.key(-7);
		assertTrue(Host.screen() instanceof ExitConfirmScreen);
		int elapsed = Stats.elapsed;
		Host.frame();
		assertEquals("the game waits behind the dialog", elapsed, Stats.elapsed);
		Host.key(-7);
		assertNull(Host.screen());
		Host.frame();
		assertTrue(Stats.elapsed > elapsed);
		// -7 opens the dialog again, and -6 ends the game instead of resuming it.
		Host.key(-7);
		Host.key(-6);
		assertTrue(Host.screen() instanceof MainMenuScreen);
		assertEquals(3, Device.state);
		assertNull(Game.getLauncher());
	}
}
