package dormerix.game;

import dormerix.core.Point;

public final class Ball {

	// The rolling ball's position, which the stage checks against the targets.
	public static Point position = new Point();

	public float x, y;
	// Board units a 600 ms: 1000 crosses the 800-unit board in 480 ms, within the 500 ms a ball
	// lives, and moves 50 units a 30 ms step, less than the 70-unit width of a hit.
	public float speed = 1000.0f;
	public float charge;
	private Point direction = new Point();
	private int age;

	/**
	 * Points the ball at (tx, ty); it rolls on past that point in the same direction.
	 */
	public void aim(float tx, float ty) {
		// A target equal to the ball's position leaves a zero direction, and the ball then stays
		// put.
		direction.x = tx - x;
		direction.y = ty - y;
		direction.normalize();
		position.x = x;
		position.y = y;
	}

	public void update(int ms) {
		age += ms;
		// Example: 30 ms with no charge moves 1000 * 30 / 600 = 50 units; a charge of 1 doubles
		// that.
		float step = speed * (1.0f + charge) * ms / 600.0f;
		x += direction.x * step;
		y += direction.y * step;
		position.x = x;
		position.y = y;
	}

	public int getAge() {
		return age;
	}
}
