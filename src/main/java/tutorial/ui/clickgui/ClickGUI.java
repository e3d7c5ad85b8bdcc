package tutorial.ui.clickgui;

import java.io.IOException;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

import tutorial.Tutorial;
import tutorial.hud.mod.HudMod;
import tutorial.mod.Mod;

// Lists the mods, then the HUD mods, one button each; a click toggles one.
public class ClickGUI extends GuiScreen {

    @Override
    public void initGui() {
        super.initGui();
        List<Mod> mods = Tutorial.INSTANCE.modManager.mods;
        List<HudMod> hudMods = Tutorial.INSTANCE.hudManager.hudMods;
        int id = 0;
        for (Mod mod : mods) {
            buttonList.add(new GuiButton(id, width / 2 - 100, 20 + id * 24, label(mod.name, mod.isEnabled())));
            id++;
        }
        for (HudMod hudMod : hudMods) {
            buttonList.add(new GuiButton(id, width / 2 - 100, 20 + id * 24, label(hudMod.name, hudMod.isEnabled())));
            id++;
        }
    }

    @Override
    protected void actionPerformed(GuiButton button) throws IOException {
        super.actionPerformed(button);
        List<Mod> mods = Tutorial.INSTANCE.modManager.mods;
        List<HudMod> hudMods = Tutorial.INSTANCE.hudManager.hudMods;
        if (button.id < mods.size()) {
            Mod mod = mods.get(button.id);
            mod.toggle();
            button.displayString = label(mod.name, mod.isEnabled());
        } else if (button.id - mods.size() < hudMods.size()) {
            HudMod hudMod = hudMods.get(button.id - mods.size());
            hudMod.toggle();
            button.displayString = label(hudMod.name, hudMod.isEnabled());
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        drawDefaultBackground();
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    private static String label(String name, boolean enabled) {
        return name + (enabled ? ": ON" : ": OFF");
    }
}
