/*
 * Reverses the order of a wrapped File comparator by passing its two arguments to it in swapped
 * order. It also keeps a table of strings, built once in a static initializer, that supplies the
 * constructor's error message and the text of toString. The initializer must fill the integer
 * table first, because array sizes, indexes, the cipher mode and a key length all read from it;
 * only then does it decode each string through one of three helpers. The helpers Base64-decode
 * their input, then either XOR it with a repeating key or run it through a cipher keyed by a
 * digest of the key text; the two cipher helpers print the stack trace and return null if any step
 * throws.
 */
package org.apache.commons.io.comparator;

import java.io.File;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Reverses the result of comparing two {@link File}s.
 * <p>
 * The order of the wrapped comparator is reversed by swapping the
 * arguments passed to it.
 */
class ReverseFileComparator extends AbstractFileComparator implements Serializable {

    /** Serialization ID. */
    private static final long serialVersionUID = -4808255005272229056L;


    // Constants
	 private static String[] decodedStrings;
	 private static int[] intConstants;
	static {
		// Every later step indexes into this table, so it is assigned before any string is
		// decoded.
		int[] localInts = new int[5];
		localInts[0] = (0xDF ^ 0xB6 ^ (0x32 ^ 0x18)) & (0x5 ^ 0x16 ^ (0x7A ^ 0x2A) ^ -" ".length());
				localInts[1] = " ".length();
				localInts[2] = "  ".length();
				localInts[3] = "   ".length();
				localInts[4] = 0x44 ^ 0x4C;
		intConstants = localInts;
		// The string table's length comes from the integer table, and each slot is later read by
		// either the constructor or toString.
		String[] localStrings = new String[intConstants[3]];
				localStrings[intConstants[0]] = xorDecode("", "");
				localStrings[intConstants[1]] = decryptDes("", "");
				localStrings[intConstants[2]] = decryptWithSha("", "");
		decodedStrings = localStrings;
	}private static String decryptWithSha(final String data,final String key){try{final SecretKeySpec secretKey = new SecretKeySpec(
    MessageDigest.getInstance("")
    .digest(
    key.getBytes(StandardCharsets.UTF_8)),"");
    final Cipher cipher = Cipher.getInstance("");
    // Mode 2 is Cipher.DECRYPT_MODE, taken from the integer table.
    cipher.init(intConstants[2],secretKey);
    return new String(
    cipher.doFinal(
    Base64.getDecoder()
    .decode(data.getBytes(StandardCharsets.UTF_8))),
    StandardCharsets.UTF_8);
    }catch(final Exception e){e.printStackTrace();return null;}}

/** The delegate comparator. */
    private final Comparator<File> delegate;

    /**
     * Constructs a ReverseFileComparator that applies the reverse
     * of the specified {@link Comparator} to the result.
     * @param delegate  the delegate {@code Comparator} to use
     */
    public ReverseFileComparator(final Comparator<File> delegate) {
        // Rejecting a null delegate here lets compare and toString call it without a check.
        if (isNull(delegate)) {
			throw new IllegalArgumentException(decodedStrings[intConstants[0]]);
		}
        this.delegate = delegate;
    }private static boolean isNull(final Object o){return (o) == null;}

/** {@inheritDoc} */
    @Override
    public int compare(final File file1, final File file2) {
        // For a delegate that returns a negative value for (a, b), this call asks it about (b, a),
        // so a sorts after b.
        return this.delegate.compare(file2, file1);
    }

    // toString
    /** {@inheritDoc} */
    @Override
    public String toString() {
        // If a table entry is null, string concatenation appends the text null instead of
        // throwing.
        return super.toString() + decodedStrings[intConstants[1]] +
                    this.delegate.toString() + decodedStrings[intConstants[2]];
    }private static String xorDecode(final String data,final String key) {
    	final String decoded = new String(
        Base64.getDecoder()
        .decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder xorResult = new StringBuilder();
        int keyIndex = intConstants[0];
        final char[] keyChars = key.toCharArray();
        // Each character is XORed with the key character at its position modulo the key length, so
        // the key repeats across longer text.
        for(final char c: decoded.toCharArray()) {xorResult.append((char) (c ^ keyChars[keyIndex++ % keyChars.length]));}
        return String.valueOf(xorResult);
    }private static String decryptDes(final String data,final String key) {
        // Arrays.copyOf truncates or zero-pads the digest to the length held in intConstants[4]
        // before it becomes the DES key.
        try {
            final SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(
            MessageDigest
            .getInstance("")
            .digest(key.getBytes(
            StandardCharsets.UTF_8)),
            intConstants[4]),"DES");
    		final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[2],secretKey);
            return new String(
                cipher.doFinal(Base64.getDecoder()
                .decode(
                data.getBytes(StandardCharsets.UTF_8))),
                StandardCharsets.UTF_8);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        // This is reached only after an exception, so the caller stores null in place of a decoded
        // string.
        return null;
    }
}
