/*
 * Message box telling a trial user that the feature needs the full version. The left soft key
 * opens the upgrade confirmation, and the right soft key is left to the inherited handler.
 */
package dormerix.screens;

import dormerix.core.Device;
import dormerix.system.Layout;
import dormerix.system.Resources;
import dormerix.system.StartScreen;
import dormerix.ui.Director;

/**
 * Says the feature is in the full version; the left soft key offers the upgrade.
 */
public final class TrialLockScreen extends MessageBox {

    public TrialLockScreen(boolean flag, int i, boolean flag1, Director director) {
        // The two flags, the number and the director are passed to MessageBox unchanged.
        super(Layout.margin, Layout.top, Device.screenWidth - 2 * Layout.margin, Layout.height, flag, i, flag1, director);
        resetLayout();
        setHeader(Device.localizer.get(StartScreen.bundle, "ID_DEMO_VERSION"));
        addLine(Device.localizer.get(StartScreen.bundle, "ID_FULL_VERSION_ONLY"));
        setSoftKeys(Resources.leftKey, Resources.leftKeyY, Resources.rightKey, Resources.rightKeyY);
    }

    public final boolean onLeftSoftKey() {
        Director.setScreen(new UpgradeConfirmScreen());
        return true;
    }
}
