/*
 * Holds the game-wide state that screens and game code read directly: screen size, the HUD screen,
 * the play state, trial status, and one shared random source, localizer, font and sound player. It
 * also holds a single layer of effects and the level loader. commitLayout rebuilds the ball and
 * target sprites from Game.scale and Stage.ballRadius, so it has to run again whenever the scale
 * changes. restart lays the screen out and then shows the main menu.
 */
package dormerix.core;

import java.util.Random;
import java.util.Vector;

import billing.Store;
import dormerix.game.Game;
import dormerix.game.Screen;
import dormerix.game.Stage;
import dormerix.render.ImageLoader;
import dormerix.render.Renderer;
import dormerix.render.Sprite;
import dormerix.system.Application;
import dormerix.system.Resources;
import dormerix.ui.Director;

public final class Device {

	public static int screenWidth, screenHeight;
	// The in-game HUD, a dormerix.game.Menu.
	public static Director screen;
	// 3 while in the menus, 4 while playing.
	public static int state = 3;
	/**
	 * Read once when the class loads; PurchaseScreen clears it after a successful purchase, and
	 * isFullVersion returns its opposite.
	 */
	public static boolean trial = !Store.isPurchased();
	public static boolean upsellEnabled = true;
	public static boolean touchScreen;
	public static Random random = new Random();
	public static Localizer localizer = new Localizer();
	public static SystemFont font = new SystemFont();
	public static Sound sound = new Sound();

	/**
	 * Only index 0 exists, so getLayer with any other index throws; Effects keeps its live effects
	 * there.
	 */
	private static Vector[] layers = { new Vector() };
	private static LevelLoader levelLoader = new LevelLoader();

	public static Vector getLayer(int i) {
		return layers[i];
	}

	public static LevelLoader getLevelLoader() {
		return levelLoader;
	}

	public static boolean isBusy() {
		return levelLoader.busy;
	}

	/**
	 * Scales the board's ball and target sprites to Game.scale.
	 */
	public static void commitLayout() {
		Screen.ball = loadScaled("/gameplay/ball.png", 2 * Stage.ballRadius);
		Screen.target = loadScaled("/gameplay/target.png", 24);
	}

	private static Sprite loadScaled(String path, float size) {
		Sprite sprite = ImageLoader.load(path);
		// Clamped to at least 1 pixel: with Game.scale 0.5 and size 24 the sprite becomes 12 by
		// 12, while a very small scale would otherwise give 0. A sprite that failed to load stays
		// null and is returned unscaled.
		int px = Math.max(1, (int) (size * Game.scale));
		if (sprite != null) {
			sprite.image = Renderer.scaleImage(sprite.image, px, px, true);
		}
		return sprite;
	}

	public static void preload() {
		Resources.load();
	}

	public static void restart() {
		Game.layoutScreen();
		Application.launch();
	}

	public static void finish() {
		Renderer.reset();
	}

	public static void exitApp() {
		Application.exit();
	}

	public static boolean isFullVersion() {
		return !trial;
	}
}
