/*
 * A full-screen panel of wrapped text with an optional picture beneath it. The constructor wraps
 * the text to the screen width and loads numbered image frames, falling back to a single frame
 * when any of them is missing. paintContent centres the text block and the first frame vertically.
 */
package dormerix.screens;

import java.util.Vector;

import dormerix.core.Device;
import dormerix.core.TextUtils;
import dormerix.render.ImageLoader;
import dormerix.render.Renderer;
import dormerix.render.Sprite;
import dormerix.system.Resources;

import javax.microedition.lcdui.Graphics;

public class TextPanel extends TextScreen {

    private Vector lines = new Vector();

    public TextPanel(String s, String s1, int i, String s2, int j) {
        width = Device.screenWidth;
        height = Device.screenHeight;
        lines = TextUtils.wrapLines(s1, "+", width, 0);
        setSoftKeys(Resources.leftKey, Resources.leftKeyY, Resources.rightKey, Resources.rightKeyY);
        // Frames load as prefix plus index plus ".png", so the prefix "/pic" with three frames
        // gives "/pic0.png" to "/pic2.png". An exception leaves the remaining slots null.
        frames = new Sprite[j];
        try {
            for (int k = 0; k < j; k++) {
                frames[k] = ImageLoader.load((new StringBuffer()).append(s2).
                        append(k).append(".png").toString());
            }
        } catch (Exception exception) {
        }
        boolean flag = true;
        for (int l = 0; l < j; l++) {
            if (frames[l] == null) {
                flag = false;
                break;
            }
        }

        // j must be at least 1, because paintContent reads frames[0] whenever the array exists.
        if (!flag) {
            frames = new Sprite[1];
            frames[0] = ImageLoader.load((new StringBuffer()).append(s2).
                    append(0).append(".png").toString());
        }
    }

    public final void onEnter() {
    }

    public final void paint() {
        showHeader = false;
        int i = Resources.background.getWidth();
        int j = Resources.background.getHeight();
        // Tiling runs one extra column and row past the whole-tile count to cover the remainder: a
        // 240-pixel width with 100-pixel tiles draws columns at 0, 100 and 200.
        int k = Device.screenWidth / i;
        int l = Device.screenHeight / j;
        for (int i1 = 0; i1 <= k; i1++) {
            for (int j1 = 0; j1 <= l; j1++) {
                Renderer.drawSpriteAt(Resources.background, i1 * i, j1 * j, Graphics.TOP | Graphics.LEFT);
            }
        }
    }

    public final void paintContent() {
        if (frames != null) {
            icon = frames[0];
        }
        int i = Device.font.getHeight();
        // centre the text block and the icon below it vertically
        int top = (height - i * lines.size() - (icon != null ? icon.getHeight() : 0)) / 2;
        int k = 0;
        for (int j = 0; j < lines.size(); j++) {
            k = j * i + top;
            TextUtils.drawText((String) lines.elementAt(j), width >> 1, k, Graphics.HCENTER | Graphics.TOP, 0);
        }

        // With height 320, a 16-pixel font, four lines and a 64-pixel icon, top is 96, the last
        // line sits at 144 and the icon at 160. With no lines at all, the icon sits one font
        // height from the top.
        if (icon != null) {
            Renderer.drawSpriteAt(icon, width >> 1, k + i, Graphics.HCENTER | Graphics.TOP);
        }
    }

    private int frameIndex;
    private Sprite frames[];
    private Sprite icon;
}
