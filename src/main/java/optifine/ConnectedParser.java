package optifine;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.world.biome.BiomeGenBase;

/**
 * Reads the values of a properties file: lists separated by spaces or commas. A missing (null)
 * property gives null; a wrong entry is warned about, naming the context.
 */
public class ConnectedParser {
   private final String context;

   public ConnectedParser(String context) {
      this.context = context;
   }

   /** The file name without its folder and extension: "a/b/cow.properties" gives "cow". */
   public String parseName(String path) {
      String name = path.substring(path.lastIndexOf('/') + 1);
      int dot = name.lastIndexOf('.');
      return dot < 0 ? name : name.substring(0, dot);
   }

   /** The folder of the path: "a/b/cow.properties" gives "a/b", a bare name "". */
   public String parseBasePath(String path) {
      int slash = path.lastIndexOf('/');
      return slash < 0 ? "" : path.substring(0, slash);
   }

   /** Numbers and ranges: "1 3-5" gives 1, 3, 4, 5. */
   public int[] parseIntList(String text) {
      if (text == null) {
         return null;
      }
      List<Integer> list = new ArrayList<Integer>();
      for (String token : Config.tokenize(text, " ,")) {
         RangeInt range = this.parseRangeInt(token);
         if (range == null) {
            continue;
         }
         for (int value = range.getMin(); value <= range.getMax(); ++value) {
            list.add(value);
         }
      }
      int[] result = new int[list.size()];
      for (int i = 0; i < result.length; ++i) {
         result[i] = list.get(i);
      }
      return result;
   }

   /** Biomes by name, letter case and spaces ignored ("extremehills"). */
   public BiomeGenBase[] parseBiomes(String text) {
      if (text == null) {
         return null;
      }
      List<BiomeGenBase> list = new ArrayList<BiomeGenBase>();
      for (String token : Config.tokenize(text, " ,")) {
         BiomeGenBase found = null;
         for (BiomeGenBase biome : BiomeGenBase.getBiomeGenArray()) {
            if (biome != null && biome.biomeName.replace(" ", "").equalsIgnoreCase(token)) {
               found = biome;
            }
         }
         if (found == null) {
            Config.warn("Biome not found: " + token + " (" + this.context + ")");
         } else {
            list.add(found);
         }
      }
      return list.toArray(new BiomeGenBase[list.size()]);
   }

   /** Numbers and ranges, "2 10-20"; null when an entry is wrong. */
   public RangeListInt parseRangeListInt(String text) {
      if (text == null) {
         return null;
      }
      RangeListInt rangeList = new RangeListInt();
      for (String token : Config.tokenize(text, " ,")) {
         RangeInt range = this.parseRangeInt(token);
         if (range == null) {
            return null;
         }
         rangeList.addRange(range);
      }
      return rangeList;
   }

   private RangeInt parseRangeInt(String token) {
      int dash = token.indexOf('-', 1);
      int min = Config.parseInt(dash < 0 ? token : token.substring(0, dash), -1);
      int max = dash < 0 ? min : Config.parseInt(token.substring(dash + 1), -1);
      if (min < 0 || max < min) {
         Config.warn("Invalid number or range: " + token + " (" + this.context + ")");
         return null;
      }
      return new RangeInt(min, max);
   }

   /**
    * Blocks by id or name ("minecraft:" may lead the name), each with optional metadata values after
    * a colon: "stone 2 minecraft:water:0,1 dirt:2-4".
    */
   public MatchBlock[] parseMatchBlocks(String text) {
      if (text == null) {
         return null;
      }
      List<MatchBlock> list = new ArrayList<MatchBlock>();
      for (String token : Config.tokenize(text, " ")) {
         String[] parts = token.split(":");
         int nameParts = parts.length > 1 && parts[1].length() > 0 && !Character.isDigit(parts[1].charAt(0)) ? 2 : 1;
         String name = nameParts == 2 ? parts[0] + ":" + parts[1] : parts[0];
         int blockId = Config.parseInt(name, -1);
         Block block = blockId < 0 ? Block.getBlockFromName(name) : Block.getBlockById(blockId);
         if (block == null) {
            Config.warn("Block not found: " + name + " (" + this.context + ")");
            continue;
         }
         int[] metadatas = null;
         if (parts.length > nameParts) {
            String metaText = token.substring(token.indexOf(':', name.length()) + 1);
            metadatas = this.parseIntList(metaText);
         }
         list.add(new MatchBlock(Block.getIdFromBlock(block), metadatas));
      }
      return list.toArray(new MatchBlock[list.size()]);
   }
}
