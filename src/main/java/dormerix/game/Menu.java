package dormerix.game;

import dormerix.core.Device;
import dormerix.input.TouchInput;
import dormerix.render.Renderer;
import dormerix.screens.ExitConfirmScreen;
import dormerix.system.Resources;
import dormerix.ui.Director;

/**
 * The in-game HUD: aims and fires the launcher, and opens the exit dialog.
 */
public final class Menu extends Director {

	// 1 once the player has fired; the stage sets it back to 0 when the turn is done.
	public static int tutorialState;

	// The HUD's buttons; this version has none, so Game.newGame skips them.
	public Director buttons = new Director();
	private float aimX = 240.0f, aimY = 100.0f;

	public boolean onKey(int code, boolean pressed) {
		if (pressed && code == -3) {
			// Keys move the aim 12 board units sideways, kept within the side margins of the
			// 480-unit-wide board.
			aimX = Math.max(Stage.sideMargin, aimX - 12.0f);
			return true;
		}
		if (pressed && code == -4) {
			aimX = Math.min(480.0f - Stage.sideMargin, aimX + 12.0f);
			return true;
		}
		if (pressed && code == -5) {
			fire();
			return true;
		}
		return super.onKey(code, pressed);
	}

	/**
	 * Always consumes the pointer, so Director's button and soft-key handling never runs for the
	 * HUD.
	 */
	public boolean onPointer(int x, int y, boolean pressed) {
		if (!pressed) {
			// Inverse of Screen.toScreenX/Y. Example: at scale 0.5 and offset 0, screen x 120 is
			// board x 240.
			aimX = (x - Screen.offsetX) / Game.scale;
			aimY = (y - Screen.offsetY) / Game.scale;
			fire();
		}
		return true;
	}

	/**
	 * Fires at the aim point on the next step; while a ball rolls, charges it instead.
	 */
	private void fire() {
		Launcher launcher = Game.getLauncher();
		// A second fire while balls are rolling only speeds them up.
		if (launcher != null && !launcher.balls.isEmpty()) {
			launcher.charge(100);
			return;
		}
		Game.aimX = aimX;
		Game.aimY = aimY;
		Game.shotPending = true;
		tutorialState = 1;
	}

	public boolean onRightSoftKey() {
		Director.push(new ExitConfirmScreen());
		return true;
	}

	public void paintContent() {
		Renderer.drawSpriteCentered(Resources.indicator, Screen.toScreenX(aimX), Screen.toScreenY(aimY));
	}
}
