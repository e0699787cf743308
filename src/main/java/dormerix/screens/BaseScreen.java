/*
 * Base for menu-style forms. The constructor turns on the background, first-paint and title-image
 * flags. paint draws the full background at the origin, then the title image centred at the top
 * when it is loaded and enabled.
 */
package dormerix.screens;

import dormerix.core.Device;
import dormerix.render.Renderer;
import dormerix.system.Resources;
import dormerix.ui.Form;

import javax.microedition.lcdui.Graphics;

public class BaseScreen extends Form {

    public BaseScreen() {
        showBackground = true;
        firstPaint = true;
        showTitleImage = true;
    }

    public final void paint() {
        firstPaint = false;
        Renderer.drawSpriteAt(Resources.background, 0, 0, Graphics.TOP | Graphics.LEFT);
        if (Resources.titleImage != null && showTitleImage) {
            Renderer.drawSpriteAt(Resources.titleImage, Device.screenWidth >> 1, 0, Graphics.HCENTER | Graphics.TOP);
        }
    }

    /**
     * Empty by default, so forms that need no selection handling ignore it.
     */
    public void onSelect(int i) {
    }

    protected boolean showBackground;
    private boolean firstPaint;
    protected boolean showTitleImage;
}
