package dormerix.core;

public final class MathUtil {

	/**
	 * Arc cosine in radians (CLDC 1.1 has no Math.acos): pi / 2 - asin(x), with asin from the
	 * series of atan(x / sqrt(1 - x * x)).
	 */
	public static double acos(float x) {
		if (x >= 1.0f) {
			return 0.0;
		}
		if (x <= -1.0f) {
			return Math.PI;
		}
		// x / sqrt(1 - x * x) is tan(asin x). Example: acos(0.5) = pi/2 - atan(0.577) = pi/2 -
		// pi/6 = pi/3.
		return Math.PI / 2 - atan(x / Math.sqrt(1.0 - x * x));
	}

	private static double atan(double x) {
		if (x < 0) {
			return -atan(-x);
		}
		if (x > 1) {
			return Math.PI / 2 - atan(1 / x);
		}
		// Halves the angle twice so the series converges fast: atan(x) = 2 atan(x / (1 + sqrt(1 + x * x))).
		double y = x / (1 + Math.sqrt(1 + x * x));
		y = y / (1 + Math.sqrt(1 + y * y));
		double sum = 0, term = y;
		// After two halvings |y| is at most tan(pi/16), about 0.2, so 20 odd terms suffice.
		for (int n = 1; n < 40; n += 2) {
			sum += term / n;
			term *= -y * y;
		}
		return 4 * sum;
	}
}
