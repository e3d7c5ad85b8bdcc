// Stand-in for the host game's GL state cache (net.minecraft.*): no display here, it does nothing.
package net.minecraft.client.renderer;

public class GlStateManager {
    public static void pushMatrix() {
    }

    public static void popMatrix() {
    }

    public static void translate(float x, float y, float z) {
    }

    public static void scale(float x, float y, float z) {
    }
}
