// Stand-in for the host game's yes/no screen (net.minecraft.*): two buttons that answer the caller.
package net.minecraft.client.gui;

import java.io.IOException;

import net.minecraft.client.resources.I18n;

public class GuiYesNo extends GuiScreen {
    protected GuiYesNoCallback parentScreen;
    protected String messageLine1;
    private final String messageLine2;
    protected int parentButtonClickedId;

    public GuiYesNo(GuiYesNoCallback parentScreen, String messageLine1, String messageLine2, int parentButtonClickedId) {
        this.parentScreen = parentScreen;
        this.messageLine1 = messageLine1;
        this.messageLine2 = messageLine2;
        this.parentButtonClickedId = parentButtonClickedId;
    }

    @Override
    public void initGui() {
        buttonList.add(new GuiButton(0, width / 2 - 155, height / 6 + 96, 150, 20, I18n.format("gui.yes")));
        buttonList.add(new GuiButton(1, width / 2 + 5, height / 6 + 96, 150, 20, I18n.format("gui.no")));
    }

    @Override
    protected void actionPerformed(GuiButton button) throws IOException {
        parentScreen.confirmClicked(button.id == 0, parentButtonClickedId);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        // Draws no darkened background before the text, unlike the game's yes/no screen, which
        // calls drawDefaultBackground first.
        drawCenteredString(fontRendererObj, messageLine1, width / 2, 70, 0xFFFFFF);
        drawCenteredString(fontRendererObj, messageLine2, width / 2, 90, 0xFFFFFF);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
