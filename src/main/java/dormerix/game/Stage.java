/*
 * Keeps ten targets in a four-row triangle and knocks them over with the launcher's ball. While a
 * ball is in flight, update checks each standing target against the shared Ball.position and marks
 * hits, counting down remaining. Once the launcher is empty, it hands the finished shot to
 * TurnResolver exactly once. Knocked targets slide away along their knock direction at the ball's
 * speed until they leave the lane. The static round, stage, tries and remaining counters are
 * shared with TurnResolver and Game.
 */
package dormerix.game;

import dormerix.core.Point;

public final class Stage {

	public static float ballRadius;
	private static float ballDiameter;
	private static float shakeStep;
	public static float sideMargin;
   private static float topOffset;
   private Point[] targets;
   private Point[] knockDirections;
   /**
    * Per target: 1 standing, 2 just hit, 3 hit and settled, 0 off the lane; Screen.drawTarget
    * receives these codes.
    */
   private int[] hits;
   /**
    * Milliseconds, starting at 80, before a just-hit target becomes settled.
    */
   private int[] hitTimers;
   private static float rowSpacing;
	/**
	 * Widens the hit radius by shakeStep for each target hit during the current shot; it goes back
	 * to 0 once no ball is in flight.
	 */
	private float shake;
	/**
	 * Set while a ball is in flight, so resolveTurn runs once, after the ball is gone.
	 */
	private boolean pending;
	public static int round;
	public static int remaining = 10;
	public static int stage;
	public static int tries;
   private Ball currentBall;
   private TurnResolver resolver;
	public Level level;

   public static void init() {}
   static {
      // Gives a diameter of 46 and a shakeStep of 4.83.
      ballRadius = 23.0F;
      ballDiameter = ballRadius * 2.0F;
      shakeStep = ballRadius * 0.21f;
      sideMargin = 90.0F;
      topOffset = 60.0F;
      rowSpacing = 12.0F;
   }
   
	/**
	 * Puts stage, round and tries back to 1. It needs Game.launcher to be set, because
	 * layoutTargets writes to it.
	 */
	public Stage(TurnResolver turnResolver, Level level) {
		this.shake = 0.0f;
      this.pending = false;
      this.targets = new Point[10];
      this.knockDirections = new Point[10];
      this.hits = new int[10];
      this.hitTimers = new int[10];
		this.level = level;
      this.resolver = turnResolver;
		Stage.stage = 1;
		Stage.tries = 1;
		Stage.round = 1;
		this.layoutTargets();
		this.resolver.startBoard(this);
	}
	
	/**
	 * Stands all ten targets again. The rows sit at y 100, 124, 148 and 172 with 48 units between
	 * neighbours: x 168/216/264/312, then 192/240/288, then 216/264, then 240.
	 */
	public final void layoutTargets() {
		int i;
		for (i = 0; i < 10; i++) {
			this.targets[i] = new Point();
			this.knockDirections[i] = new Point();
			this.knockDirections[i].y = 0.0f;
			this.knockDirections[i].x = 0.0f;
			this.hits[i] = 1;
			this.hitTimers[i] = 80;
		}
	// Row 1
	targets[3].y = (targets[2].y = (targets[1].y = targets[0].y = 60f + 40f));
	//Row 2
	targets[6].y = (targets[5].y = targets[4].y = 60f + 40f + 2*12f);
	//Row 3
	targets[7].y = targets[8].y = 60f + 40f + 4*12f;
	//Row 4
	targets[9].y = 60f + 40f + 6*12f;
	
	targets[0].x = 240f - 6*12f;
	targets[1].x = targets[7].x = 240f - 2*12f;
	targets[3].x = 240f + 6*12f;
	targets[2].x = targets[8].x = 240f + 2*12f;
	targets[4].x = 240f - 4*12f;
	targets[6].x = 240f + 4*12f;
	
	
	targets[9].x = 240f;
	targets[5].x = 240f;
	remaining = 10;
   
   Game.launcher.originX = 240;
	
}
	
	public final void update(int dt) {
		if (Game.getLauncher().balls.isEmpty()) {
			if (this.resolver.turnDone) {
            Menu.tutorialState = 0;
            this.resolver.turnDone = false;
         }
			
			this.shake = 0.0f;
			// Moves the shared ball position to y 700, well below every target row.
			Ball.position.y = 700f;
			if (this.pending) {
				this.resolver.resolveTurn(this);
				this.pending = false;
			}
			
		} else if (!Game.getLauncher().balls.isEmpty()) {
			this.pending = true;
			this.currentBall = (Ball) Game.getLauncher().balls.elementAt(0);
			for (int i = 0; i < 10; i++) {
				if (this.hits[i] == 1) {
					final Point p = Ball.position;
					final Point p2 = this.targets[i];
					// The first hit of a shot needs a distance of 23 + 12 = 35 or less; after one
					// hit the reach is 39.83.
					if ((float) Math.sqrt((p2.x - p.x) * (p2.x - p.x) + (p2.y - p.y) * (p2.y - p.y)) <= Stage.ballRadius + 12f + this.shake) {
						this.shake += Stage.shakeStep;
						this.hits[i] = 2;
						Stage.remaining--;
						// Points from the ball, taken 20 units lower, to the target. y is capped
						// at 0 so targets never move down the screen, and the vector is
						// normalized.
						this.knockDirections[i].x = this.targets[i].x - this.currentBall.x;
						this.knockDirections[i].y = this.targets[i].y - (this.currentBall.y + 20.0f);
						if (this.knockDirections[i].y > 0.0f) {
							this.knockDirections[i].y = 0.0f;
						}
						this.knockDirections[i].normalize();
					}
				}
			}
		}

		for (int i = 0; i < 10; i++) {
			if (this.hits[i] == 2) {
				if (this.hitTimers[i] < 0) {
					this.hits[i] = 3;
				} else {
					this.hitTimers[i] -= dt;
				}
			}
			if (this.hits[i] > 1) {
				// The target moves by direction * speed * dt / 600, so a speed of 600 and dt of 30
				// move it 30 units.
				this.targets[i].x += this.knockDirections[i].x * this.currentBall.speed * dt / 600.0f;
				this.targets[i].y += this.knockDirections[i].y * this.currentBall.speed * dt / 600.0f;
				// Leaves the lane above y 72 or outside x 90 to 390.
				if (this.targets[i].y < Stage.rowSpacing + Stage.topOffset || this.targets[i].x < Stage.sideMargin || this.targets[i].x > 480.0f - Stage.sideMargin) {
					this.hits[i] = 0;
				}
			}
		}
	}
	
	public final void draw() {
		for (int i = 0; i < 10; i++) {
			Screen.drawTarget(this.hits[i], this.targets[i].x, this.targets[i].y);
		}
	}
	
	/**
	 * Returns 1 once TurnResolver has marked the game finished, otherwise 0.
	 */
	public final int isFinished() {
      if (this.resolver.finished) {
         return 1;
      }
      return 0;
	}
}
