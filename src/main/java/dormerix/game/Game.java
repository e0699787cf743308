/*
 * Holds one game session in static state and drives it frame by frame. layoutScreen fits the
 * 480x800 portrait board to the device with a uniform scale and centring offsets. newGame creates
 * the launcher, loads the level, builds the Stage and resets stats, effects, border images and
 * power-up buttons; it must run before render, which draws the stage without a null check. tick
 * cuts elapsed time into steps of at most 30 ms. Each step advances stage, launcher and effects,
 * fires a queued or automatic shot, and watches for the end of the game. Input code hands shots in
 * through shotPending, aimX and aimY.
 */
package dormerix.game;

import dormerix.core.Device;
import dormerix.core.MathUtil;
import dormerix.core.Random2;
import dormerix.ui.Button;
import dormerix.ui.Director;
import dormerix.render.ImageLoader;
import dormerix.screens.ScoreboardScreen;
import dormerix.screens.TutorialScreen;

public final class Game {

	public static int levelIndex = 0;
	public static int worldIndex = 0;
	/**
	 * A negative value marks free play; only then does a won game push the scoreboard when its
	 * countdown ends.
	 */
	public static int selectedLevel = -1;
   /**
    * In modes 1 and 2, step fires on its own from round 2 onward.
    */
   public static int gameMode = 1;   
   public static boolean gameOver; 
   /**
    * Milliseconds left before game-over handling runs: 2000 after a loss, 1 after a win, so a win
    * is handled on the very next step.
    */
   private static int gameOverTimer; 
	/**
	 * -1 for a loss, 1 for a win, 0 while the game is still running.
	 */
	private static int gameOverResult = 0;
	public static Launcher launcher;
	private static Stage stage = null;
   public static float scale = 1.0F;
   public static boolean paused = false;
   
   private static Button powerup1 = null;
   private static Button powerup2 = null;
   private static Button powerup3 = null;
   
	protected static int elapsed = 0;
	
   public static boolean landscape = true;
	/**
	 * A shot request stored by input; step consumes it and clears the flag after firing.
	 */
	public static boolean shotPending = false;
	public static float aimX = 0.0f, aimY = 0.0f;

	/**
	 * Drops the launcher and stage, then takes the smaller of the two axis ratios so the whole
	 * board fits. For example, a 480x854 screen gives 1.0 and 1.0675, so the scale is 1 and
	 * offsetY is (854 - 800) / 2 = 27. Any exception is swallowed, which can leave the layout half
	 * applied.
	 */
	public static void layoutScreen() {
		if (Game.launcher != null) {
			Launcher.init();
		}
		Game.launcher = null;
		Game.stage = null;
		Game.landscape = false;

		try {

			final float f = Device.screenWidth / 480.0f;
			final float f2 = Device.screenHeight / 800.0f;

			if (f < f2) {
				Game.scale = f;
			} else {
				Game.scale = f2;
			}

			// Centres the scaled board; on a 176x220 screen the scale is 0.275, so offsetX is
			// (176 - 132) / 2 = 22.
			Screen.offsetX = (Device.screenWidth - Game.scale * 480.0f) / 2.0f;
			Screen.offsetY = (Device.screenHeight - Game.scale * 800.0f) / 2.0f;

			if (Game.landscape) {
				Screen.offsetX = (Device.screenWidth - Game.scale * 800.0f) / 2.0f;
				Screen.offsetY = (Device.screenHeight - Game.scale * 480.0f) / 2.0f;
			}

			Device.commitLayout();

		} catch (Exception e) {
		}

	}

	/**
	 * Requires Device.screen to be a Menu, or the casts below fail. Map names use 1-based indices,
	 * so levelIndex 0 with worldIndex 2 loads "/map_1_3.txt"; border images use the 0-based
	 * levelIndex.
	 */
	public static void newGame() {
		Game.gameOver = false;
		Game.paused = false;
		
		// The launcher must exist before the Stage is built, because Stage's layoutTargets writes
		// Game.launcher.originX.
		launcher = new Launcher();
		launcher.setOrigin(240, 760);
      launcher.updateBarrel();
		Level level = new Level();
		level.load("/map_" + (Game.levelIndex + 1) + "_" + (Game.worldIndex + 1) + ".txt");
		stage = new Stage(new TurnResolver(), level);
		Stats.timeLeft = 0;
		Stats.elapsed = 0;
      // One score slot per round, indexed by round minus one in TurnResolver.
      Stats.scores = new int[Stats.slotCount];
		Effects.reset();
		
		// LEVEL BITMAPS
      Screen.borders[0] = ImageLoader.load("/gameplay/border" + Game.levelIndex + "_left.png");
		Screen.borders[1] = ImageLoader.load("/gameplay/border" + Game.levelIndex + "_right.png");
		Screen.borders[2] = ImageLoader.load("/gameplay/border" + Game.levelIndex + "_top.png");
		
		// Power-up buttons 1 and 2 go back to their idle state with no touch owner, and button 3
		// is hidden.
		powerup1 = ((Menu) Device.screen).buttons.getButton(1);
		if(powerup1 != null) {
			powerup1.state = 0;
			powerup1.touchId = -1;
		}
		powerup2 = ((Menu) Device.screen).buttons.getButton(2);
		if(powerup2 != null) {
			powerup2.state = 0;
			powerup2.touchId = -1;
		}
		powerup3 = ((Menu) Device.screen).buttons.getButton(3);
		if(powerup3 != null) {
			powerup3.visible = false;
		}

		shotPending = false;
	}

