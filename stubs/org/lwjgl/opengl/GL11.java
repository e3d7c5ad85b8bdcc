// Stand-in for the OpenGL driver's GL11 entry points (shadows the lwjgl jar's class): no display
// exists here; it keeps the texture names handed out, each texture's parameters and pixels, and the error flag.
package org.lwjgl.opengl;

import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.Map;

public class GL11 {
    public static final int GL_NO_ERROR = 0;
    public static final int GL_INVALID_VALUE = 1281;
    public static final int GL_TEXTURE_2D = 3553;
    public static final int GL_TEXTURE_WIDTH = 4096;
    public static final int GL_TEXTURE_HEIGHT = 4097;
    public static final int GL_RGBA = 6408;
    public static final int GL_NEAREST = 9728;
    public static final int GL_LINEAR = 9729;
    public static final int GL_TEXTURE_MAG_FILTER = 10240;
    public static final int GL_TEXTURE_MIN_FILTER = 10241;
    public static final int GL_TEXTURE_WRAP_S = 10242;
    public static final int GL_TEXTURE_WRAP_T = 10243;
    public static final int GL_CLAMP = 10496;
    public static final int GL_REPEAT = 10497;

    private static int lastTextureName;
    /** The error flag: set by the first failing call, cleared when read. */
    private static int error = GL_NO_ERROR;
    private static int boundTexture;
    /** Per texture name: its parameters (and GL_TEXTURE_WIDTH/HEIGHT of the upload); its pixels. */
    private static final Map<Integer, Map<Integer, Integer>> textureParams = new HashMap<>();
    private static final Map<Integer, int[]> texturePixels = new HashMap<>();

    /** A fresh texture name each call, as the driver hands out. */
    public static synchronized int glGenTextures() {
        return ++lastTextureName;
    }

    /**
     * Does nothing here; OpenGL sets the current colour.
     */
    public static void glColor4f(float red, float green, float blue, float alpha) {
    }

    public static synchronized int glGetError() {
        int e = error;
        error = GL_NO_ERROR;
        return e;
    }

    public static synchronized void glBindTexture(int target, int texture) {
        boundTexture = texture;
    }

    public static synchronized void glTexParameteri(int target, int pname, int param) {
        textureParams.computeIfAbsent(boundTexture, k -> new HashMap<>()).put(pname, param);
    }

    public static synchronized int glGetTexParameteri(int target, int pname) {
        return textureParams.getOrDefault(boundTexture, Map.of()).getOrDefault(pname, 0);
    }

    /**
     * Ignores the level, unlike OpenGL, which reports each mipmap level's own size.
     */
    public static synchronized int glGetTexLevelParameteri(int target, int level, int pname) {
        return glGetTexParameteri(target, pname);
    }

    /** Keeps the pixels (format and type as given) of the bound texture; a negative size is an error. */
    public static synchronized void glTexImage2D(int target, int level, int internalformat, int width, int height, int border, int format, int type, IntBuffer pixels) {
        // A nonzero border passes here; OpenGL gives GL_INVALID_VALUE.
        if (width < 0 || height < 0) {
            if (error == GL_NO_ERROR) {
                error = GL_INVALID_VALUE;
            }
            return;
        }
        int[] data = new int[pixels.remaining()];
        pixels.duplicate().get(data);
        texturePixels.put(boundTexture, data);
        glTexParameteri(target, GL_TEXTURE_WIDTH, width);
        glTexParameteri(target, GL_TEXTURE_HEIGHT, height);
    }

    public static synchronized void glGetTexImage(int target, int level, int format, int type, IntBuffer pixels) {
        pixels.put(texturePixels.getOrDefault(boundTexture, new int[0]));
    }
}
