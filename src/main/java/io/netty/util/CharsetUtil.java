/*
 * Exposes six Charset constants resolved once during class initialization, plus per-thread cached
 * encoders and decoders. The static block first fills an integer index table, then a string table
 * whose entries come from a Base64-and-XOR helper or two Cipher-based helpers. The charset
 * constants are looked up by name from that string table, so both tables must be populated before
 * any lookup. getEncoder and getDecoder take their NullPointerException messages from the string
 * table and keep one coder per charset in the current thread's InternalThreadLocalMap.
 */
package io.netty.util;

import io.netty.util.internal.InternalThreadLocalMap;

import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * A utility class that provides various common operations and constants
 * related with {@link Charset} and its relevant classes.
 */
public final class CharsetUtil {

    /**
     * Blank final, assigned only in the static block below, and the same holds for the five
     * constants that follow; if Charset.forName rejects a name there, class initialization fails.
     */
    public static final Charset UTF_16;

    public static final Charset UTF_16BE;

    public static final Charset UTF_16LE;

    public static final Charset UTF_8;

    public static final Charset ISO_8859_1;

    public static final Charset US_ASCII;

    private CharsetUtil() {
    }

    /**
     * Base64-decodes the input and XORs each character with the key, cycling through the key.
     */
    private static String xorDecode(String input, String key) {
        // The input is Base64-decoded and read back as UTF-8 text, and then each character is
        // XORed with the key character at the running index modulo the key length, so the key
        // repeats; with key "ab", characters c0, c1, c2 become c0^'a', c1^'b', c2^'a'.
        String base64Decoded = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] keyChars = key.toCharArray();
        // The starting index is read from the integer table, so initIntConstants must already have
        // run.
        int keyIndex = intConstants[0];
        for (char c : base64Decoded.toCharArray()) {
            decoded.append((char) (c ^ keyChars[keyIndex++ % keyChars.length]));
        }
        return decoded.toString();
    }

    private static String decryptDes(String encryptedBase64, String key) {
        try {
            // The DES key is the digest of the key's UTF-8 bytes, cut or zero-padded by
            // Arrays.copyOf to the length held in the integer table's last slot.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[8]), "DES");

            Cipher cipher = Cipher.getInstance("DES");
            // The cipher mode is read from the integer table.
            cipher.init(intConstants[2], keySpec);

            byte[] encryptedBytes = Base64.getDecoder().decode(encryptedBase64.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);

            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure, whether from the algorithm lookup, the key, the padding or the Base64,
            // is printed, and the caller gets null.
            e.printStackTrace();
        }
        return null;
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }

    /**
     * Returns a cached thread-local {@link CharsetEncoder} for the specified
     * <tt>charset</tt>.
     */
    public static CharsetEncoder getEncoder(Charset charset) {
        if (isNull(charset)) {
            // The exception message is the string-table entry at the first index.
            throw new NullPointerException(charsetNames[intConstants[0]]);
        }

        // The cache belongs to the calling thread, so repeated calls on one thread for the same
        // charset return the same encoder, and that encoder is meant for that thread only.
        Map<Charset, CharsetEncoder> map = InternalThreadLocalMap.get().charsetEncoderCache();
        CharsetEncoder e = map.get(charset);
        if (isNotNull(e)) {
            // Reset clears state left by earlier use, and the REPLACE actions are set again
            // because a caller may have changed them.
            e.reset();
            e.onMalformedInput(CodingErrorAction.REPLACE);
            e.onUnmappableCharacter(CodingErrorAction.REPLACE);
            return e;
        }

        // This is the first request for this charset on this thread, so a new encoder is created,
        // configured and stored.
        e = charset.newEncoder();
        e.onMalformedInput(CodingErrorAction.REPLACE);
        e.onUnmappableCharacter(CodingErrorAction.REPLACE);
        map.put(charset, e);
        return e;
    }

    private static String decryptKeyed(String encryptedBase64, String key) {
        try {
            // Unlike decryptDes, the whole digest becomes the key, with no resizing.
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");

            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[2], keySpec);

            byte[] encryptedBytes = Base64.getDecoder().decode(encryptedBase64.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);

            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void initIntConstants() {
        // There are nine slots, and the last one sizes the string table and the DES key.
        intConstants = new int[9];
        intConstants[0] = (0xAE ^ 0xAA) & ~(0x29 ^ 0x2D);
        intConstants[1] = 0x1;
        intConstants[2] = 0x2;
        intConstants[3] = 0x3;
        intConstants[4] = (0xA4 & ~0xA0) | (0xA0 & ~0xA4);
        intConstants[5] = 0x5;
        intConstants[6] = 0x6;
        intConstants[7] = 0x7;
        intConstants[8] = 0x8;
    }

    private static String[] charsetNames;
    private static int[] intConstants;
    static {
                // The lookup tables must be filled before the charsets are resolved.
                initIntConstants();
                initCharsetNames();

                // Each constant uses the name at the index that the integer table supplies.
                UTF_16 = Charset.forName(charsetNames[intConstants[2]]);
                UTF_16BE = Charset.forName(charsetNames[intConstants[3]]);
                UTF_16LE = Charset.forName(charsetNames[intConstants[4]]);
                UTF_8 = Charset.forName(charsetNames[intConstants[5]]);
                ISO_8859_1 = Charset.forName(charsetNames[intConstants[6]]);
                US_ASCII = Charset.forName(charsetNames[intConstants[7]]);
    }

    private static void initCharsetNames() {
        // The string table's length comes from the integer table's last slot.
        charsetNames = new String[intConstants[8]];
        // The entries at the first two indexes serve only as exception messages in getEncoder and
        // getDecoder.
        charsetNames[intConstants[0]] = xorDecode("", "");
        charsetNames[intConstants[1]] = xorDecode("", "");
        charsetNames[intConstants[2]] = decryptDes("", "");
        charsetNames[intConstants[3]] = decryptDes("", "");
        charsetNames[intConstants[4]] = decryptDes("", "");
        charsetNames[intConstants[5]] = decryptKeyed("", "");
        charsetNames[intConstants[6]] = decryptDes("", "");
        charsetNames[intConstants[7]] = decryptKeyed("", "");
    }

    private static boolean isNotNull(Object obj) {
        return obj != null;
    }

    /**
     * Returns a cached thread-local {@link CharsetDecoder} for the specified
     * <tt>charset</tt>.
     */
    public static CharsetDecoder getDecoder(Charset charset) {
        if (isNull(charset)) {
            // This mirrors getEncoder, using the string-table entry at the second index.
            throw new NullPointerException(charsetNames[intConstants[1]]);
        }

        Map<Charset, CharsetDecoder> map = InternalThreadLocalMap.get().charsetDecoderCache();
        CharsetDecoder d = map.get(charset);
        if (isNotNull(d)) {
            // The cached decoder is reset and its REPLACE actions are set again before reuse.
            d.reset();
            d.onMalformedInput(CodingErrorAction.REPLACE);
            d.onUnmappableCharacter(CodingErrorAction.REPLACE);
            return d;
        }

        // The first request on this thread creates and caches the decoder.
        d = charset.newDecoder();
        d.onMalformedInput(CodingErrorAction.REPLACE);
        d.onUnmappableCharacter(CodingErrorAction.REPLACE);
        map.put(charset, d);
        return d;
    }
}
