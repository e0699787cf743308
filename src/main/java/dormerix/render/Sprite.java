/*
 * Wraps an Image so that callers such as Device.loadScaled can replace it, with the width and
 * height following the current image.
 */
package dormerix.render;

import javax.microedition.lcdui.Image;

public final class Sprite {

	public Image image;

	public Sprite(Image image) {
		this.image = image;
	}

	public int getWidth() {
		return image.getWidth();
	}

	public int getHeight() {
		return image.getHeight();
	}
}
