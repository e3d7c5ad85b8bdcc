/*
 * Smooths a color over time: each getColor call takes a target triple and returns a stored Vec3
 * moved part of the way toward it, scaled by the milliseconds since the previous update. The first
 * call adopts the target outright. The constructor sets the starting timestamp, and color and
 * timeUpdate are the state carried between calls.
 */
package optifine;

import net.minecraft.util.Vec3;

public class CustomColorFader
{
    /**
     * Null until the first getColor call; each later step replaces it with a new Vec3 instead of
     * changing it in place.
     */
    private Vec3 color = null;
    private long timeUpdate;

    private static int compareLongs(long first, long second)
    {
        return first < second ? -1 : first == second ? 0 : 1;
    }

    private static int compareDoubles(double first, double second)
    {
        return first < second ? -1 : first == second ? 0 : 1;
    }

    public Vec3 getColor(double x, double y, double z)
    {
        if (isNull(this.color))
        {
            this.color = new Vec3(x, y, z);
            return this.color;
        }
        else
        {
            long now = System.currentTimeMillis();
            long timeDiff = now - this.timeUpdate;

            // Two calls within the same millisecond return the stored color unchanged and leave
            // timeUpdate as it was.
            if (zero(compareLongs(timeDiff, 0L)))
            {
                return this.color;
            }
            else
            {
                this.timeUpdate = now;
                double threshold = 0.004D;

                // When every component is already within 0.004 of the target, the color stays put,
                // though timeUpdate has still been advanced.
                if (isNegative(compareDoubles(Math.abs(x - this.color.xCoord), threshold)) && isNegative(compareDoubles(Math.abs(y - this.color.yCoord), threshold)) && isNegative(compareDoubles(Math.abs(z - this.color.zCoord), threshold)))
                {
                    return this.color;
                }
                else
                {
                    // Move towards the target by a fraction proportional to the elapsed time (full step after one second)
                    double factor = 0.001D * (double)timeDiff;
                    // Example: 250 ms since the last update gives a factor of 0.25, so a stored x
                    // of 0.2 with a target of 0.6 becomes 0.3.
                    factor = Config.limit(factor, 0.0D, 1.0D);
                    double dx = x - this.color.xCoord;
                    double dy = y - this.color.yCoord;
                    double dz = z - this.color.zCoord;
                    dx *= factor;
                    dy *= factor;
                    dz *= factor;
                    x = this.color.xCoord + dx;
                    y = this.color.yCoord + dy;
                    z = this.color.zCoord + dz;
                    this.color = new Vec3(x, y, z);
                    return this.color;
                }
            }
        }
    }

    private static boolean isNegative(int value)
    {
        return value < 0;
    }

    private static boolean isNull(Object value)
    {
        return value == null;
    }

    private static boolean zero(int value)
    {
        return value == 0;
    }

    public CustomColorFader()
    {
        this.timeUpdate = System.currentTimeMillis();
    }
}
