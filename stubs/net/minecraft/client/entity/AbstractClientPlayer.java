// Stand-in for the host game's class (net.minecraft.*): a player as the client sees it.
package net.minecraft.client.entity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public abstract class AbstractClientPlayer extends EntityPlayer {
    public AbstractClientPlayer(World worldIn, String name) {
        super(worldIn, name);
    }
}
