/*
 * Loads the menu sprites from fixed resource paths into static fields that screens read directly.
 * A file that cannot be loaded leaves its field null, because ImageLoader returns null on failure.
 */
package dormerix.system;

import dormerix.render.ImageLoader;
import dormerix.render.Sprite;

/**
 * The menus' pictures, loaded once while the splash shows.
 */
public final class Resources {

	public static Sprite background, titleImage, headerImage, indicator;
	public static Sprite[] loadingBar = new Sprite[6], loadingFrames = new Sprite[6];
	// The ...Y sprites are the keys' pressed look.
	public static Sprite leftKey, leftKeyY, rightKey, rightKeyY, altKey, altKeyY;
	public static Sprite buttonImage, buttonSelected;

	/**
	 * Device.preload calls this, and every field stays null until it has run.
	 */
	public static void load() {
		background = ImageLoader.load("/menu/background.png");
		titleImage = ImageLoader.load("/menu/title.png");
		headerImage = ImageLoader.load("/menu/header.png");
		indicator = ImageLoader.load("/menu/indicator.png");
		// Each of the six slots gets its own load of the same file, so the entries are separate
		// Sprite objects showing one picture.
		for (int i = 0; i < 6; i++) {
			loadingBar[i] = ImageLoader.load("/menu/loading_bar.png");
			loadingFrames[i] = ImageLoader.load("/menu/loading_frame.png");
		}
		leftKey = ImageLoader.load("/menu/key_left.png");
		leftKeyY = ImageLoader.load("/menu/key_left_pressed.png");
		rightKey = ImageLoader.load("/menu/key_right.png");
		rightKeyY = ImageLoader.load("/menu/key_right_pressed.png");
		altKey = ImageLoader.load("/menu/key_alt.png");
		altKeyY = ImageLoader.load("/menu/key_alt_pressed.png");
		buttonImage = ImageLoader.load("/menu/button.png");
		buttonSelected = ImageLoader.load("/menu/button_selected.png");
	}
}
