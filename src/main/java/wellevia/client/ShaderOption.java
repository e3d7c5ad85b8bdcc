/*
 * Holds one shader option's current value, its allowed values, its default and the source paths it
 * came from, and lets callers validate, set, reset and step through that value. Value lookups go
 * through getIndex, a linear equals scan of the allowed values, so setValue, isValidValue,
 * nextValue and prevValue share its rule that an unlisted value yields -1. Display text is built
 * by joining entries of the static strings table with the option name or value and passing that
 * key to Shaders.translate, with a fallback. The static initialiser must fill constants before
 * strings, because each index into strings is read from constants.
 */
package wellevia.client;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import optifine.Config;
import optifine.StrUtils;

/**
 * The base versions of matchesLine, checkUsed, isUsedInLine and getSourceLine return false or
 * null; they are not final, so a subclass can supply its own.
 */
public abstract class ShaderOption {
    private String name = null;
    private String description = null;
    private String value = null;
    private String[] values = null;
    private String valueDefault = null;
    /**
     * Stays null unless the constructor got a non-null path, then starts as a one-element array
     * that addPaths grows.
     */
    private String[] paths = null;
    private boolean enabled = true;
    private boolean visible = true;
    // Table of small integer constants used throughout the class
    private static int[] constants;
    // Decoded string table, filled during class initialisation
    private static String[] strings;
    /**
     * These colour values come from entries 10 to 12 of strings, so they exist only after
     * initStrings has run.
     */
    public static final String COLOR_RED;
    public static final String COLOR_GREEN;
    public static final String COLOR_BLUE;

    static {
        // initStrings sizes and indexes its table through constants, so swapping these two calls
        // would fail on a null array.
        initConstants();
        initStrings();
        COLOR_RED = strings[constants[11]];
        COLOR_GREEN = strings[constants[12]];
        COLOR_BLUE = strings[constants[13]];
    }

    /**
     * values is stored by reference, so later changes to the caller's array change which values
     * count as valid; getValues hands out a clone instead.
     */
    public ShaderOption(String name, String description, String value, String[] values, String valueDefault, String path) {
        this.name = name;
        this.description = description;
        this.value = value;
        this.values = values;
        this.valueDefault = valueDefault;
        if (nonNull(path)) {
            // constants[0] is 1 and constants[1] is 0, so this builds a one-element array holding
            // path.
            String[] paths = new String[constants[0]];
            paths[constants[1]] = path;
            this.paths = paths;
        }

    }

    public String getName() {
        return this.name;
    }

    public String getNameText() {
        // The translation key is a fixed prefix plus the name, and the raw name is the fallback
        // when no translation exists.
        return Shaders.translate(new StringBuilder(strings[constants[4]]).append(this.name).toString(), this.name);
    }

    public String getDescription() {
        return this.description;
    }

    public String getDescriptionText() {
        // The normalised description, minus a fixed prefix, is the fallback text; the lookup key
        // is a fixed prefix, the name and a fixed suffix.
        String key = Config.normalize(this.description);
        key = StrUtils.removePrefix(key, strings[constants[1]]);
        String str = strings[constants[0]];
        String val = this.getName();
        String cfgRem = new StringBuilder().append(str).append(val).append(strings[constants[2]]).toString();
        String prefix = cfgRem;
        return Shaders.translate(prefix, key);
    }

    public String getValue() {
        return this.value;
    }

    public boolean setValue(String value) {
        // Rejects values not in the allowed list, returning false (constants[1] is 0) and leaving
        // value unchanged; otherwise stores it and returns true.
        int index = getIndex(value, this.values);
        if (isNegative(index)) {
            return constants[1] != 0;
        } else {
            this.value = value;
            return constants[0] != 0;
        }
    }

    public void resetValue() {
        this.value = this.valueDefault;
    }

    public boolean isValidValue(String value) {
        int index = getIndex(value, this.values);
        return nonNegative(index) ? (constants[0] != 0) : (constants[1] != 0);
    }

    /**
     * Returns the first match, so with duplicate entries the earliest position wins, and returns
     * -1 (constants[3]) when nothing matches or ss is empty.
     */
    private static int getIndex(String s, String[] ss) {
        int i = constants[1];

        while (true) {
            if (greaterOrEqual(i, ss.length)) {
                return constants[3];
            }

            String str = ss[i];
            if (toBool(str.equals(s) ? 1 : 0)) {
                return i;
            }

            ++i;
        }
    }

    public String[] getPaths() {
        return this.paths;
    }

    public void addPaths(String[] paths) {
        // The list view is taken once before the loop, so each new path is checked only against
        // the paths present before this call, not against ones added during it.
        List<String> listPaths = Arrays.asList(this.paths);

        for (int i = constants[1]; !greaterOrEqual(i, paths.length); ++i) {
            String path = paths[i];
            if (isZero(listPaths.contains(path) ? 1 : 0)) {
                this.paths = (String[]) Config.addObjectToArray(this.paths, path);
            }
        }

    }

    public String[] getValues() {
        return this.values.clone();
    }

    public String getValueText(String val) {
        return Shaders.translate(new StringBuilder(strings[constants[5]]).append(this.name).append(strings[constants[6]]).append(val).toString(), val);
    }

    public String getValueColor(String val) {
        // Every value gets the same colour entry from the strings table; val is not used.
        return strings[constants[7]];
    }

    public boolean matchesLine(String line) {
        return constants[1] != 0;
    }

    public boolean checkUsed() {
        return constants[1] != 0;
    }

    public boolean isUsedInLine(String line) {
        return constants[1] != 0;
    }

