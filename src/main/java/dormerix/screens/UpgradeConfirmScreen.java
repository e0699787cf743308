/*
 * Offers the full version with scrolling text and two buttons, No (id 200) and Yes (id 201).
 * selectedIndex tracks which button is highlighted, starting at No, and key handling keeps it in
 * step with the buttons. Confirming either returns to a new main menu or opens the purchase
 * screen.
 */
package dormerix.screens;

import dormerix.core.Device;
import dormerix.system.Resources;
import dormerix.system.StartScreen;
import dormerix.ui.Button;
import dormerix.ui.Director;
import dormerix.ui.ScrollText;

public final class UpgradeConfirmScreen extends TextScreen
{

    public UpgradeConfirmScreen()
    {
        setSoftKeys(Resources.leftKey, Resources.leftKeyY, Resources.altKey, Resources.altKeyY);
        String s = Device.localizer.get(StartScreen.bundle, "ID_GET_FULL_VERSION_HEADER");
        setHeader(s);
        int i = Device.screenWidth / 2 - Resources.buttonImage.getWidth() / 2;
        // No sits one button height below the vertical centre and Yes two heights below: on a
        // 320-pixel screen with 30-pixel buttons they start at 190 and 220.
        int j = Device.screenHeight / 2 + Resources.buttonImage.getHeight();
        Button button = new Button(i, j, Resources.buttonImage, Resources.buttonSelected, Resources.buttonImage, 200);
        String s1 = Device.localizer.get(StartScreen.bundle, "ID_NO");
        button.setLabel(s1);
        addButton(button);
        int k = Device.screenWidth / 2 - Resources.buttonImage.getWidth() / 2;
        int l = Device.screenHeight / 2 + 4 * Resources.buttonImage.getHeight() / 2;
        Button button1 = new Button(k, l, Resources.buttonImage, Resources.buttonSelected, Resources.buttonImage, 201);
        String s2 = Device.localizer.get(StartScreen.bundle, "ID_YES");
        button1.setLabel(s2);
        addButton(button1);
        selectedIndex = 0;
        getButton(200).setHighlighted(true);
        // The text area starts two font lines down and takes half the screen height less one font
        // line.
        scrollText = new ScrollText(true, 0, 2 * Device.font.getHeight(), Device.screenWidth, Device.screenHeight / 2 - Device.font.getHeight());
        scrollText.setText(Device.localizer.get(StartScreen.bundle, "ID_GET_FULL_VERSION_TEXT"));
    }

    public final void resetLayout()
    {
        scrollOffset = 0;
        scrollLimit = height;
    }

    public final void paintContent()
    {
        scrollText.draw();
    }

    /**
     * When the base class handles a key, selectedIndex is copied from the highlighted button. On
     * release, codes 200 and 201 confirm, but the action follows selectedIndex, not which of the
     * two codes arrived.
     */
    public final boolean onKey(int i, boolean flag)
    {
        if(flag)
            resetPressed();
        if(super.onKey(i, flag))
        {
            if(getButton(200).isHighlighted())
                selectedIndex = 0;
            else
            if(getButton(201).isHighlighted())
                selectedIndex = 1;
            return true;
        }
        if(!flag)
        {
            resetHeld();
            if(i >= 200 && i <= 201)
                return onLeftSoftKey();
        }
        return false;
    }

    public final boolean onLeftSoftKey()
    {
        if(selectedIndex == 0)
            onRightSoftKey();
        else
            Director.setScreen(new PurchaseScreen());
        return true;
    }

    public final boolean onRightSoftKey()
    {
        Director.setScreen(new MainMenuScreen());
        return true;
    }

    public final boolean selectPrevious()
    {
        // With two buttons, 1 - selectedIndex flips between 0 and 1, so both directions behave the
        // same.
        selectedIndex = 1 - selectedIndex;
        resetPressed();
        int i = 200 + selectedIndex;
        getButton(i).setHighlighted(true);
        return true;
    }

    public final boolean selectNext()
    {
        selectedIndex = 1 - selectedIndex;
        resetPressed();
        int i = 200 + selectedIndex;
        getButton(i).setHighlighted(true);
        return true;
    }

    /**
     * Back confirms the current choice; with the default No it returns to the main menu.
     */
    public final boolean onBack()
    {
        return onLeftSoftKey();
    }

    private int selectedIndex;
    private ScrollText scrollText;
}
