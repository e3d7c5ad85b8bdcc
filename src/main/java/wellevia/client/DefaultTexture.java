/*
 * A one-pixel texture that uploads itself on construction. loadTexture builds an int image with
 * ShadersTex.createAIntImage(1, -1) and sets it up on this texture's multi-texture ID with width
 * and height 1 and both flags false.
 */
package wellevia.client;

import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.client.resources.IResourceManager;

public class DefaultTexture extends AbstractTexture {
   private static int[] intTable;

   static {
      initIntTable();
   }

   public DefaultTexture() {
      // loadTexture never uses the resource manager, so null is passed.
      this.loadTexture(null);
   }

   @Override
   public void loadTexture(IResourceManager resourceManager) {
      int[] image = ShadersTex.createAIntImage(intTable[0], intTable[1]);
      ShadersTex.setupTexture(
         this.getMultiTexID(),
         image,
         intTable[0],
         intTable[0],
         intTable[2] != 0,
         intTable[2] != 0
      );
   }

   private static void initIntTable() {
      intTable = new int[3];
      intTable[0] = 1;
      intTable[1] = -1;
      intTable[2] = 0;
   }
}
