package dormerix.ui;

import java.util.Vector;

import dormerix.core.Device;
import dormerix.core.TextUtils;
import dormerix.render.Renderer;
import dormerix.render.Sprite;

import javax.microedition.lcdui.Graphics;

/**
 * The base of every screen, and the holder of the current one.
 */
public class Director {

	private static Director current;

	/**
	 * Copied from Device at construction; a screen built before the size is known keeps zeros.
	 */
	public int width = Device.screenWidth, height = Device.screenHeight;
	public String text;
	public float elapsed;
	public Director previousScreen;
	public int scrollOffset, scrollLimit;
	private String header;
	// Left, left pressed, right, right pressed; any may be null.
	private Sprite[] softKeys = new Sprite[4];
	private boolean leftHeld, rightHeld;
	private Vector buttons = new Vector();

	public static Director getScreen() {
		return current;
	}

	/**
	 * Makes s the current screen; null leaves none.
	 */
	public static void setScreen(Director s) {
		// Replaces the current screen without remembering it; onEnter then resets elapsed time and
		// held keys.
		current = s;
		if (s != null) {
			s.onEnter();
		}
	}

	/**
	 * As setScreen, remembering the current screen as the one to return to.
	 */
	public static void push(Director s) {
		s.previousScreen = current;
		setScreen(s);
	}

	public void setHeader(String s) {
		header = s;
	}

	public void setSoftKeys(Sprite left, Sprite leftPressed, Sprite right, Sprite rightPressed) {
		softKeys = new Sprite[] { left, leftPressed, right, rightPressed };
	}

	public void addButton(Button b) {
		buttons.addElement(b);
	}

	public Button getButton(int id) {
		for (int i = 0; i < buttons.size(); i++) {
			if (((Button) buttons.elementAt(i)).id == id) {
				return (Button) buttons.elementAt(i);
			}
		}
		return null;
	}

	public void resetPressed() {
		for (int i = 0; i < buttons.size(); i++) {
			((Button) buttons.elementAt(i)).setHighlighted(false);
		}
	}

	public void resetHeld() {
		leftHeld = rightHeld = false;
	}

	public void reset() {
		elapsed = 0.0f;
		resetHeld();
	}

	public void resetLayout() {
		scrollOffset = 0;
		scrollLimit = height;
	}

	public void onEnter() {
		reset();
	}

	public void update(float seconds) {
		elapsed += seconds;
	}

	public void paint() {
	}

	public void paintContent() {
	}

	/**
	 * The header, the buttons and the soft keys, drawn over the screen's own content.
	 */
	public void paintChrome() {
		Renderer.setColor(0xFFFFFF);
		if (header != null) {
			TextUtils.drawText(header, width >> 1, 2, Graphics.HCENTER | Graphics.TOP, 0);
		}
		for (int i = 0; i < buttons.size(); i++) {
			((Button) buttons.elementAt(i)).draw();
		}
		// The pressed look is used only while held and when one was given.
		Sprite left = leftHeld && softKeys[1] != null ? softKeys[1] : softKeys[0];
		Sprite right = rightHeld && softKeys[3] != null ? softKeys[3] : softKeys[2];
		if (left != null) {
			// Soft keys sit in the bottom corners of this screen's own height.
			Renderer.drawSpriteAt(left, 0, height, Graphics.BOTTOM | Graphics.LEFT);
		}
		if (right != null) {
			Renderer.drawSpriteAt(right, width, height, Graphics.BOTTOM | Graphics.RIGHT);
		}
	}

	/**
	 * On a press: soft keys, UP and DOWN, FIRE (as the left soft key), clear (back), or a button's
	 * id, which highlights that button.
	 */
	public boolean onKey(int code, boolean pressed) {
		// Held flags follow both press and release, before releases are dropped below.
		if (code == -6) {
			leftHeld = pressed;
		} else if (code == -7) {
			rightHeld = pressed;
		}
		if (!pressed) {
			return false;
		}
		switch (code) {
		case -6:
		// FIRE shares the left soft key's action.
		case -5:
			return onLeftSoftKey();
		case -7:
			return onRightSoftKey();
		case -1:
			return selectPrevious();
		case -2:
			return selectNext();
		case -8:
			return onBack();
		}
		// Key codes handled above are never looked up as button ids.
		Button b = getButton(code);
		if (b != null) {
			b.setHighlighted(true);
			return true;
		}
		return false;
	}

	/**
	 * A button is its id as a key; a soft-key corner is that soft key, on release.
	 */
	public boolean onPointer(int x, int y, boolean pressed) {
		for (int i = 0; i < buttons.size(); i++) {
			Button b = (Button) buttons.elementAt(i);
			if (b.visible && b.contains(x, y)) {
				// A button takes the hit first; the soft-key corners are tried only when none
				// does.
				b.state = pressed ? 1 : 0;
				return onKey(b.id, pressed);
			}
		}
		// The soft-key band is two font heights tall, each corner a third of the width.
		if (y > height - 2 * Device.font.getHeight()) {
			if (x < width / 3 && softKeys[0] != null) {
				// A press is consumed; the action runs on release.
				return pressed || onLeftSoftKey();
			}
			if (x > width - width / 3 && softKeys[2] != null) {
				return pressed || onRightSoftKey();
			}
		}
		return false;
	}

	public boolean onLeftSoftKey() {
		return false;
	}

	public boolean onRightSoftKey() {
		// With no previousScreen this leaves no screen current; while playing, the game then runs.
		Director.setScreen(previousScreen);
		return true;
	}

	public boolean onBack() {
		// Back acts as the right soft key unless overridden.
		return onRightSoftKey();
	}

	public boolean selectPrevious() {
		return false;
	}

	public boolean selectNext() {
		return false;
	}
}
