package wellevia.client;

import java.nio.IntBuffer;
import java.util.Arrays;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

/**
 * Texture helpers of the shader pipeline.
 */
public class ShadersTex {
    /** An image of size pixels, each of the color (ARGB). */
    public static int[] createAIntImage(int size, int color) {
        // size is a pixel count, not a side length: a 16x16 image needs 256.
        int[] image = new int[size];
        Arrays.fill(image, color);
        return image;
    }

    /** Uploads the ARGB pixels as the base texture, with linear or nearest filtering, clamped or repeated. */
    public static void setupTexture(MultiTexID multiTex, int[] src, int width, int height, boolean linear, boolean clamp) {
        int filter = linear ? GL11.GL_LINEAR : GL11.GL_NEAREST;
        int wrap = clamp ? GL11.GL_CLAMP : GL11.GL_REPEAT;
        // The filter and wrap settings apply to whatever texture is bound, so binding has to come
        // first.
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, multiTex.base);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, filter);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, filter);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, wrap);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, wrap);
        // Only width*height pixels of src are read, so src must hold at least that many or put
        // throws. flip sets the limit there, so GL reads just those pixels.
        IntBuffer buffer = BufferUtils.createIntBuffer(width * height);
        buffer.put(src, 0, width * height).flip();
        // BGRA with UNSIGNED_INT_8_8_8_8_REV reads each int as ARGB, so the pixels need no byte
        // swapping.
        GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, width, height, 0, GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, buffer);
    }
}
