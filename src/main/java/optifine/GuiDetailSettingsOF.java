/*
 * Builds and runs a detail options screen. initGui lays out one control for each entry of a fixed
 * option list, plus a Done button. actionPerformed cycles toggle options, or saves and goes back.
 * drawScreen paints the title, the controls and the tooltips. Each option button's id is its
 * option's ordinal, which lets a click find its option again, while id 200 marks Done. The static
 * block fills the number table first and then the two label keys, which depend on it.
 */
package optifine;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiOptionButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.settings.GameSettings;

public class GuiDetailSettingsOF extends GuiScreen {
    private GuiScreen prevScreen;
    private TooltipManager tooltipManager = new TooltipManager(this);
    /**
     * Order here fixes the layout: entry i goes to column i % 2 and row i / 2, so these fourteen
     * entries fill seven rows.
     */
    private static GameSettings.Options[] enumOptions = new GameSettings.Options[]{GameSettings.Options.CLOUDS, GameSettings.Options.CLOUD_HEIGHT, GameSettings.Options.TREES, GameSettings.Options.RAIN, GameSettings.Options.SKY, GameSettings.Options.STARS, GameSettings.Options.SUN_MOON, GameSettings.Options.SHOW_CAPES, GameSettings.Options.TRANSLUCENT_BLOCKS, GameSettings.Options.HELD_ITEM_TOOLTIPS, GameSettings.Options.DROPPED_ITEMS, GameSettings.Options.ENTITY_SHADOWS, GameSettings.Options.VIGNETTE, GameSettings.Options.DYNAMIC_FOV};
    protected String title;
    /**
     * Toggle values and labels are read and written through this object, but Done saves through
     * the client's own gameSettings.
     */
    private GameSettings settings = null;

    public GuiDetailSettingsOF(GuiScreen prevScreen, GameSettings settings) {
        this.prevScreen = prevScreen;
        this.settings = settings;
    }

