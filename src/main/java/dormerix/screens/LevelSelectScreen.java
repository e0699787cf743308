package dormerix.screens;

import dormerix.core.Device;
import dormerix.game.Flags;
import dormerix.game.Game;
import dormerix.system.Resources;
import dormerix.system.StartScreen;
import dormerix.ui.Director;

/**
 * A row for each open world (0 to 4); a row plays that world.
 */
public class LevelSelectScreen extends BaseScreen {

    public LevelSelectScreen() {
        this(0);
    }

    /**
     * Also offers the next lockedRows worlds above the open ones.
     */
    protected LevelSelectScreen(int lockedRows) {
        // Capped at world 4, so at most five rows. Example: 2 open with lockedRows 1 shows rows 0
        // to 3.
        int last = Math.min(Flags.getUnlockedLevels() + lockedRows, 4);
        for (int i = 0; i <= last; i++) {
            addLine(Device.localizer.get(StartScreen.bundle, "TID_LEVEL_NAME_" + i));
        }
        setSoftKeys(Resources.leftKey, Resources.leftKeyY, Resources.rightKey, Resources.rightKeyY);
    }

    public final void onSelect(int i) {
        // The row index is the world index; locked rows shown here are playable too.
        Game.worldIndex = i;
        Director.setScreen(new LoadingScreen());
    }

    public final boolean onRightSoftKey() {
        Director.setScreen(new MainMenuScreen());
        return true;
    }
}
