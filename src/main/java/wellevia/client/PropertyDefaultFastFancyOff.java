/*
 * Models a four-state option whose int value is 0, 1, 2 or 3, tested by isDefault, isFast, isFancy
 * and isOff, each true only for its own value. Static blocks run in textual order: constants is
 * filled first, then valueTable, from which PROPERTY_VALUES and USER_VALUES are built. Both arrays
 * therefore exist before any constructor hands them to Property. setPropertyValue swaps one
 * incoming string for another before Property parses it.
 */
package wellevia.client;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import optifine.Config;

public class PropertyDefaultFastFancyOff extends Property {
	/**
	 * Stored names are valueTable entries 0 to 3, matched index for index with USER_VALUES, which
	 * holds entries 4 to 7.
	 */
	public static final String[] PROPERTY_VALUES;
	public static final String[] USER_VALUES;

	public PropertyDefaultFastFancyOff(String propertyName, String userName, int defaultValue) {
		super(propertyName, PROPERTY_VALUES, userName, USER_VALUES, defaultValue);
	}

	@Override
	public boolean setPropertyValue(String val) {
		// If val equals valueTable[8] under Config.equals, it is replaced by valueTable[9], so
		// both strings end up stored as the same value.
		if (isNonZero(Config.equals(val, valueTable[constants[8]]) ? 1 : 0)) {
			val = valueTable[constants[9]];
		}
		return super.setPropertyValue(val);
	}

	public boolean isDefault() {
		if (isZero(getValue())) {
			// constants[2] is 1 and constants[1] is 0, so these returns give true and false; every
			// is* method ends this way.
			return constants[2] != 0;
		}
		return constants[1] != 0;
	}

	public boolean isFast() {
		if (intEquals(getValue(), constants[2])) {
			return constants[2] != 0;
		}
		return constants[1] != 0;
	}

	public boolean isFancy() {
		if (intEquals(getValue(), constants[3])) {
			return constants[2] != 0;
		}
		return constants[1] != 0;
	}

	public boolean isOff() {
		if (intEquals(getValue(), constants[4])) {
			return constants[2] != 0;
		}
		return constants[1] != 0;
	}

	private static boolean isNonZero(int i) {
		return i != 0;
	}

	private static boolean intEquals(int intA, int intB) {
		return intA == intB;
	}

	private static boolean isZero(int i) {
		return i == 0;
	}

	/**
	 * Used in place of int literals: slots 5 to 10 hold their own index, slots 1 to 4 hold index
	 * minus one (constants[3] is 2), and slot 0 holds 4.
	 */
	private static int[] constants;

	static {
		initConstants();
	}

	private static void initConstants() {
		constants = new int[11];
		constants[0] = 4;
		constants[1] = 0;
		constants[2] = 1;
		constants[3] = 2;
		constants[4] = 3;
		constants[5] = 5;
		constants[6] = 6;
		constants[7] = 7;
		constants[8] = 8;
		constants[9] = 9;
		constants[10] = 10;
	}

	private static String[] valueTable;

	static {
		initValueTable();
		PROPERTY_VALUES = new String[] { valueTable[constants[1]], valueTable[constants[2]], valueTable[constants[3]],
				valueTable[constants[4]] };
		USER_VALUES = new String[] { valueTable[constants[0]], valueTable[constants[5]], valueTable[constants[6]],
				valueTable[constants[7]] };
	}

	private static void initValueTable() {
		// constants[10] is 10, sizing the table for slots 0 to 9; a slot from decrypt or
		// decryptDes is null if that decoder failed.
		valueTable = new String[constants[10]];
		valueTable[0] = decrypt("", "");
		valueTable[1] = decrypt("", "");
		valueTable[2] = decrypt("", "");
		valueTable[3] = xorDecode("", "");
		valueTable[4] = xorDecode("", "");
		valueTable[5] = xorDecode("", "");
		valueTable[6] = decrypt("", "");
		valueTable[7] = decryptDes("", "");
		valueTable[8] = decrypt("", "");
		valueTable[9] = decryptDes("", "");
	}

	private static String decrypt(String strToDecrypt, String secret) {
		try {
			SecretKeySpec key = new SecretKeySpec(
					MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			// constants[3] is 2, the value of Cipher.DECRYPT_MODE, so the cipher is set to
			// decrypt.
			cipher.init(constants[3], key);
			return new String(cipher.doFinal(Base64.getDecoder().decode(strToDecrypt.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception e) {
			// Any failure, such as an unknown algorithm or bad padding, is printed and the method
			// returns null instead of throwing.
			e.printStackTrace();
		}
		return null;
	}

	private static String decryptDes(String strToDecrypt, String secret) {
		try {
			// Arrays.copyOf trims or zero-pads the digest to constants[8], 8 bytes, the key length
			// DES requires.
			SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(
					MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)),
					constants[8]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(constants[3], key);
			return new String(cipher.doFinal(Base64.getDecoder().decode(strToDecrypt.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static String xorDecode(String str, String key) {
		// The Base64 input is first turned into UTF-8 text, so the XOR below works on chars, not
		// bytes.
		str = new String(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder ret = new StringBuilder();
		char[] keyAsChars = key.toCharArray();
		int i = constants[1];
		char[] chars;
		int length = (chars = str.toCharArray()).length;
		for (int index = constants[1]; isLessThan(index, length); index++) {
			char c = chars[index];
			ret.append(
					(char) (c ^ keyAsChars[(i % keyAsChars.length + keyAsChars.length) % keyAsChars.length]));
			i++;
		}
		return String.valueOf(ret);
	}

	private static boolean isLessThan(int value, int limit) {
		return value < limit;
	}
}
