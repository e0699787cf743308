/*
 * Shows the splash image and a loading caption, starts preloading after the second painted frame,
 * and then hands control to the application. paint is empty, so only paintContent draws. update
 * leaves only after more than 4 of the units it receives have added up and more than two frames
 * have been painted, which means preload has already run.
 */
package dormerix.screens;

import dormerix.core.Device;
import dormerix.core.TextUtils;
import dormerix.render.ImageLoader;
import dormerix.render.Renderer;
import dormerix.render.Sprite;
import dormerix.system.Application;
import dormerix.system.StartScreen;
import dormerix.ui.Director;

import javax.microedition.lcdui.Graphics;

public final class SplashScreen extends Director {

    public SplashScreen() {
        displayTime = 0.0F;
        frameCount = 0;
        splashImage = ImageLoader.load("/menu/splash.png");
    }

    public final void paint() {
    }

    public final void paintContent() {
        if (splashImage != null) {
            Renderer.setColor(0);
            Renderer.fillBackground(0, 0, Device.screenWidth, Device.screenHeight);
            Renderer.drawSpriteAt(splashImage, Device.screenWidth / 2, Device.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
        }
        int i = Device.font.getHeight();
        String s = Device.localizer.get(StartScreen.bundle, "TID_LOADING");
        TextUtils.drawText(s, width >> 1, Device.screenHeight - 2 * i, Graphics.HCENTER | Graphics.TOP, 0);
        if (Device.trial) {
            String s1 = Device.localizer.get(StartScreen.bundle, "ID_FREE_TRIAL");
            TextUtils.drawText(s1, width >> 1, i * 5, Graphics.HCENTER | Graphics.TOP, 0);
        }
        // Preloading waits until the second paint, so the splash and caption are already on screen
        // when it starts.
        frameCount++;
        if (frameCount == 2) {
            Device.preload();
        }
    }

    public final void update(float f) {
        displayTime = displayTime + f;
        if (displayTime > 4F && frameCount > 2) {
            Director.setScreen(null);
            // After launch the music follows the game loop: it stops if the loop has not started.
            // Otherwise, when music is enabled, it plays the full-version track or the trial
            // track.
            Application.launch();
            if (!Application.gameLoop.started) {
                Device.sound.stop();
            } else if (StartScreen.musicEnabled) {
                if (Device.isFullVersion()) {
                    Device.sound.play("/mainmenu.mid");
                } else {
                    Device.sound.play("/galaxy_1.mid");
                }
            }
            Device.finish();
        }
    }

    private Sprite splashImage;
    private float displayTime;
    private int frameCount;
}
