// Stand-in for the host game's class (net.minecraft.*): only the type of the per-face ambient
// occlusion scratch data the client keeps.
package net.minecraft.client.renderer;

public class BlockModelRenderer {
    public static class AmbientOcclusionFace {
    }
}
