// Stand-in for the host game's class (net.minecraft.*): a 150 wide button that cycles an option.
package net.minecraft.client.gui;

import net.minecraft.client.settings.GameSettings;

public class GuiOptionButton extends GuiButton {
    private final GameSettings.Options enumOptions;

    /** A 150 wide button that holds no option. */
    public GuiOptionButton(int id, int x, int y, String text) {
        this(id, x, y, null, text);
    }

    public GuiOptionButton(int id, int x, int y, GameSettings.Options option, String text) {
        super(id, x, y, 150, 20, text);
        this.enumOptions = option;
    }

    public GameSettings.Options returnEnumOptions() {
        return enumOptions;
    }
}
