/*
 * Builds and queries a table that remaps block ids to alias ids, loaded from a properties resource
 * in a shader pack. update clears the table, turns each prefixed key into an alias id, parses the
 * value into match blocks and files each alias under every block id it matches. Those lists are
 * then turned into a jagged array indexed by matched block id. getMappedBlockId reads that array
 * and returns the input id whenever there is no table, no slot or no match. The resource path, log
 * texts, parser name and key prefix come from a string table that the static block fills when the
 * class loads.
 */
package wellevia.client;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import optifine.Config;
import optifine.ConnectedParser;
import optifine.MatchBlock;
import optifine.PropertiesOrdered;
import optifine.StrUtils;

public class BlockAliases {
   /**
    * Table of small ints used in place of literals. Even the comparison helpers read it, so it
    * must be filled before any other method runs.
    */
   private static int[] intConstants;
   /**
    * Indexed by matched block id, not by alias id. A null slot means no alias covers that id, and
    * a null array means no table is loaded.
    */
   private static BlockAlias[][] blockAliases;
   /**
    * Nine texts, indexed through intConstants rather than directly.
    */
   private static String[] stringConstants;

   private static boolean isNonPositive(int value) {
      // intConstants[0] is 0, so this tests value <= 0.
      return value <= intConstants[0];
   }

