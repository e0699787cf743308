/*
 * Builds the main menu list and maps each chosen row index to a screen change. The constructor
 * adds rows in a fixed order and shifts the command index fields to match the optional demo and
 * upsell rows. onSelect, onKey and the left soft key all resolve through those same fields. A row
 * that is absent keeps the index -1, which no selection can match.
 */
package dormerix.screens;

import dormerix.core.Device;
import dormerix.game.Flags;
import dormerix.game.Game;
import dormerix.game.Stats;
import dormerix.system.Layout;
import dormerix.system.Resources;
import dormerix.system.StartScreen;
import dormerix.ui.Director;

public final class MainMenuScreen extends BaseScreen
{

    public MainMenuScreen()
    {
        cmdUpgrade = -1;
        cmdUpsell = -1;
        cmdQuickGame = 0;
        cmdTournament = 1;
        cmdMultiplayer = 2;
        cmdSettings = 4;
        cmdHighScores = 3;
        // In trial mode a demo row comes first and becomes the upgrade command, so every later
        // command moves down one: quick game 1, tournament 2, multiplayer 3, high scores 4,
        // settings 5.
        if(Device.trial)
        {
            addLine(Device.localizer.get(StartScreen.bundle, "ID_DEMO_VERSION"));
            cmdUpgrade = 0;
            cmdQuickGame++;
            cmdMultiplayer++;
            cmdSettings++;
            cmdTournament++;
            cmdHighScores++;
        }
        String s = "";
        if(Device.trial)
            s = "ID_TRIAL_INFO_HEADER";
        else
            s = "TID_QUICKGAME";
        String s1 = Device.localizer.get(StartScreen.bundle, s);
        addLine(s1);
        // The upsell row sits right after the quick-game row. With both trial and upsell on, the
        // order is upgrade 0, quick game 1, upsell 2, tournament 3, multiplayer 4, high scores 5,
        // settings 6.
        if(Device.upsellEnabled)
        {
            addLine(Device.localizer.get(StartScreen.bundle, "ID_UPSELL_GAME"), true);
            cmdUpsell = cmdQuickGame + 1;
            cmdMultiplayer++;
            cmdSettings++;
            cmdTournament++;
            cmdHighScores++;
        }
        addLine(Device.localizer.get(StartScreen.bundle, "TID_TOURNAMENT"));
        addLine(Device.localizer.get(StartScreen.bundle, "TID_MULTIPLAYER"));
        addLine(Device.localizer.get(StartScreen.bundle, "TID_HIGH_SCORES"));
        addLine(Device.localizer.get(StartScreen.bundle, "TID_SETTINGS"));
        // Touch screens get no left soft key, which on other devices selects the focused row.
        if(Device.touchScreen)
            setSoftKeys(null, null, Resources.rightKey, Resources.rightKeyY);
        else
            setSoftKeys(Resources.leftKey, Resources.leftKeyY, Resources.rightKey, Resources.rightKeyY);
    }

    public final void reset()
    {
        super.reset();
        // Moving the focus back to the first row makes the left soft key select that row after a
        // reset.
        focusIndex = 0;
    }

    public final void onSelect(int i)
    {
        // The checks are independent ifs, but the command indices are distinct, so at most one
        // branch runs per call.
        if(i == cmdQuickGame)
        {
            Game.gameMode = 1;
            Director.setScreen(new LevelSelectScreen());
        }
        if(i == cmdMultiplayer)
            if(Device.trial)
                Director.setScreen(new TrialLockScreen(false, 2, false, this));
            else
            {
                Game.gameMode = 2;
                Stats.slotCount = 4;
                Director.setScreen(new MultiplayerScreen());
            }
        if(i == cmdSettings)
            Director.setScreen(new StartScreen());
        if(i == cmdTournament)
        {
            Game.gameMode = 3;
            Director.setScreen(new LevelSelectScreen());
        }
        if(i == cmdHighScores)
        {
            MessageBox messagebox = new MessageBox(Layout.margin, Layout.top, Device.screenWidth - 2 * Layout.margin, Layout.height, true, this);
            messagebox.setHeader(Device.localizer.get(StartScreen.bundle, "TID_HIGH_SCORES"));
            String s1 = "";
            for(int j = 1; j <= 10; j++)
            {
                if(Flags.highScores[j - 1] > 0)
                {
                    StringBuffer stringbuffer = (new StringBuffer()).append(j).append(". ").append(Flags.highScores[j - 1]);
                    String s = Device.font.format(stringbuffer.toString());
                    s1 = (new StringBuffer()).append(s1).append(s).toString();
                } else
                {
                    StringBuffer stringbuffer1 = (new StringBuffer()).append(j).append(". ---");
                    String s2 = Device.font.format(stringbuffer1.toString());
                    s1 = (new StringBuffer()).append(s1).append(s2).toString();
                }
                s1 = (new StringBuffer()).append(s1).append('\u00FF').toString();
            }
            messagebox.setSoftKeys(null, null, Resources.rightKey, Resources.rightKeyY);
            messagebox.resetLayout();
            messagebox.setText(s1, "\r\n");
            Director.setScreen(messagebox);
        }
        if(i == cmdUpgrade)
            Director.setScreen(new UpgradeConfirmScreen());
        if(i == cmdUpsell)
            Director.setScreen(new UpsellScreen());
    }

    public final boolean onKey(int i, boolean flag)
    {
        if(flag)
            return super.onKey(i, flag);
        // On release, codes of 1000 or more pick a row directly: code 1002 runs onSelect(2). Press
        // events and smaller codes go to the base handling.
        if(i >= 1000)
        {
            onSelect(i - 1000);
            return true;
        } else
        {
            return super.onKey(i, flag);
        }
    }

    public final boolean onLeftSoftKey()
    {
        onSelect(focusIndex);
        return true;
    }

    public final boolean onRightSoftKey()
    {
        Director.setScreen(new QuitScreen());
        return true;
    }

    private int cmdQuickGame;
    private int cmdMultiplayer;
    private int cmdTournament;
    private int cmdSettings;
    private int cmdHighScores;
    private int cmdUpgrade;
    private int cmdUpsell;
}
