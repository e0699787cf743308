/*
 * Converts board coordinates to screen pixels and paints the board's base each frame. It fills the
 * screen with black, draws the level's first loaded image centred at board point (240, 400), draws
 * up to three border sprites at board x 0, 480 and 240 along the top, and then draws each rolling
 * ball.
 */
package dormerix.game;

import java.util.Vector;

import dormerix.core.Device;
import dormerix.render.Renderer;
import dormerix.render.Sprite;

import javax.microedition.lcdui.Graphics;

/**
 * Draws the board: board point (x, y) is drawn at offset + scale * (x, y).
 */
public final class Screen {

	public static float offsetX, offsetY;
	// Left, right and top border.
	public static Sprite[] borders = new Sprite[3];
	// Scaled by Device.commitLayout.
	public static Sprite ball, target;

	public static int toScreenX(float x) {
		// Truncates, dropping the fractional pixel: with offset 10 and scale 0.5, board x 3 gives
		// 11.5 and is drawn at 11.
		return (int) (offsetX + Game.scale * x);
	}

	public static int toScreenY(float y) {
		return (int) (offsetY + Game.scale * y);
	}

	public static void beginFrame() {
		Renderer.setColor(0);
		Renderer.fillBackground(0, 0, Device.screenWidth, Device.screenHeight);
		Vector images = Device.getLevelLoader().images;
		if (!images.isEmpty() && images.elementAt(0) != null) {
			Renderer.drawSpriteAt((Sprite) images.elementAt(0), toScreenX(240), toScreenY(400), Graphics.HCENTER | Graphics.VCENTER);
		}
		if (borders[0] != null) {
			Renderer.drawSpriteAt(borders[0], toScreenX(0), toScreenY(0), Graphics.TOP | Graphics.LEFT);
		}
		if (borders[1] != null) {
			Renderer.drawSpriteAt(borders[1], toScreenX(480), toScreenY(0), Graphics.TOP | Graphics.RIGHT);
		}
		if (borders[2] != null) {
			Renderer.drawSpriteAt(borders[2], toScreenX(240), toScreenY(0), Graphics.HCENTER | Graphics.TOP);
		}
		// Game.getLauncher must be non-null here or this throws.
		Vector balls = Game.getLauncher().balls;
		for (int i = 0; i < balls.size(); i++) {
			Ball b = (Ball) balls.elementAt(i);
			Renderer.drawSpriteCentered(ball, toScreenX(b.x), toScreenY(b.y));
		}
	}

	/**
	 * State 0 is a target gone from play: nothing is drawn.
	 */
	public static void drawTarget(int state, float x, float y) {
		if (state != 0) {
			Renderer.drawSpriteCentered(target, toScreenX(x), toScreenY(y));
		}
	}
}
