/*
 * Settings screen built from the current bundle: row 0 toggles the music and row 1 opens the
 * reset-data dialog. The music flag is saved in the Flags record and restored by Flags.load;
 * resetSettings only restores it in memory.
 */
package dormerix.system;

import dormerix.core.Device;
import dormerix.game.Flags;
import dormerix.screens.BaseScreen;
import dormerix.screens.MainMenuScreen;
import dormerix.screens.ResetDataScreen;
import dormerix.ui.Director;

/**
 * The Settings screen: music on or off, and reset data.
 */
public final class StartScreen extends BaseScreen {

    // The language file under /lang/ that every text is looked up in.
    public static String bundle = "en.txt";
    /**
     * Part of the Flags record, so a toggle survives a restart once it is saved.
     */
    public static boolean musicEnabled = true;

    public StartScreen() {
        setHeader(Device.localizer.get(bundle, "TID_SETTINGS"));
        addLine(Device.localizer.get(bundle, musicEnabled ? "TID_MUSIC_ON" : "TID_MUSIC_OFF"));
        addLine(Device.localizer.get(bundle, "TID_OPTIONS_RESETAPP_DATA"));
        setSoftKeys(Resources.leftKey, Resources.leftKeyY, Resources.rightKey, Resources.rightKeyY);
    }

    public static void resetSettings() {
        musicEnabled = true;
    }

    public final void onSelect(int i) {
        if (i == 0) {
            musicEnabled = !musicEnabled;
            // Saved before playback changes, so the stored flag is correct even if the track fails
            // to play.
            Flags.save();
            if (!musicEnabled) {
                Device.sound.stop();
            } else if (Device.isFullVersion()) {
                Device.sound.play("/mainmenu.mid");
            } else {
                Device.sound.play("/galaxy_1.mid");
            }
            // Rebuilds the screen so that row 0 shows the new on or off text.
            Director.setScreen(new StartScreen());
        } else if (i == 1) {
            Director.setScreen(new ResetDataScreen());
        }
    }

    public final boolean onRightSoftKey() {
        Director.setScreen(new MainMenuScreen());
        return true;
    }
}
