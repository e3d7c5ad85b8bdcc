/*
 * Runs on its own thread to check for a newer release: it opens an HTTP connection to a URL held
 * in the strings table, adds client details as request headers only when the game's snooper
 * setting is on, reads the reply and splits it into tokens. The first token is compared with a
 * stored release value through Config.compareRelease and passed to Config.setNewRelease only when
 * the result is positive. The static block must fill intConstants before strings, because
 * initStrings and every decoder read intConstants. Errors in the check are logged through
 * Config.dbg and never leave run.
 */
package optifine;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.ClientBrandRetriever;

public class VersionCheckThread extends Thread {
   /**
    * Small integers used as array indices, flags and sizes; each decoder and initStrings depends
    * on it being filled first.
    */
   private static int[] intConstants;
   /**
    * Text values indexed through intConstants; an entry can be null, since both cipher helpers
    * return null on any exception.
    */
   private static String[] strings;

   static {
      initIntConstants();
      initStrings();
   }

   // Base64-decodes the input and XORs it with the repeating key
   private static String xorDecodeBase64(String encoded, String key) {
      // Base64-decodes to UTF-8 text, then XORs each char with the key char at keyIndex modulo the
      // key length, so the key wraps. With key "ab", the third char uses index 2 % 2 = 0, which is
      // 'a' again. The key must be non-empty whenever the decoded text is non-empty, or the modulo
      // divides by zero.
      encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder result = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = intConstants[0];
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int i = intConstants[0];

      while (isLessThan(i, length)) {
         char c = chars[i];
         result.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
         ++keyIndex;
         ++i;
      }

      return String.valueOf(result);
   }

   private static boolean isNotNull(Object obj) {
      return obj != null;
   }

   private static void initIntConstants() {
      // Sized for indices 0 to 18; each slot is assigned exactly once below, and the last slot
      // sets the length of strings.
      intConstants = new int[19];
      intConstants[0] = (93 + 87 - 146 + 94 ^ 105 + 64 - 132 + 110) & (9 ^ 106 ^ (180 ^ 196) ^ -" ".length());
      intConstants[1] = " ".length();
      intConstants[2] = "  ".length();
      intConstants[3] = "   ".length();
      intConstants[4] = 90 ^ 94;
      intConstants[5] = 91 ^ 94;
      intConstants[6] = 160 ^ 166;
      intConstants[7] = 210 ^ 132 ^ 248 ^ 169;
      intConstants[8] = 77 + 121 - 93 + 54 ^ 114 + 121 - 126 + 42;
      intConstants[9] = 72 ^ 65;
      intConstants[10] = 152 ^ 146;
      intConstants[11] = 7 ^ 12;
      intConstants[12] = 177 ^ 189;
      intConstants[13] = 123 ^ 118;
      intConstants[14] = 55 ^ 57;
      intConstants[15] = 229 ^ 139 ^ 64 ^ 33;
      intConstants[16] = 134 ^ 150;
      intConstants[17] = 13 ^ 28;
      intConstants[18] = 0 ^ 18;
   }

   private static boolean isGreaterOrEqual(int a, int b) {
      return a >= b;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static void initStrings() {
      // The eighteen assignments below fill slots intConstants[0] through intConstants[17] in
      // order.
      strings = new String[intConstants[18]];
      strings[intConstants[0]] = xorDecodeBase64("", "");
      strings[intConstants[1]] = cipherDecrypt("", "");
      strings[intConstants[2]] = desDecrypt("", "");
      strings[intConstants[3]] = xorDecodeBase64("", "");
      strings[intConstants[4]] = xorDecodeBase64("", "");
      strings[intConstants[5]] = desDecrypt("", "");
      strings[intConstants[6]] = desDecrypt("", "");
      strings[intConstants[7]] = cipherDecrypt("", "");
      strings[intConstants[8]] = desDecrypt("", "");
      strings[intConstants[9]] = desDecrypt("", "");
      strings[intConstants[10]] = xorDecodeBase64("", "");
      strings[intConstants[11]] = cipherDecrypt("", "");
      strings[intConstants[12]] = desDecrypt("", "");
      strings[intConstants[13]] = cipherDecrypt("", "");
      strings[intConstants[14]] = cipherDecrypt("", "");
      strings[intConstants[15]] = xorDecodeBase64("", "");
      strings[intConstants[16]] = xorDecodeBase64("", "");
      strings[intConstants[17]] = xorDecodeBase64("", "");
   }

   private static String desDecrypt(String encrypted, String key) {
      try {
         // The key digest is cut or zero-padded by Arrays.copyOf to intConstants[8] bytes for the
         // DES key; intConstants[2] is the length of a two-space string, the value of
         // Cipher.DECRYPT_MODE.
         SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[8]), "DES");
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(intConstants[2], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         // Any failure, such as an unknown algorithm, a bad key, bad padding or bad Base64, prints
         // the trace and yields null.
         e.printStackTrace();
         return null;
      }
   }

