package dormerix.screens;

/**
 * The world choice of a challenge: the open worlds and the next locked one, which a win unlocks.
 */
public final class MultiplayerScreen extends LevelSelectScreen {

    public MultiplayerScreen() {
        // One row past the open worlds, unless world 4 is already open.
        super(1);
    }
}
