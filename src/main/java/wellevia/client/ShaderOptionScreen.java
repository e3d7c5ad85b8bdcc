/*
 * Supplies a shader option whose label and description come from Shaders.translate, using keys
 * built from its name and three strings decrypted once at class load. The static block must fill
 * indexConstants before decryptedStrings, since the decryption helper and the array size both read
 * those indexes.
 */
package wellevia.client;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class ShaderOptionScreen extends ShaderOption {
    private static String[] decryptedStrings;

    private static int[] indexConstants;

    public ShaderOptionScreen(String name) {
        super(name, null, null, new String[indexConstants[0]], null, null);
    }

    @Override
	public String getNameText() {
        // The key is the first decrypted string followed by the name, and the name itself is the
        // fallback text.
        return Shaders.translate(String.valueOf(new StringBuilder(decryptedStrings[indexConstants[1]]).append(this.getName())), this.getName());
    }

    @Override
	public String getDescriptionText() {
        // Wraps the name between the second and third decrypted strings and passes null as the
        // fallback.
        return Shaders.translate(String.valueOf(new StringBuilder(decryptedStrings[indexConstants[0]]).append(this.getName()).append(decryptedStrings[indexConstants[2]])), null);
    }

    private static String decryptString(String encryptedString, String decryptionKey) {
        try {
            // Hashes the key text, keeps the first eight digest bytes and uses them as the DES
            // key.
            SecretKeySpec specKey = new SecretKeySpec(
                    Arrays.copyOf(MessageDigest.getInstance(new String()).digest(decryptionKey.getBytes(StandardCharsets.UTF_8)), indexConstants[4]),
                    "DES");
            Cipher cipherInstance = Cipher.getInstance("DES");
            // mode 2 is Cipher.DECRYPT_MODE
            cipherInstance.init(indexConstants[2], specKey);
            return new String(cipherInstance.doFinal(Base64.getDecoder().decode(encryptedString.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            // Any failure, from algorithm lookup to Base64 or padding errors, ends here and yields
            // null instead of a thrown exception.
            exception.printStackTrace();
            return null;
        }
    }

    static {
        initializeIndexConstants();
        initializeDecryptedStrings();
    }

    private static void initializeIndexConstants() {
        indexConstants = new int[5];
        indexConstants[0] = 1;
        indexConstants[1] = 0;
        indexConstants[2] = 2;
        indexConstants[3] = 3;
        // DES key length in bytes
        indexConstants[4] = 8;
    }

    private static void initializeDecryptedStrings() {
        decryptedStrings = new String[indexConstants[3]];
        decryptedStrings[indexConstants[1]] = decryptString("", "");
        decryptedStrings[indexConstants[0]] = decryptString("", "");
        decryptedStrings[indexConstants[2]] = decryptString("", "");
    }
}
