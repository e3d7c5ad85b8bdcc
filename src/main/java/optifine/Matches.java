/*
 * Answers filter questions by reporting whether a value is listed in an array, where a null array
 * means "no filter" and matches everything. Blocks are tested through MatchBlock, either fully or
 * by ID only, while biomes and sprites are compared by reference identity. Every method reads the
 * shared boolValues table, so the static initializer must fill it before any call.
 */
package optifine;

import net.minecraft.block.state.BlockStateBase;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.world.biome.BiomeGenBase;

public class Matches {
   /**
    * Slot 0 holds 1, read as true, and slot 1 holds 0, read as false and also used as the loop's
    * starting index.
    */
   private static int[] boolValues;

   public static boolean block(int blockId, int metadata, MatchBlock[] matchBlocks) {
      // A null array places no restriction, so any block passes, but an empty array matches
      // nothing and falls through to false.
      if(isNull(matchBlocks)) {
         return boolValues[0] != 0;
      } else {
         // Linear scan from index 0, where the first MatchBlock that accepts the ID and metadata
         // ends the search with true.
         for(int i = boolValues[1]; !isAtLeast(i, matchBlocks.length); ++i) {
            MatchBlock matchBlock = matchBlocks[i];
            if(isNonZero(matchBlock.matches(blockId, metadata)?1:0)) {
               return boolValues[0] != 0;
            }
         }

         return boolValues[1] != 0;
      }
   }

   public static boolean metadata(int metadata, int[] metadatas) {
      if(isNull(metadatas)) {
         return boolValues[0] != 0;
      } else {
         for(int i = boolValues[1]; !isAtLeast(i, metadatas.length); ++i) {
            if(isEqual(metadatas[i], metadata)) {
               return boolValues[0] != 0;
            }
         }

         return boolValues[1] != 0;
      }
   }

   private static void initConstants() {
      boolValues = new int[2];
      // The string has one character, so slot 0 becomes 1.
      boolValues[0] = " ".length();
      boolValues[1] = 0;
   }

   private static boolean isNull(Object obj) {
      return obj == null;
   }

   public static boolean biome(BiomeGenBase biome, BiomeGenBase[] biomes) {
      if(isNull(biomes)) {
         return boolValues[0] != 0;
      } else {
         for(int i = boolValues[1]; !isAtLeast(i, biomes.length); ++i) {
            // Identity comparison, so only the same biome instance counts, not an equal copy.
            if(isSame(biomes[i], biome)) {
               return boolValues[0] != 0;
            }
         }

         return boolValues[1] != 0;
      }
   }

   public static boolean blockId(int blockId, MatchBlock[] matchBlocks) {
      if(isNull(matchBlocks)) {
         return boolValues[0] != 0;
      } else {
         for(int i = boolValues[1]; !isAtLeast(i, matchBlocks.length); ++i) {
            MatchBlock matchBlock = matchBlocks[i];
            // Only the block ID is compared here, and metadata plays no part.
            if(isEqual(matchBlock.getBlockId(), blockId)) {
               return boolValues[0] != 0;
            }
         }

         return boolValues[1] != 0;
      }
   }

   private static boolean isSame(Object a, Object b) {
      return a == b;
   }

   public static boolean block(BlockStateBase blockState, MatchBlock[] matchBlocks) {
      if(isNull(matchBlocks)) {
         return boolValues[0] != 0;
      } else {
         for(int i = boolValues[1]; !isAtLeast(i, matchBlocks.length); ++i) {
            MatchBlock matchBlock = matchBlocks[i];
            if(isNonZero(matchBlock.matches(blockState)?1:0)) {
               return boolValues[0] != 0;
            }
         }

         return boolValues[1] != 0;
      }
   }

   private static boolean isAtLeast(int value, int bound) {
      return value >= bound;
   }

   public static boolean sprite(TextureAtlasSprite sprite, TextureAtlasSprite[] sprites) {
      if(isNull(sprites)) {
         return boolValues[0] != 0;
      } else {
         for(int i = boolValues[1]; !isAtLeast(i, sprites.length); ++i) {
            // A sprite matches only if it is the very same object in the array.
            if(isSame(sprites[i], sprite)) {
               return boolValues[0] != 0;
            }
         }

         return boolValues[1] != 0;
      }
   }

   private static boolean isEqual(int a, int b) {
      return a == b;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   static {
      // Runs when the class is initialized, before any public method can read boolValues.
      initConstants();
   }
}
