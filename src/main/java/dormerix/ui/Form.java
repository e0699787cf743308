package dormerix.ui;

import dormerix.core.Device;

/**
 * A menu whose box is the whole screen, with a focused row.
 */
public class Form extends Menu {

	public Form() {
		// Covers the whole screen; isForm paints the focus band instead of the box.
		super(0, 0, Device.screenWidth, Device.screenHeight, true);
		isForm = true;
	}
}
