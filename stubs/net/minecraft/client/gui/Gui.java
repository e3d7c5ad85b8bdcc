// Stand-in for the host game's class (net.minecraft.*): rectangles and textures draw nothing here;
// text goes through the FontRenderer stand-in.
package net.minecraft.client.gui;

public class Gui {
    public static void drawRect(int left, int top, int right, int bottom, int color) {
    }

    public static void drawModalRectWithCustomSizedTexture(int x, int y, float u, float v, int width, int height, float textureWidth, float textureHeight) {
    }

    protected void drawGradientRect(int left, int top, int right, int bottom, int startColor, int endColor) {
    }

    public void drawCenteredString(FontRenderer fontRenderer, String text, float x, float y, int color) {
        fontRenderer.drawStringWithShadow(text, x - fontRenderer.getStringWidth(text) / 2F, y, color);
    }
}
