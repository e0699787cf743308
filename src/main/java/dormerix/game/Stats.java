package dormerix.game;

public final class Stats {

	public static int timeLeft;
	public static int elapsed;
	// Player slots: slot 1 is the player's own.
	public static int slotCount = 4;
	/**
	 * Sized once from slotCount; changing slotCount later does not resize it.
	 */
	public static int[] scores = new int[slotCount];
}
