/*
 * Shows a HUD layout screen. Each frame it draws the placeholder of every enabled HUD mod from the
 * shared hud manager, then draws the screen's buttons over them. One centered button, labelled
 * with a string decrypted once at class load, opens the ClickGUI. The static block must fill the
 * constant table before the string table, because string setup indexes it.
 */
package tutorial.hud;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Iterator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

import tutorial.Tutorial;
import tutorial.hud.mod.HudMod;
import tutorial.ui.clickgui.ClickGUI;

public class HUDConfigScreen extends GuiScreen {
    /**
     * Lookup table for the button id, button geometry, cipher mode and array indices; index 1
     * holds 2, which serves both as the centering divisor and as the cipher mode.
     */
    private static int[] constants;
    private static String[] decodedStrings;

    static {
        initConstants();
        initStrings();
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        drawDefaultBackground();
        Iterator hi = Tutorial.INSTANCE.hudManager.hudMods.iterator();
        // The loop runs while the iterator has more mods; each boolean is turned into 1 or 0 and
        // tested through isZero or isNonZero, which gives the same result as testing the boolean
        // directly.
        while (!isZero(hi.hasNext() ? 1 : 0)) {
            HudMod hm = (HudMod) hi.next();
            if (isNonZero(hm.isEnabled() ? 1 : 0)) {
                hm.renderDummy(mouseX, mouseY);
            }
        }
        // Called after the mods so the buttons are painted on top of the placeholders.
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static void initConstants() {
        constants = new int[8];
        // id of the button that opens the ClickGUI
        constants[0] = 6340;
        constants[1] = "  ".length();
        constants[2] = 50;
        constants[3] = 10;
        constants[4] = 100;
        constants[5] = 20;
        constants[6] = 0;
        constants[7] = 1;
    }

    private static String decryptString(String encrypted, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            // Mode 2 is Cipher.DECRYPT_MODE; any exception, such as an unavailable digest, is
            // printed and yields null instead of text.
            cipher.init(constants[1], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    @Override
    public void initGui() {
        super.initGui();
        // Centers a 100x20 button at x = width/2 - 50 and y = height/2 - 10; on an 854x480 screen
        // that gives (377, 230).
        this.buttonList.add(new GuiButton(constants[0], this.width / constants[1] - constants[2], this.height / constants[1] - constants[3], constants[4], constants[5], decodedStrings[constants[6]]));
        "".length();
    }

    private static void initStrings() {
        decodedStrings = new String[constants[7]];
        decodedStrings[constants[6]] = decryptString("", "");
    }

    @Override
    protected void actionPerformed(GuiButton button) throws IOException {
        super.actionPerformed(button);
        switch (button.id) {
            // Matches the id stored in constants[0], which belongs to the centered button added in
            // initGui.
            case 6340: {
                this.mc.displayGuiScreen(new ClickGUI());
            }
        }
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }
}
