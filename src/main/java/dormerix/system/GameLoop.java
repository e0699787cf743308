/*
 * The input callbacks run on the platform's event thread and only append to the events vector,
 * except for drags, which write TouchInput directly. The run thread drains that queue in step, so
 * the screens and the game logic see input on a single thread. Frame time comes from the real
 * clock, so a slow frame passes a larger ms value to Game.tick and to the screen's update.
 */
package dormerix.system;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import dormerix.core.Device;
import dormerix.game.Game;
import dormerix.input.TouchInput;
import dormerix.render.Renderer;
import dormerix.ui.Director;

/**
 * The game's one canvas: every ~30 ms it steps the game and the current screen, then paints.
 * Keys and the pointer are queued and handled in the loop's own thread.
 */
public final class GameLoop extends Canvas implements Runnable {

	public boolean started;
	private Vector events = new Vector();

	public GameLoop() {
		setFullScreenMode(true);
	}

	public void run() {
		started = true;
		long last = System.currentTimeMillis();
		while (true) {
			long now = System.currentTimeMillis();
			// The first step gets about 0 ms; each later step gets the real gap, which is the 30
			// ms sleep plus the time taken to step and paint.
			step((int) (now - last));
			last = now;
			// serviceRepaints waits until paint has run, so each frame is drawn before the next
			// sleep.
			flush();
			try {
				Thread.sleep(30);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/**
	 * Handles the queued input, then steps the game (in state 4, while no screen is over it) and
	 * the current screen.
	 */
	void step(int ms) {
		// Oldest events are handled first; Vector's methods are synchronized, so callbacks
		// appending from the event thread do not corrupt the queue.
		while (!events.isEmpty()) {
			int[] e = (int[]) events.elementAt(0);
			events.removeElementAt(0);
			Director target = Director.getScreen();
			// With no screen shown in state 4, input goes to the HUD; in any other state with no
			// screen, it is dropped.
			if (target == null && Device.state == 4) {
				target = Device.screen;
			}
			// Key events carry -1 in slot 0 and pointer events carry their x there, so this relies
			// on pointer x never being negative.
			if (e[0] >= 0) {
				TouchInput.x = e[0];
				TouchInput.y = e[1];
				TouchInput.pressed = e[2] == 1;
				if (target != null) {
					target.onPointer(e[0], e[1], e[2] == 1);
				}
			} else if (target != null) {
				target.onKey(e[1], e[2] == 1);
			}
		}
		if (Device.state == 4 && Director.getScreen() == null) {
			// The first step of play with no launcher builds the game.
			if (Game.getLauncher() == null) {
				Game.newGame();
			}
			Game.tick(ms);
		}
		Director screen = Director.getScreen();
		if (screen != null) {
			// The screen is given seconds, while Game.tick is given milliseconds.
			screen.update(ms / 1000.0f);
		}
	}

	public void flush() {
		repaint();
		serviceRepaints();
	}

	protected void paint(Graphics g) {
		Renderer.setTarget(g);
		Renderer.setClip(0, 0, getWidth(), getHeight());
		Renderer.setColor(0);
		Renderer.fillBackground(0, 0, getWidth(), getHeight());
		// The HUD's aim marker is painted after the board so it sits on top, and the current
		// screen, if any, is drawn over both.
		if (Device.state == 4 && Game.getLauncher() != null) {
			Game.render();
			Device.screen.paintContent();
		}
		Renderer.setColor(0xFFFFFF);
		Director screen = Director.getScreen();
		if (screen != null) {
			screen.paint();
			screen.paintContent();
			screen.paintChrome();
		}
	}

	protected void keyPressed(int keyCode) {
		events.addElement(new int[] { -1, keyCode, 1 });
	}

	protected void keyReleased(int keyCode) {
		events.addElement(new int[] { -1, keyCode, 0 });
	}

	protected void pointerPressed(int x, int y) {
		events.addElement(new int[] { x, y, 1 });
	}

	protected void pointerReleased(int x, int y) {
		events.addElement(new int[] { x, y, 0 });
	}

	/**
	 * Drags bypass the queue, so no screen's onPointer sees them.
	 */
	protected void pointerDragged(int x, int y) {
		TouchInput.x = x;
		TouchInput.y = y;
		TouchInput.dragging = true;
	}
}
