package dormerix.core;

import javax.microedition.lcdui.Font;

public final class SystemFont {

	public final Font font = Font.getDefaultFont();

	public int getHeight() {
		return font.getHeight();
	}

	/**
	 * The row as the system font draws it: cut to the screen's width.
	 */
	public String format(String s) {
		// Drops characters from the end one at a time; a non-empty string keeps at least one.
		while (s.length() > 1 && font.stringWidth(s) > Device.screenWidth) {
			s = s.substring(0, s.length() - 1);
		}
		return s;
	}
}
