/*
 * Recognizes source lines that declare a typed constant, builds an option carrying that type plus
 * values parsed from the line, and writes it back as a source line. The static block fills the
 * index table first. It then fills the string table decoded from Base64 text and compiles
 * stringTable[0] into the pattern that parseOption and matchesLine share. Capture-group numbers
 * and table slots all come from the index table.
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

public class ShaderOptionVariableConst extends ShaderOptionVariable {
    /**
     * The captured type text, read only by getSourceLine; it stays null until the constructor sets
     * it.
     */
    private String type = null;
    private static final Pattern PATTERN_CONST;
    private static String[] stringTable;
    private static int[] intTable;

    @Override
    public String getSourceLine() {
        // Joins stringTable[1], type, stringTable[2], name, stringTable[3] and value, then
        // stringTable[4] and value a second time.
        return String.valueOf(new StringBuilder(stringTable[intTable[1]]).append(this.type).append(stringTable[intTable[2]]).append(this.getName()).append(stringTable[intTable[3]]).append(this.getValue()).append(stringTable[intTable[4]]).append(this.getValue()));
    }

    private static void initStringTable() {
        // intTable[9] is 9, one slot for each index 0 to 8 set below, so the int table must
        // already be filled.
        stringTable = new String[intTable[9]];
        ShaderOptionVariableConst.stringTable[intTable[0]] = ShaderOptionVariableConst.decodeXor("", "");
        ShaderOptionVariableConst.stringTable[intTable[1]] = ShaderOptionVariableConst.decryptDes("", "");
        ShaderOptionVariableConst.stringTable[intTable[2]] = ShaderOptionVariableConst.decryptDes("", "");
        ShaderOptionVariableConst.stringTable[intTable[3]] = ShaderOptionVariableConst.decryptWithDigestKey("", "");
        ShaderOptionVariableConst.stringTable[intTable[4]] = ShaderOptionVariableConst.decodeXor("", "");
        ShaderOptionVariableConst.stringTable[intTable[5]] = ShaderOptionVariableConst.decodeXor("", "");
        ShaderOptionVariableConst.stringTable[intTable[6]] = ShaderOptionVariableConst.decryptWithDigestKey("", "");
        ShaderOptionVariableConst.stringTable[intTable[7]] = ShaderOptionVariableConst.decodeXor("", "");
        ShaderOptionVariableConst.stringTable[intTable[8]] = ShaderOptionVariableConst.decryptWithDigestKey("", "");
    }

    static {
        ShaderOptionVariableConst.initIntTable();
        ShaderOptionVariableConst.initStringTable();
        PATTERN_CONST = Pattern.compile(stringTable[intTable[0]]);
    }

    @Override
    public boolean matchesLine(String line) {
        Matcher matcher = PATTERN_CONST.matcher(line);
        if (!matcher.matches()) return intTable[0] != 0;
        // The name is capture group 2 here, because group 1 holds the type. The stored name acts
        // as the regex and the captured name as its input.
        String name = matcher.group(intTable[2]);
        return name.matches(this.getName());
    }

    private static String decryptDes(String string, String string2) {
        try {
            // intTable[8] is 8, so the digest is cut to the 8-byte DES key length.
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), intTable[8]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intTable[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    public ShaderOptionVariableConst(String name, String type, String description, String value, String[] values, String path) {
        super(name, description, value, values, path);
        this.type = type;
    }

    public static ShaderOption parseOption(String line, String path) {
        Matcher matcher = PATTERN_CONST.matcher(line);
        if (!matcher.matches()) {
            return null;
        }
        // Capture groups 1 to 4 give the type, name, value and description.
        String type = matcher.group(intTable[1]);
        String name = matcher.group(intTable[2]);
        String value = matcher.group(intTable[3]);
        String description = matcher.group(intTable[4]);
        // The text between the stringTable[5] and stringTable[6] markers inside the description,
        // if present, becomes the values text passed to parseValues.
        String valuesStr = StrUtils.getSegment(description, stringTable[intTable[5]], stringTable[intTable[6]]);
        if (valuesStr != null && valuesStr.length() > 0) {
            // The values text is replaced by stringTable[7] and the result is trimmed, so that
            // text no longer appears in the description.
            description = description.replace(valuesStr, stringTable[intTable[7]]).trim();
        }
        String[] values = ShaderOptionVariableConst.parseValues(value, valuesStr);
        // The name checks come after parseValues, so values are parsed even for lines that are
        // then rejected for a null or empty name.
        if (name == null) return null;
        if (name.length() <= 0) return null;
        path = StrUtils.removePrefix(path, stringTable[intTable[8]]);
        return new ShaderOptionVariableConst(name, type, description, value, values, path);
    }

    private static void initIntTable() {
        intTable = new int[10];
        // 0xa6 ^ 0x9b and 0x75 ^ 0x48 are both 0x3d, so x & ~x gives 0.
        ShaderOptionVariableConst.intTable[0] = (0xa6 ^ 0x9b) & ~(0x75 ^ 0x48);
        ShaderOptionVariableConst.intTable[1] = " ".length();
        ShaderOptionVariableConst.intTable[2] = "  ".length();
        ShaderOptionVariableConst.intTable[3] = "   ".length();
        ShaderOptionVariableConst.intTable[4] = 0x3e ^ 0x3a;
        // Addition binds tighter than XOR: 143 ^ 138 gives 5.
        ShaderOptionVariableConst.intTable[5] = 15 + 19 - -87 + 22 ^ 116 + 124 - 232 + 130;
        // 0x51 ^ 0x57 gives 6.
        ShaderOptionVariableConst.intTable[6] = 0xf1 ^ 0xa0 ^ (0x43 ^ 0x14);
        // 143 ^ 136 gives 7.
        ShaderOptionVariableConst.intTable[7] = 96 + 95 - 146 + 98 ^ 68 + 103 - 158 + 123;
        ShaderOptionVariableConst.intTable[8] = 0x36 ^ 0x3e;
        // 201 ^ 192 gives 9.
        ShaderOptionVariableConst.intTable[9] = 165 + 69 - 170 + 137 ^ 112 + 29 - 75 + 126;
    }

    private static String decryptWithDigestKey(String string, String string2) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            // intTable[2] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(intTable[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            // Failures print a stack trace and yield null instead of throwing.
            exception.printStackTrace();
            return null;
        }
    }

    // Base64-decodes the input, then XORs it with the repeating key
    private static String decodeXor(String string, String string2) {
        string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] cArray = string2.toCharArray();
        // The key and text positions start at intTable[0], which is 0. n wraps on the key length,
        // so the key repeats across the text.
        int n = intTable[0];
        char[] cArray2 = string.toCharArray();
        int n2 = cArray2.length;
        int n3 = intTable[0];
        while (n3 < n2) {
            char c = cArray2[n3];
            stringBuilder.append((char)(c ^ cArray[n++ % cArray.length]));
            ++n3;
        }
        return String.valueOf(stringBuilder);
    }
}
