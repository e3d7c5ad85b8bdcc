package tutorial.hud.mod.impl;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import tutorial.hud.mod.HudMod;

public class TestMod extends HudMod{

    public TestMod() {
        super(stringConstants[intConstants[0]], intConstants[1], intConstants[1]);
    }

    /*
    param[0] - DESDecrypt: encrypted_string - 1HxJH+z/7F8= key - bUPnk
     */

    private static int[] intConstants;

    private static String[] stringConstants;

    static {
        initIntConstants();
        initStringConstants();
    }

    private static void initIntConstants() {
        intConstants = new int[6];
        intConstants[0] = (136 + 27 - 100 + 124 ^ 127 + 117 - 157 + 95) & (0x45 ^ 0x55 ^ (0xbe ^ 0xa3) ^ -" ".length());
        intConstants[1] = 0xb8 ^ 0xbd;
        intConstants[2] = -" ".length();
        intConstants[3] = " ".length();
        intConstants[4] = 0xea ^ 0x8a ^ (0xf1 ^ 0x99);
        intConstants[5] = "  ".length();
    }

    private static String decryptDes(String encrypted_string, String key) {
        try {
            SecretKeySpec key_spec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[4]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[5], key_spec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted_string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void initStringConstants() {
        stringConstants = new String[intConstants[3]];
        stringConstants[intConstants[0]] = decryptDes("", "");
    }

    @Override
    public void draw() {
        fr.drawString(name, getX(), getY(), intConstants[2]);
        super.draw();
    }

    @Override
    public void renderDummy(int mouseX, int mouseY) {
        fr.drawString(name, getX(), getY(), intConstants[2]);
        super.renderDummy(mouseX, mouseY);
    }

    @Override
    public int getWidth() {
        return fr.getStringWidth(name);
    }

    @Override
    public int getHeight() {
        return fr.FONT_HEIGHT;
    }
}
