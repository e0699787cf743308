/*
 * Base for text-style screens. The constructor turns on the frame, header and text flags, and
 * paint draws the background at the origin. paintContent is an empty hook that subclasses override
 * to draw their own content.
 */
package dormerix.screens;

import dormerix.core.Device;
import dormerix.core.TextUtils;
import dormerix.render.Renderer;
import dormerix.system.Resources;
import dormerix.ui.Director;

import javax.microedition.lcdui.Graphics;

public class TextScreen extends Director
{

    public TextScreen()
    {
        showFrame = true;
        showHeader = true;
        showText = true;
    }

    public void paint()
    {
        Renderer.drawSpriteAt(Resources.background, 0, 0, Graphics.TOP | Graphics.LEFT);
        showText = false;
        if(showText)
        {
            int i1 = Resources.indicator.getHeight() / 2;
            TextUtils.drawText(text, Device.screenWidth, i1, Graphics.VCENTER | Graphics.RIGHT, 0);
        }
    }

    public void paintContent()
    {
    }

    protected boolean showFrame;
    protected boolean showHeader;
    protected boolean showText;
}
