package tutorial.mod.impl;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import tutorial.mod.Category;
import tutorial.mod.Mod;

public class TestMod extends Mod
{
    public TestMod()
    {
        super(stringConstants[intConstants[0]], stringConstants[intConstants[1]], Category.MISC);
    }

    @Override
    public void onEnable()
    {
        super.onEnable();
        System.out.println(stringConstants[intConstants[2]]);
    }

    /*
    param[0] - DESDecrypt: encrypted_string - 25iFMoa1Fcs= key - vYkWj
    param[1] - DESDecrypt: encrypted_string - wGmOzO1NGg1nYXrHbpcmXQ== key - AGYcA
    param[2] - DESDecrypt: encrypted_string - GDTtCfktYjpYgClJKnqU8gLHtD4JbwKSpbM7X+QLiLU= key - EpjfZ

     */
    private static int[] intConstants;

    private static String[] stringConstants;

    static {
        initIntConstants();
        initStringConstants();
    }

    private static void initIntConstants() {
        intConstants = new int[5];
        intConstants[0] = (0x2a ^ 0x25) & ~(0x63 ^ 0x6c);
        intConstants[1] = " ".length();
        intConstants[2] = "  ".length();
        intConstants[3] = "   ".length();
        intConstants[4] = 31 + 83 - -38 + 10 ^ 152 + 12 - 120 + 126;
    }

    private static String decryptDes(String encrypted_string, String key) {
        try {
            SecretKeySpec key_spec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").
                    digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[4]), "DES");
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
        stringConstants = new String[intConstants[3]];
        stringConstants[intConstants[0]] = decryptDes("", "");
        stringConstants[intConstants[1]] = decryptDes("", "");
        stringConstants[intConstants[2]] = decryptDes("", "");
    }
}
