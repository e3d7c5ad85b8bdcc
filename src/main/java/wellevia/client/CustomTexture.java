/*
 * Pairs a texture unit number, a path and a texture object, and renders them as text in toString.
 * The static initializer fills intTable first and then uses it to size and index stringTable,
 * whose three labels are produced at class load by decryptDes and xorDecode. toString interleaves
 * those labels with the fields. The fields are set once in the constructor and are only read
 * afterwards.
 */
package wellevia.client;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.renderer.texture.ITextureObject;

public class CustomTexture {
   private int textureUnit;
   private String path;
   private ITextureObject texture;
   private static String[] stringTable;
   private static int[] intTable;

   static {
      // initIntTable must run first, because initStrings sizes and indexes stringTable through
      // intTable entries.
      initIntTable();
      initStrings();
   }

   public CustomTexture(int textureUnit, String path, ITextureObject texture) {
      this.textureUnit = textureUnit;
      this.path = path;
      this.texture = texture;
   }

   public int getTextureUnit() {
      return this.textureUnit;
   }

   public String getPath() {
      return this.path;
   }

   public ITextureObject getTexture() {
      return this.texture;
   }

   @Override
   public String toString() {
      // Labels come from slots 0, 1 and 2 (intTable[1] to intTable[3]) and alternate with the
      // unit, the path and the GL id. A label whose decryption failed is null and appears as the
      // text "null".
      return stringTable[intTable[1]] + this.textureUnit + stringTable[intTable[2]] + this.path + stringTable[intTable[3]] + this.texture.getGlTextureId();
   }

   // Base64-decodes the input, then XORs it with the repeating key
   private static String xorDecode(String encoded, String key) {
      // The Base64 bytes are read back as UTF-8 text first, so the XOR below works on chars, not
      // raw bytes.
      encoded = new String(
        Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
        StandardCharsets.UTF_8
      );
      StringBuilder result = new StringBuilder();
      char[] keyChars = key.toCharArray();
      // The key index starts at 0 (intTable[1]) and wraps by modulo. With key "ab", the characters
      // are XORed with a, b, a, b in turn.
      int keyIndex = intTable[1];
      char[] chars = encoded.toCharArray();
      int length = chars.length;

      for (int i = 0; isLessThan(i, length); i++) {
         char c = chars[i];
         result.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
         keyIndex++;
      }

      return String.valueOf(result);
   }

   private static boolean isLessThan(int left, int right) {
      return left < right;
   }

   // Decrypts a Base64 DES ciphertext with a key derived from the hashed passphrase
   private static String decryptDes(String encrypted, String key) {
      try {
         MessageDigest digest = MessageDigest.getInstance("");
         // Arrays.copyOf cuts the passphrase digest to intTable[5] bytes, or zero-pads it to that
         // length, to form the key.
         SecretKeySpec keySpec = new SecretKeySpec(
            Arrays.copyOf(digest.digest(key.getBytes(StandardCharsets.UTF_8)), intTable[5]),
            "DES"
         );
         Cipher cipher = Cipher.getInstance("DES");
         // intTable[3] is 2, the value of Cipher.DECRYPT_MODE.
         cipher.init(intTable[3], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         // Any failure, such as algorithm lookup, padding or Base64 errors, is printed and yields
         // null instead of propagating.
         e.printStackTrace();
         return null;
      }
   }

   private static void initStrings() {
      // The table has three slots, indices 0 to 2, matching the three labels that toString reads.
      stringTable = new String[intTable[4]];
      stringTable[intTable[1]] = decryptDes("", "");
      stringTable[intTable[2]] = xorDecode("", "");
      stringTable[intTable[3]] = decryptDes("", "");
   }

   private static void initIntTable() {
      intTable = new int[6];
      intTable[0] = -1;
      intTable[1] = 0;
      intTable[2] = 1;
      intTable[3] = 2;
      intTable[4] = 3;
      intTable[5] = 0x9F ^ 0x97;
   }
}
