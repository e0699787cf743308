package dormerix.core;

public final class Random2 {

	/**
	 * A non-negative random int.
	 */
	public static int next() {
		// The unsigned shift clears the sign bit: -1 becomes 2147483647.
		return Device.random.nextInt() >>> 1;
	}
}
