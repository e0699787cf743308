/*
 * Runs the store purchase as soon as the screen is constructed, not when it is shown, and a
 * success clears Device.trial for the rest of the session. The box reports the outcome, and both
 * soft keys go back to the main menu.
 */
package dormerix.screens;

import billing.Store;
import dormerix.core.Device;
import dormerix.system.Layout;
import dormerix.system.Resources;
import dormerix.system.StartScreen;
import dormerix.ui.Director;

/**
 * Asks the store for the full version and says how it went; either soft key returns to the menu.
 */
public final class PurchaseScreen extends MessageBox {

    public PurchaseScreen() {
        super(Layout.margin, Layout.top, Device.screenWidth - 2 * Layout.margin, Layout.height, true);
        resetLayout();
        setHeader(Device.localizer.get(StartScreen.bundle, "ID_GET_FULL_VERSION_HEADER"));
        // When the store returns false, the trial flag stays as it was and only the failure text
        // is shown.
        if (Store.purchase()) {
            Device.trial = false;
            addLine(Device.localizer.get(StartScreen.bundle, "ID_PURCHASE_DONE"));
        } else {
            addLine(Device.localizer.get(StartScreen.bundle, "ID_PURCHASE_FAILED"));
        }
        setSoftKeys(Resources.leftKey, Resources.leftKeyY, Resources.rightKey, Resources.rightKeyY);
    }

    public final boolean onLeftSoftKey() {
        return onRightSoftKey();
    }

    public final boolean onRightSoftKey() {
        Director.setScreen(new MainMenuScreen());
        return true;
    }
}
