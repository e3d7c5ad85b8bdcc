/*
 * Draws a tooltip box for the option button under the mouse once the pointer has stayed within a
 * few pixels of one spot for a set delay. drawTooltips is meant to be called with the current
 * mouse position and the screen's button list; it records where and when the mouse last moved,
 * finds the hovered button and, if it is an IOptionControl, loads numbered language lines for its
 * option and paints them over a dark box. All numbers and strings come from two static tables
 * filled once by the static block, ints first.
 */
package optifine;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiVideoSettings;
import net.minecraft.client.settings.GameSettings;

public class TooltipManager
{
    /**
     * Filled by initInts and read by every method, including initStrings, so it must be set before
     * any other code here runs.
     */
    private static int[] intConstants;
    /**
     * Holds intConstants[3] = 2 entries: index 0 is the suffix that marks a line red, index 1 is
     * put between the option key and the line number.
     */
    private static String[] stringConstants;
    private GuiScreen guiScreen  = null;
    private int lastMouseX  = 0;
    private int lastMouseY  = 0;
    /**
     * Time of the last movement beyond the tolerance; the tooltip appears only once the clock
     * reaches this plus 700 ms.
     */
    private long mouseStillTime  = 0L;
    
    public TooltipManager(final GuiScreen guiScreen) {
        this.guiScreen = guiScreen;
    }
    
    public void drawTooltips(final int mouseX, final int mouseY, final List buttonList) {
        // The mouse counts as still while both offsets from the recorded point are at most 5
        // pixels; a 6 pixel move takes the else branch and restarts the timer.
        if (isLessOrEqual(Math.abs(mouseX - this.lastMouseX), TooltipManager.intConstants[1]) && isLessOrEqual(Math.abs(mouseY - this.lastMouseY), TooltipManager.intConstants[1])) {
            if (isNonNegative(compareLong(System.currentTimeMillis(), this.mouseStillTime + TooltipManager.intConstants[2]))) {
                // The box is 300 pixels wide and centred: a 480 wide screen gives x1 = 240 - 150 =
                // 90 and x2 = 390.
                final int x1 = this.guiScreen.width / TooltipManager.intConstants[3] - TooltipManager.intConstants[4];
                int y1 = this.guiScreen.height / TooltipManager.intConstants[5] - TooltipManager.intConstants[6];
                // When the mouse is at or above y1 + 98 the box moves down 105, so its new top is
                // more than mouseY and it sits below the pointer.
                if (isLessOrEqual(mouseY, y1 + TooltipManager.intConstants[7])) {
                    y1 += 105;
                }
                final int x2 = x1 + TooltipManager.intConstants[4] + TooltipManager.intConstants[4];
                // The box height is 84 + 10 = 94 pixels.
                final int y2 = y1 + TooltipManager.intConstants[8] + TooltipManager.intConstants[9];
                final GuiButton selectedButton = getSelectedButton(mouseX, mouseY, buttonList);
                // Empty space (a null button) and buttons that are not option controls draw
                // nothing.
                if (isNonZero((selectedButton instanceof IOptionControl) ? 1 : 0)) {
                    final IOptionControl optionControl = (IOptionControl)selectedButton;
                    final String[] tooltipLines = getTooltipLines(optionControl.getOption());
                    // Null means the option has no tooltip lines in the language data, so no box
                    // is drawn.
                    if (isNull(tooltipLines)) {
                        return;
                    }
                    // The same top and bottom colour gives a flat, translucent dark fill.
                    GuiVideoSettings.drawGradientRect(this.guiScreen, x1, y1, x2, y2, TooltipManager.intConstants[10], TooltipManager.intConstants[10]);
                    // Lines start 5 pixels in from the top left corner and are 11 pixels apart, so
                    // line i is at y1 + 5 + 11i.
                    for (int i = TooltipManager.intConstants[0]; !isGreaterOrEqual(i, tooltipLines.length); ++i) {
                        final String line = tooltipLines[i];
                        int color = TooltipManager.intConstants[11];
                        // A line ending with stringConstants[0] is drawn red (0xFF2020) instead of
                        // light grey (0xDDDDDD).
                        if (isNonZero(line.endsWith(TooltipManager.stringConstants[TooltipManager.intConstants[0]]) ? 1 : 0)) {
                            color = TooltipManager.intConstants[12];
                        }
                        Minecraft.getMinecraft().fontRendererObj.drawStringWithShadow(line, x1 + TooltipManager.intConstants[1], y1 + TooltipManager.intConstants[1] + i * TooltipManager.intConstants[13], color);
                    }
                }
            }
        }
        else {
            this.lastMouseX = mouseX;
            this.lastMouseY = mouseY;
            this.mouseStillTime = System.currentTimeMillis();
        }
    }
    
