/*
 * Decides whether a player gets a cape by comparing the player's name with four names decrypted
 * into stringTable when the class loads. The static block builds intTable first, because
 * stringTable's size and slot indices, the cipher mode and the DES key length are all read from
 * it. ownsCape itself does no decryption; it only compares strings.
 */
package tutorial.cosmetics;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.entity.AbstractClientPlayer;

public class CapeChecker {
	
	/*
		init String & int Arrays
	*/
	private static int[] intTable;
	private static String[] stringTable;
	
	static {
		initIntTable();
		initStringTable();
	}
	
	private static void initStringTable() {
		// Fills four slots, at intTable[0] to intTable[3]. The slot at intTable[1] uses
		// decryptCipher and the others use DES; a failed decryption stores null.
		stringTable = new String[intTable[4]];
		//store the different strings here
		stringTable[intTable[0]] = decryptDes("", "");
		stringTable[intTable[1]] = decryptCipher("", "");
		stringTable[intTable[2]] = decryptDes("", "");
		stringTable[intTable[3]] = decryptDes("", "");
	}
	private static String decryptCipher(String encoded, String key) {
		try {
			SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			// intTable[2] is 2, the length of two spaces, which is the value of
			// Cipher.DECRYPT_MODE.
			cipher.init(intTable[2], secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	
	/**
	 * Tests the names in slot order. Any match returns intTable[1] != 0, which is true because
	 * intTable[1] is 1. A null slot never matches, since equals(null) is false. With no match, the
	 * result is whether intTable[0] is nonzero.
	 */
	public static boolean ownsCape(AbstractClientPlayer player) {
		if (player.getName().equals(stringTable[intTable[0]])) {
			return intTable[1] != 0;
		}
		if (player.getName().equals(stringTable[intTable[1]])) {
			return intTable[1] != 0;
		}
		if (player.getName().equals(stringTable[intTable[2]])) {
			return intTable[1] != 0;
		}
		if (player.getName().equals(stringTable[intTable[3]])) {
			return intTable[1] != 0;
		}
		return intTable[0] != 0;
	}
	private static void initIntTable() {
		intTable = new int[6];
		//store the different ints here, digits obfuscated too!
		intTable[0] = (0xc3 ^ 0x86) & ~(0x43 ^ 6);
		// The lengths of one, two and three spaces give 1, 2 and 3.
		intTable[1] = " ".length();
		intTable[2] = "  ".length();
		intTable[3] = "   ".length();
		intTable[4] = 0x40 ^ 0x44;
		intTable[5] = 0x61 ^ 0x69;
	}
	private static String decryptDes(String encoded, String key) {
		try {
			// The digest is cut to intTable[5] bytes to form the DES key; any error prints a stack
			// trace and returns null.
			SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intTable[5]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(intTable[2], secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
