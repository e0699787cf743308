package dormerix.core;

import java.util.Vector;

import dormerix.render.ImageLoader;

/**
 * Loads a world's .lrs file: one image path a line. The first image is the board's backdrop.
 */
public final class LevelLoader {

	boolean busy;
	public Vector images = new Vector();

	public void reset() {
		// Marks a load in progress for Device.isBusy; load leaves the flag alone, so finish must
		// follow.
		busy = true;
	}

	public void load(String path) {
		Vector paths = TextUtils.readLines(path);
		images = new Vector();
		for (int i = 0; i < paths.size(); i++) {
			images.addElement(ImageLoader.load((String) paths.elementAt(i)));
		}
	}

	public void finish() {
		busy = false;
	}
}
