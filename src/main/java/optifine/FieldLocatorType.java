/*
 * Finds a field declared directly on the reflector's target class by its exact type and by its
 * position among the declared fields of that type, then makes it accessible. The static
 * initializer fills the integer table first and then the message table, because the decoders and
 * the array size read the integers. The messages are used only to build the log line written when
 * no field matches. Any lookup failure is returned to the caller as null.
 */
package optifine;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class FieldLocatorType implements IFieldLocator {
	private ReflectorClass reflectorClass = null;
	private static String[] messages;
	private Class targetFieldType = null;
	private int targetFieldIndex;
	private static int[] intConstants;

	static {
		// Order matters: initStrings and the decoders index intConstants, so running them first
		// would throw a NullPointerException during class initialization.
		initInts();
		initStrings();
	}

	private static boolean isLessThan(int left, int right) {
		return left < right;
	}

	private static boolean isNull(Object value) {
		return value == null;
	}

	public FieldLocatorType(ReflectorClass reflectorClass, Class targetFieldType) {
		// Static initialization has already run before any constructor, so intConstants[0] is
		// available here as the default field index.
		this(reflectorClass, targetFieldType, intConstants[0]);
	}

	/**
	 * Hashes the key with MessageDigest and uses the digest as the secret key, Base64-decodes the
	 * input, and decrypts it in cipher mode intConstants[2]. Any exception is printed and the
	 * method returns null.
	 */
	private static String decryptAes(final String encrypted, final String key) {
		try {
			SecretKeySpec localSecretKeySpec = new SecretKeySpec(
					MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),
					"");

			Cipher localCipher = Cipher.getInstance("");
			localCipher.init(intConstants[2], localSecretKeySpec);
			return new String(localCipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static void initStrings() {
		// The array is sized by intConstants[4] and must have room for the four slots written
		// below.
		messages = new String[intConstants[4]];
		messages[intConstants[0]] = decodeXor("", "");
		messages[intConstants[1]] = decryptDes("", "");
		messages[intConstants[2]] = decodeXor("", "");
		messages[intConstants[3]] = decryptAes("", "");
	}

	/**
	 * Works like decryptAes, except the digest is cut to intConstants[5] bytes to form the DES
	 * key.
	 */
	private static String decryptDes(final String encrypted, final String key) {
		try {
			SecretKeySpec localSecretKeySpec = new SecretKeySpec(
					Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),
							intConstants[5]),
					"DES");

			Cipher localCipher = Cipher.getInstance("DES");
			localCipher.init(intConstants[2], localSecretKeySpec);
			return new String(localCipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Base64-decodes str and XORs each character with the key character at j % key length, so the
	 * key repeats. For example, with a three-character key, characters 0, 1, 2 and 3 use key
	 * characters 0, 1, 2 and 0.
	 */
	private static String decodeXor(String str, String key) {
		str = new String(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

		StringBuilder localStringBuilder = new StringBuilder();

		char[] arrayOfChar1 = key.toCharArray();

		int j = intConstants[0];

		char[] arrayOfChar2 = str.toCharArray();
		int k = arrayOfChar2.length;

		for (int m = intConstants[0]; isLessThan(m, k); m++) {
			char c = arrayOfChar2[m];

			localStringBuilder.append((char) (c ^ arrayOfChar1[j % arrayOfChar1.length]));

			"".length();
			j++;
		}

		return String.valueOf(localStringBuilder);
	}

	private static boolean isGreaterOrEqual(int left, int right) {
		return left >= right;
	}

	public FieldLocatorType(ReflectorClass reflectorClass, Class targetFieldType, int targetFieldIndex) {
		this.reflectorClass = reflectorClass;
		this.targetFieldType = targetFieldType;
		this.targetFieldIndex = targetFieldIndex;
	}

	private static boolean isEqual(int left, int right) {
		return left == right;
	}

	/**
	 * Walks the declared fields in array order and counts only the fields whose type is the same
	 * Class object as targetFieldType, so subclasses never match. Example: with index 1 and fields
	 * int a, String b, int c, a is match 0, b is skipped, and c is match 1 and is returned.
	 */
	@Override
	public Field getField() {
		Class targetClass = reflectorClass.getTargetClass();

		// If the target class could not be resolved, the method returns null without logging.
		if (isNull(targetClass)) {
			return null;
		}

		try {
			Field[] fields = targetClass.getDeclaredFields();

			int matchIndex = intConstants[0];

			for (int i = intConstants[0]; !isGreaterOrEqual(i, fields.length); ++i) {
				Field field = fields[i];

				if (!isSame(field.getType(), targetFieldType)) {
					continue;
				}

				if (isEqual(matchIndex, targetFieldIndex)) {
					field.setAccessible(intConstants[1] != 0);
					return field;
				}

				// The counter advances only on type matches, so fields of other types do not shift
				// the index.
				matchIndex = matchIndex + 1;
			}

			// This is reached only when fewer matching fields exist than targetFieldIndex + 1. The
			// log line names the class, the type and the index.
			Config.log(new StringBuilder(messages[intConstants[0]]).append(targetClass.getName()).append(messages[intConstants[1]])
					.append(targetFieldType).append(messages[intConstants[2]]).append(targetFieldIndex).append(messages[intConstants[3]])
					.toString());

			return null;
		} catch (SecurityException exception) {
			exception.printStackTrace();
			return null;
		} catch (Throwable exception) {
			exception.printStackTrace();
		}
		return null;
	}

	private static void initInts() {
		intConstants = new int[6];

		intConstants[0] = (0xcb ^ 0xa7 ^ (0x84 ^ 0xa5)) & (0xa ^ 2 ^ (0x44 ^ 1) ^ -" ".length());

		intConstants[1] = " ".length();
		intConstants[2] = "  ".length();
		intConstants[3] = "   ".length();

		intConstants[4] = 0xc4 ^ 0xc0;

		intConstants[5] = 0x26 ^ 0x2e;
	}

	private static boolean isSame(Object left, Object right) {
		return left == right;
	}
}
