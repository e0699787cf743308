package dormerix.input;

/**
 * The pointer's state, kept by the game loop.
 */
public final class TouchInput {

	/**
	 * dragging is set from the canvas's event thread, the rest from the loop thread.
	 */
	public static boolean pressed, dragging;
	public static int x, y;
}
