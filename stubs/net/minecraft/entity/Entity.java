// Stand-in for the host game's entity (net.minecraft.*): a position, a motion and a name. Moving
// into a solid block stops it and marks it as collided.
package net.minecraft.entity;

import net.minecraft.util.BlockPos;
import net.minecraft.world.World;

public abstract class Entity {
    public World worldObj;
    public double posX;
    public double posY;
    public double posZ;
    public double motionX;
    public double motionY;
    public double motionZ;
    public float rotationYaw;
    public boolean isCollidedHorizontally;
    private boolean sneaking;
    private boolean sprinting;
    private String customName;

    public Entity(World worldIn) {
        this.worldObj = worldIn;
    }

    public void onUpdate() {
        moveEntity(motionX, motionZ);
    }

    /** Moves on the ground unless the block at the feet or the head of the new place is solid. */
    public void moveEntity(double x, double z) {
        BlockPos feet = new BlockPos(posX + x, posY, posZ + z);
        isCollidedHorizontally = (x != 0 || z != 0) && worldObj != null && (worldObj.isBlockSolid(feet) || worldObj.isBlockSolid(feet.up()));
        if (!isCollidedHorizontally) {
            posX += x;
            posZ += z;
        }
    }

    public String getName() {
        return customName != null ? customName : getClass().getSimpleName();
    }

    public void setCustomNameTag(String name) {
        this.customName = name;
    }

    public void setPosition(double x, double y, double z) {
        posX = x;
        posY = y;
        posZ = z;
    }

    public BlockPos getPosition() {
        return new BlockPos(posX, posY, posZ);
    }

    public boolean isSneaking() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public boolean isSprinting() {
        return sprinting;
    }

    public void setSprinting(boolean sprinting) {
        this.sprinting = sprinting;
    }
}
