package dormerix.system;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;

import dormerix.core.Device;
import dormerix.screens.MainMenuScreen;
import dormerix.screens.SplashScreen;
import dormerix.ui.Director;

/**
 * Starts the real MIDlet once, without a window, then stops its loop thread so that a test
 * steps and paints the game loop itself, 30 ms a frame, as the thread does.
 */
public final class Host {

	public static GameLoop loop;
	// Frames from the splash to the main menu.
	public static int startFrames;
	private static Graphics graphics;

	public static synchronized void start() throws Exception {
		// Starts once per JVM, so static state carries over between tests; each test resets what
		// it reads.
		if (loop != null) {
			return;
		}
		// Record stores live in memory, so saves last only as long as this JVM.
		Headless.main(new String[] { "--usesystemclassloader", "--rms", "memory", "dormerix.system.Application" });
		// Waits for the loop to start so that its thread can be found below.
		while (Application.gameLoop == null || !Application.gameLoop.started) {
			Thread.sleep(10);
		}
		Thread[] threads = (Thread[]) Thread.getAllStackTraces().keySet().toArray(new Thread[0]);
		for (int i = 0; i < threads.length; i++) {
			StackTraceElement[] stack = threads[i].getStackTrace();
			for (int j = 0; j < stack.length; j++) {
				// The loop thread is found by its stack; interrupting and joining it leaves the
				// test as the only one stepping the loop.
				if (stack[j].getClassName().equals(GameLoop.class.getName()) && stack[j].getMethodName().equals("run")) {
					threads[i].interrupt();
					threads[i].join();
					break;
				}
			}
		}
		loop = Application.gameLoop;
		// The stopped thread may have counted some real time on its splash: start a fresh one.
		Director.setScreen(new SplashScreen());
		graphics = Image.createImage(Device.screenWidth, Device.screenHeight).getGraphics();
		// Capped at 1000 frames (30 s) so that a missing main menu does not hang the run;
		// StartTest reads the count.
		while (!(screen() instanceof MainMenuScreen) && startFrames < 1000) {
			frame();
			startFrames++;
		}
	}

	/** One loop pass: input, step, paint. */
	public static void frame() {
		loop.step(30);
		loop.paint(graphics);
	}

	public static void key(int code) {
		// A full press and release, then one frame so that the loop reacts.
		loop.keyPressed(code);
		loop.keyReleased(code);
		frame();
	}

	public static void tap(int x, int y) {
		loop.pointerPressed(x, y);
		loop.pointerReleased(x, y);
		frame();
	}

	/** Opens a main menu row with DOWN and FIRE. */
	public static Director open(int row) {
		Application.launch();
		for (int i = 0; i < row; i++) {
			key(-2);
		}
		key(-5);
		return screen();
	}

	public static Director screen() {
		return Director.getScreen();
	}
}
