/*
 * Reads textures back from OpenGL to check what the client uploads. The default texture must be
 * one opaque white texel with nearest filtering and repeat wrapping. ShadersTex.setupTexture must
 * fill a width by height image using the filter and wrap its flags request. pixels binds the
 * texture before reading level 0, so the parameter queries that follow apply to that same texture.
 */
package wellevia.client;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.IntBuffer;

import org.junit.jupiter.api.Test;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

class DefaultTextureTest {
    /**
     * Needs a current GL context. It returns count packed RGBA ints from mip level 0 of the given
     * texture.
     */
    private static int[] pixels(int texture, int count) {
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture);
        IntBuffer buffer = BufferUtils.createIntBuffer(count);
        GL11.glGetTexImage(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, 0, buffer);
        int[] data = new int[count];
        buffer.get(0, data);
        return data;
    }

    @Test
    void defaultTextureIsOneWhitePixel() {
        DefaultTexture texture = new DefaultTexture();
        MultiTexID multiTex = texture.getMultiTexID();
        assertArrayEquals(new int[] {0xFFFFFFFF}, pixels(multiTex.base, 1));
        assertEquals(1, GL11.glGetTexLevelParameteri(GL11.GL_TEXTURE_2D, 0, GL11.GL_TEXTURE_WIDTH));
        assertEquals(1, GL11.glGetTexLevelParameteri(GL11.GL_TEXTURE_2D, 0, GL11.GL_TEXTURE_HEIGHT));
        assertEquals(GL11.GL_NEAREST, GL11.glGetTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER));
        assertEquals(GL11.GL_REPEAT, GL11.glGetTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S));
        // A CustomTexture over the default texture shows its path in toString and ends it with
        // that texture's GL id.
        CustomTexture custom = new CustomTexture(3, "/shaders/noise.png", texture);
        assertTrue(custom.toString().contains("/shaders/noise.png"));
        assertTrue(custom.toString().endsWith(String.valueOf(texture.getGlTextureId())));
    }

    @Test
    void setupUploadsWidthTimesHeightPixelsFilteredAndWrappedAsAsked() {
        int texture = GL11.glGenTextures();
        // The image has 6 ints but a 2x2 upload needs only 4, and those 4 are what is read back.
        // The two true flags are expected to give linear filtering and clamp wrapping.
        ShadersTex.setupTexture(new MultiTexID(texture, 0, 0), ShadersTex.createAIntImage(6, 0x80FF0000), 2, 2, true, true);
        assertArrayEquals(new int[] {0x80FF0000, 0x80FF0000, 0x80FF0000, 0x80FF0000}, pixels(texture, 4));
        assertEquals(2, GL11.glGetTexLevelParameteri(GL11.GL_TEXTURE_2D, 0, GL11.GL_TEXTURE_HEIGHT));
        assertEquals(GL11.GL_LINEAR, GL11.glGetTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER));
        assertEquals(GL11.GL_CLAMP, GL11.glGetTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T));
    }
}
