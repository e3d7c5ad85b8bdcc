// Stand-in for the host game's class (net.minecraft.*): a player as the client sees it.
package net.minecraft.client.entity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

public abstract class AbstractClientPlayer extends EntityPlayer {
    private ResourceLocation locationOfCape;

    public AbstractClientPlayer(World worldIn, String name) {
        super(worldIn, name);
    }

    /** The name without formatting codes. */
    public String getNameClear() {
        return getName().replaceAll("(?i)\u00a7[0-9a-fk-or]", "");
    }

    public void setLocationOfCape(ResourceLocation locationOfCape) {
        this.locationOfCape = locationOfCape;
    }
}
