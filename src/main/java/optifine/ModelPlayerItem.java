/*
 * Empty model whose constructor clears the inherited isChild flag from childFlags[0], which the
 * static initializer sets to 0.
 */
package optifine;

import net.minecraft.client.model.ModelBase;

public class ModelPlayerItem extends ModelBase {
   static {
      initFlags();
   }

   private static void initFlags() {
      childFlags = new int[1];
      childFlags[0] = 0;
   }

   public ModelPlayerItem() {
      isChild = childFlags[0] != 0;
   }

   private static int[] childFlags;
}
