/*
 * Recognizes source lines that declare a switch-style constant, builds an option from each match,
 * and writes the option back as a source line. At class load, the static block first fills an
 * index table. It then fills a string table decoded from Base64 text and compiles stringTable[0]
 * into the pattern that parseOption and matchesLine share. Table slots and capture-group numbers
 * are all read from the index table, so it must be filled first.
 */
package wellevia.client;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import optifine.StrUtils;

public class ShaderOptionSwitchConst extends ShaderOptionSwitch {
    private static final Pattern PATTERN_CONST;
    private static String[] stringTable;
    /**
     * Index constants: slots 0 to 6 hold 0, 1, 2, 3, 4, 5 and 8, as worked out in initIntTable.
     */
    private static int[] intTable;

    // Base64-decodes the input, then XORs it with the repeating key
    private static String decodeXor(String string, String string2) {
        string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] cArray = string2.toCharArray();
        int n = intTable[0];
        char[] cArray2 = string.toCharArray();
        int n2 = cArray2.length;
        int n3 = intTable[0];
        while (n3 < n2) {
            char c = cArray2[n3];
            // Both positions start at intTable[0], which is 0. The key index wraps with the
            // modulus, so a 3-char key repeats at text positions 3, 4 and 5.
            stringBuilder.append((char)(c ^ cArray[n++ % cArray.length]));
            ++n3;
        }
        return String.valueOf(stringBuilder);
    }

    static {
        // The order matters: the string table is sized and indexed from the int table, and the
        // pattern is read from the string table.
        ShaderOptionSwitchConst.initIntTable();
        ShaderOptionSwitchConst.initStringTable();
        PATTERN_CONST = Pattern.compile(stringTable[intTable[0]]);
    }

    private static void initIntTable() {
        intTable = new int[7];
        // Both XOR results are 0x22, so x & ~x gives 0.
        ShaderOptionSwitchConst.intTable[0] = (0xb2 ^ 0x90) & ~(0xac ^ 0x8e);
        ShaderOptionSwitchConst.intTable[1] = " ".length();
        ShaderOptionSwitchConst.intTable[2] = "  ".length();
        ShaderOptionSwitchConst.intTable[3] = "   ".length();
        // 0x72 ^ 0x16 is 0x64 and 0xdd ^ 0xbd is 0x60, which leaves 4.
        ShaderOptionSwitchConst.intTable[4] = 0x72 ^ 0x16 ^ (0xdd ^ 0xbd);
        ShaderOptionSwitchConst.intTable[5] = 0x2e ^ 0x2b;
        ShaderOptionSwitchConst.intTable[6] = 0xa3 ^ 0xab;
    }

    @Override
    public boolean checkUsed() {
        // intTable[0] is 0, so this always returns false.
        return intTable[0] != 0;
    }

    @Override
    public String getSourceLine() {
        // The value is appended twice, once after stringTable[2] and again after stringTable[3].
        return String.valueOf(new StringBuilder(stringTable[intTable[1]]).append(this.getName()).append(stringTable[intTable[2]]).append(this.getValue()).append(stringTable[intTable[3]]).append(this.getValue()));
    }

    public static ShaderOption parseOption(String line, String path) {
        Matcher matcher = PATTERN_CONST.matcher(line);
        if (!matcher.matches()) {
            return null;
        }
        // Capture groups 1, 2 and 3 give the name, value and description.
        String name = matcher.group(intTable[1]);
        String value = matcher.group(intTable[2]);
        String description = matcher.group(intTable[3]);
        // A match that captures no name, or an empty one, also yields null.
        if (name == null || name.length() <= 0) return null;
        path = StrUtils.removePrefix(path, stringTable[intTable[4]]);
        ShaderOptionSwitchConst shaderOptionSwitchConst = new ShaderOptionSwitchConst(name, description, value, path);
        // intTable[0] is 0, so each option built here starts hidden.
        shaderOptionSwitchConst.setVisible(intTable[0] != 0);
        return shaderOptionSwitchConst;
    }

    @Override
    public boolean matchesLine(String line) {
        Matcher matcher = PATTERN_CONST.matcher(line);
        // Non-matching lines give false. On a match, the stored option name serves as the regular
        // expression and the captured name as its input, so metacharacters in the stored name are
        // not taken literally.
        if (!matcher.matches()) return intTable[0] != 0;
        String name = matcher.group(intTable[1]);
        return name.matches(this.getName());
    }

    public ShaderOptionSwitchConst(String name, String description, String value, String path) {
        super(name, description, value, path);
    }

    private static void initStringTable() {
        stringTable = new String[intTable[5]];
        ShaderOptionSwitchConst.stringTable[intTable[0]] = ShaderOptionSwitchConst.decryptWithDigestKey("", "");
        ShaderOptionSwitchConst.stringTable[intTable[1]] = ShaderOptionSwitchConst.decodeXor("", "");
        ShaderOptionSwitchConst.stringTable[intTable[2]] = ShaderOptionSwitchConst.decryptWithDigestKey("", "");
        ShaderOptionSwitchConst.stringTable[intTable[3]] = ShaderOptionSwitchConst.decryptDes("", "");
        ShaderOptionSwitchConst.stringTable[intTable[4]] = ShaderOptionSwitchConst.decryptDes("", "");
    }

    private static String decryptDes(String string, String string2) {
        try {
            // Arrays.copyOf cuts the digest to intTable[6], which is 8 bytes, the key length DES
            // requires.
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), intTable[6]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intTable[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            // Any failure in the digest, key setup, Base64 decoding or decryption is printed and
            // returned as null.
            exception.printStackTrace();
            return null;
        }
    }

    private static String decryptWithDigestKey(String string, String string2) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intTable[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }
}
