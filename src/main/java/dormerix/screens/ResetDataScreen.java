/*
 * Asks for confirmation before resetting settings and saved flags. Either soft key ends on a new
 * StartScreen, but only the left one clears data first.
 */
package dormerix.screens;

import dormerix.core.Device;
import dormerix.game.Flags;
import dormerix.system.Layout;
import dormerix.system.Resources;
import dormerix.system.StartScreen;
import dormerix.ui.Director;

public final class ResetDataScreen extends MessageBox
{

    public ResetDataScreen()
    {
        super(Layout.margin, Layout.top, Device.screenWidth - 2 * Layout.margin, Layout.height, false);
        resetLayout();
        showBorder = true;
        showText = false;
        setHeader(Device.localizer.get(StartScreen.bundle, "TID_OPTIONS_RESETAPP_DATA"));
        addLine(Device.localizer.get(StartScreen.bundle, "TID_ARE_YOU_SURE"));
        setSoftKeys(Resources.leftKey, Resources.leftKeyY, Resources.rightKey, Resources.rightKeyY);
    }

    public final boolean onRightSoftKey()
    {
        Director.setScreen(new StartScreen());
        return true;
    }

    public final boolean onLeftSoftKey()
    {
        // Both resets run before the new StartScreen is constructed, so that screen is built after
        // the data has been cleared.
        StartScreen.resetSettings();
        Flags.reset();
        Director.setScreen(new StartScreen());
        return true;
    }
}
