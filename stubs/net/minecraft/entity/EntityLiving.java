// Stand-in for the host game's class (net.minecraft.*): a living entity of the world, named by its kind.
package net.minecraft.entity;

import java.util.Random;

import net.minecraft.util.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.biome.BiomeGenBase;

public class EntityLiving extends EntityLivingBase {
    /** Picks this entity's random texture; where and in which biome it appeared, when known. */
    public int randomMobsId = new Random().nextInt(Integer.MAX_VALUE);
    public BlockPos spawnPosition;
    public BiomeGenBase spawnBiome;

    public EntityLiving(World worldIn) {
        super(worldIn);
    }
}
