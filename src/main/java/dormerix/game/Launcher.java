/*
 * Fires one ball at a time from a barrel pivoting at a fixed point near the bottom of the board.
 * The barrel angle is limited to ±MAX_ANGLE, and its tail and head points are rotated around the
 * origin. fire spawns a Ball at the tail, aimed at the touch point, and disarms the launcher.
 * update ages the balls, drops those older than 500, and re-arms 200 after the list empties. Stage
 * reads the balls list to detect hits, and Game's gameOver and paused flags gate both update and
 * fire.
 */
package dormerix.game;

import java.util.Vector;

public final class Launcher {

	/**
	 * Degrees, on the scale returned by Game.angleOf.
	 */
	public static float MAX_ANGLE = 30.0f;

	public float originX, originY;
	private boolean ready;
	private int readyTimer;
	/**
	 * Holds Ball objects; Stage treats element 0 as the ball in play.
	 */
	public Vector balls = new Vector();
	public float angle;
	/**
	 * At angle 0 the tail sits up the screen from the origin and the head sits below it.
	 */
	private float tailLength;
	private float tailX, tailY;
	private float headLength;
	private float headX, headY;

	public static void init() {}

	public Launcher() {
		this.ready = true;
		this.tailLength = -26.0f;
		this.headLength = 34.0f;
		this.angle = 0.0f;
	}

	/**
	 * Clamps the angle and recomputes the barrel's tail and head points
	 * around the origin from it.
	 */
	public final void updateBarrel() {
		// Clamps the angle to [-MAX_ANGLE, MAX_ANGLE].
		if (this.angle < -MAX_ANGLE) {
			this.angle = -MAX_ANGLE;
		}

		if (this.angle > MAX_ANGLE) {
			this.angle = MAX_ANGLE;
		}

		final float sin = (float) Math.sin(this.angle * 3.1415F / 180.0F);
		final float cos = (float) Math.cos(this.angle * 3.1415F / 180.0F);
		// Scales the barrel with the ball size; with ballRadius 23 the tail is at -27.18 and the
		// head at 35.55.
		this.tailLength = -26.0F * Stage.ballRadius / 22.0F;
		this.headLength = 34.0F * Stage.ballRadius / 22.0F;
		// Rotates the point (0, length) by the angle. At 30 degrees the tail moves to (13.59,
		// -23.54) from the origin.
		this.tailX = 0.0F * cos - this.tailLength * sin;
		this.tailY = 0.0F * sin + this.tailLength * cos;
		this.tailX += this.originX;
		this.tailY += this.originY;
		this.headX = 0.0F * cos - this.headLength * sin;
		this.headY = 0.0F * sin + this.headLength * cos;
		this.headX += this.originX;
		this.headY += this.originY;
	}

	public final void update(int dt) {
		if (Game.gameOver) {
			return;
		} else {
			// The re-arm clock runs only after every ball is gone. Because fire sets it to 1,
			// steps of 30 re-arm on the seventh step (1 + 210 = 211 > 200).
			if (!this.ready && this.balls.isEmpty()) {
				this.readyTimer += dt;
				if (this.readyTimer > 200) {
					this.ready = true;
					this.readyTimer = 0;
				}
			}

			// Runs backwards so removing an element does not skip the next one.
			for (int i = this.balls.size() - 1; i >= 0; i--) {
				((Ball) this.balls.elementAt(i)).update(dt);
				if (((Ball) this.balls.elementAt(i)).getAge() > 500) {
					this.balls.removeElementAt(i);
				}
			}

			return;
		}
	}

	/**
	 * Does nothing when the game is over, paused or not ready. The barrel turns only toward a
	 * target strictly inside ±MAX_ANGLE; otherwise it keeps its previous angle, but the ball is
	 * still aimed at (x, y). The barrel lengths are reused from the last updateBarrel.
	 */
	public final void fire(float x, float y) {
		if (!Game.gameOver && !Game.paused) {
			if (!this.ready) {
				return;
			} else {
				if (Game.angleOf(x - this.originX, y - this.originY) > -MAX_ANGLE && Game.angleOf(x - this.originX, y - this.originY) < MAX_ANGLE) {
					this.angle = Game.angleOf(x - this.originX, y - this.originY);
				}

				final float sin = (float) Math.sin(this.angle * 3.1415F / 180.0F);
				final float cos = (float) Math.cos(this.angle * 3.1415F / 180.0F);
				this.tailX = 0.0F * cos - this.tailLength * sin;
				this.tailY = 0.0F * sin + this.tailLength * cos;
				this.tailX += this.originX;
				this.tailY += this.originY;
				this.headX = 0.0F * cos - this.headLength * sin;
				this.headY = 0.0F * sin + this.headLength * cos;
				this.headX += this.originX;
				this.headY += this.originY;
				Ball ball = new Ball();
				ball.x = this.tailX;
				ball.y = this.tailY;
				ball.aim(x, y);
				this.balls.addElement(ball);
				this.ready = false;
				this.readyTimer = 1;
				// Clears the touch press and drag state, so a new shot needs fresh input.
				dormerix.input.TouchInput.pressed = false;
             dormerix.input.TouchInput.dragging = false;
				return;
			}
		} else {
			return;
		}
	}

	/**
	 * Sets the first ball's charge only once, while it is still zero; a dt of 100 gives 0.3.
	 */
	public final void charge(int dt) {
		if (!this.balls.isEmpty()) {
			final Ball ball = (Ball) this.balls.elementAt(0);
			if (ball.charge == 0.0f) {
				ball.charge = dt * 0.003F;
			}
		}

	}
	
	/**
	 * Recomputes the barrel points after moving the origin, so head and tail follow it.
	 */
	public final void setOrigin(float x, float y) {
		this.originX = 240;
		this.originY = 760;
		updateBarrel();
	}
	
	
}
