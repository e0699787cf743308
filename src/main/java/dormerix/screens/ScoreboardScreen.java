/*
 * Shows the end-of-match scoreboard and records the results. The constructor may unlock the next
 * world and append a notice. It then builds the scrolling score text from Stats.scores and stores
 * scores in the high-score table. Only the right soft key is left active, and it returns to a new
 * main menu.
 */
package dormerix.screens;

import dormerix.core.Device;
import dormerix.game.Flags;
import dormerix.game.Game;
import dormerix.game.Stats;
import dormerix.render.Renderer;
import dormerix.system.Resources;
import dormerix.system.StartScreen;
import dormerix.ui.Director;
import dormerix.ui.ScrollText;

import javax.microedition.lcdui.Graphics;

public final class ScoreboardScreen extends TextScreen
{

    public ScoreboardScreen()
    {
        showFrame = true;
        showText = true;
        setHeader(Device.localizer.get(StartScreen.bundle, "TID_SCOREBOARD"));
        scoreText = "";
        if(Game.gameMode == 2)
        {
            int i = 0;
            // The comparison is strict, so a tie keeps the lower slot, and slot 0 wins a tie
            // against any other slot.
            for(int j = 1; j < Stats.slotCount; j++)
                if(Stats.scores[j] > Stats.scores[i])
                    i = j;

            // Unlocking needs slot 0 to be the top scorer, fewer unlocked levels than the world
            // index, and a world below 5: world 3 with 2 levels unlocked unlocks world 3.
            if(i == 0 && Flags.getUnlockedLevels() < Game.worldIndex && Game.worldIndex < 5)
            {
                Flags.unlock(Game.worldIndex);
                scoreText = (new StringBuffer()).append(scoreText).append('\u00FF').toString();
                scoreText = (new StringBuffer()).append(scoreText).append(Device.localizer.get(StartScreen.bundle, "TID_CONTENT_UNLOCKED")).toString();
                scoreText = (new StringBuffer()).append(scoreText).append('\u00FF').toString();
                StringBuffer stringbuffer = (new StringBuffer("TID_LEVEL_NAME_")).append(Game.worldIndex);
                scoreText = (new StringBuffer()).append(scoreText).append(Device.localizer.get(StartScreen.bundle, stringbuffer.toString())).toString();
            }
        }
        buildScoreText();
        // Slot 0's score is always stored; the other slots are stored only in game mode 3.
        Flags.addScore(Stats.scores[0], "");
        if(Game.gameMode == 3)
        {
            for(int k = 1; k < Stats.slotCount; k++)
                Flags.addScore(Stats.scores[k], "");

        }
        setSoftKeys(null, null, Resources.altKey, Resources.altKeyY);
        Device.state = 3;
    }

    public final void resetLayout()
    {
        // Scrolls back to the top, with the limit equal to the height field.
        scrollOffset = 0;
        scrollLimit = height;
    }

    private void buildScoreText()
    {
        // The ScrollText is created only once and spans nine font lines, starting 21 pixels above
        // the vertical centre.
        if(scrollText == null)
            scrollText = new ScrollText(true, 0, Device.screenHeight / 2 - 21, Device.screenWidth, Device.font.getHeight() * 9);
        String s = "";
        s = (new StringBuffer()).append(s).append(Device.localizer.get(StartScreen.bundle, "TID_SCOREBOARD")).toString();
        s = (new StringBuffer()).append(s).append('\u00FF').toString();
        s = (new StringBuffer()).append(s).append('\u00FF').toString();
        for(int i = 0; i < Stats.slotCount; i++)
        {
            String s1 = Device.font.format((new StringBuffer()).append(i + 1).append(". ").append(Stats.scores[i]).toString());
            s = (new StringBuffer()).append(s).append(s1).toString();
            s = (new StringBuffer()).append(s).append('\u00FF').toString();
        }

        s = (new StringBuffer()).append(s).append(scoreText).toString();
        scrollText.setText(s);
    }

    public final void update(float f)
    {
        super.update(f);
    }

    public final void paintContent()
    {
        scrollText.draw();
        // The header image is drawn after the text, so it stays on top of any line scrolled under
        // it.
        Renderer.drawSpriteAt(Resources.headerImage, Device.screenWidth / 2, Device.screenHeight / 6, Graphics.HCENTER | Graphics.TOP);
    }

    public final boolean onRightSoftKey()
    {
        Device.state = 3;
        Director.setScreen(new MainMenuScreen());
        Device.restart();
        return true;
    }

    public final boolean onLeftSoftKey()
    {
        // Takes the key without acting. onBack routes here, so Back does nothing on this screen.
        return true;
    }

    public final boolean onBack()
    {
        return onLeftSoftKey();
    }

    private ScrollText scrollText;
    private String scoreText;
}
