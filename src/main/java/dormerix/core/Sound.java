package dormerix.core;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Plays one looping MIDI resource at a time; failures are printed, not thrown.
 */
public final class Sound {

	private Player player;

	public void play(String path) {
		// Closes any player first, so at most one plays.
		stop();
		try {
			player = Manager.createPlayer(getClass().getResourceAsStream(path), "audio/midi");
			// -1 loops without end, until stop or the next play.
			player.setLoopCount(-1);
			player.start();
		} catch (Exception e) {
			System.out.println("Cannot play " + path + ": " + e);
		}
	}

	public void stop() {
		if (player != null) {
			player.close();
			player = null;
		}
	}

	public void stopAll() {
		stop();
	}
}
