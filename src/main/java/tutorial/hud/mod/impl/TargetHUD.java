package tutorial.hud.mod.impl;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.gui.inventory.GuiInventory;
import net.minecraft.entity.EntityLivingBase;

import tutorial.hud.mod.HudMod;

public class TargetHUD extends HudMod{

    public TargetHUD() {
        super(stringConstants[intConstants[0]], intConstants[1], intConstants[1]);
    }

    EntityLivingBase target;

    @Override
    public void renderDummy(int mouseX, int mouseY) {
        fr.drawStringWithShadow(mc.thePlayer.getName(), this.getX() + intConstants[2], this.getY() + intConstants[2], intConstants[3]);
        fr.drawStringWithShadow(mc.thePlayer.getHealth() + stringConstants[intConstants[4]], this.getX() + intConstants[2], this.getY() + intConstants[2] + fr.FONT_HEIGHT, intConstants[3]);
        GuiInventory.drawEntityOnScreen(this.getX() + fr.getStringWidth(mc.thePlayer.getName()) + intConstants[5], this.getY() + intConstants[5], intConstants[6], 50.0F, 0.0F, mc.thePlayer);
        super.renderDummy(mouseX, mouseY);
    }

    private void renderTargetHud() {
        // Only living entities can be shown as a target
        target = mc.pointedEntity instanceof EntityLivingBase ? (EntityLivingBase) mc.pointedEntity : null;

        if (isNotNull(target)) {
            fr.drawStringWithShadow(target.getName(), this.getX() + intConstants[2], this.getY() + intConstants[2], intConstants[3]);
            fr.drawStringWithShadow((int) target.getHealth() + stringConstants[intConstants[2]], this.getX() + intConstants[2], this.getY() + intConstants[2] + fr.FONT_HEIGHT, intConstants[3]);
            GuiInventory.drawEntityOnScreen(this.getX() + fr.getStringWidth(target.getName()) + intConstants[5], this.getY() + intConstants[5], intConstants[6], 50.0F, 0.0F, target);
        }
    }

    @Override
    public int getHeight() {
        return intConstants[2] * fr.FONT_HEIGHT + intConstants[8];
    }

    @Override
    public void draw() {
        renderTargetHud();
        super.draw();
    }

    @Override
    public int getWidth() {
        return intConstants[7];
    }

    private static String[] stringConstants;

    private static int[] intConstants;

    static {
        initIntConstants();
        initStringConstants();
    }

    private static void initIntConstants() {
        intConstants = new int[10];
        intConstants[0] = (0xed ^ 0xc4) & ~(0x62 ^ 0x4b);
        intConstants[1] = 141 + 73 - 121 + 57;
        intConstants[2] = "  ".length();
        intConstants[3] = -" ".length();
        intConstants[4] = " ".length();
        intConstants[5] = 0x3c ^ 0xb ^ (0x37 ^ 0x1e);
        intConstants[6] = 3 ^ 0x78 ^ (0xc ^ 0x63);
        intConstants[7] = 0x18 ^ 0x58 ^ (0x44 ^ 0x60);
        intConstants[8] = 0 + 128 - 17 + 41 ^ 88 + 7 - 47 + 108;
        intConstants[9] = "   ".length();
    }

    private static void initStringConstants() {
        stringConstants = new String[intConstants[9]];
        stringConstants[intConstants[0]] = decryptBlowfish("TJreI2068MujoioP9ZQuKQ==", "wvwWB");
        stringConstants[intConstants[4]] = decodeXorString("SeKcqg==", "iNSUL");
        stringConstants[intConstants[2]] = decryptBlowfish("BfQ38RI5IiY=", "waekF");
    }

    private static String decryptBlowfish(String encrypted_string, String key) {
        try {
            SecretKeySpec key_spec = new SecretKeySpec(MessageDigest.getInstance("MD5").
                    digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(intConstants[2], key_spec);
            return new String(cipher.doFinal(Base64.getDecoder().
                    decode(encrypted_string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String decodeXorString(String encoded_string, String key) {
        encoded_string = new String(Base64.getDecoder().
                decode(encoded_string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringbuilder = new StringBuilder();
        char[] array = key.toCharArray();
        int n = intConstants[0];
        char[] array_2;

        for (int i = (array_2 = encoded_string.toCharArray()).length, j = intConstants[0]; isLessThan(j, i); ++j) {
            char currentCharacter = array_2[j];
            stringbuilder.append((char) (currentCharacter ^ array[n % array.length]));
            ++n;
        }

        return String.valueOf(stringbuilder);
    }

    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }

    private static boolean isNotNull(final Object object) {
        return object != null;
    }
}
