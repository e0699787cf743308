package dormerix.game;

import java.util.Vector;

import dormerix.core.TextUtils;

public final class Level {

	// Seconds.
	public int timeLimit;

	/**
	 * Reads a map file whose first line is the time limit in seconds.
	 */
	public void load(String path) {
		Vector lines = TextUtils.readLines(path);
		// A missing or empty file leaves timeLimit as it was; other lines are ignored here.
		if (!lines.isEmpty()) {
			timeLimit = Integer.parseInt((String) lines.elementAt(0));
		}
	}
}
