/*
 * Options screen that lays out eighteen animation and particle settings as a two-column grid of
 * buttons or sliders. A bottom row holds all-on, all-off and done buttons. The static initializer
 * fills intConstants, then labelStrings, then enumOptions, since later steps index through the
 * earlier tables. initGui gives each option button the option's ordinal as its id; actionPerformed
 * maps ids back to options or to the fixed ids 200, 210 and 211, then rebuilds the layout. Done
 * saves the game settings and returns to the screen passed to the constructor.
 */
package optifine;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiOptionButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.settings.GameSettings;

public class GuiAnimationSettingsOF extends GuiScreen
{
    /**
     * Index 0 holds 18, the option count; indices 1 to 18 hold 0 to 17 and serve as array indices;
     * the rest are pixel offsets, button sizes, the button ids 200, 210 and 211, and the title
     * colour.
     */
    private static int[] intConstants;
    /**
     * Four label keys: 0 is the title, 1 labels the button that turns all animations on, 2 the one
     * that turns them off, and 3 the done button.
     */
    private static String[] labelStrings;
    
    private static boolean isLessThan(final int left, final int right) {
        return left < right;
    }
    
    @Override
    public void initGui() {
        // The title key goes through I18n.format with an empty argument array, whose length
        // intConstants[1] is 0.
        this.title = I18n.format(GuiAnimationSettingsOF.labelStrings[GuiAnimationSettingsOF.intConstants[1]], new Object[GuiAnimationSettingsOF.intConstants[1]]);
        this.buttonList.clear();
        // Column is i % 2 and row is i / 2; with width 400 and height 300, entry i = 3 lands at x
        // = 200 - 155 + 160 = 205 and y = 50 + 21 - 12 = 59.
        for (int i = GuiAnimationSettingsOF.intConstants[1]; !isGreaterOrEqual(i, GuiAnimationSettingsOF.enumOptions.length); ++i) {
            final GameSettings.Options go = GuiAnimationSettingsOF.enumOptions[i];
            final int x = this.width / GuiAnimationSettingsOF.intConstants[3] - GuiAnimationSettingsOF.intConstants[19] + i % GuiAnimationSettingsOF.intConstants[3] * GuiAnimationSettingsOF.intConstants[20];
            final int y = this.height / GuiAnimationSettingsOF.intConstants[7] + GuiAnimationSettingsOF.intConstants[21] * (i / GuiAnimationSettingsOF.intConstants[3]) - GuiAnimationSettingsOF.intConstants[13];
            // Options whose getEnumFloat is false get a button captioned with the current value
            // from getKeyBinding; float options get a slider. Both take the enum ordinal as id,
            // which actionPerformed relies on to look the option up again.
            if (isZero(go.getEnumFloat() ? 1 : 0)) {
                this.buttonList.add(new GuiOptionButtonOF(go.returnEnumOrdinal(), x, y, go, this.settings.getKeyBinding(go)));
            }
            else {
                this.buttonList.add(new GuiOptionSliderOF(go.returnEnumOrdinal(), x, y, go));
            }
        }
        // The bottom row sits at height / 6 + 168 + 11, which is 229 at height 300; this 70 by 20
        // button, id 210, starts at the grid's left edge.
        this.buttonList.add(new GuiButton(GuiAnimationSettingsOF.intConstants[22], this.width / GuiAnimationSettingsOF.intConstants[3] - GuiAnimationSettingsOF.intConstants[19], this.height / GuiAnimationSettingsOF.intConstants[7] + GuiAnimationSettingsOF.intConstants[23] + GuiAnimationSettingsOF.intConstants[12], GuiAnimationSettingsOF.intConstants[24], GuiAnimationSettingsOF.intConstants[25], Lang.get(GuiAnimationSettingsOF.labelStrings[GuiAnimationSettingsOF.intConstants[2]])));
        // Id 211 sits 80 pixels right of id 210, leaving a 10 pixel gap between the two 70 pixel
        // buttons.
        this.buttonList.add(new GuiButton(GuiAnimationSettingsOF.intConstants[26], this.width / GuiAnimationSettingsOF.intConstants[3] - GuiAnimationSettingsOF.intConstants[19] + GuiAnimationSettingsOF.intConstants[27], this.height / GuiAnimationSettingsOF.intConstants[7] + GuiAnimationSettingsOF.intConstants[23] + GuiAnimationSettingsOF.intConstants[12], GuiAnimationSettingsOF.intConstants[24], GuiAnimationSettingsOF.intConstants[25], Lang.get(GuiAnimationSettingsOF.labelStrings[GuiAnimationSettingsOF.intConstants[3]])));
        // The done button, id 200, starts at width / 2 + 5, the same x as the grid's right column
        // (width / 2 - 155 + 160).
        this.buttonList.add(new GuiOptionButton(GuiAnimationSettingsOF.intConstants[28], this.width / GuiAnimationSettingsOF.intConstants[3] + GuiAnimationSettingsOF.intConstants[6], this.height / GuiAnimationSettingsOF.intConstants[7] + GuiAnimationSettingsOF.intConstants[23] + GuiAnimationSettingsOF.intConstants[12], I18n.format(GuiAnimationSettingsOF.labelStrings[GuiAnimationSettingsOF.intConstants[4]], new Object[GuiAnimationSettingsOF.intConstants[1]])));
    }
    
