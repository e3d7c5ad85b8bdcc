package tutorial.mod.impl;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.potion.Potion;

import tutorial.event.EventTarget;
import tutorial.event.impl.EventUpdate;
import tutorial.mod.Category;
import tutorial.mod.Mod;

public class ToggleSprint extends Mod
{
    public ToggleSprint()
    {
        super(stringConstants[intConstants[0]], stringConstants[intConstants[1]], Category.MISC);
    }

    @EventTarget
    private void onUpdate(EventUpdate event)
    {
        if (isNonZero(isEnabled() ? 1 : 0) && isZero(mc.thePlayer.isBlocking() ? 1 : 0)
                && isZero(mc.thePlayer.isSneaking() ? 1 : 0) && (isNonZero(compareDoubles(mc.thePlayer.motionX, 0.0))
                || isNonZero(compareDoubles(mc.thePlayer.motionZ, 0.0)))
                && isZero(mc.thePlayer.isCollidedHorizontally ? 1 : 0)
                && isZero(mc.thePlayer.isPotionActive(Potion.moveSlowdown) ? 1 : 0)
                && isZero(mc.thePlayer.isPotionActive(Potion.confusion) ? 1 : 0)
                && isZero(mc.gameSettings.keyBindBack.isKeyDown() ? 1 : 0)) {
            mc.thePlayer.setSprinting(intConstants[1] != 0);
        }
    }

    @Override
    public void onDisable()
    {
        super.onDisable();
        mc.thePlayer.setSprinting(intConstants[0] != 0);
    }

    /*
    param[0] - DESDecrypt: encrypted_string - 1rJzr2l268In4nF8nADOAg== key - gBACg
    param[1] - DESDecrypt: encrypted_string - HZNgnwj/7lDuFV+f1jpp5EpS6JvtiXzQtV2iEuAtoKI= key - zxjJX
    */
    private static int[] intConstants;

    private static String[] stringConstants;

    static {
        initIntConstants();
        initStringConstants();
    }

    private static void initIntConstants() {
        intConstants = new int[4];
        intConstants[0] = (0x2e ^ 0xe) & ~(0x4a ^ 0x6a);
        intConstants[1] = " ".length();
        intConstants[2] = "  ".length();
        intConstants[3] = 0xf ^ 7;
    }

    private static String decryptDes(String encrypted_string, String key) {
        try {
            SecretKeySpec key_spec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").
                    digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[3]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[2], key_spec);
            return new String(cipher.doFinal(Base64.getDecoder().
                    decode(encrypted_string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void initStringConstants() {
        stringConstants = new String[intConstants[2]];
        stringConstants[intConstants[0]] = decryptDes("1rJzr2l268In4nF8nADOAg==", "gBACg");
        stringConstants[intConstants[1]] = decryptDes("HZNgnwj/7lDuFV+f1jpp5EpS6JvtiXzQtV2iEuAtoKI=", "zxjJX");
    }

    private static int compareDoubles(final double n, final double n2) {
        return (n > n2) ? 1 : ((n == n2) ? 0 : -1);
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }
}
