// Stand-in for the host game's class (net.minecraft.*): a model part's own rotation (the face baker
// is only given none here).
package net.minecraft.client.renderer.block.model;

public class BlockPartRotation {
}