    /**
     * Returns the first button in list order whose rectangle holds the point, with left and top
     * edges inclusive and right and bottom exclusive, or null when none does.
     */
    private GuiButton getSelectedButton(final int mouseX, final int mouseY, final List buttonList) {
        for (int i = TooltipManager.intConstants[0]; !isGreaterOrEqual(i, buttonList.size()); ++i) {
            final GuiButton guiButton = (GuiButton)buttonList.get(i);
            final int buttonWidth = GuiVideoSettings.getButtonWidth(guiButton);
            final int buttonHeight = GuiVideoSettings.getButtonHeight(guiButton);
            if (isNonZero(isGreaterOrEqual(mouseX, guiButton.xPosition) && isGreaterOrEqual(mouseY, guiButton.yPosition) && isLess(mouseX, guiButton.xPosition + buttonWidth) && isLess(mouseY, guiButton.yPosition + buttonHeight) ? TooltipManager.intConstants[14] : TooltipManager.intConstants[0])) {
                return guiButton;
            }
        }
        return null;
    }
    
    private static String[] getTooltipLines(final GameSettings.Options options) {
        return getTooltipLines(options.getEnumString());
    }
    
    private static String[] getTooltipLines(final String key) {
        final ArrayList<String> list = new ArrayList<String>();
        for (int i = TooltipManager.intConstants[0]; !isGreaterOrEqual(i, TooltipManager.intConstants[9]); ++i) {
            final String lineKey = String.valueOf(new StringBuilder(String.valueOf(key)).append(TooltipManager.stringConstants[TooltipManager.intConstants[14]]).append(i + TooltipManager.intConstants[14]));
            final String value = Lang.get(lineKey, null);
            if (isNull(value)) {
                break;
            }
            list.add(value);
        }
        if (isNonPositive(list.size())) {
            return null;
        }
        return list.toArray(new String[list.size()]);
    }
    
    /**
     * Three way comparison of two longs giving -1, 0 or 1, so the time check works on long values.
     */
    private static int compareLong(final long n, final long n2) {
        return (n < n2) ? -1 : ((n == n2) ? 0 : 1);
    }
    
    private static boolean isGreaterOrEqual(final int n, final int n2) {
        return n >= n2;
    }
    
    private static boolean isNonZero(final int n) {
        return n != 0;
    }
    
    private static boolean isLessOrEqual(final int n, final int n2) {
        return n <= n2;
    }
    
    private static boolean isNonNegative(final int n) {
        return n >= 0;
    }
    
    private static boolean isNull(final Object o) {
        return o == null;
    }
    
    private static boolean isLess(final int n, final int n2) {
        return n < n2;
    }
    
    private static boolean isNonPositive(final int n) {
        return n <= 0;
    }
    
    private static void initStrings() {
        (TooltipManager.stringConstants = new String[TooltipManager.intConstants[3]])[TooltipManager.intConstants[0]] = decodeXor("", "");
        TooltipManager.stringConstants[TooltipManager.intConstants[14]] = decryptString("", "");
    }
    
    /**
     * The key bytes are the digest of s2; mode intConstants[3] = 2 is Cipher.DECRYPT_MODE, and any
     * exception is printed and turned into a null result.
     */
    private static String decryptString(final String s, final String s2) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance = Cipher.getInstance("");
            instance.init(TooltipManager.intConstants[3], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    // Base64-decodes the text, then XORs it with the repeating key
    private static String decodeXor(final String s, final String s2) {
        final String s3 = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s2.toCharArray();
        int n = TooltipManager.intConstants[0];
        final char[] charArray2 = s3.toCharArray();
        // The key index n wraps with the modulo, so the key repeats over the whole text.
        for (int length = charArray2.length, i = TooltipManager.intConstants[0]; isLess(i, length); ++i) {
            sb.append((char)(charArray2[i] ^ charArray[n % charArray.length]));
            "".length();
            ++n;
        }
        return String.valueOf(sb);
    }
    
    /**
     * Index 14 holds 1, used both as the first line number offset and as the true value in
     * getSelectedButton.
     */
    private static void initInts() {
        TooltipManager.intConstants = new int[15];
        TooltipManager.intConstants[0] = 0;
        TooltipManager.intConstants[1] = 5;
        TooltipManager.intConstants[2] = 700;
        TooltipManager.intConstants[3] = 2;
        TooltipManager.intConstants[4] = 150;
        TooltipManager.intConstants[5] = 6;
        TooltipManager.intConstants[6] = 7;
        TooltipManager.intConstants[7] = 98;
        TooltipManager.intConstants[8] = 84;
        TooltipManager.intConstants[9] = 10;
        TooltipManager.intConstants[10] = 0xE0000000;
        TooltipManager.intConstants[11] = 0xDDDDDD;
        TooltipManager.intConstants[12] = 0xFF2020;
        TooltipManager.intConstants[13] = 11;
        TooltipManager.intConstants[14] = 1;
    }
    
    static {
        // Ints must be set first because initStrings sizes and indexes its table through
        // intConstants.
        initInts();
        initStrings();
    }
}
