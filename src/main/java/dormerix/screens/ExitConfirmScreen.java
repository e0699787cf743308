/*
 * A yes/no quit prompt built as a message box. It spans the screen width minus a margin on each
 * side and holds a quit header, one question line and both soft keys.
 */
package dormerix.screens;

import dormerix.core.Device;
import dormerix.system.Layout;
import dormerix.system.Resources;
import dormerix.system.StartScreen;
import dormerix.ui.Director;

public final class ExitConfirmScreen extends MessageBox
{

    public ExitConfirmScreen()
    {
        super(Layout.margin, Layout.top, Device.screenWidth - 2 * Layout.margin, Layout.height, false);
        resetLayout();
        setHeader(Device.localizer.get(StartScreen.bundle, "TID_QUIT"));
        addLine(Device.localizer.get(StartScreen.bundle, "TID_ARE_YOU_SURE"));
        setSoftKeys(Resources.leftKey, Resources.leftKeyY, Resources.rightKey, Resources.rightKeyY);
    }

    public final boolean onLeftSoftKey()
    {
        // Confirming clears the active screen first, then sets the device state to 3, and calls
        // restart before finish, in that order.
        Director.setScreen(null);
        Device.state = 3;
        Device.restart();
        Device.finish();
        return true;
    }
}
