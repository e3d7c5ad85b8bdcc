/*
 * Picks a replacement texture for a living entity, either from numbered rules read out of a
 * Properties object or from a plain list of resource locations. The first constructor parses the
 * rules with ConnectedParser. For heights it prefers a range-list property and falls back to
 * separate min and max properties. The second constructor stores the given locations directly.
 * isValid checks whichever array is set, and getTextureLocation tries the rules first and then the
 * location list, both keyed by the entity's randomMobsId.
 */
package optifine;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.entity.EntityLiving;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.biome.BiomeGenBase;

public class RandomMobsProperties {
   /**
    * Fourteen strings in slots 0 to 13, built once at class load by the decode helpers and used as
    * property-key prefixes, parser arguments and warning prefixes.
    */
   private static String[] keyStrings;
   /**
    * Small ints used in place of literals, for example constants[8] is -1, constants[9] is 8 and
    * constants[10] is 256, so each use depends on indexing the intended slot.
    */
   private static int[] constants;
   public String name = null;
   public String basePath = null;
   /**
    * Filled only by the Properties constructor; it stays null for an instance built from a
    * location list.
    */
   public RandomMobsRule[] rules = null;
   /**
    * Set only by the location-list constructor; it is null otherwise.
    */
   public ResourceLocation[] resourceLocations = null;

   private static boolean isLess(int left, int right) {
      return left < right;
   }

   private static boolean isGreaterOrEqual(int left, int right) {
      return left >= right;
   }

   private static boolean isNegative(int value) {
      return value < 0;
   }

   private RandomMobsRule[] parseRules(Properties props, ResourceLocation baseLocation, ConnectedParser parser) {
      List ruleList = new ArrayList();
      int count = props.size();

      // Rule numbers run from 1 to props.size(), so with five properties the suffixes 1 to 5 are
      // tried. A number whose first key is absent is skipped and does not end the scan.
      for(int index = constants[0]; !isGreaterOrEqual(index, count); ++index) {
         int ruleIndex = index + constants[1];
         String skinsValue = props.getProperty(String.valueOf((new StringBuilder(keyStrings[constants[2]])).append(ruleIndex)));
         if (isNotNull(skinsValue)) {
            int[] skins = parser.parseIntList(skinsValue);
            int[] weights = parser.parseIntList(props.getProperty(String.valueOf((new StringBuilder(keyStrings[constants[3]])).append(ruleIndex))));
            BiomeGenBase[] biomes = parser.parseBiomes(props.getProperty(String.valueOf((new StringBuilder(keyStrings[constants[4]])).append(ruleIndex))));
            RangeListInt heights = parser.parseRangeListInt(props.getProperty(String.valueOf((new StringBuilder(keyStrings[constants[5]])).append(ruleIndex))));
            // A range list from the height key takes precedence, and the separate min and max keys
            // are read only when it yields null.
            if (isNull(heights)) {
               heights = this.parseMinMaxHeight(props, ruleIndex);
            }

            RandomMobsRule rule = new RandomMobsRule(baseLocation, skins, weights, biomes, heights);
            ruleList.add(rule);
         }
      }

      // Rules keep their file order, which matters because getTextureLocation uses the first one
      // that matches.
      return (RandomMobsRule[])ruleList.toArray(new RandomMobsRule[ruleList.size()]);
   }

   public RandomMobsProperties(Properties props, String path, ResourceLocation baseLocation) {
      ConnectedParser parser = new ConnectedParser(keyStrings[constants[1]]);
      this.name = parser.parseName(path);
      this.basePath = parser.parseBasePath(path);
      this.rules = this.parseRules(props, baseLocation, parser);
   }

   public RandomMobsProperties(String path, ResourceLocation[] locations) {
      ConnectedParser parser = new ConnectedParser(keyStrings[constants[0]]);
      this.name = parser.parseName(path);
      this.basePath = parser.parseBasePath(path);
      this.resourceLocations = locations;
   }

