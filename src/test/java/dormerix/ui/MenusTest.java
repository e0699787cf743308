/*
 * Walks the menu flows around the trial: the multiplayer lock, the upgrade and purchase screens
 * with Store answering paid or unpaid, the world unlock on a multiplayer win, the high score list,
 * and the settings with the data reset. Device, Flags and Store hold static state and Host starts
 * once, so each test sets them before and after.
 */
package dormerix.ui;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import billing.Store;
import dormerix.core.Device;
import dormerix.game.Flags;
import dormerix.game.Game;
import dormerix.game.Stats;
import dormerix.screens.LevelSelectScreen;
import dormerix.screens.LoadingScreen;
import dormerix.screens.MainMenuScreen;
import dormerix.screens.MessageBox;
import dormerix.screens.MultiplayerScreen;
import dormerix.screens.PurchaseScreen;
import dormerix.screens.ResetDataScreen;
import dormerix.screens.ScoreboardScreen;
import dormerix.screens.TrialLockScreen;
import dormerix.screens.UpgradeConfirmScreen;
import dormerix.screens.UpsellScreen;
import dormerix.system.Host;
import dormerix.system.StartScreen;

public class MenusTest {

	@Before
	public void start() throws Exception {
		Host.start();
		Device.trial = true;
		Flags.reset();
	}

	@After
	public void unpaid() {
		// Without this, a paid test would leave the next one in the full version.
		Store.setPaid(false);
		Device.trial = true;
	}

	@Test
	public void multiplayerInTrialShowsTheLockThatLeadsToTheUpgrade() {
		// Trial row 4 is the lock: -7 goes back, and -6 goes on to the upgrade question.
		assertTrue(Host.open(4) instanceof TrialLockScreen);
		Host.key(-7);
		assertTrue(Host.screen() instanceof MainMenuScreen);
		Host.open(4);
		Host.key(-6);
		assertTrue(Host.screen() instanceof UpgradeConfirmScreen);
	}

	@Test
	public void paidPurchaseOpensMultiplayerWhoseWinUnlocksTheNextWorld() {
		Store.setPaid(true);
		Host.open(0);
		Host.key(-2);
		Host.key(-5);
		assertTrue(Host.screen() instanceof PurchaseScreen);
		// The paid answer turns the trial off, so row 3 is now multiplayer.
		assertFalse(Device.trial);
		Host.key(-7);
		Menu worlds = (Menu) Host.open(3);
		assertEquals(MultiplayerScreen.class, worlds.getClass());
		assertEquals(2, Game.gameMode);
		assertEquals("world 0 and the locked world 1", 2, worlds.lines.size());
		// DOWN then FIRE picks world 1.
		Host.key(-2);
		Host.key(-5);
		assertTrue(Host.screen() instanceof LoadingScreen);
		assertEquals(1, Game.worldIndex);
		Stats.scores = new int[] { 40, 30, 20, 10 };
		// Building a ScoreboardScreen applies the unlock rule; slot 1 with 40 wins world 1, so one
		// more level opens and the first row's world list grows to two lines.
		new ScoreboardScreen();
		assertEquals(1, Flags.getUnlockedLevels());
		assertEquals(2, ((Menu) Host.open(0)).lines.size());
	}

	@Test
	public void unlockOnlyWhenSlotOneWinsAWorldAboveTheOpenOnesBelowFive() {
		Game.gameMode = 2;
		Game.worldIndex = 1;
		Stats.scores = new int[] { 30, 40, 0, 0 };
		new ScoreboardScreen();
		// Slot 1 must score at least as much as every other slot; world 0 and world 5 change
		// nothing.
		assertEquals("slot 2 won", 0, Flags.getUnlockedLevels());
		Stats.scores = new int[] { 40, 40, 0, 0 };
		new ScoreboardScreen();
		assertEquals("a tie with slot 1 counts", 1, Flags.getUnlockedLevels());
		Game.worldIndex = 0;
		new ScoreboardScreen();
		assertEquals("world 0 is open already", 1, Flags.getUnlockedLevels());
		Game.worldIndex = 5;
		new ScoreboardScreen();
		assertEquals(1, Flags.getUnlockedLevels());
	}

