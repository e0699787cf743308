/*
 * Keeps timed effect sprites in Device layer 0. spawn adds an effect with a lifetime, update
 * counts each one down and drops the expired ones, and draw paints the rest centred on their board
 * point.
 */
package dormerix.game;

import java.util.Vector;

import dormerix.core.Device;
import dormerix.render.ImageLoader;
import dormerix.render.Renderer;
import dormerix.render.Sprite;

/**
 * Short-lived pictures on the board, kept in the device's layer 0.
 */
public final class Effects {

	private Sprite sprite;
	private float x, y;
	private long remaining;

	public static void reset() {
		Device.getLayer(0).removeAllElements();
	}

	public static void spawn(int type, float x, float y, long ms) {
		Effects effect = new Effects();
		// Null when no image exists for this type; the effect still counts down, but draw skips
		// it.
		effect.sprite = ImageLoader.load("/gameplay/effect" + type + ".png");
		effect.x = x;
		effect.y = y;
		effect.remaining = ms;
		Device.getLayer(0).addElement(effect);
	}

	public static void update(int ms) {
		Vector layer = Device.getLayer(0);
		// Walks backward so that removing an element does not shift the ones still to be visited.
		for (int i = layer.size() - 1; i >= 0; i--) {
			Effects effect = (Effects) layer.elementAt(i);
			effect.remaining -= ms;
			if (effect.remaining <= 0) {
				layer.removeElementAt(i);
			}
		}
	}

	public static void draw() {
		Vector layer = Device.getLayer(0);
		for (int i = 0; i < layer.size(); i++) {
			Effects effect = (Effects) layer.elementAt(i);
			if (effect.sprite != null) {
				Renderer.drawSpriteCentered(effect.sprite, Screen.toScreenX(effect.x), Screen.toScreenY(effect.y));
			}
		}
	}
}
