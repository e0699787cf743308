/*
 * A menu-based dialog. Each constructor passes its geometry to Menu and turns on the border and
 * header flags, with the text flag off. paint draws the background and, only when showText is set,
 * the text right-aligned against the screen edge.
 */
package dormerix.screens;

import dormerix.core.Device;
import dormerix.core.TextUtils;
import dormerix.render.Renderer;
import dormerix.system.Resources;
import dormerix.ui.Director;
import dormerix.ui.Menu;

import javax.microedition.lcdui.Graphics;

public class MessageBox extends Menu
{

    public MessageBox(int i, int j, int k, int l, boolean flag, int i1, boolean flag1, Director director)
    {
        super(i, j, k, l, flag, i1, flag1, director);
        showBorder = true;
        showHeader = true;
        showText = false;
    }

    public MessageBox(int i, int j, int k, int l, boolean flag)
    {
        super(i, j, k, l, flag);
        showBorder = true;
        showHeader = true;
        showText = false;
    }

    public MessageBox(int i, int j, int k, int l, boolean flag, Director director)
    {
        super(i, j, k, l, true, director);
        showBorder = true;
        showHeader = true;
        showText = false;
    }

    public final void paint()
    {
        Renderer.drawSpriteAt(Resources.background, 0, 0, Graphics.TOP | Graphics.LEFT);
        if(showText)
        {
            // The text's centre line sits half the indicator sprite's height from the top.
            int k = Resources.indicator.getHeight() / 2;
            TextUtils.drawText(text, Device.screenWidth, k, Graphics.VCENTER | Graphics.RIGHT, 0);
        }
    }

    protected boolean showBorder;
    private boolean showHeader;
    protected boolean showText;
}
