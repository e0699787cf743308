/*
 * Thin static wrapper over one MIDP Graphics target set with setTarget; every drawing call goes to
 * that target, so setTarget must come first. scaleImage resizes images through getRGB and
 * createRGBImage without touching the target.
 */
package dormerix.render;

import dormerix.system.Application;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Renderer {
	
	private static Graphics g = null;
	
	public static void setTarget(Graphics g) {
		Renderer.g = g;
	}
	
	public static void reset() {
      // Refreshes the application before the loop's pending output is flushed.
      Application.refresh();
      Application.gameLoop.flush();
	}
	
	public static void setColor(int rgb) {
		g.setColor(rgb);
	}
	
	/**
	 * Always fills from the top-left corner.
	 */
	public static void fillBackground(int unusedX, int unusedY, int width, int height) {
		g.fillRect(0, 0, width, height);
	}
	
	public static void drawString(String s, int x, int y, int anchor) {
		g.drawString(s, x, y, anchor);
	}
	
	public static void setClip(int x, int y, int width, int height) {
		g.setClip(x, y, width, height);
	}
	
	/**
	 * Centres by subtracting half of each size with integer division; a 15-wide image at x 100
	 * starts at 93.
	 */
	public static void drawSpriteCentered(Sprite sprite, int x, int y) {
		g.drawImage(sprite.image, x - (sprite.image.getWidth() / 2), y - (sprite.image.getHeight() / 2), 0);
	}
	
	/**
	 * Uses the whole image, with x, y as the centre of the transformed result.
	 */
	public static void drawSpriteAnchored(Sprite sprite, int x, int y) {
		// transform 4: mirrored and rotated by 270 degrees
		g.drawRegion(sprite.image, 0, 0, sprite.image.getWidth(), sprite.image.getHeight(), javax.microedition.lcdui.game.Sprite.TRANS_MIRROR_ROT270, x, y, Graphics.HCENTER | Graphics.VCENTER);
	}
	
	public static void drawSpriteAt(Sprite sprite, int x, int y, int anchor) {
		g.drawImage(sprite.image, x, y, anchor);
	}
	
	public static void drawSpriteRegion(Sprite sprite, int xSrc, int ySrc, int width, int height, int rotation, int x, int y, int anchor) {
		g.drawRegion(sprite.image, xSrc, ySrc, width, height, rotation, x, y, anchor);
	}
	
	/* Bilinear resize; returns the source if it already has the requested size,
	 * null if its pixels cannot be read. Alpha is taken from the nearest pixel.
	 */
	public static Image scaleImage(Image source, int width, int height, boolean unused) {
		int x, y;
		float srcX, srcY;
		int x1, y1, x2, y2;
		float x2_x, _x, y2_y, _y;
		float red, green, blue, alpha;
		int[] destRgb = new int[width * height];
		int[] srcRgb = new int[source.getWidth() * source.getHeight()];
		
		if (source.getWidth() == width && source.getHeight() == height)
			return source;
		
		try {
			source.getRGB(srcRgb, 0, source.getWidth(), 0, 0, source.getWidth(), source.getHeight());
		} catch (Exception e) {
			return null;
		}
		
		int sourceWidth = source.getWidth();
		int sourceHeight = source.getHeight();
		// Source pixels per destination pixel; shrinking 100 to 50 gives 2, so destination x 10
		// samples source x 20.
		float xRatio = sourceWidth / (float) width;
		float yRatio = sourceHeight / (float) height;
		
		for (x = 0; x < width; x++) {
			for (y = 0; y < height; y++) {
				srcX = x * xRatio;
				srcY = y * yRatio;
				x1 = (int) srcX;
				y1 = (int) srcY;
				// Uses the same pixel as its own neighbour at the right and bottom edges, keeping
				// every index inside the source.
				x2 = x1 + 1 >= sourceWidth ? x1 : x1 + 1;
				y2 = y1 + 1 >= sourceHeight ? y1 : y1 + 1;
				// Interpolation weights; srcX 3.25 takes 0.75 of x1 and 0.25 of x2.
				x2_x = srcX - x1;
				_x = 1.0f - x2_x;
				y2_y = srcY - y1;
				_y = 1.0f - y2_y;
				// Each of the three low bytes is blended separately from the four neighbours.
				red = srcRgb[x1 + y1 * sourceWidth] & 0xFF;
				green = srcRgb[x1 + y1 * sourceWidth] >> 8 & 0xFF;
				blue = srcRgb[x1 + y1 * sourceWidth] >> 16 & 0xFF;
				// The signed shift is undone by the shift back by 24, so the top byte comes
				// through intact.
				alpha = srcRgb[x1 + y1 * sourceWidth] >> 24;
				red = (red * _x + (srcRgb[x2 + y1 * sourceWidth] & 0xFF) * x2_x) * _y + ((srcRgb[x1 + y2 * sourceWidth] & 0xFF) * _x + (srcRgb[x2 + y2 * sourceWidth] & 0xFF) * x2_x) * y2_y;
				green = (green * _x + (srcRgb[x2 + y1 * sourceWidth] >> 8 & 0xFF) * x2_x) * _y + ((srcRgb[x1 + y2 * sourceWidth] >> 8 & 0xFF) * _x + (srcRgb[x2 + y2 * sourceWidth] >> 8 & 0xFF) * x2_x) * y2_y;
				blue = (blue * _x + (srcRgb[x2 + y1 * sourceWidth] >> 16 & 0xFF) * x2_x) * _y + ((srcRgb[x1 + y2 * sourceWidth] >> 16 & 0xFF) * _x + (srcRgb[x2 + y2 * sourceWidth] >> 16 & 0xFF) * x2_x) * y2_y;
				destRgb[x + y * width] = (int) red + ((int) green << 8) + ((int) blue << 16) + ((int) alpha << 24);
			}
		}
		
		// The final true makes createRGBImage keep the alpha byte.
		return Image.createRGBImage(destRgb, width, height, true);
	}
	
}
