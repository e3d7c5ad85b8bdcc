// Stand-in for the host game's block (net.minecraft.*): a kind of block with its id, name, material
// and light opacity, kept in a registry by id and by name; a state for each metadata value.
package net.minecraft.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.BlockStateBase;
import net.minecraft.block.state.IBlockState;

/**
 * Only seven blocks are registered; an unknown id gives null here, while the game's registry gives
 * air.
 */
public class Block {
    private static final Map<Integer, Block> BLOCKS_BY_ID = new HashMap<Integer, Block>();
    private static final Map<String, Block> BLOCKS_BY_NAME = new HashMap<String, Block>();
    private final Material blockMaterial;
    private final IBlockState[] states = new IBlockState[16];
    protected int lightOpacity;
    private int blockId;

    static {
        registerBlock(0, "air", new Block(Material.air, 0));
        registerBlock(1, "stone", new Block(Material.rock, 255));
        registerBlock(2, "grass", new Block(Material.grass, 255));
        registerBlock(3, "dirt", new Block(Material.ground, 255));
        registerBlock(7, "bedrock", new Block(Material.rock, 255));
        registerBlock(8, "flowing_water", new Block(Material.water, 3));
        registerBlock(9, "water", new Block(Material.water, 3));
    }

    public Block(Material material, int lightOpacity) {
        this.blockMaterial = material;
        this.lightOpacity = lightOpacity;
    }

    private static void registerBlock(int id, String name, Block block) {
        block.blockId = id;
        BLOCKS_BY_ID.put(id, block);
        BLOCKS_BY_NAME.put("minecraft:" + name, block);
    }

    public static int getIdFromBlock(Block block) {
        return block.blockId;
    }

    public static Block getBlockById(int id) {
        return BLOCKS_BY_ID.get(id);
    }

    /** "domain:name", or a name in the "minecraft" domain. */
    public static Block getBlockFromName(String name) {
        return BLOCKS_BY_NAME.get(name.indexOf(':') >= 0 ? name : "minecraft:" + name);
    }

    public Material getMaterial() {
        return blockMaterial;
    }

    public int getLightOpacity() {
        return lightOpacity;
    }

    protected Block setLightOpacity(int opacity) {
        this.lightOpacity = opacity;
        return this;
    }

    /**
     * Each metadata value 0 to 15 gets its own state here; the game's base Block ignores it and
     * returns its default state.
     */
    public IBlockState getStateFromMeta(int meta) {
        if (states[meta] == null) {
            states[meta] = new BlockStateBase(this, meta);
        }
        return states[meta];
    }

    public int getMetaFromState(IBlockState state) {
        for (int meta = 0; meta < states.length; ++meta) {
            if (states[meta] == state) {
                return meta;
            }
        }
        return 0;
    }
}
