// Stand-in for the host game's class (net.minecraft.*): three coordinates.
package net.minecraft.util;

public class Vec3 {
    public final double xCoord;
    public final double yCoord;
    public final double zCoord;

    public Vec3(double x, double y, double z) {
        this.xCoord = x;
        this.yCoord = y;
        this.zCoord = z;
    }
}
