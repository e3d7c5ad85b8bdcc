// Stand-in for the host game's class (net.minecraft.*): a player, blocking while it uses its item.
package net.minecraft.entity.player;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

public abstract class EntityPlayer extends EntityLivingBase {
    private final String name;
    protected boolean usingItem;

    public EntityPlayer(World worldIn, String name) {
        super(worldIn);
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    public boolean isBlocking() {
        // Any item use counts here, not only blocking.
        return usingItem;
    }
}
