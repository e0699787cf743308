/*
 * Text panel showing the promoted game's title and text from the current bundle, with /menu/upsell
 * passed to TextPanel; the right soft key returns to the main menu.
 */
package dormerix.screens;

import dormerix.core.Device;
import dormerix.system.StartScreen;
import dormerix.ui.Director;

/**
 * The promoted game's page: its text and picture.
 */
public final class UpsellScreen extends TextPanel {

    public UpsellScreen() {
        super(Device.localizer.get(StartScreen.bundle, "ID_UPSELL_GAME"), Device.localizer.get(StartScreen.bundle, "ID_UPSELL_TEXT"), 0, "/menu/upsell", 1);
    }

    public final boolean onRightSoftKey() {
        Director.setScreen(new MainMenuScreen());
        return true;
    }
}
