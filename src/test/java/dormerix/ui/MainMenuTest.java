/*
 * Checks the main menu: each row's screen and game mode in trial and full version, a pointer tap
 * on a row, and the quit dialog from the right soft key.
 */
package dormerix.ui;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import dormerix.core.Device;
import dormerix.game.Game;
import dormerix.screens.LevelSelectScreen;
import dormerix.screens.MainMenuScreen;
import dormerix.screens.MessageBox;
import dormerix.screens.MultiplayerScreen;
import dormerix.screens.QuitScreen;
import dormerix.screens.TrialLockScreen;
import dormerix.screens.UpgradeConfirmScreen;
import dormerix.screens.UpsellScreen;
import dormerix.system.Application;
import dormerix.system.Host;
import dormerix.system.StartScreen;

public class MainMenuTest {

	@Before
	public void start() throws Exception {
		Host.start();
	}

	/** Each row, reached with DOWN and opened with FIRE, shows its screen (and sets its game mode). */
	private void assertRows(boolean trial, Class[] screens, int[] modes) {
		Device.trial = trial;
		for (int row = 0; row < screens.length; row++) {
			// Cleared before each row so a mode left by the previous row cannot pass the check.
			Game.gameMode = 0;
			assertEquals("row " + row, screens[row], Host.open(row).getClass());
			assertEquals("row " + row, modes[row], Game.gameMode);
		}
	}

	@Test
	public void everyRowRunsItsOwnCommandInTrialAndFullVersion() {
		// The trial menu has seven rows and the full one six, where the first row opens level
		// select instead of the upgrade question.
		assertRows(true, new Class[] { UpgradeConfirmScreen.class, LevelSelectScreen.class, UpsellScreen.class, LevelSelectScreen.class,
				TrialLockScreen.class, MessageBox.class, StartScreen.class }, new int[] { 0, 1, 0, 3, 0, 0, 0 });
		assertRows(false, new Class[] { LevelSelectScreen.class, UpsellScreen.class, LevelSelectScreen.class, MultiplayerScreen.class,
				MessageBox.class, StartScreen.class }, new int[] { 1, 0, 3, 2, 0, 0 });
		Device.trial = true;
	}

	@Test
	public void aTapOnARowOpensIt() {
		Device.trial = true;
		Application.launch();
		Menu menu = (Menu) Host.screen();
		int rowHeight = Device.font.getHeight() + 2;
		// This is Menu's own layout for a full-screen Form: with rowHeight 16, 7 rows and height
		// 320, top is 104, and the tap at 160 maps to row (160 - 104) / 16 = 3, which in trial
		// opens LevelSelectScreen in mode 3.
		int top = (Device.screenHeight - menu.lines.size() * rowHeight) / 2;
		Host.tap(Device.screenWidth / 2, top + 3 * rowHeight + rowHeight / 2);
		assertEquals(LevelSelectScreen.class, Host.screen().getClass());
		assertEquals(3, Game.gameMode);
	}

	@Test
	public void rightSoftKeyAsksToQuitAndItsRightKeyGoesBack() {
		Application.launch();
		Host.key(-7);
		assertTrue(Host.screen() instanceof QuitScreen);
		Host.key(-7);
		assertTrue(Host.screen() instanceof MainMenuScreen);
	}
}