    /**
     * Base64-decodes the text as UTF-8, then XORs each char with the key char at the same position
     * modulo the key length, so the key repeats over longer text.
     */
    private static String decodeBase64Xor(String encodedText, String key) {
        encodedText = new String(Base64.getDecoder().decode(encodedText.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intConstants[1];
        char[] textChars = encodedText.toCharArray();
        int length = textChars.length;
        int index = intConstants[1];

        while (isLess(index, length)) {
            char c = textChars[index];
            result.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++index;
        }

        return String.valueOf(result);
    }

    /**
     * Hashes the passphrase and keeps the first 8 digest bytes as the DES key, then decrypts the
     * Base64 input in mode 2, which is Cipher.DECRYPT_MODE, and reads the result as UTF-8. Any
     * exception is printed and yields null.
     */
    private static String decryptDes(String encryptedMessage, String passphrase) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(passphrase.getBytes(StandardCharsets.UTF_8)), intConstants[9]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedMessage.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void initGui() {
        // Title comes from the first label key, formatted with no arguments.
        this.title = I18n.format(stringConstants[intConstants[1]], new Object[intConstants[1]]);
        this.buttonList.clear();
        int count = intConstants[1];

        // Option controls are laid out in two columns
        while (isLess(count, enumOptions.length)) {
            GameSettings.Options option = enumOptions[count];
            // Worked example: with width 400 and count 3, x = 200 - 155 + 1 * 160 = 205 (right
            // column) and y = height / 6 + 21 * 1 - 12 (second row).
            int x = this.width / intConstants[3] - intConstants[15] + count % intConstants[3] * intConstants[16];
            int y = this.height / intConstants[7] + intConstants[17] * (count / intConstants[3]) - intConstants[13];
            // Non-float options get a toggle button labelled with the current value text; float
            // options get a slider. Both use the option ordinal as id.
            if (isZero(option.getEnumFloat() ? intConstants[2] : intConstants[1])) {
                this.buttonList.add(new GuiOptionButtonOF(option.returnEnumOrdinal(), x, y, option, this.settings.getKeyBinding(option)));
            } else {
                this.buttonList.add(new GuiOptionSliderOF(option.returnEnumOrdinal(), x, y, option));
            }

            ++count;
        }

        // Done uses id 200, sits 100 pixels left of centre, and is placed at height / 6 + 179,
        // below the seven option rows.
        this.buttonList.add(new GuiButton(intConstants[18], this.width / intConstants[3] - intConstants[19], this.height / intConstants[7] + intConstants[20] + intConstants[12], I18n.format(stringConstants[intConstants[2]], new Object[intConstants[1]])));
    }

    @Override
    protected void actionPerformed(GuiButton button) {
        if (isNonZero(button.enabled ? intConstants[2] : intConstants[1])) {
            // The id check keeps Done out of this path, and the type check limits cycling to
            // GuiOptionButton controls.
            if (isLess(button.id, intConstants[18]) && isNonZero(button instanceof GuiOptionButton ? intConstants[2] : intConstants[1])) {
                // Steps the option by 1, then rebuilds the label by mapping the button id back to
                // its option. This works only because initGui used the ordinal as the id.
                this.settings.setOptionValue(((GuiOptionButton)button).returnEnumOptions(), intConstants[2]);
                button.displayString = this.settings.getKeyBinding(GameSettings.Options.getEnumOptions(button.id));
            }

            if (isEqual(button.id, intConstants[18])) {
                // Persists the client's settings before returning to the screen that opened this
                // one.
                this.mc.gameSettings.saveOptions();
                this.mc.displayGuiScreen(this.prevScreen);
            }

        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawDefaultBackground();
        // Title is centred at y 15 in colour 0xFFFFFF.
        this.drawCenteredString(this.fontRendererObj, this.title, this.width / intConstants[3], 15.0F, intConstants[21]);
        super.drawScreen(mouseX, mouseY, partialTicks);
        // Tooltips are drawn after super draws the buttons, so they stay on top.
        this.tooltipManager.drawTooltips(mouseX, mouseY, this.buttonList);
    }

    private static int[] intConstants;

    private static String[] stringConstants;

    private static boolean isEqual(int var0, int var1) {
        return var0 == var1;
    }

    private static boolean isNonZero(int var0) {
        return var0 != 0;
    }

    private static void initIntConstants() {
        // Holds the layout offsets, the ids and the colour used above. Index 1 is 0 and index 2 is
        // 1, which serve as false/true values and as loop starts.
        intConstants = new int[22];
        intConstants[0] = 14;
        intConstants[1] = 0;
        intConstants[2] = 1;
        intConstants[3] = 2;
        intConstants[4] = 3;
        intConstants[5] = 4;
        intConstants[6] = 5;
        intConstants[7] = 6;
        intConstants[8] = 7;
        intConstants[9] = 8;
        intConstants[10] = 9;
        intConstants[11] = 10;
        intConstants[12] = 11;
        intConstants[13] = 12;
        intConstants[14] = 13;
        intConstants[15] = 155;
        intConstants[16] = 160;
        intConstants[17] = 21;
        intConstants[18] = 200;
        intConstants[19] = 100;
        intConstants[20] = 168;
        intConstants[21] = 16777215;
    }

    private static void initStringConstants() {
        // Indexes intConstants, so the number table must already be filled.
        stringConstants = new String[intConstants[3]];
        stringConstants[intConstants[1]] = decodeBase64Xor("", "");
        stringConstants[intConstants[2]] = decryptDes("", "");
    }

    private static boolean isLess(int var0, int var1) {
        return var0 < var1;
    }

    private static boolean isZero(int var0) {
        return var0 == 0;
    }

    static {
        // Order matters: initStringConstants reads intConstants, so swapping these calls would
        // throw a NullPointerException.
        initIntConstants();
        initStringConstants();
    }
}
