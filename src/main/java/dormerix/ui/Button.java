/*
 * Button drawn from its top-left corner that picks its look from its state: pressed while state is
 * 1, otherwise selected while highlighted, otherwise normal. Director routes keys and touches to
 * it by id, and its hit box and label position come from the normal sprite's size.
 */
package dormerix.ui;

import dormerix.core.Device;
import dormerix.core.TextUtils;
import dormerix.render.Renderer;
import dormerix.render.Sprite;

import javax.microedition.lcdui.Graphics;

public final class Button {

	public int x, y, id;
	// 1 while the pointer holds it.
	public int state;
	public int touchId = -1;
	public boolean visible = true;
	private Sprite normal, selected, pressed;
	private String label;
	private boolean highlighted;

	public Button(int x, int y, Sprite normal, Sprite selected, Sprite pressed, int id) {
		this.x = x;
		this.y = y;
		this.normal = normal;
		this.selected = selected;
		this.pressed = pressed;
		this.id = id;
	}

	public void setLabel(String s) {
		label = s;
	}

	public void setHighlighted(boolean b) {
		highlighted = b;
	}

	public boolean isHighlighted() {
		return highlighted;
	}

	public boolean contains(int px, int py) {
		// Right and bottom edges are exclusive, and the normal sprite must be non-null.
		return px >= x && py >= y && px < x + normal.getWidth() && py < y + normal.getHeight();
	}

	public void draw() {
		if (!visible) {
			return;
		}
		Renderer.drawSpriteAt(state == 1 ? pressed : highlighted ? selected : normal, x, y, Graphics.TOP | Graphics.LEFT);
		if (label != null) {
			Renderer.setColor(0xFFFFFF);
			// The label is centred on the button: on a 40-pixel-tall button with a 16-pixel font,
			// the text's top sits 12 pixels below y.
			TextUtils.drawText(label, x + normal.getWidth() / 2, y + (normal.getHeight() - Device.font.getHeight()) / 2, Graphics.HCENTER | Graphics.TOP, 0);
		}
	}
}
