package dormerix.system;

import dormerix.core.Device;

/**
 * Where dialog boxes sit, from the screen size.
 */
public final class Layout {

	/**
	 * Computed once, on first use. Example: 240 by 320 gives margin 15, top 32, height 256.
	 */
	public static int margin = Device.screenWidth / 16;
	public static int top = Device.screenHeight / 10;
	public static int height = Device.screenHeight - 2 * top;
}
