/*
 * Adds right-click handling to a screen: after the usual click processing, a right click is
 * hit-tested against the button list, and an enabled button under the pointer plays its press
 * sound and is passed to an overridable hook that does nothing here. The hit test is public and
 * static, so other screens can reuse it on any button list.
 */
package optifine;

import java.io.IOException;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiVideoSettings;

public class GuiScreenOF extends GuiScreen {
    private static int[] intConstants;

    private static boolean isGreaterOrEqual(int first, int second) {
        return (first >= second);
    }

    /**
     * Returns the first visible button in list order whose rectangle contains the point, or null
     * when none does.
     */
    public static GuiButton getSelectedButton(List<GuiButton> buttons, int x, int y) {
        for (int i = intConstants[1]; isLessThan(i, buttons.size()); i++) {
            GuiButton guiButton = buttons.get(i);
            if (isNonZero(guiButton.visible ? 1 : 0)) {
                int width = GuiVideoSettings.getButtonWidth(guiButton);
                int height = GuiVideoSettings.getButtonHeight(guiButton);
                // The bounds are half-open: a button at x 10 with width 150 contains x 159 but not
                // 160, so buttons that share an edge never both match.
                if (isGreaterOrEqual(x, guiButton.xPosition) && isGreaterOrEqual(y, guiButton.yPosition) && isLessThan(x, guiButton.xPosition + width) && isLessThan(y, guiButton.yPosition + height))
                    return guiButton;
            }
        }
        return null;
    }

    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton) throws IOException {
        // Calling super first keeps the normal left-click behaviour before the right-click
        // handling below.
        super.mouseClicked(mouseX, mouseY, mouseButton);
        // right mouse button
        if (isEqual(mouseButton, intConstants[0])) {
            GuiButton guiButton = getSelectedButton(this.buttonList, mouseX, mouseY);
            // A click that misses every button, or lands on a disabled one, is ignored without
            // sound.
            if (isNotNull(guiButton) && isNonZero(guiButton.enabled ? 1 : 0)) {
                guiButton.playPressSound(this.mc.getSoundHandler());
                actionPerformedRightClick(guiButton);
            }
        }
    }

    private static boolean isNonZero(int value) {
        return (value != 0);
    }

    /**
     * Subclasses override this to react to right clicks; an IOException they throw propagates out
     * of mouseClicked.
     */
    protected void actionPerformedRightClick(GuiButton button) throws IOException {}

    private static boolean isNotNull(Object obj) {
        return (obj != null);
    }

    private static boolean isEqual(int first, int second) {
        return (first == second);
    }

    private static boolean isLessThan(int first, int second) {
        return (first < second);
    }

    private static void initIntConstants() {
        intConstants = new int[2];
        intConstants[0] = " ".length();
        intConstants[1] = 0;
    }

    static {
        initIntConstants();
    }
}
