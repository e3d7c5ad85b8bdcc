// Stand-in for the host game's class (net.minecraft.*): a living entity of the world, named by its kind.
package net.minecraft.entity;

import net.minecraft.world.World;

public class EntityLiving extends EntityLivingBase {
    public EntityLiving(World worldIn) {
        super(worldIn);
    }
}
