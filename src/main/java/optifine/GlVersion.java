/*
 * Holds a three-part version number with an optional suffix, and renders it either as display text
 * or as one packed integer. The static initializer fills intConstants before stringConstants,
 * because the separator table takes its length and slot indices from intConstants. The text
 * helpers also read their start index, cipher mode and key length from intConstants. toString
 * joins the numeric parts with separators from stringConstants. It uses one separator pair when
 * suffix is null and another when it is set.
 */
package optifine;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class GlVersion
{
    private int major;
    private int minor;
    private int release;
    /**
     * Optional trailing text; null selects the suffix-free layout in toString and is what the two-
     * and three-argument constructors store.
     */
    private String suffix;
    private static int[] intConstants;
    /**
     * Four separator strings: slots 0 and 1 go between the parts when there is no suffix, slots 2
     * and 3 when there is one.
     */
    private static String[] stringConstants;
    
    /**
     * Base64-decodes the input as UTF-8 text, then XORs each character with the key character at
     * the same position, wrapping through the key with a modulo so a short key repeats; the
     * position counter starts at intConstants[0], which is 0.
     */
    private static String decodeXor(String str, final String key) {
        str = new String(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder db = new StringBuilder();
        final char[] key2chars = key.toCharArray();
        int si = GlVersion.intConstants[0];
        for (final char c : str.toCharArray()) {
            db.append((char)(c ^ key2chars[si % key2chars.length]));
            ++si;
        }
        return String.valueOf(db);
    }
    
    public int getMinor() {
        return this.minor;
    }
    
    static {
        // Order matters: initStringConstants sizes and indexes its array through intConstants, so
        // running it first would throw a NullPointerException.
        initIntConstants();
        initStringConstants();
    }
    
    /**
     * Fills release with intConstants[0], which is 0, and leaves suffix null through the
     * three-argument constructor, so new GlVersion(2, 1) packs to 210.
     */
    public GlVersion(final int major, final int minor) {
        this(major, minor, GlVersion.intConstants[0]);
    }
    
    /**
     * Hashes the secret with MessageDigest and uses the whole digest as the key bytes, then
     * decrypts the Base64 input; intConstants[5] is 2, the value of Cipher.DECRYPT_MODE. Any
     * exception is printed and yields null, which is then stored in the separator table.
     */
    private static String decryptCipher(String strToDecrypt, final String secret) {
        try {
            final MessageDigest md = MessageDigest.getInstance("");
            final SecretKeySpec key = new SecretKeySpec(md.digest(secret.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(GlVersion.intConstants[5], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(strToDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
    public GlVersion(final int major, final int minor, final int release, final String suffix) {
        this.major = major;
        this.minor = minor;
        this.release = release;
        this.suffix = suffix;
    }
    
    /**
     * Sizes the table to intConstants[7], four slots, and fills indices 0, 1, 2 and 3 through
     * intConstants[0], [4], [5] and [6], each from one of the three text helpers.
     */
    private static void initStringConstants() {
        GlVersion.stringConstants = new String[GlVersion.intConstants[7]];
        GlVersion.stringConstants[GlVersion.intConstants[0]] = decryptDes("", "");
        GlVersion.stringConstants[GlVersion.intConstants[4]] = decodeXor("", "");
        GlVersion.stringConstants[GlVersion.intConstants[5]] = decryptDes("", "");
        GlVersion.stringConstants[GlVersion.intConstants[6]] = decryptCipher("", "");
    }
    
    /**
     * Same flow as decryptCipher but for DES: Arrays.copyOf trims the digest to intConstants[8],
     * eight bytes, the key size DES expects.
     */
    private static String decryptDes(final String strToDecrypt, final String secret) {
        try {
            final MessageDigest md = MessageDigest.getInstance("");
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(md.digest(secret.getBytes(StandardCharsets.UTF_8)), GlVersion.intConstants[8]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(GlVersion.intConstants[5], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(strToDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
    public int getRelease() {
        return this.release;
    }
    
    /**
     * Indices 4, 5 and 6 hold 1, 2 and 3, taken from the lengths of one, two and three spaces;
     * index 5 doubles as the cipher mode and index 8 as the DES key length.
     */
    private static void initIntConstants() {
        (GlVersion.intConstants = new int[9])[0] = 0;
        GlVersion.intConstants[1] = 9;
        GlVersion.intConstants[2] = 100;
        GlVersion.intConstants[3] = 10;
        GlVersion.intConstants[4] = " ".length();
        GlVersion.intConstants[5] = "  ".length();
        GlVersion.intConstants[6] = "   ".length();
        GlVersion.intConstants[7] = 4;
        GlVersion.intConstants[8] = 8;
    }
    
    // Encodes the version as major * 100 + minor * 10 + release, with release capped at 9
    public int toInt() {
        // A two-digit minor would overlap the release digit, so release is dropped: 4.10 packs to
        // 4 * 100 + 10 = 410.
        if (this.minor > GlVersion.intConstants[1]) {
            return this.major * GlVersion.intConstants[2] + this.minor;
        }
        // Otherwise release is clamped to 9 so it stays in the units digit: 3.3.12 gives 300 + 30
        // + 9 = 339, while 3.3.1 gives 331.
        return (this.release > GlVersion.intConstants[1]) ? (this.major * GlVersion.intConstants[2] + this.minor * GlVersion.intConstants[3] + GlVersion.intConstants[1]) : (this.major * GlVersion.intConstants[2] + this.minor * GlVersion.intConstants[3] + this.release);
    }
    
    public int getMajor() {
        return this.major;
    }
    
    @Override
    public String toString() {
        // With no suffix the result is major, separator 0, minor, separator 1, release; with a
        // suffix, separators 2 and 3 are used and the suffix follows release.
        return (this.suffix == null) ? new StringBuilder()
            .append(this.major).append(GlVersion.stringConstants[0]).append(this.minor).append(GlVersion.stringConstants[intConstants[4]]).append(this.release).toString()
            : new StringBuilder().append(this.major).append(GlVersion.stringConstants[intConstants[5]]).append(this.minor).append(GlVersion.stringConstants[intConstants[6]]).append(this.release).append(this.suffix).toString();
    }
    
    private static boolean isLessThan(final int left, final int right) {
        return left < right;
    }
    
    public GlVersion(final int major, final int minor, final int release) {
        this(major, minor, release, null);
    }
    
    private static boolean isGreaterThan(final int left, final int right) {
        return left > right;
    }
}
