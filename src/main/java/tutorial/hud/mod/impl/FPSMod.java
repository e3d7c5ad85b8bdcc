/*
 * Draws the current frame rate as a HUD element by putting a label from a string table in front of
 * Minecraft's debug FPS count. Three decoders (XOR, DES, Blowfish) fill that table at class load.
 * The constant table must be built first, because string setup, the decoders and the constructor
 * all index it. draw renders the in-game text, and renderDummy renders the placeholder on the
 * layout screen. getWidth and getHeight size the element from the font renderer, and each of these
 * methods uses its own table entry as the prefix.
 */
package tutorial.hud.mod.impl;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.Minecraft;

import tutorial.hud.mod.HudMod;

public class FPSMod extends HudMod {
    /**
     * Values after initConstants are 0, 100, 1, -1, 2, 3, 4, 8; entry 0 works out as 0x20 & ~0x60,
     * which is 0.
     */
    private static int[] constants;
    private static String[] strings;

    static {
        initConstants();
        initStrings();
    }

    private static String decryptBlowfish(final String encryptedText, final String secretKey) {
        try {
            final MessageDigest sha = MessageDigest.getInstance("");
            final SecretKeySpec key = new SecretKeySpec(sha.digest(secretKey.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            // Mode 2 is Cipher.DECRYPT_MODE; failures are printed and return null.
            cipher.init(FPSMod.constants[4], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void renderDummy(final int mouseX, final int mouseY) {
        // Uses string index 2 as the prefix; the color -1 sets every ARGB bit, so the text is
        // opaque white.
        this.fr.drawStringWithShadow(FPSMod.strings[FPSMod.constants[4]] + Minecraft.getDebugFPS(), this.getX(), this.getY(), FPSMod.constants[3]);
        "".length();
        super.renderDummy(mouseX, mouseY);
    }

    private static void initStrings() {
        FPSMod.strings = new String[FPSMod.constants[6]];
        FPSMod.strings[FPSMod.constants[0]] = xorDecode("", "");
        FPSMod.strings[FPSMod.constants[2]] = decryptDes("", "");
        FPSMod.strings[FPSMod.constants[4]] = xorDecode("", "");
        FPSMod.strings[FPSMod.constants[5]] = decryptBlowfish("", "");
    }

    private static String decryptDes(final String encryptedText, final String secretKey) {
        try {
            final MessageDigest sha = MessageDigest.getInstance("");
            // DES takes an 8-byte key, so the digest is cut to its first 8 bytes.
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(sha.digest(secretKey.getBytes(StandardCharsets.UTF_8)), FPSMod.constants[7]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(FPSMod.constants[4], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void draw() {
        // In-game drawing uses string index 1 as the prefix, at the stored position and in the
        // same color as the placeholder.
        this.fr.drawStringWithShadow(FPSMod.strings[FPSMod.constants[2]] + Minecraft.getDebugFPS(), this.getX(), this.getY(), FPSMod.constants[3]);
        "".length();
        super.draw();
    }

    private static String xorDecode(final String encrypted, final String key) {
        final String decoded = new String(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder decrypted = new StringBuilder();
        int ki = FPSMod.constants[0];
        final char[] keyArray = key.toCharArray();
        final char[] array;
        final int length = (array = decoded.toCharArray()).length;
        int i = FPSMod.constants[0];
        while (i < length) {
            final char c = array[i];
            // The key repeats cyclically: with a 3-character key, character 4 is XORed with
            // key[1].
            decrypted.append((char)(c ^ keyArray[ki % keyArray.length]));
            "".length();
            ++ki;
            ++i;
            "".length();
            if (3 != 3) {
                return null;
            }
        }
        return String.valueOf(decrypted);
    }

    @Override
    public int getWidth() {
        // Width is measured from string index 3 plus the FPS number, so it follows the digit count
        // as the rate changes.
        return this.fr.getStringWidth(FPSMod.strings[FPSMod.constants[5]] + Minecraft.getDebugFPS());
    }

    public FPSMod() {
        // The name comes from string index 0, and the element starts at x = 100, y = 100.
        super(FPSMod.strings[FPSMod.constants[0]], FPSMod.constants[1], FPSMod.constants[1]);
    }

    @Override
    public int getHeight() {
        // One text line tall, whatever the FPS value.
        return this.fr.FONT_HEIGHT;
    }

    private static void initConstants() {
        FPSMod.constants = new int[8];
        FPSMod.constants[0] = (0x1E ^ 0x3E) & ~(0xDA ^ 0xBA);
        FPSMod.constants[1] = 100;
        FPSMod.constants[2] = " ".length();
        FPSMod.constants[3] = -" ".length();
        FPSMod.constants[4] = "  ".length();
        FPSMod.constants[5] = "   ".length();
        FPSMod.constants[6] = 4;
        FPSMod.constants[7] = 8;
    }
}
