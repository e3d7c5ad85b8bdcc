package optifine;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.block.BlockLeavesBase;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.entity.Entity;
import net.minecraft.init.Blocks;
import net.minecraft.util.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.EmptyChunk;
import net.minecraft.world.chunk.IChunkProvider;

public class ClearWater {
   private static int[] constants;
   private static String[] messages;

   public static void updateWaterOpacity(GameSettings settings, World world) {
      if(isNotNull(settings)) {
         int opacity = constants[0];
         if(isNonZero(settings.ofClearWater?1:0)) {
            opacity = constants[1];
         }

         BlockLeavesBase.setLightOpacity(Blocks.water, opacity);
         BlockLeavesBase.setLightOpacity(Blocks.flowing_water, opacity);
      }

      if(isNotNull(world)) {
         IChunkProvider chunkProvider = world.getChunkProvider();
         if(isNotNull(chunkProvider)) {
            Entity viewEntity = Config.getMinecraft().getRenderViewEntity();
            if(isNotNull(viewEntity)) {
               int chunkX = (int)viewEntity.posX / constants[2];
               int chunkZ = (int)viewEntity.posZ / constants[2];
               int minChunkX = chunkX - constants[3];
               int maxChunkX = chunkX + constants[3];
               int minChunkZ = chunkZ - constants[3];
               int maxChunkZ = chunkZ + constants[3];
               int dirtyCount = constants[4];

               for(int cx = minChunkX; !isGreaterOrEqual(cx, maxChunkX); ++cx) {
                  for(int cz = minChunkZ; !isGreaterOrEqual(cz, maxChunkZ); ++cz) {
                     if(isNonZero(chunkProvider.chunkExists(cx, cz)?1:0)) {
                        Chunk chunk = chunkProvider.provideChunk(cx, cz);
                        if(isNotNull(chunk) && isZero(chunk instanceof EmptyChunk?1:0)) {
                           int startX = cx << constants[5];
                           int startZ = cz << constants[5];
                           int endX = startX + constants[2];
                           int endZ = startZ + constants[2];
                           BlockPosM columnPos = new BlockPosM(constants[4], constants[4], constants[4]);
                           BlockPosM blockPos = new BlockPosM(constants[4], constants[4], constants[4]);

                           for(int x = startX; !isGreaterOrEqual(x, endX); ++x) {
                              for(int z = startZ; !isGreaterOrEqual(z, endZ); ++z) {
                                 columnPos.setXyz(x, constants[4], z);
                                 BlockPos topPos = world.getPrecipitationHeight(columnPos);

                                 // Find the lowest water block in the column and mark the column up to the top dirty
                                 for(int y = constants[4]; !isGreaterOrEqual(y, topPos.getY()); ++y) {
                                    blockPos.setXyz(x, y, z);
                                    IBlockState state = world.getBlockState(blockPos);
                                    if(isSameReference(state.getBlock().getMaterial(), Material.water)) {
                                       world.markBlocksDirtyVertical(x, z, blockPos.getY(), topPos.getY());
                                       ++dirtyCount;
                                       break;
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }

               if(isPositive(dirtyCount)) {
                  String threadLabel = messages[constants[4]];
                  if(isNonZero(Config.isMinecraftThread()?1:0)) {
                     threadLabel = messages[constants[1]];
                  }

                  Config.dbg(messages[constants[6]] + threadLabel + messages[constants[0]] + dirtyCount + messages[constants[5]]);
               }

            }
         }
      }
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isGreaterOrEqual(int a, int b) {
      return a >= b;
   }

   private static boolean isSameReference(Object a, Object b) {
      return a == b;
   }

   private static boolean isPositive(int value) {
      return value > 0;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   static {
      initConstants();
      initMessages();
   }

   private static void initConstants() {
      constants = new int[8];
      constants[0] = "   ".length();
      constants[1] = " ".length();
      constants[2] = 16;
      constants[3] = (0x17 ^ 0x214 ^ (0x46a ^ 0x205) ^ -" ".length()) & (0xF ^ 0x112D ^ (0x15F1 ^ 0x2F7));
      constants[4] = "".length();
      constants[5] = 4;
      constants[6] = "  ".length();
      constants[7] = 5;
   }

   private static void initMessages() {
      messages = new String[constants[7]];
      messages[constants[4]] = decryptString("", "");
      messages[constants[1]] = decryptString("", "");
      messages[constants[6]] = decryptString("", "");
      messages[constants[0]] = decryptString("", "");
      messages[constants[5]] = decryptString("", "");
   }

   // Decrypts a Base64 Blowfish ciphertext using the MD5 digest of the key
   private static String decryptString(String encrypted, String key) {
      try {
         byte[] keyBytes = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
         byte[] data = Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8));
         SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "Blowfish");
         Cipher cipher = Cipher.getInstance("Blowfish");
         cipher.init(constants[6], keySpec);
         byte[] decrypted = cipher.doFinal(data);
         return new String(decrypted, StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }
}