   private static void initConstants() {
      constants = new int[17];
      constants[0] = 0;
      constants[1] = 1;
      constants[2] = 2;
      constants[3] = 3;
      constants[4] = 4;
      constants[5] = 5;
      constants[6] = 6;
      constants[7] = 7;
      constants[8] = -1;
      constants[9] = 8;
      constants[10] = 256;
      constants[11] = 9;
      constants[12] = 10;
      constants[13] = 11;
      constants[14] = 12;
      constants[15] = 13;
      constants[16] = 14;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   private static void initKeyStrings() {
      // constants[16] is 14, which matches the highest slot assigned below, 13.
      keyStrings = new String[constants[16]];
      // Every index here comes from constants, so initConstants must already have run.
      keyStrings[constants[0]] = decodeXor("", "");
      keyStrings[constants[1]] = decodeXor("", "");
      keyStrings[constants[2]] = decryptDes("", "");
      keyStrings[constants[3]] = decodeXor("", "");
      keyStrings[constants[4]] = decryptAes("", "");
      keyStrings[constants[5]] = decodeXor("", "");
      keyStrings[constants[6]] = decryptDes("", "");
      keyStrings[constants[7]] = decryptDes("", "");
      keyStrings[constants[9]] = decodeXor("", "");
      keyStrings[constants[11]] = decryptAes("", "");
      keyStrings[constants[12]] = decodeXor("", "");
      keyStrings[constants[13]] = decryptAes("", "");
      keyStrings[constants[14]] = decryptDes("", "");
      keyStrings[constants[15]] = decryptAes("", "");
   }

   private static String decryptAes(String encoded, String key) {
      try {
         // The whole digest of the key string becomes the key bytes.
         SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
         Cipher cipher = Cipher.getInstance("");
         // constants[2] is 2, the value of Cipher.DECRYPT_MODE.
         cipher.init(constants[2], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   private static String decodeXor(String encoded, String key) {
      // The input is Base64-decoded before the XOR pass.
      encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder builder = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = constants[0];
      char[] chars = encoded.toCharArray();
      int length = chars.length;

      for(int index = constants[0]; isLess(index, length); ++index) {
         char current = chars[index];
         // The key repeats cyclically: with a 3-char key, char 4 is XORed with keyChars[1] because
         // 4 % 3 = 1.
         builder.append((char)(current ^ keyChars[keyIndex++ % keyChars.length]));
      }

      return String.valueOf(builder);
   }

   public boolean isValid(String path) {
      // An instance with neither rules nor locations is reported with a warning that includes the
      // path.
      if (isNull(this.resourceLocations) && isNull(this.rules)) {
         Config.warn(String.valueOf((new StringBuilder(keyStrings[constants[14]])).append(path)));
         // constants[0] is 0, so this returns false.
         return constants[0] != 0;
      } else {
         if (isNotNull(this.rules)) {
            // Validation stops at the first rule whose own isValid returns false.
            for(int index = constants[0]; !isGreaterOrEqual(index, this.rules.length); ++index) {
               RandomMobsRule rule = this.rules[index];
               if (isZero(rule.isValid(path) ? 1 : 0)) {
                  return constants[0] != 0;
               }
            }
         }

         if (isNotNull(this.resourceLocations)) {
            for(int index = constants[0]; !isGreaterOrEqual(index, this.resourceLocations.length); ++index) {
               ResourceLocation location = this.resourceLocations[index];
               // A location the resource lookup does not find is warned about by its resource path
               // and fails the whole check.
               if (isZero(Config.hasResource(location) ? 1 : 0)) {
                  Config.warn(String.valueOf((new StringBuilder(keyStrings[constants[15]])).append(location.getResourcePath())));
                  return constants[0] != 0;
               }
            }
         }

         // constants[1] is 1, so true is returned once every check has passed.
         return constants[1] != 0;
      }
   }

   private static String decryptDes(String encoded, String key) {
      try {
         // The digest is cut to its first 8 bytes (constants[9]), the key length DES requires.
         SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[9]), "DES");
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(constants[2], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   public ResourceLocation getTextureLocation(ResourceLocation location, EntityLiving entity) {
      if (isNotNull(this.rules)) {
         // The first rule that matches the entity supplies the texture, and later rules are not
         // consulted.
         for(int index = constants[0]; !isGreaterOrEqual(index, this.rules.length); ++index) {
            RandomMobsRule rule = this.rules[index];
            if (isNonZero(rule.matches(entity) ? 1 : 0)) {
               return rule.getTextureLocation(location, entity.randomMobsId);
            }
         }
      }

      if (isNotNull(this.resourceLocations)) {
         int randomId = entity.randomMobsId;
         // The entity's randomMobsId picks the location by remainder, for example id 7 with 3
         // locations gives index 1.
         int locationIndex = randomId % this.resourceLocations.length;
         return this.resourceLocations[locationIndex];
      } else {
         // With no rule match and no locations, the caller's location comes back unchanged.
         return location;
      }
   }

   private RangeListInt parseMinMaxHeight(Properties props, int ruleIndex) {
      String minHeightValue = props.getProperty(String.valueOf((new StringBuilder(keyStrings[constants[6]])).append(ruleIndex)));
      String maxHeightValue = props.getProperty(String.valueOf((new StringBuilder(keyStrings[constants[7]])).append(ruleIndex)));
      // If both keys are absent, null is returned, so the rule is built with null heights.
      if (isNull(minHeightValue) && isNull(maxHeightValue)) {
         return null;
      } else {
         // A missing min height defaults to 0.
         int minHeight = constants[0];
         if (isNotNull(minHeightValue)) {
            // -1 is passed as the second argument, and any negative result is rejected below with
            // a warning and null.
            minHeight = Config.parseInt(minHeightValue, constants[8]);
            if (isNegative(minHeight)) {
               Config.warn(String.valueOf((new StringBuilder(keyStrings[constants[9]])).append(minHeightValue)));
               return null;
            }
         }

         // A missing max height defaults to 256.
         int maxHeight = constants[10];
         if (isNotNull(maxHeightValue)) {
            maxHeight = Config.parseInt(maxHeightValue, constants[8]);
            if (isNegative(maxHeight)) {
               Config.warn(String.valueOf((new StringBuilder(keyStrings[constants[11]])).append(maxHeightValue)));
               return null;
            }
         }

         // An inverted range is rejected, for example min 70 and max 64 gives 64 - 70 = -6.
         if (isNegative(maxHeight - minHeight)) {
            Config.warn(String.valueOf((new StringBuilder(keyStrings[constants[12]])).append(minHeightValue).append(keyStrings[constants[13]]).append(maxHeightValue)));
            return null;
         } else {
            RangeListInt heights = new RangeListInt();
            // Both bounds are passed to the single range, for example min 10 with no max gives the
            // range 10 to 256.
            heights.addRange(new RangeInt(minHeight, maxHeight));
            return heights;
         }
      }
   }

   static {
      // initConstants must run first because initKeyStrings and the decode helpers index into
      // constants.
      initConstants();
      initKeyStrings();
   }
}