    public String getSourceLine() {
        return null;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getValueDefault() {
        return this.valueDefault;
    }

    public boolean isChanged() {
        // True when value differs from valueDefault according to Config.equals, which decides how
        // nulls compare.
        return toBool(Config.equals(this.value, this.valueDefault) ? 1 : 0) ? constants[1] != 0 : constants[0] != 0;
    }

    public void nextValue() {
        int index = getIndex(this.value, this.values);
        if (nonNegative(index)) {
            // Wraps forward: with three values and index 2, (2 + 1) % 3 gives 0. An unlisted
            // current value is left unchanged.
            index = (index + constants[0]) % this.values.length;
            this.value = this.values[index];
        }
    }

    public void prevValue() {
        int index = getIndex(this.value, this.values);
        if (nonNegative(index)) {
            // Adding the length before the modulo keeps the result non-negative: index 0 of three
            // gives (0 - 1 + 3) % 3 = 2.
            index = (index - constants[0] + this.values.length) % this.values.length;
            this.value = this.values[index];
        }
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        // Joins name, value, default and paths, separated by three fixed entries from the strings
        // table.
        return new StringBuilder().append(this.name).append(strings[constants[8]]).append(this.value).append(strings[constants[9]]).append(this.valueDefault).append(strings[constants[10]]).append(Config.arrayToString(this.paths)).toString();
    }

    /**
     * Takes the first eight bytes (constants[9]) of a digest of password as a DES key,
     * Base64-decodes input and decrypts it in mode 2, which is Cipher.DECRYPT_MODE.
     */
    private static String decryptDes(String input, String password) {
        String enc;
        try {
            MessageDigest md = MessageDigest.getInstance("");

            enc = password;
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(md.digest(enc.getBytes(StandardCharsets.UTF_8)), constants[9]), "DES");
            Cipher decrypt = Cipher.getInstance("DES");
            int cipherMode = constants[2];
            SecretKeySpec secretKey = key;
            decrypt.init(cipherMode, secretKey);

            // Decode the Base64 input
            byte[] desDecoded = Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8));

            // Decrypt the decoded bytes and return the result as a string
            enc = new String(decrypt.doFinal(desDecoded), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure is printed and turned into null, so the matching strings entry is null
            // rather than the class failing to load.
            e.printStackTrace();
            enc = null;
        }

        return enc;
    }

    private static String decryptDesWithKey(String input, String password) {
        String enc;
        try {
            MessageDigest md = MessageDigest.getInstance("");

            enc = password;
            // Unlike decryptDes, the full digest output is used as the key bytes, without
            // truncation to eight.
            SecretKeySpec key = new SecretKeySpec(md.digest(enc.getBytes(StandardCharsets.UTF_8)), "");
            Cipher decrypt = Cipher.getInstance("");
            int cipherMode = constants[2];
            SecretKeySpec secretKey = key;
            decrypt.init(cipherMode, secretKey);

            // Decode the Base64 input
            byte[] desDecoded = Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8));

            // Decrypt the decoded bytes and return the result as a string
            enc = new String(decrypt.doFinal(desDecoded), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            enc = null;
        }

        return enc;
    }

    /**
     * Base64-decodes input to text, then XORs each character with the password's characters in a
     * cycle: character i uses key[i % key.length], so with a three-character password character 4
     * uses key[1].
     */
    private static String xorDecode(String input, String password) {
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder out = new StringBuilder();
        char[] key = password.toCharArray();
        int b = constants[1];
        char[] strChars = input.toCharArray();
        int count = strChars.length;

        for (int i = constants[1]; lessThan(i, count); ++i) {
            char c = strChars[i];
            out.append((char) (c ^ key[b % key.length]));
            ++b;
        }

        return String.valueOf(out);
    }

    private static boolean nonNull(Object obj) {
        return obj != null;
    }

    private static boolean nonNegative(int val) {
        return val >= 0;
    }

    private static boolean toBool(int val) {
        return val != 0;
    }

    private static boolean isZero(int val) {
        return val == 0;
    }

    private static boolean isNegative(int val) {
        return val < 0;
    }

    private static boolean lessThan(int val1, int val2) {
        return val1 < val2;
    }

    private static boolean greaterOrEqual(int val1, int val2) {
        return val1 >= val2;
    }

    /**
     * Entries 0 to 14 hold 1, 0, 2, -1 and then 3 to 13; the last, 13, is the length of strings.
     */
    private static void initConstants() {
        constants = new int[15];
        constants[0] = 1;
        constants[1] = 0;
        constants[2] = 2;
        constants[3] = -1;
        constants[4] = 3;
        constants[5] = 4;
        constants[6] = 5;
        constants[7] = 6;
        constants[8] = 7;
        constants[9] = 8;
        constants[10] = 9;
        constants[11] = 10;
        constants[12] = 11;
        constants[13] = 12;
        constants[14] = 13;
    }

    private static void initStrings() {
        // The table has 13 slots, indices 0 to 12, and each slot is filled exactly once below.
        strings = new String[constants[14]];
        strings[constants[1]] = decryptDes("", "");
        strings[constants[0]] = decryptDes("", "");
        strings[constants[2]] = xorDecode("", "");
        strings[constants[4]] = decryptDes("", "");
        strings[constants[5]] = decryptDesWithKey("", "");
        strings[constants[6]] = decryptDes("", "");
        strings[constants[7]] = xorDecode("", "");
        strings[constants[8]] = xorDecode("", "");
        strings[constants[9]] = decryptDesWithKey("", "");
        strings[constants[10]] = decryptDes("", "");
        strings[constants[11]] = decryptDes("", "");
        strings[constants[12]] = xorDecode("", "");
        strings[constants[13]] = decryptDes("", "");
    }
}
