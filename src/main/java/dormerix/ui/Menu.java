package dormerix.ui;

import java.util.Vector;

import dormerix.core.Device;
import dormerix.core.TextUtils;
import dormerix.render.Renderer;

import javax.microedition.lcdui.Graphics;

/**
 * A box of lines; in a Form the lines are rows that focus moves over and that are selected.
 */
public class Menu extends Director {

	public int focusIndex;
	// A Form's rows sit on the screen's own background and show the focus; other menus are boxes.
	protected boolean isForm;
	private int x, y, w, h;
	private boolean centred;
	Vector lines = new Vector();
	private Vector highlighted = new Vector();

	public Menu(int x, int y, int w, int h, boolean centred) {
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
		this.centred = centred;
	}

	public Menu(int x, int y, int w, int h, boolean centred, Director returnTo) {
		this(x, y, w, h, centred);
		previousScreen = returnTo;
	}

	public Menu(int x, int y, int w, int h, boolean centred, int unused, boolean unused2, Director returnTo) {
		this(x, y, w, h, centred, returnTo);
	}

	public void resetLayout() {
		super.resetLayout();
		lines.removeAllElements();
		highlighted.removeAllElements();
		focusIndex = 0;
	}

	public void addLine(String s) {
		addLine(s, false);
	}

	/**
	 * Adds s, broken at '+' and to the box's width; a highlighted line is drawn in its own colour.
	 */
	public void addLine(String s, boolean highlight) {
		// Wraps to w - 4 because text starts at x + 2, leaving two pixels each side. Each wrapped
		// piece gets its own flag, so lines and highlighted stay the same length for paintContent.
		Vector wrapped = TextUtils.wrapLines(s, "+", w - 4, 0);
		for (int i = 0; i < wrapped.size(); i++) {
			lines.addElement(wrapped.elementAt(i));
			highlighted.addElement(new Boolean(highlight));
		}
	}

	public void setText(String s, String separator) {
		// Replaces the Vector itself, so highlighted is refilled to match its new size.
		lines = TextUtils.wrapLines(s, separator, w - 4, 0);
		highlighted.removeAllElements();
		for (int i = 0; i < lines.size(); i++) {
			highlighted.addElement(Boolean.FALSE);
		}
	}

	public boolean selectPrevious() {
		// Adding lines.size() keeps the sum non-negative before the modulo, so 3 rows with focus 0
		// gives (0 + 3 - 1) % 3 = 2. Math.max keeps an empty menu at 0 instead of dividing by
		// zero.
		focusIndex = (focusIndex + lines.size() - 1) % Math.max(1, lines.size());
		return true;
	}

	public boolean selectNext() {
		focusIndex = (focusIndex + 1) % Math.max(1, lines.size());
		return true;
	}

	public void onSelect(int row) {
	}

	public boolean onLeftSoftKey() {
		onSelect(focusIndex);
		return true;
	}

	/**
	 * Row keys (1000 + row, from the pointer) focus the row on a press and select it on release.
	 */
	public boolean onKey(int code, boolean pressed) {
		// Row r arrives as code 1000 + r.
		if (code >= 1000) {
			if (pressed) {
				focusIndex = code - 1000;
			} else {
				onSelect(code - 1000);
			}
			return true;
		}
		return super.onKey(code, pressed);
	}

	public boolean onPointer(int px, int py, boolean pressed) {
		// Division truncates toward zero, so a point just above top() would also give row 0; the
		// py >= top() check below excludes it.
		int row = (py - top()) / rowHeight();
		if (px >= x && px < x + w && py >= top() && row < lines.size()) {
			return onKey(1000 + row, pressed);
		}
		return super.onPointer(px, py, pressed);
	}

	private int rowHeight() {
		return Device.font.getHeight() + 2;
	}

	// The lines sit in the middle of the box.
	private int top() {
		// Goes above y when the lines are taller than h.
		return y + (h - lines.size() * rowHeight()) / 2;
	}

	public void paintContent() {
		if (!isForm) {
			// Other menus paint their box; a Form's rows sit on the screen's own background.
			fill(y, h, 0x202048);
		}
		for (int i = 0; i < lines.size(); i++) {
			int rowY = top() + i * rowHeight();
			if (isForm && i == focusIndex) {
				fill(rowY, rowHeight(), 0x4060C0);
			}
			Renderer.setColor(((Boolean) highlighted.elementAt(i)).booleanValue() ? 0xFFD040 : 0xFFFFFF);
			TextUtils.drawText((String) lines.elementAt(i), centred ? x + w / 2 : x + 2, rowY + 1, centred ? Graphics.HCENTER | Graphics.TOP : Graphics.TOP | Graphics.LEFT, 0);
		}
	}

	// Fills the box's width from fillY down fillHeight: a clipped fillBackground.
	private void fill(int fillY, int fillHeight, int color) {
		// The clip confines fillBackground to the strip. It is then reset to the full screen, so
		// later drawing is unclipped.
		Renderer.setClip(x, fillY, w, fillHeight);
		Renderer.setColor(color);
		Renderer.fillBackground(0, 0, x + w, fillY + fillHeight);
		Renderer.setClip(0, 0, Device.screenWidth, Device.screenHeight);
	}
}
