package dormerix.system;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import dormerix.core.Device;
import dormerix.game.Flags;
import dormerix.game.Game;
import dormerix.screens.MainMenuScreen;
import dormerix.screens.SplashScreen;
import dormerix.ui.Director;

/**
 * The MIDlet: sets the device up, shows the splash and runs the game loop.
 */
public final class Application extends MIDlet {

	public static GameLoop gameLoop;
	private static Application instance;

	protected void startApp() {
		// startApp runs again after a pause; then only the canvas is made current again.
		if (gameLoop != null) {
			refresh();
			return;
		}
		instance = this;
		gameLoop = new GameLoop();
		// The size must be known before Game.layoutScreen, Layout and any Director, as they read
		// it.
		Device.screenWidth = gameLoop.getWidth();
		Device.screenHeight = gameLoop.getHeight();
		Device.touchScreen = gameLoop.hasPointerEvents();
		Flags.load();
		Game.layoutScreen();
		// Built after the size is set, since a Director copies it on construction.
		Device.screen = new dormerix.game.Menu();
		Director.setScreen(new SplashScreen());
		refresh();
		new Thread(gameLoop).start();
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
		Device.sound.stopAll();
	}

	/**
	 * Shows the main menu.
	 */
	public static void launch() {
		Device.state = 3;
		Director.setScreen(new MainMenuScreen());
	}

	/**
	 * Makes the game's canvas current on the display again.
	 */
	public static void refresh() {
		Display.getDisplay(instance).setCurrent(gameLoop);
	}

	public static void exit() {
		// notifyDestroyed does not call destroyApp, so the sound is stopped here first.
		instance.destroyApp(true);
		instance.notifyDestroyed();
	}
}
