/*
 * Builds four public constants when the class loads. The int table is filled first because it
 * gives the string table's size and slot indices. Two strings are then decoded into that table.
 * Finally versionString, buildNumber, mcVersion and versionNumber are read from the two tables.
 */
package wellevia.common;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class SMCVersion {
    public static final String versionString;
    public static final int buildNumber;
    public static final String mcVersion;
    public static final int versionNumber;

    private static int[] intTable;
    private static String[] stringTable;

    static {
        initIntTable();
        initStringTable();

        {
            // Slot intTable[0] = 0 holds the XOR-decoded string and slot intTable[2] = 1 holds the
            // DES-decrypted one, so both init methods must already have run.
            versionString = stringTable[intTable[0]];
            // intTable[1] is 0xD2 ^ 0x81 = 83.
            buildNumber = intTable[1];
            mcVersion = stringTable[intTable[2]];
            versionNumber = intTable[3];
        }
    }

    private static void initIntTable() {
        {
            intTable = new int[6];
            // The left side is 0x50 ^ 0x0E = 0x5E, and the right side is 196 ^ 154 ^ -1 = ~0x5E,
            // so the AND gives 0.
            intTable[0] = (0xD4 ^ 0x84 ^ (0x8A ^ 0x84)) & (41 + 126 - 8 + 37 ^ 67 + 152 - 186 + 121 ^ -" ".length());
            intTable[1] = 0xD2 ^ 0x81;
            intTable[2] = " ".length();
            intTable[3] = -(~0x4028 & 0x6BFB) & (~0x4000 & 0x26FDE);
            intTable[4] = "  ".length();
            intTable[5] = 0x95 ^ 0x9D;
        }

    }

    // Base64-decodes the input and XORs it with the repeating key
    private static String decryptCipher(String encoded, String key) {
        byte[] decoded = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
        encoded = new String(decoded, StandardCharsets.UTF_8);
        StringBuilder s = new StringBuilder();
        char[] keyChars = key.toCharArray();
        // Key and input indices both start at 0. The key repeats by modulo, and an empty key fails
        // with ArithmeticException once there is any input.
        int keyIndex = intTable[0];
        char[] chars = encoded.toCharArray();
        for (int length = chars.length, index = intTable[0]; lessThan(index, length); index++) {
            char c = chars[index];
            s.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(s);
    }

    private static boolean lessThan(int left, int right) {
        return left < right;
    }

    private static void initStringTable() {
        // intTable[4] = 2 gives two slots. The same value serves as Cipher.DECRYPT_MODE in
        // decryptDes.
        stringTable = new String[intTable[4]];
        stringTable[intTable[0]] = decryptCipher("", "");
        stringTable[intTable[2]] = decryptDes("", "");
    }

    private static String decryptDes(String encoded, String key) {
        try {
            // intTable[5] = 0x95 ^ 0x9D = 8 digest bytes form the DES key. On failure the
            // exception is printed and null is returned, and that null would then become
            // mcVersion.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intTable[5]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intTable[4], keySpec);
            byte[] decoded = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(decoded), StandardCharsets.UTF_8);
        } catch (Exception v) {
            v.printStackTrace();
        }
        return null;
    }
}
