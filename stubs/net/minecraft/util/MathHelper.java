// Stand-in for the host game's class (net.minecraft.*): math helpers.
package net.minecraft.util;

public class MathHelper {
    public static float abs(float value) {
        return Math.abs(value);
    }

    /**
     * Exact here; the game reads sin from a lookup table.
     */
    public static float sin(float value) {
        return (float) Math.sin(value);
    }

    public static float cos(float value) {
        return (float) Math.cos(value);
    }

    public static int floor_double(double value) {
        return (int) Math.floor(value);
    }

    public static int ceiling_float_int(float value) {
        return (int) Math.ceil(value);
    }
}