   private static boolean isNonPositive(int value) {
      return value <= 0;
   }

   private static String cipherDecrypt(String encrypted, String key) {
      try {
         // Unlike desDecrypt, the whole digest becomes the key, with no truncation.
         SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
         Cipher cipher = Cipher.getInstance("");
         cipher.init(intConstants[2], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   @Override
   public void run() {
      // Declared outside the try so the inner finally can disconnect it.
      HttpURLConnection connection = null;

      try {
         Config.dbg(strings[intConstants[0]]);
         URL url = new URL(strings[intConstants[1]]);
         connection = (HttpURLConnection)url.openConnection();
         if (isNonZero(Config.getGameSettings().snooperEnabled ? intConstants[1] : intConstants[0])) {
            connection.setRequestProperty(strings[intConstants[2]], strings[intConstants[3]]);
            // String concatenation turns a null value into the text "null" rather than failing.
            connection.setRequestProperty(strings[intConstants[4]], "" + ClientBrandRetriever.getClientModName());
            connection.setRequestProperty(strings[intConstants[5]], strings[intConstants[6]]);
            connection.setRequestProperty(strings[intConstants[7]], strings[intConstants[8]]);
            connection.setRequestProperty(strings[intConstants[9]], "" + System.getProperty(strings[intConstants[10]]));
            connection.setRequestProperty(strings[intConstants[11]], "" + Config.getAvailableProcessors());
            connection.setRequestProperty(strings[intConstants[12]], "" + Config.openGlVersion);
            connection.setRequestProperty(strings[intConstants[13]], "" + Config.openGlVendor);
         }

         connection.setDoInput(intConstants[1] != 0);
         connection.setDoOutput(intConstants[0] != 0);
         connection.connect();

         try {
            // The whole body is read before the stream is closed; if reading throws, the finally
            // block still disconnects.
            InputStream in = connection.getInputStream();
            String response = Config.readInputStream(in);
            in.close();
            String[] tokens = Config.tokenize(response, strings[intConstants[14]]);
            // A reply with too few tokens ends the check without touching the recorded release.
            if (!isGreaterOrEqual(tokens.length, intConstants[1])) {
               return;
            }

            String newRelease = tokens[intConstants[0]].trim();
            Config.dbg("" + String.valueOf(new StringBuilder(strings[intConstants[15]]).append(newRelease)));
            // Zero or negative comparisons return early, so only a strictly newer release reaches
            // setNewRelease.
            if (isNonPositive(Config.compareRelease(newRelease, strings[intConstants[16]]))) {
               return;
            }

            Config.setNewRelease(newRelease);
         } finally {
            // This also runs on both early returns above.
            if (isNotNull(connection)) {
               connection.disconnect();
            }
         }
      } catch (Exception e) {
         // Logs the exception class name, a separator string and the message; the exception is
         // swallowed, so the thread simply ends.
         Config.dbg("" + String.valueOf(new StringBuilder(String.valueOf(e.getClass().getName())).append(strings[intConstants[17]]).append(e.getMessage())));
      }
   }

   /**
    * Serves as the loop condition in xorDecodeBase64.
    */
   private static boolean isLessThan(int a, int b) {
      return a < b;
   }
}
