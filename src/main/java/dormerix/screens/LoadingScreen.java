/*
 * Shows a segmented loading bar and a random info text while a counter advances, then loads the
 * current world's map. Each paintContent call raises progress by one, up to 50, and draws as many
 * filled segments as loadedCount allows. update turns progress into loadedCount. Once progress
 * reaches 50, update runs the level loader and clears the screen. Progress moves only while frames
 * are being painted.
 */
package dormerix.screens;

import java.util.Random;
import java.util.Vector;

import dormerix.core.Device;
import dormerix.core.TextUtils;
import dormerix.game.Game;
import dormerix.render.Renderer;
import dormerix.system.Resources;
import dormerix.system.StartScreen;
import dormerix.ui.Director;

import javax.microedition.lcdui.Graphics;

public final class LoadingScreen extends TextScreen
{

    public LoadingScreen()
    {
        progress = 0;
        loadedIndex = 0;
        barSpacing = 0;
        stepSize = 0;
        loadedCount = 0;
        Device.getLayer(0).clear();
        showFrame = false;
        showText = false;
        Device.sound.stopAll();
        // The bar starts three segment widths left of centre, which centres a six-segment bar:
        // with a 240-pixel screen and 20-pixel segments it spans 60 to 180.
        barX = Device.screenWidth / 2 - Resources.loadingBar[0].getWidth() * 3;
        barY = Device.screenHeight - (Resources.loadingBar[0].getHeight() << 1);
        // Math.abs of Integer.MIN_VALUE stays negative, but that value is divisible by 4, so the
        // index is always 0 to 3.
        int i = Math.abs(Device.random.nextInt()) % 4;
        StringBuffer stringbuffer = (new StringBuffer("TID_COSMO_INFO_")).append(i);
        String s = Device.localizer.get(StartScreen.bundle, stringbuffer.toString());
        infoLines = TextUtils.wrapLines(s, "+", Device.screenWidth, 0);
        // With 5 frames the step is 10, so filled segments appear at progress 10, 20 and so on up
        // to 50. An empty loadingFrames array would divide by zero here.
        stepSize = 50 / Resources.loadingFrames.length;
        barSpacing = Resources.loadingBar[0].getWidth();
    }

    public final void onEnter()
    {
    }

    public final void paint()
    {
        super.paint();
    }

    public final void paintContent()
    {
        int i = Device.font.getHeight();
        String s = Device.localizer.get(StartScreen.bundle, "TID_LOADING");
        TextUtils.drawText(s, Device.screenWidth / 2, barY - (i << 1), Graphics.HCENTER | Graphics.TOP, 0);
        for(int j = 0; j < Resources.loadingBar.length; j++)
            Renderer.drawSpriteAt(Resources.loadingBar[j], barX + barSpacing * j, barY, Graphics.VCENTER | Graphics.LEFT);

        for(int k = 0; k < loadedCount; k++)
            Renderer.drawSpriteAt(Resources.loadingFrames[k], barX + barSpacing * k, barY, Graphics.VCENTER | Graphics.LEFT);

        for(int l = 0; l < infoLines.size(); l++)
            TextUtils.drawText((String)infoLines.elementAt(l), Device.screenWidth / 2, Device.screenHeight / 3 + l * i, Graphics.HCENTER | Graphics.TOP, 0);
        if(progress < 50)
            progress++;
        Device.state = 3;
    }

    public final void update(float f)
    {
        // Only exact multiples of stepSize, up to six of them, change loadedCount, so between
        // steps it keeps the last step reached.
        for(int i = 1; i <= 6; i++)
            if(progress == stepSize * i)
            {
                loadedCount = i;
            }

        if(progress >= 50)
        {
            // For world 2 this builds "/map_1_2.lrs".
            String s = (new StringBuffer("/map_1_")).append(Game.worldIndex).append(".lrs").toString();
            Device.getLevelLoader().reset();
            Device.getLevelLoader().load(s);
            Device.getLevelLoader().load(s);
            Device.getLevelLoader().load(s);
            Device.getLevelLoader().load(s);
            Device.getLevelLoader().finish();
            Device.state = 4;
            Director.setScreen(null);
        }
    }
    private static Random random = new Random();

    private int progress;
    private int loadedIndex;
    private int barSpacing;
    private int stepSize;
    private int loadedCount;
    private int barX;
    private int barY;
    private Vector infoLines;
}
