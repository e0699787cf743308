package dormerix.core;

public final class Point {

	public float x, y;

	/**
	 * Scales the point to length 1; a zero point stays as it is.
	 */
	public void normalize() {
		// Example: (3, 4) has length 5 and becomes (0.6, 0.8).
		float length = (float) Math.sqrt(x * x + y * y);
		if (length > 0.0f) {
			x /= length;
			y /= length;
		}
	}
}
