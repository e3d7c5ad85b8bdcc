/*
 * Builds a settings screen that lays out a fixed list of options as a two-column grid of cycling
 * buttons and sliders, with a done button below. The static initializer fills the integer table
 * first, then the label table (whose decryption reads that integer table), then the option list,
 * and initGui reads all three. Clicking a cycling button advances its setting by one step and
 * refreshes its label. The done button saves settings and reopens the screen given to the
 * constructor, and most clicks rebuild the layout.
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
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.client.settings.GameSettings.Options;

public class GuiQualitySettingsOF extends GuiScreen {
    protected String title;
    private GameSettings settings;
    private GuiScreen prevScreen;
    private TooltipManager tooltipManager;
    private static Options[] enumOptions;
    private static int[] intConstants;
    private static String[] stringConstants;

    private static boolean isLessThan(int first, int second) {
        return (first < second);
    }

    public GuiQualitySettingsOF(GuiScreen prevScreen, GameSettings settings) {
        this.tooltipManager = new TooltipManager(this);
        this.prevScreen = prevScreen;
        this.settings = settings;
    }

    private static boolean isGreaterOrEqual(int first, int second) {
        return (first >= second);
    }

    @Override
    public void initGui() {
        // The title comes from label slot 0, passed through I18n.format as a translation key.
        this.title = I18n.format(stringConstants[intConstants[1]]);
        this.buttonList.clear();
        // The list index alone sets each button's grid cell, so reordering the option array moves
        // the buttons.
        for (int i = intConstants[1]; isLessThan(i, enumOptions.length); i++) {
            Options option = enumOptions[i];
            // Even indices go in the left column and odd ones in the right, 160 apart; with width
            // 320 and index 3, x = 160 - 155 + 1 * 160 = 165.
            int x = this.width / intConstants[3] - intConstants[18] + i % intConstants[3] * intConstants[19];
            // Each pair of options shares a row 21 pixels tall; with height 240 and index 3, y =
            // 40 + 21 * 1 - 12 = 49.
            int y = this.height / intConstants[7] + intConstants[20] * (i / intConstants[3]) - intConstants[13];
            // Options that are not float-valued get a cycling button labelled with their current
            // value; float-valued ones get a slider.
            if (isZero(option.getEnumFloat() ? 1 : 0)) {
                this.buttonList.add(new GuiOptionButtonOF(option.returnEnumOrdinal(), x, y, option, this.settings.getKeyBinding(option)));
                continue;
            }
            this.buttonList.add(new GuiOptionSliderOF(option.returnEnumOrdinal(), x, y, option));
        }
        // The done button uses id 200, above every option ordinal the cycle branch in
        // actionPerformed accepts, and takes its label from slot 1.
        this.buttonList.add(new GuiButton(intConstants[21], this.width / intConstants[3] - intConstants[22], this.height / intConstants[7] + intConstants[23] + intConstants[12], I18n.format(stringConstants[intConstants[2]])));
    }

    private static boolean isZero(int value) {
        return (value == 0);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        drawDefaultBackground();
        drawCenteredString(this.fontRendererObj, this.title, this.width / intConstants[3], 15.0F, intConstants[24]);
        super.drawScreen(mouseX, mouseY, partialTicks);
        // Tooltips are drawn after super.drawScreen so they appear over the buttons.
        this.tooltipManager.drawTooltips(mouseX, mouseY, this.buttonList);
    }

    private static void initIntConstants() {
        intConstants = new int[25];
        intConstants[0] = 0xAF ^ 0xBE;
        intConstants[1] = 0;
        intConstants[2] = 1;
        intConstants[3] = 2;
        intConstants[4] = 3;
        intConstants[5] = 0x56 ^ 0x52;
        intConstants[6] = 5;
        intConstants[7] = 6;
        intConstants[8] = 7;
        intConstants[9] = 0xAA ^ 0xA2;
        intConstants[10] = 9;
        intConstants[11] = 10;
        intConstants[12] = 11;
        intConstants[13] = 12;
        intConstants[14] = 13;
        intConstants[15] = 14;
        intConstants[16] = 15;
        intConstants[17] = 16;
        intConstants[18] = 155;
        intConstants[19] = 160;
        intConstants[20] = 21;
        intConstants[21] = 200;
        intConstants[22] = 100;
        intConstants[23] = 168;
        intConstants[24] = 0xFFFFFF;
    }

    static {
        // This order is required: initStringConstants indexes intConstants, and decrypt reads
        // intConstants for its key length and cipher mode.
        initIntConstants();
        initStringConstants();
        enumOptions = new Options[] { Options.MIPMAP_LEVELS, Options.MIPMAP_TYPE, Options.AF_LEVEL, Options.AA_LEVEL, Options.CLEAR_WATER, Options.RANDOM_MOBS, Options.BETTER_GRASS, Options.BETTER_SNOW, Options.CUSTOM_FONTS, Options.CUSTOM_COLORS, Options.SWAMP_COLORS, Options.SMOOTH_BIOMES, Options.CONNECTED_TEXTURES, Options.NATURAL_TEXTURES, Options.CUSTOM_SKY, Options.CUSTOM_ITEMS, Options.DYNAMIC_LIGHTS };
    }

    @Override
    protected void actionPerformed(GuiButton button) {
        if (isNonZero(button.enabled ? 1 : 0)) {
            // Only cycling buttons with ids below 200 are advanced; sliders skip this branch.
            if (isLessThan(button.id, intConstants[21]) &&
                    isNonZero(button instanceof GuiOptionButton ? 1 : 0)) {
                // A step of 1 moves the option to its next value, and the label is then read back
                // from the settings.
                this.settings.setOptionValue(((GuiOptionButton)button).returnEnumOptions(), intConstants[2]);
                button.displayString = this.settings.getKeyBinding(Options.getEnumOptions(button.id));
            }
            if (isEqual(button.id, intConstants[21])) {
                this.mc.gameSettings.saveOptions();
                this.mc.displayGuiScreen(this.prevScreen);
            }
            // Any click on a button whose id is not AA_LEVEL's ordinal resets the screen size,
            // which clears and rebuilds the buttons through initGui so labels and enabled states
            // are refreshed.
            if (isNotEqual(button.id, Options.AA_LEVEL.ordinal())) {
                ScaledResolution scaledResolution = new ScaledResolution(this.mc);
                setWorldAndResolution(this.mc, scaledResolution.getScaledWidth(), scaledResolution.getScaledHeight());
            }
        }
    }

    private static boolean isNonZero(int value) {
        return (value != 0);
    }

    private static boolean isEqual(int first, int second) {
        return (first == second);
    }

    private static void initStringConstants() {
        // The array holds two entries: the title key and the done-button label.
        stringConstants = new String[intConstants[3]];
        stringConstants[intConstants[1]] = decrypt("DlGPkOgkSMpD14foKkDKu6f71DgJHazo", "dJdHA");
        stringConstants[intConstants[2]] = decrypt("qbiy7zXHmpnKtxnU3nStDA==", "CZSyu");
    }

    private static boolean isNotEqual(int first, int second) {
        return (first != second);
    }

    // Base64-decodes the text and decrypts it with DES, keyed by the first 8 bytes of the key's MD5 digest
    private static String decrypt(String encrypted, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[9]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // Mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(intConstants[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }
}
