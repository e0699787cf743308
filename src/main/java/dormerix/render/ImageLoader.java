package dormerix.render;

import javax.microedition.lcdui.Image;

public final class ImageLoader {

	/**
	 * The image resource at path as a Sprite, or null when it cannot be loaded.
	 */
	public static Sprite load(String path) {
		try {
			return new Sprite(Image.createImage(path));
		} catch (Exception e) {
			return null;
		}
	}
}
