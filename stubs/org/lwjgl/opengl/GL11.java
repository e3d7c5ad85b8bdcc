// Stand-in for the OpenGL driver's GL11 entry points (shadows the lwjgl jar's class): no display
// exists here.
package org.lwjgl.opengl;

public class GL11 {
    private static int lastTextureName;

    /** A fresh texture name each call, as the driver hands out. */
    public static synchronized int glGenTextures() {
        return ++lastTextureName;
    }

    public static void glColor4f(float red, float green, float blue, float alpha) {
    }
}
