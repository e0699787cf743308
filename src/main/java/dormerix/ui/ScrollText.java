/*
 * Wraps text at '+' and to the box's full width, then draws in white only the whole lines that fit
 * the box's height, from its top; the rest are not drawn.
 */
package dormerix.ui;

import java.util.Vector;

import dormerix.core.Device;
import dormerix.core.TextUtils;
import dormerix.render.Renderer;

import javax.microedition.lcdui.Graphics;

/**
 * Text in a box: the lines that fit it are drawn.
 */
public final class ScrollText {

	private boolean centred;
	private int x, y, w, h;
	private Vector lines = new Vector();

	public ScrollText(boolean centred, int x, int y, int w, int h) {
		this.centred = centred;
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
	}

	public void setText(String s) {
		lines = TextUtils.wrapLines(s, "+", w, 0);
	}

	public void draw() {
		int lineHeight = Device.font.getHeight();
		Renderer.setColor(0xFFFFFF);
		for (int i = 0; i < lines.size() && (i + 1) * lineHeight <= h; i++) {
			TextUtils.drawText((String) lines.elementAt(i), centred ? x + w / 2 : x, y + i * lineHeight, centred ? Graphics.HCENTER | Graphics.TOP : Graphics.TOP | Graphics.LEFT, 0);
		}
	}
}
