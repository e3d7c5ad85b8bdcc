// Stand-in for the host game's class (net.minecraft.*): the registered blocks by name.
package net.minecraft.init;

import net.minecraft.block.Block;

/**
 * Unlike the game, nothing checks that bootstrap ran first.
 */
public class Blocks {
    public static final Block air = Block.getBlockFromName("air");
    public static final Block stone = Block.getBlockFromName("stone");
    public static final Block grass = Block.getBlockFromName("grass");
    public static final Block dirt = Block.getBlockFromName("dirt");
    public static final Block bedrock = Block.getBlockFromName("bedrock");
    public static final Block flowing_water = Block.getBlockFromName("flowing_water");
    public static final Block water = Block.getBlockFromName("water");
}
