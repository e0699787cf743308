/*
 * A tutorial popup that pauses the game while it is shown. The left soft key unpauses the game and
 * returns to the previous screen, and the right soft key is taken without effect.
 */
package dormerix.screens;

import dormerix.core.Device;
import dormerix.game.Game;
import dormerix.system.Layout;
import dormerix.system.Resources;
import dormerix.system.StartScreen;
import dormerix.ui.Director;

public final class TutorialScreen extends MessageBox {

    public TutorialScreen(int index) {
        // The box is 10 pixels taller than the other confirm boxes.
        super(Layout.margin, Layout.top, Device.screenWidth - 2 * Layout.margin,
                Layout.height + 10, true);
        Game.paused = true;
        resetLayout();
        StringBuffer translationKey;
        setHeader("");
        if (!Device.touchScreen) {
            // The key depends on the input type: index 2 gives "TID_TUTORIAL2_JAVA", or
            // "TID_TUTORIAL2_JAVA_TS" on touch screens.
            translationKey = new StringBuffer("TID_TUTORIAL").append(index).append("_JAVA");
            addLine(Device.localizer.get(StartScreen.bundle, translationKey.toString()));
            setSoftKeys(Resources.leftKey, Resources.leftKeyY, null, null);
        } else {
            translationKey = new StringBuffer("TID_TUTORIAL").append(index).append("_JAVA_TS");
            addLine(Device.localizer.get(StartScreen.bundle, translationKey.toString()));
            setSoftKeys(Resources.leftKey, Resources.leftKeyY, null, null);
        }
    }

    public final boolean onRightSoftKey() {
        return true;
    }

    public final boolean onLeftSoftKey() {
        Game.paused = false;
        Director.setScreen(previousScreen);
        return true;
    }
}
