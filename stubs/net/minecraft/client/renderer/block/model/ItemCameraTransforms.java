// Stand-in for the host game's class (net.minecraft.*): how a model is held and shown as an item;
// DEFAULT leaves it as it is.
package net.minecraft.client.renderer.block.model;

public class ItemCameraTransforms {
    public static final ItemCameraTransforms DEFAULT = new ItemCameraTransforms();
}
