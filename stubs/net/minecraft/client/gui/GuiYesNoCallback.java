// Stand-in for the host game's interface (net.minecraft.*): the answer of a yes/no screen.
package net.minecraft.client.gui;

public interface GuiYesNoCallback {
    void confirmClicked(boolean result, int id);
}