	@Test
	public void upgradeNoGoesBackAndYesFindsThePurchaseUnpaid() {
		assertTrue(Host.open(0) instanceof UpgradeConfirmScreen);
		// FIRE alone answers no; -1 then FIRE reaches the purchase, which leaves the trial on
		// while Store answers unpaid.
		Host.key(-5);
		assertTrue(Host.screen() instanceof MainMenuScreen);
		Host.open(0);
		Host.key(-1);
		Host.key(-5);
		assertTrue(Host.screen() instanceof PurchaseScreen);
		assertTrue(Device.trial);
		Host.key(-6);
		assertTrue(Host.screen() instanceof MainMenuScreen);
		Director upgrade = Host.open(0);
		Button yes = upgrade.getButton(201);
		// Button 201 is tapped 2 pixels inside its corner, through the pointer path.
		Host.tap(yes.x + 2, yes.y + 2);
		assertTrue(Host.screen() instanceof PurchaseScreen);
		assertTrue(Device.trial);
	}

	@Test
	public void upsellRowShowsThePromotionAndBackReturns() {
		assertTrue(Host.open(2) instanceof UpsellScreen);
		Host.key(-8);
		assertTrue(Host.screen() instanceof MainMenuScreen);
	}

	@Test
	public void highScoresListTheTopTenBestFirst() {
		for (int score = 1; score <= 12; score++) {
			// score * 7 % 13 for 1 to 12 gives each of 1 to 12 once, in mixed order; the ten kept
			// are 12 down to 3, so 1 and 2 drop out.
			Flags.addScore(score * 7 % 13, "");
		}
		assertEquals(12, Flags.highScores[0]);
		assertEquals(3, Flags.highScores[9]);
		Flags.reset();
		Flags.addScore(30, "");
		Flags.addScore(50, "");
		Menu box = (Menu) Host.open(5);
		assertEquals(MessageBox.class, box.getClass());
		// Entries read "rank. score", and empty ranks show "---".
		assertEquals("1. 50", box.lines.elementAt(0));
		assertEquals("2. 30", box.lines.elementAt(1));
		assertEquals("10. ---", box.lines.elementAt(9));
		Host.key(-7);
		assertTrue(Host.screen() instanceof MainMenuScreen);
	}

	@Test
	public void settingsKeepMusicAndResetClearsDataAfterAsking() {
		assertTrue(Host.open(6) instanceof StartScreen);
		// FIRE on the first settings row turns music off; setting it true and loading brings back
		// false.
		Host.key(-5);
		assertFalse(StartScreen.musicEnabled);
		StartScreen.musicEnabled = true;
		Flags.load();
		assertFalse("kept for the next start", StartScreen.musicEnabled);
		Flags.addScore(40, "");
		Flags.unlock(2);
		Flags.showTutorialOne = 0;
		Host.key(-2);
		Host.key(-5);
		assertTrue(Host.screen() instanceof ResetDataScreen);
		// -7 cancels the reset and keeps the score; DOWN, FIRE and -6 confirm it, clearing scores
		// and unlocks and turning tip one and music back on, all saved.
		Host.key(-7);
		assertTrue(Host.screen() instanceof StartScreen);
		assertEquals(40, Flags.highScores[0]);
		Host.key(-2);
		Host.key(-5);
		Host.key(-6);
		assertTrue(Host.screen() instanceof StartScreen);
		assertEquals(0, Flags.highScores[0]);
		assertEquals(0, Flags.getUnlockedLevels());
		assertEquals(1, Flags.showTutorialOne);
		assertTrue(StartScreen.musicEnabled);
		Flags.load();
		assertEquals(0, Flags.highScores[0]);
		Host.key(-7);
		assertTrue(Host.screen() instanceof MainMenuScreen);
	}
}
