package optifine;

import net.minecraft.util.ResourceLocation;

/** Where the alternative textures of a mob's texture are found. */
public class RandomMobs {
   private static final String ENTITY_PREFIX = "textures/entity/";
   private static final String MOB_PREFIX = "mcpatcher/mob/";

   /** textures/entity/<path> becomes mcpatcher/mob/<path>; null for a texture of no entity. */
   public static ResourceLocation getMcpatcherLocation(ResourceLocation location) {
      String path = location.getResourcePath();
      if (!path.startsWith(ENTITY_PREFIX)) {
         return null;
      }
      return new ResourceLocation(location.getResourceDomain(), MOB_PREFIX + path.substring(ENTITY_PREFIX.length()));
   }

   /** The texture numbered index: name.png becomes name<index>.png; null for a path with no extension. */
   public static ResourceLocation getLocationIndexed(ResourceLocation location, int index) {
      String path = location.getResourcePath();
      int dot = path.lastIndexOf('.');
      if (dot < 0) {
         return null;
      }
      return new ResourceLocation(location.getResourceDomain(), path.substring(0, dot) + index + path.substring(dot));
   }
}
