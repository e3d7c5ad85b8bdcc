/*
 * Builds an options screen with a fixed list of game settings laid out in a two-column grid,
 * followed by a done button with id 200. A static block fills the number table first, then the
 * string table from it, then the option list, and initGui, actionPerformed and drawScreen all read
 * these tables. Clicking an option button cycles that setting in the shared GameSettings and
 * relabels the button. The done button saves the options and returns to the screen that opened
 * this one.
 */
package optifine;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiOptionButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.settings.GameSettings;

public class GuiPerformanceSettingsOF extends GuiScreen
{
    /**
     * Options laid out by initGui in grid order; each option's position in this array decides its
     * column and row.
     */
    private static GameSettings.Options[] enumOptions;
    /**
     * Changed by option buttons and read for their labels; the done button saves through
     * mc.gameSettings instead.
     */
    private GameSettings settings;
    /**
     * Shown again when the done button is pressed.
     */
    private GuiScreen prevScreen;
    protected String title;
    /**
     * Bound to this screen and asked each frame to draw tooltips for the current buttonList.
     */
    private TooltipManager tooltipManager;
    /**
     * Two strings filled by initStringConstants and passed to I18n.format for the title and the
     * done button label.
     */
    private static String[] stringConstants;
    /**
     * Holds indices, array sizes and layout numbers; it must be filled before initStringConstants
     * runs, because that method and both decoders read it.
     */
    private static int[] intConstants;

    public GuiPerformanceSettingsOF(GuiScreen parentScreen, GameSettings gameSettings)
    {
        this.tooltipManager = new TooltipManager(this);
        this.prevScreen = parentScreen;
        this.settings = gameSettings;
    }

    @Override
    public void initGui()
    {
        this.title = I18n.format(GuiPerformanceSettingsOF.stringConstants[GuiPerformanceSettingsOF.intConstants[1]], new Object[GuiPerformanceSettingsOF.intConstants[1]]);
        // Clearing first keeps controls from piling up, since initGui runs again whenever the
        // screen is shown or resized.
        this.buttonList.clear();

        for (int i = GuiPerformanceSettingsOF.intConstants[1]; !checkGreaterOrEqual(i, enumOptions.length); ++i)
        {
            GameSettings.Options option = enumOptions[i];
            // i % 2 picks the column, with the right column offset by intConstants[9], and i / 2
            // picks the row, so i = 5 lands in the right column of the third row.
            int x = this.width / GuiPerformanceSettingsOF.intConstants[3] - GuiPerformanceSettingsOF.intConstants[8] + i % GuiPerformanceSettingsOF.intConstants[3] * GuiPerformanceSettingsOF.intConstants[9];
            int y = this.height / GuiPerformanceSettingsOF.intConstants[7] + GuiPerformanceSettingsOF.intConstants[10] * (i / GuiPerformanceSettingsOF.intConstants[3]) - GuiPerformanceSettingsOF.intConstants[11];

            // A float option yields 1, which fails checkZero, so float options go to the else
            // branch and get a slider.
            if (checkZero(option.getEnumFloat() ? GuiPerformanceSettingsOF.intConstants[2] : GuiPerformanceSettingsOF.intConstants[1]))
            {
                // The button id is the option's ordinal, which actionPerformed uses to look the
                // option up again.
                this.buttonList.add(new GuiOptionButtonOF(option.returnEnumOrdinal(), x, y, option, this.settings.getKeyBinding(option)));
            }
            else
            {
                this.buttonList.add(new GuiOptionSliderOF(option.returnEnumOrdinal(), x, y, option));
            }
        }

        // The done button gets id 200 and sits centred below the grid; actionPerformed matches
        // that id exactly.
        this.buttonList.add(new GuiButton(GuiPerformanceSettingsOF.intConstants[12], this.width / GuiPerformanceSettingsOF.intConstants[3] - GuiPerformanceSettingsOF.intConstants[13], this.height / GuiPerformanceSettingsOF.intConstants[7] + GuiPerformanceSettingsOF.intConstants[14] + GuiPerformanceSettingsOF.intConstants[15], I18n.format(GuiPerformanceSettingsOF.stringConstants[GuiPerformanceSettingsOF.intConstants[2]], new Object[GuiPerformanceSettingsOF.intConstants[1]])));
    }