    @Override
    public void drawScreen(final int mouseX, final int mouseY, final float partialTicks) {
        this.drawDefaultBackground();
        // The title is centred at y 15 in white (0xFFFFFF); super.drawScreen then draws the
        // buttons.
        this.drawCenteredString(this.fontRendererObj, this.title, this.width / GuiAnimationSettingsOF.intConstants[3], 15.0f, GuiAnimationSettingsOF.intConstants[29]);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
    
    private static void initLabelStrings() {
        // The array length is intConstants[5], which is four.
        GuiAnimationSettingsOF.labelStrings = new String[GuiAnimationSettingsOF.intConstants[5]];
        GuiAnimationSettingsOF.labelStrings[GuiAnimationSettingsOF.intConstants[1]] = decodeXor("", "");
        GuiAnimationSettingsOF.labelStrings[GuiAnimationSettingsOF.intConstants[2]] = decodeXor("", "");
        GuiAnimationSettingsOF.labelStrings[GuiAnimationSettingsOF.intConstants[3]] = decodeXor("", "");
        GuiAnimationSettingsOF.labelStrings[GuiAnimationSettingsOF.intConstants[4]] = decodeXor("", "");
    }
    
    @Override
    protected void actionPerformed(final GuiButton button) {
        // Disabled buttons are ignored entirely, including the relayout at the end.
        if (isNonZero(button.enabled ? 1 : 0)) {
            // Ids below 200 are option ordinals; setOptionValue steps the option by 1, and the
            // caption is refreshed by mapping the id back through getEnumOptions.
            if (isLessThan(button.id, GuiAnimationSettingsOF.intConstants[28]) && isNonZero((button instanceof GuiOptionButton) ? 1 : 0)) {
                this.settings.setOptionValue(((GuiOptionButton)button).returnEnumOptions(), GuiAnimationSettingsOF.intConstants[2]);
                button.displayString = this.settings.getKeyBinding(GameSettings.Options.getEnumOptions(button.id));
            }
            // Done saves mc.gameSettings, not the settings field, then returns to prevScreen.
            if (isEqual(button.id, GuiAnimationSettingsOF.intConstants[28])) {
                this.mc.gameSettings.saveOptions();
                this.mc.displayGuiScreen(this.prevScreen);
            }
            // Id 210 turns all animations on (1 != 0 is true) and 211 turns them off (0 != 0 is
            // false).
            if (isEqual(button.id, GuiAnimationSettingsOF.intConstants[22])) {
                this.mc.gameSettings.setAllAnimations(GuiAnimationSettingsOF.intConstants[2] != 0);
            }
            if (isEqual(button.id, GuiAnimationSettingsOF.intConstants[26])) {
                this.mc.gameSettings.setAllAnimations(GuiAnimationSettingsOF.intConstants[1] != 0);
            }
            // Rebuilds the screen at the current scaled size; setWorldAndResolution clears the
            // buttons and calls initGui again, so captions show values after the click, including
            // those changed by the all-on and all-off buttons.
            final ScaledResolution scaledresolution = new ScaledResolution(this.mc);
            final int i = scaledresolution.getScaledWidth();
            final int j = scaledresolution.getScaledHeight();
            this.setWorldAndResolution(this.mc, i, j);
        }
    }
    
    /**
     * Indices 2 to 4 take 1, 2 and 3 from the lengths of one to three spaces.
     */
    private static void initIntConstants() {
        (GuiAnimationSettingsOF.intConstants = new int[30])[0] = 18;
        GuiAnimationSettingsOF.intConstants[1] = 0;
        GuiAnimationSettingsOF.intConstants[2] = " ".length();
        GuiAnimationSettingsOF.intConstants[3] = "  ".length();
        GuiAnimationSettingsOF.intConstants[4] = "   ".length();
        GuiAnimationSettingsOF.intConstants[5] = 4;
        GuiAnimationSettingsOF.intConstants[6] = 5;
        GuiAnimationSettingsOF.intConstants[7] = 6;
        GuiAnimationSettingsOF.intConstants[8] = 7;
        GuiAnimationSettingsOF.intConstants[9] = 8;
        GuiAnimationSettingsOF.intConstants[10] = 9;
        GuiAnimationSettingsOF.intConstants[11] = 10;
        GuiAnimationSettingsOF.intConstants[12] = 11;
        GuiAnimationSettingsOF.intConstants[13] = 12;
        GuiAnimationSettingsOF.intConstants[14] = 13;
        GuiAnimationSettingsOF.intConstants[15] = 14;
        GuiAnimationSettingsOF.intConstants[16] = 15;
        GuiAnimationSettingsOF.intConstants[17] = 16;
        GuiAnimationSettingsOF.intConstants[18] = 17;
        GuiAnimationSettingsOF.intConstants[19] = 155;
        GuiAnimationSettingsOF.intConstants[20] = 160;
        GuiAnimationSettingsOF.intConstants[21] = 21;
        GuiAnimationSettingsOF.intConstants[22] = 210;
        GuiAnimationSettingsOF.intConstants[23] = 168;
        GuiAnimationSettingsOF.intConstants[24] = 70;
        GuiAnimationSettingsOF.intConstants[25] = 20;
        GuiAnimationSettingsOF.intConstants[26] = 211;
        GuiAnimationSettingsOF.intConstants[27] = 80;
        GuiAnimationSettingsOF.intConstants[28] = 200;
        GuiAnimationSettingsOF.intConstants[29] = 0xFFFFFF;
    }
    
    private static boolean isNonZero(final int n) {
        return n != 0;
    }
    
    private static boolean isEqual(final int left, final int right) {
        return left == right;
    }
    
    private static boolean isGreaterOrEqual(final int left, final int right) {
        return left >= right;
    }
    
    /**
     * Base64-decodes to UTF-8 text and XORs each character with the key, cycling through the key
     * by position modulo its length, starting at intConstants[1], which is 0.
     */
    private static String decodeXor(String str, final String key) {
        str = new String(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder db = new StringBuilder();
        final char[] key2chars = key.toCharArray();
        int si = GuiAnimationSettingsOF.intConstants[1];
        for (final char c : str.toCharArray()) {
            db.append((char)(c ^ key2chars[si % key2chars.length]));
            ++si;
        }
        return String.valueOf(db);
    }
    
    /**
     * prevScreen is where done returns; settings supplies the option values and captions used when
     * building and updating buttons.
     */
    public GuiAnimationSettingsOF(final GuiScreen guiscreen, final GameSettings settings) {
        this.prevScreen = guiscreen;
        this.settings = settings;
    }
    
    static {
        // Order matters: labelStrings and the option table are sized and indexed through
        // intConstants, so it must be filled first.
        initIntConstants();
        initLabelStrings();
        // Array position decides grid placement in initGui: even indices go left, odd go right,
        // two per row, so ANIMATED_WATER and ANIMATED_LAVA share the first row.
        final GameSettings.Options[] options = new GameSettings.Options[GuiAnimationSettingsOF.intConstants[0]];
        options[GuiAnimationSettingsOF.intConstants[1]] = GameSettings.Options.ANIMATED_WATER;
        options[GuiAnimationSettingsOF.intConstants[2]] = GameSettings.Options.ANIMATED_LAVA;
        options[GuiAnimationSettingsOF.intConstants[3]] = GameSettings.Options.ANIMATED_FIRE;
        options[GuiAnimationSettingsOF.intConstants[4]] = GameSettings.Options.ANIMATED_PORTAL;
        options[GuiAnimationSettingsOF.intConstants[5]] = GameSettings.Options.ANIMATED_REDSTONE;
        options[GuiAnimationSettingsOF.intConstants[6]] = GameSettings.Options.ANIMATED_EXPLOSION;
        options[GuiAnimationSettingsOF.intConstants[7]] = GameSettings.Options.ANIMATED_FLAME;
        options[GuiAnimationSettingsOF.intConstants[8]] = GameSettings.Options.ANIMATED_SMOKE;
        options[GuiAnimationSettingsOF.intConstants[9]] = GameSettings.Options.VOID_PARTICLES;
        options[GuiAnimationSettingsOF.intConstants[10]] = GameSettings.Options.WATER_PARTICLES;
        options[GuiAnimationSettingsOF.intConstants[11]] = GameSettings.Options.RAIN_SPLASH;
        options[GuiAnimationSettingsOF.intConstants[12]] = GameSettings.Options.PORTAL_PARTICLES;
        options[GuiAnimationSettingsOF.intConstants[13]] = GameSettings.Options.POTION_PARTICLES;
        options[GuiAnimationSettingsOF.intConstants[14]] = GameSettings.Options.DRIPPING_WATER_LAVA;
        options[GuiAnimationSettingsOF.intConstants[15]] = GameSettings.Options.ANIMATED_TERRAIN;
        options[GuiAnimationSettingsOF.intConstants[16]] = GameSettings.Options.ANIMATED_TEXTURES;
        options[GuiAnimationSettingsOF.intConstants[17]] = GameSettings.Options.FIREWORK_PARTICLES;
        options[GuiAnimationSettingsOF.intConstants[18]] = GameSettings.Options.PARTICLES;
        enumOptions = options;
    }
    
    private static boolean isZero(final int n) {
        return n == 0;
    }
    
    private GuiScreen prevScreen;
    /**
     * Set in initGui from labelStrings[0] and drawn by drawScreen.
     */
    protected String title;
    private GameSettings settings;
    /**
     * Shared by every instance; set once in the static initializer and read by initGui.
     */
    private static GameSettings.Options[] enumOptions;
}
