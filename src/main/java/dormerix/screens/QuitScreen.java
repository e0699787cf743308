/*
 * A quit confirmation box with the same margins and texts as the other confirm boxes. The right
 * soft key goes back to a newly built main menu, and the left soft key exits the application.
 */
package dormerix.screens;

import dormerix.core.Device;
import dormerix.system.Layout;
import dormerix.system.Resources;
import dormerix.system.StartScreen;
import dormerix.ui.Director;

public final class QuitScreen extends MessageBox {

    public QuitScreen() {
        super(Layout.margin, Layout.top, Device.screenWidth - 2 * Layout.margin, Layout.height, false);
        resetLayout();
        setHeader(Device.localizer.get(StartScreen.bundle, "TID_QUIT"));
        addLine(Device.localizer.get(StartScreen.bundle, "TID_ARE_YOU_SURE"));
        setSoftKeys(Resources.leftKey, Resources.leftKeyY, Resources.rightKey, Resources.rightKeyY);
    }

    public final boolean onRightSoftKey() {
        Director.setScreen(new MainMenuScreen());
        return true;
    }

    public final boolean onLeftSoftKey() {
        Device.exitApp();
        return true;
    }
}
