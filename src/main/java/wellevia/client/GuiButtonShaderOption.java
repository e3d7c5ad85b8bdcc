/*
 * A GUI button that carries the ShaderOption given at construction and exposes it through
 * getShaderOption. The id, position, size and text go to GuiButton.
 */
package wellevia.client;

import net.minecraft.client.gui.GuiButton;

public class GuiButtonShaderOption extends GuiButton {
   private ShaderOption shaderOption = null;

   public GuiButtonShaderOption(int buttonId, int x, int y, int width, int height, ShaderOption shaderOption, String text) {
      super(buttonId, x, y, width, height, text);
      this.shaderOption = shaderOption;
   }

   public ShaderOption getShaderOption() {
      return this.shaderOption;
   }
}