	public static int getMode() {
		return gameMode;
	}

	/**
	 * Keeps every update at 30 ms or less. For 75 ms it runs step(30), step(30), step(15); for 60
	 * ms it runs two full steps and no remainder; 30 ms or less runs as a single step.
	 */
	public static void tick(int ms) {
		Game.elapsed = ms;
      if (ms <= 30) {
         step(ms);
      } else {
         int fullSteps = 30;
         while (fullSteps <= ms) {
            step(30);
            fullSteps += 30;
         }
         int rem = ms % 30;
         if (rem > 0) {
            step(rem);
         }
      }
   }

   /**
    * While paused or before a stage exists nothing advances, including the game-over countdown and
    * the clocks.
    */
   private static void step(int ms) {
		if (Game.paused) {
			return;
		}
		if (Game.stage == null) {
			return;
		}

		Game.stage.update(ms);
		if (Game.launcher != null) {
			Game.launcher.update(ms);
		}
		Effects.update(ms);

		// timeLeft starts at the level's limit in milliseconds, set by TurnResolver.startBoard.
		Stats.elapsed += ms;
		Stats.timeLeft -= ms;

		// From round 2 on, modes 1 and 2 fire at the top edge at x = 90 + worldIndex*25 + next() %
		// (300 - worldIndex*50); for worldIndex 1 and non-negative next() that is 115 to 364. Any
		// player shot is dropped. fire does nothing while the launcher is not ready, so the
		// repeated calls during a flight have no effect.
		if (gameMode == 2 || gameMode == 1) {
			if (Stage.round > 1) {
				Game.launcher.fire(90 + worldIndex * 25 + Random2.next() % (300 - worldIndex * 50), 0);
				shotPending = false;
			} else if (shotPending) {
				Game.launcher.fire(aimX, aimY);
				shotPending = false;
			}
		} else if (shotPending) {
			Game.launcher.fire(aimX, aimY);
			shotPending = false;
		}
		// A negative isFinished result means a loss, which plays effect 9 at the board centre; a
		// positive result means a win.
		if (!Game.gameOver) {
			final int i = Game.stage.isFinished();
			if (i < 0) {
				if (!Game.gameOver) {
					Game.gameOver = true;
					Game.gameOverTimer = 2000;
					Game.gameOverResult = -1;
					Effects.spawn(9, 240.0f, 400.0f, 1400L);
				}
			} else if (i > 0 && !Game.gameOver) {
				Game.gameOver = true;
				Game.gameOverTimer = 1;
				Game.gameOverResult = 1;
			}
		} else if (Game.gameOverTimer > 0 && (Game.gameOverTimer -= ms) <= 0) {
			Game.gameOverTimer = 0;
			if (Game.gameOverResult < 0) {
				if (Game.selectedLevel < 0) {
				}
			} else if (Game.selectedLevel < 0) {
				Director.push(new ScoreboardScreen());
			}
		}

		
		// show tutorial
		if(Flags.showTutorialOne == 1) {
			Director.push(new TutorialScreen(1));
         Flags.showTutorialOne = 0;
		}
		// Stage.update sets tutorialState back to 0 after a turn is resolved.
		if(Menu.tutorialState == 1 && Flags.showTutorialTwo == 1) {
			Director.push(new TutorialScreen(2));
         Flags.showTutorialTwo = 0;
		}
	}

	/**
	 * While the device is busy, only effects are drawn. Otherwise the frame is prepared, then the
	 * stage is drawn with effects on top.
	 */
	public static void render() {

		if (Device.isBusy()) {
			Effects.draw();
			return;
		}

		Screen.beginFrame();
		Game.stage.draw();
		Effects.draw();
	}

	/**
	 * Returns degrees in (-180, 180]: 0 points up the screen and right is positive. For example,
	 * (1, -1) gives acos(0.707) = 45; (-1, -1) gives 360 - 45 = 315, which becomes -45; (0, 1)
	 * gives 180. The -3000 result for a zero-length vector falls outside any ±MAX_ANGLE test.
	 */
	public static float angleOf(float x, float y) {
		if (x == 0.0f && y == 0.0f) {
			return -3000.0f;
		}
		final float n = x * x + y * y;
		// Checks the squared length, so vectors shorter than 0.001 count as zero.
		if (n <= 1.0E-6f) {
			return -3000.0f;
		}
		final float sqrt = (float) Math.sqrt(n);
		// The cosine against straight up, so 0 degrees points up the screen, angles grow
		// clockwise to 180 and are negative to the left.
		final float n2 = x / sqrt * 0.0f + -1.0f * (y / sqrt);
		// 57.29579 is the number of degrees in a radian.
		final float n3 = (float) MathUtil.acos(n2) * 57.29579f;
		float n4;
		if (x < 0.0f) {
			n4 = 360.0f - n3;
		} else {
			n4 = n3;
		}
		if (n4 > 180.0f) {
			n4 -= 360.0f;
		}
		return n4;
	}

	public static Launcher getLauncher() {
		return Game.launcher;
	}
   
}