    @Override
    protected void actionPerformed(GuiButton button)
    {
        if (checkNonZero(button.enabled ? GuiPerformanceSettingsOF.intConstants[2] : GuiPerformanceSettingsOF.intConstants[1]))
        {
            // Ids below 200 are option controls, and only GuiOptionButton instances among them are
            // cycled here.
            if (checkLess(button.id, GuiPerformanceSettingsOF.intConstants[12]))
            {
                if (checkNonZero(button instanceof GuiOptionButton ? GuiPerformanceSettingsOF.intConstants[2] : GuiPerformanceSettingsOF.intConstants[1]))
                {
                    // Passing 1 steps the option to its next value; the label is then rebuilt from
                    // the new setting, found through the button id that initGui set to the option
                    // ordinal.
                    this.settings.setOptionValue(((GuiOptionButton)button).returnEnumOptions(), GuiPerformanceSettingsOF.intConstants[2]);
                    button.displayString = this.settings.getKeyBinding(GameSettings.Options.getEnumOptions(button.id));
                }
            }

            if (checkEqual(button.id, GuiPerformanceSettingsOF.intConstants[12]))
            {
                // Saving before switching screens persists every change made on this screen.
                this.mc.gameSettings.saveOptions();
                this.mc.displayGuiScreen(this.prevScreen);
            }
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.drawDefaultBackground();
        this.drawCenteredString(this.fontRendererObj, this.title, this.width / GuiPerformanceSettingsOF.intConstants[3], 15.0F, GuiPerformanceSettingsOF.intConstants[16]);
        super.drawScreen(mouseX, mouseY, partialTicks);
        // Tooltips are drawn last so they appear over the buttons that super.drawScreen has just
        // drawn.
        this.tooltipManager.drawTooltips(mouseX, mouseY, this.buttonList);
    }

    /**
     * Base64-decodes the input as UTF-8, then XORs each character with the key character at a
     * running index taken modulo the key length, so a three-character key repeats every three
     * characters.
     */
    private static String decodeXorString(String encoded, String key)
    {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyCount = intConstants[1];

        for (char c : encoded.toCharArray())
        {
            c = (char)((int)c ^ (int)keyChars[keyCount % keyChars.length]);
            decoded.append(c);
            ++keyCount;
        }

        return String.valueOf(decoded);
    }

    /**
     * Hashes the key text, uses the digest bytes as the cipher key, and decrypts the
     * Base64-decoded input; mode 2 is Cipher.DECRYPT_MODE. Any exception is printed and yields
     * null.
     */
    private static String decryptString(String encryptedString, String secretKey) {
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            SecretKeySpec key = new SecretKeySpec(digest.digest(secretKey.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[3], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedString.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * These helpers take plain ints; boolean tests elsewhere are first turned into 1 or another
     * int with a ternary before being checked.
     */
    private static boolean checkEqual(int first, int second)
    {
        return first == second;
    }

    private static boolean checkGreaterOrEqual(int first, int second)
    {
        return first >= second;
    }

    private static boolean checkLess(int first, int second)
    {
        return first < second;
    }

    private static boolean checkNonZero(int value)
    {
        return value != 0;
    }

    private static boolean checkZero(int value)
    {
        return value == 0;
    }

    private static void initStringConstants()
    {
        // Sized to two entries, filled at indices intConstants[1] and intConstants[2].
        stringConstants = new String[intConstants[3]];
        stringConstants[intConstants[1]] = decodeXorString("", "");
        stringConstants[intConstants[2]] = decryptString("", "");
    }

    // Indices, layout offsets, the done button id and the title colour
    private static void initIntConstants()
    {
        intConstants = new int[17];
        intConstants[0] = 78 + 116 - 47 + 29 ^ 108 + 145 - 164 + 94;
        intConstants[1] = (127 ^ 64) & ~(190 ^ 129);
        intConstants[2] = 0x1 & 0xFF;
        intConstants[3] = 2 & 0xFF;
        intConstants[4] = 3 & 0xFF;
        intConstants[5] = (151 ^ 191) ^ (7 ^ 43);
        intConstants[6] = 167 + 46 - 147 + 121 ^ 18 + 145 - 27 + 54;
        intConstants[7] = (79 ^ 73) & 255;
        intConstants[8] = (238 ^ 129) + (212 ^ 190) - (177 ^ 198) + (11 ^ 50);
        intConstants[9] = (226 ^ 167) + (15 ^ 84) - (56 ^ 99) + (16 ^ 75);
        intConstants[10] = (71 ^ 82) & 255;
        intConstants[11] = (129 ^ 141) & 255;
        intConstants[12] = 200 & 255;
        intConstants[13] = (204 ^ 168) & 255;
        intConstants[14] = 61 + 50 - -18 + 15 + (244 ^ 143) - (190 ^ 199) + (189 ^ 171);
        intConstants[15] = 48 + 149 - 70 + 48 ^ 46 + 72 - 93 + 139;
        // Keeping only the low 24 bits of ~0 gives 0xFFFFFF, every RGB channel at full.
        intConstants[16] = ~0 & 16777215;
    }

    static
    {
        // The order matters: string decoding reads intConstants, so the numbers must be set first.
        initIntConstants();
        initStringConstants();
        enumOptions = new GameSettings.Options[] {GameSettings.Options.SMOOTH_FPS, GameSettings.Options.SMOOTH_WORLD, GameSettings.Options.FAST_RENDER, GameSettings.Options.FAST_MATH, GameSettings.Options.CHUNK_UPDATES, GameSettings.Options.CHUNK_UPDATES_DYNAMIC, GameSettings.Options.LAZY_CHUNK_LOADING};
    }
}
