/*
 * Checks the turn and shot rules without menus: newStage builds a fresh mode-3 Stage with a
 * launcher at (240, 760) and zeroed scores, turn sets how many of ten targets stand and resolves
 * one try, and shoot fires a real ball and steps it.
 */
package dormerix.game;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import dormerix.system.Host;

public class RulesTest {

	private TurnResolver resolver;
	private Stage stage;

	@Before
	public void setUp() throws Exception {
		Host.start();
		newStage();
	}

	private void newStage() {
		Game.gameMode = 3;
		Game.paused = false;
		Game.gameOver = false;
		Game.launcher = new Launcher();
		Game.launcher.setOrigin(240, 760);
		Stats.scores = new int[Stats.slotCount];
		resolver = new TurnResolver();
		stage = new Stage(resolver, new Level());
	}

	/** One turn that leaves standing targets up. */
	private void turn(int standing) {
		// Points come from the targets that fall since the last try: after 7 stand, turn(0) knocks
		// down 7.
		Stage.remaining = standing;
		resolver.resolveTurn(stage);
	}

	private void skipOtherSlots() {
		// Slots 2 to 4 each take two tries that knock nothing, so the stage moves on with their
		// scores at 0.
		for (int slot = 2; slot <= 4; slot++) {
			turn(10);
			turn(10);
		}
	}

	@Test
	public void strikeDoublesTheSlotsNextTwoTriesAndSpareItsNextOne() {
		turn(0);
		assertEquals(10, Stats.scores[0]);
		assertEquals("a strike ends the slot's round", 2, Stage.round);
		assertEquals(1, Stage.tries);
		skipOtherSlots();
		assertEquals(2, Stage.stage);
		assertEquals(1, Stage.round);
		// Strike bonus: 3 fall and count twice, 10 + 3 + 3 = 16; the next 7 also count twice and
		// complete a spare.
		turn(7);
		assertEquals(10 + 3 + 3, Stats.scores[0]);
		assertEquals(2, Stage.tries);
		turn(0);
		assertEquals(16 + 7 + 7, Stats.scores[0]);
		skipOtherSlots();
		turn(6);
		assertEquals("a spare doubles the next try", 30 + 4 + 4, Stats.scores[0]);
		turn(4);
		assertEquals(38 + 2, Stats.scores[0]);
		assertEquals(0, Stats.scores[1]);
	}

	@Test
	public void gameFinishesAfterTheLastSlotOfStageTen() {
		// 39 slot rounds of two misses reach stage 10, round 4 (9 stages of 4 rounds plus 3);
		// isFinished turns 1 only after that round's second try.
		for (int i = 0; i < 39; i++) {
			turn(10);
			turn(10);
		}
		assertEquals(10, Stage.stage);
		assertEquals(4, Stage.round);
		assertEquals(0, stage.isFinished());
		turn(3);
		assertEquals(0, stage.isFinished());
		turn(3);
		assertEquals(1, stage.isFinished());
	}

	/** Fires at (x, y) and steps until the ball is gone and the turn is resolved. */
	private void shoot(float x, float y) {
		Game.launcher.fire(x, y);
		// 30 steps of 30 ms are 900 ms, past the 500 ms a ball lives, so the ball is gone when the
		// loop ends.
		for (int i = 0; i < 30; i++) {
			stage.update(30);
			Game.launcher.update(30);
		}
	}

	@Test
	public void aShotUpTheMiddleKnocksTargetsDownAndOneAsideMissesThem() {
		shoot(240, 100);
		assertTrue(Stats.scores[0] > 0);
		assertTrue(Stage.remaining < 10);
		newStage();
		shoot(0, 733);
		assertEquals(10, Stage.remaining);
		assertEquals(0, Stats.scores[0]);
		assertEquals("a miss gives the second try", 2, Stage.tries);
	}

	@Test
	public void theBarrelTurnsToAShotWithin30DegreesOnEitherSide() {
		Game.launcher.fire(140, 560);
		// From (240, 760) to (140, 560) the shot is 100 left and 200 up: atan(100 / 200) is about
		// 26.6 degrees, negative to the left.
		assertEquals(-26.6f, Game.launcher.angle, 0.1f);
		assertTrue("the ball leaves the barrel left of its origin", ((Ball) Game.launcher.balls.elementAt(0)).x < 240);
		newStage();
		Game.launcher.fire(340, 560);
		assertEquals(26.6f, Game.launcher.angle, 0.1f);
	}

	@Test
	public void launcherIsReadyOnlyAfterItsBallIsGoneAndMoreThan200Ms() {
		Launcher launcher = Game.launcher;
		launcher.fire(240, 0);
		launcher.update(500);
		assertEquals("a ball lives 500 ms", 1, launcher.balls.size());
		launcher.update(30);
		assertTrue(launcher.balls.isEmpty());
		// The ball is gone after 530 ms; 199 more ms still refuse a shot, and one more ms allows
		// it.
		launcher.update(199);
		launcher.fire(240, 0);
		assertTrue("not ready yet", launcher.balls.isEmpty());
		launcher.update(1);
		launcher.fire(240, 0);
		assertEquals(1, launcher.balls.size());
	}

	@Test
	public void tickSplitsLongFramesInto30MsSteps() {
		Flags.showTutorialOne = 0;
		Game.newGame();
		Game.paused = false;
		Stats.elapsed = 0;
		Game.tick(60);
		assertEquals("60 ms gives two 30 ms steps", 60, Stats.elapsed);
		// 70 ms also counts in full, 60 + 70 = 130, and a paused tick adds nothing.
		Game.tick(70);
		assertEquals(130, Stats.elapsed);
		Game.paused = true;
		Game.tick(30);
		assertEquals(130, Stats.elapsed);
	}
}