   // Registers the alias under every block id it matches, growing the list as needed
   private static void addToList(List<List<BlockAlias>> aliasLists, BlockAlias alias) {
      int[] matchBlockIds = alias.getMatchBlockIds();

      for(int i = intConstants[0]; !isAtLeast(i, matchBlockIds.length); ++i) {
         int blockId = matchBlockIds[i];

         // Pads with nulls until blockId is a valid index. For example, matched ids 3 and 5 on an
         // empty list grow it to size 6, leaving slots 0, 1, 2 and 4 null.
         while(!isLessThan(blockId, aliasLists.size())) {
            aliasLists.add(null);
         }

         List<BlockAlias> aliases = aliasLists.get(blockId);
         // Slots are created only when first used, so unmatched ids stay null. A block id repeated
         // in matchBlockIds adds the same alias to that slot twice.
         if (isNull(aliases)) {
            aliases = new ArrayList<>();
            aliasLists.set(blockId, aliases);
         }

         aliases.add(alias);
      }

   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   public static void update(IShaderPack shaderPack) {
      // Clearing first means a missing or unreadable resource leaves every id mapped to itself
      // rather than keeping the previous pack's table.
      reset();
      String path = stringConstants[intConstants[0]];

      try {
         InputStream in = shaderPack.getResourceAsStream(path);
         // A pack without the resource is not an error; the method returns with the table still
         // null.
         if (isNull(in)) {
            return;
         }

         Properties props = new PropertiesOrdered();
         props.load(in);
         in.close();
         Config.dbg(stringConstants[intConstants[1]] + path);
         List<List<BlockAlias>> aliasLists = new ArrayList<>();
         ConnectedParser parser = new ConnectedParser(stringConstants[intConstants[2]]);
         Iterator iterator = props.keySet().iterator();

         while(!isZero(iterator.hasNext() ? 1 : 0)) {
            Object keyObject = iterator.next();
            String key = (String)keyObject;
            String value = props.getProperty(key);
            String prefix = stringConstants[intConstants[3]];
            // Keys without the prefix are warned about and skipped rather than aborting the whole
            // load.
            if (isZero(key.startsWith(prefix) ? 1 : 0)) {
               Config.warn(stringConstants[intConstants[4]] + key);
            } else {
               String idText = StrUtils.removePrefix(key, prefix);
               // -1 is passed as the second argument, and any negative result is rejected just
               // below.
               int blockId = Config.parseInt(idText, intConstants[5]);
               if (isNegative(blockId)) {
                  Config.warn(stringConstants[intConstants[6]] + key);
               } else {
                  MatchBlock[] matchBlocks = parser.parseMatchBlocks(value);
                  // An alias needs at least one match block to be kept.
                  if (isNotNull(matchBlocks) && isAtLeast(matchBlocks.length, intConstants[1])) {
                     BlockAlias alias = new BlockAlias(blockId, matchBlocks);
                     addToList(aliasLists, alias);
                  } else {
                     Config.warn(stringConstants[intConstants[7]] + key + stringConstants[intConstants[8]] + value);
                  }
               }
            }
         }

         // If no alias was collected, the table stays null, so lookups short-circuit.
         if (isNonPositive(aliasLists.size())) {
            return;
         }

         // The table is built in local lists and published in a single assignment at the end.
         blockAliases = toArrays(aliasLists);
      } catch (IOException e) {
         // On a read failure the table stays null from the reset above.
         Config.warn(stringConstants[intConstants[9]] + path);
         return;
      }

   }

   // Base64-decodes the text and XORs it with the repeating key
   private static String xorDecode(String encoded, String key) {
      // The decoded bytes are read as UTF-8 before the XOR, so the key applies per char rather
      // than per byte.
      encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder result = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = intConstants[0];
      char[] chars = encoded.toCharArray();
      int length = chars.length;

      for(int i = intConstants[0]; isLessThan(i, length); ++i) {
         char c = chars[i];
         // The key repeats. With a 3-char key, the char at index 4 uses key char 4 % 3 = 1.
         result.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
         ++keyIndex;
      }

      return String.valueOf(result);
   }

   public static void reset() {
      blockAliases = null;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   private static boolean isAtLeast(int value, int limit) {
      return value >= limit;
   }

   public static int getMappedBlockId(int blockId, int metadata) {
      if (isNull(blockAliases)) {
         return blockId;
      } else if (isNonNegative(blockId) && isLessThan(blockId, blockAliases.length)) {
         // Negative or too-large ids were ruled out just above, so this index is in range.
         BlockAlias[] aliases = blockAliases[blockId];
         if (isNull(aliases)) {
            return blockId;
         } else {
            for(int i = intConstants[0]; !isAtLeast(i, aliases.length); ++i) {
               BlockAlias alias = aliases[i];
               // The first alias in this slot that accepts the id and metadata wins. Slot order is
               // the order in which update iterated the keys.
               if (isNonZero(alias.matches(blockId, metadata) ? 1 : 0)) {
                  return alias.getBlockId();
               }
            }

            return blockId;
         }
      } else {
         return blockId;
      }
   }

   private static void initInts() {
      // Holds 0 to 4, then -1 at index 5, then 5 to 9. This is why string index 5 is reached
      // through intConstants[6].
      intConstants = new int[11];
      intConstants[0] = 0;
      intConstants[1] = 1;
      intConstants[2] = 2;
      intConstants[3] = 3;
      intConstants[4] = 4;
      intConstants[5] = -1;
      intConstants[6] = 5;
      intConstants[7] = 6;
      intConstants[8] = 7;
      intConstants[9] = 8;
      intConstants[10] = 9;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isNegative(int value) {
      return value < 0;
   }

   private static boolean isLessThan(int value, int limit) {
      return value < limit;
   }

   private static void initStrings() {
      // intConstants[10] is 9, one slot for each text filled below.
      stringConstants = new String[intConstants[10]];
      stringConstants[intConstants[0]] = xorDecode("", "");
      stringConstants[intConstants[1]] = xorDecode("", "");
      stringConstants[intConstants[2]] = xorDecode("", "");
      stringConstants[intConstants[3]] = decryptDesKey("", "");
      stringConstants[intConstants[4]] = decryptDigestKey("", "");
      stringConstants[intConstants[6]] = decryptDigestKey("", "");
      stringConstants[intConstants[7]] = decryptDesKey("", "");
      stringConstants[intConstants[8]] = decryptDigestKey("", "");
      stringConstants[intConstants[9]] = decryptDigestKey("", "");
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   private static BlockAlias[][] toArrays(List<List<BlockAlias>> aliasLists) {
      // The result has the same length as the list, and null slots stay null in the array.
      BlockAlias[][] result = new BlockAlias[aliasLists.size()][];

      for(int i = intConstants[0]; !isAtLeast(i, result.length); ++i) {
         List<BlockAlias> aliases = aliasLists.get(i);
         if (isNotNull(aliases)) {
            result[i] = aliases.toArray(new BlockAlias[aliases.size()]);
         }
      }

      return result;
   }

   private static boolean isNonNegative(int value) {
      return value >= 0;
   }

   // Decrypts Base64 text with DES, keyed by the first bytes of the key's digest
   private static String decryptDesKey(String encoded, String key) {
      try {
         MessageDigest digest = MessageDigest.getInstance("");
         byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
         keyBytes = digest.digest(keyBytes);
         // intConstants[9] is 8, the key length DES takes.
         keyBytes = Arrays.copyOf(keyBytes, intConstants[9]);
         SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "DES");
         Cipher cipher = Cipher.getInstance("DES");
         // 2 is the value of Cipher.DECRYPT_MODE.
         cipher.init(intConstants[2], keySpec);
         byte[] data = encoded.getBytes(StandardCharsets.UTF_8);
         data = Base64.getDecoder().decode(data);
         byte[] decrypted = cipher.doFinal(data);
         return new String(decrypted, StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   // Decrypts Base64 text, keyed by the full digest of the key
   private static String decryptDigestKey(String encoded, String key) {
      try {
         MessageDigest digest = MessageDigest.getInstance("");
         byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
         keyBytes = digest.digest(keyBytes);
         SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "");
         Cipher cipher = Cipher.getInstance("");
         cipher.init(intConstants[2], keySpec);
         byte[] data = encoded.getBytes(StandardCharsets.UTF_8);
         data = Base64.getDecoder().decode(data);
         byte[] decrypted = cipher.doFinal(data);
         return new String(decrypted, StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   static {
      // initInts must run first, because initStrings and the decoders index through intConstants.
      initInts();
      initStrings();
      blockAliases = null;
   }
}
