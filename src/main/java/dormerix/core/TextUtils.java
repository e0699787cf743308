package dormerix.core;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Font;

import dormerix.render.Renderer;

public final class TextUtils {

	/**
	 * Breaks s into lines at the separator, at '\u00FF' and where a line would pass the width;
	 * the font argument is kept for callers, the system font is the only one.
	 */
	public static Vector wrapLines(String s, String separator, int width, int font) {
		Vector lines = new Vector();
		int start = 0;
		for (int i = 0; i <= s.length(); i++) {
			if (i == s.length() || s.charAt(i) == '\u00FF' || s.startsWith(separator, i)) {
				fitLine(s.substring(start, i), width, Device.font.font, lines);
				if (i < s.length() && s.charAt(i) != '\u00FF') {
					i += separator.length() - 1;
				}
				start = i + 1;
			}
		}
		return lines;
	}

	private static void fitLine(String s, int width, Font font, Vector lines) {
		// Takes the longest prefix that fits, down to one character, then breaks at the last space
		// at or before it; a single character wider than the line is still kept.
		while (font.stringWidth(s) > width && s.length() > 1) {
			int cut = s.length() - 1;
			while (cut > 1 && font.stringWidth(s.substring(0, cut)) > width) {
				cut--;
			}
			int space = s.lastIndexOf(' ', cut);
			if (space > 0) {
				cut = space;
			}
			lines.addElement(s.substring(0, cut));
			// The trim drops the space the break was made at.
			s = s.substring(cut).trim();
		}
		lines.addElement(s);
	}

	public static void drawText(String s, int x, int y, int anchor, int font) {
		// The font argument is not used.
		Renderer.drawString(s, x, y, anchor);
	}

	/**
	 * The non-empty lines of a UTF-8 resource, trimmed; none when it is missing.
	 */
	public static Vector readLines(String path) {
		Vector lines = new Vector();
		try {
			InputStream in = TextUtils.class.getResourceAsStream(path);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			int b;
			// The whole resource is read before any line is split, so a failure yields no lines at
			// all.
			while ((b = in.read()) != -1) {
				out.write(b);
			}
			in.close();
			String text = new String(out.toByteArray(), "UTF-8");
			int start = 0;
			for (int i = 0; i <= text.length(); i++) {
				if (i == text.length() || text.charAt(i) == '\n') {
					// The trim also drops the '\r' of CRLF files; blank lines are skipped, so
					// indexes do not match file line numbers.
					String line = text.substring(start, i).trim();
					if (line.length() > 0) {
						lines.addElement(line);
					}
					start = i + 1;
				}
			}
		} catch (Exception e) {
			System.out.println("Cannot read " + path + ": " + e);
		}
		return lines;
	}
}
