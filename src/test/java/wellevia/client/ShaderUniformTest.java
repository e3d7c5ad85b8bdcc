/*
 * Checks the uniform wrappers against the GL state they write, reading values back with
 * glGetUniformARB. Each wrapper looks up its location by name in the program set last. It skips an
 * upload when the new value equals the last value it sent itself, so two wrappers for one name
 * keep separate caches. Program 0 leaves a uniform undefined. Shaders.checkGLError returns a
 * pending GL error and clears it.
 */
package wellevia.client;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import org.junit.jupiter.api.Test;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.ARBShaderObjects;
import org.lwjgl.opengl.GL11;

class ShaderUniformTest {
    private static int uploadedInt(int program, int location) {
        IntBuffer buffer = BufferUtils.createIntBuffer(1);
        ARBShaderObjects.glGetUniformARB(program, location, buffer);
        return buffer.get(0);
    }

    private static float[] uploadedFloats(int program, int location) {
        FloatBuffer buffer = BufferUtils.createFloatBuffer(4);
        ARBShaderObjects.glGetUniformARB(program, location, buffer);
        float[] values = new float[4];
        buffer.get(0, values);
        return values;
    }

    @Test
    void intUniformFindsItsLocationPerProgramAndUploadsOnlyChanges() {
        ShaderUniformInt uniform = new ShaderUniformInt("shadowtex");
        ShaderUniformInt sameName = new ShaderUniformInt("shadowtex");
        uniform.setProgram(101);
        sameName.setProgram(101);
        assertTrue(uniform.isDefined());
        assertEquals(uniform.getLocation(), sameName.getLocation());
        uniform.setValue(5);
        assertEquals(5, uploadedInt(101, uniform.getLocation()));
        sameName.setValue(7);
        // 5 equals what this wrapper last sent, so it is not uploaded and sameName's 7 stays. 6
        // differs and is sent.
        uniform.setValue(5);
        assertEquals(7, uploadedInt(101, uniform.getLocation()));
        uniform.setValue(6);
        assertEquals(6, uploadedInt(101, uniform.getLocation()));

        int oldLocation = uniform.getLocation();
        // Switching program looks the location up again. The test expects 6 to be sent to the new
        // program even though it matches the cached value.
        uniform.setProgram(102);
        assertNotEquals(oldLocation, uniform.getLocation());
        uniform.setValue(6);
        assertEquals(6, uploadedInt(102, uniform.getLocation()));
    }

    @Test
    void float4UniformUploadsWhenAnyComponentChanged() {
        ShaderUniformFloat4 uniform = new ShaderUniformFloat4("sunPosition");
        ShaderUniformFloat4 sameName = new ShaderUniformFloat4("sunPosition");
        uniform.setProgram(201);
        sameName.setProgram(201);
        uniform.setValue(1, 2, 3, 4);
        sameName.setValue(8, 8, 8, 8);
        // These components match this wrapper's last upload, so sameName's 8s stay. Changing only
        // the fourth component forces an upload.
        uniform.setValue(1, 2, 3, 4);
        assertArrayEquals(new float[] {8, 8, 8, 8}, uploadedFloats(201, uniform.getLocation()));
        uniform.setValue(1, 2, 3, 5);
        assertArrayEquals(new float[] {1, 2, 3, 5}, uploadedFloats(201, uniform.getLocation()));
        sameName.setValue(7, 7, 7, 7);
        // A change in the first component alone is enough to upload all four.
        uniform.setValue(9, 2, 3, 5);
        assertArrayEquals(new float[] {9, 2, 3, 5}, uploadedFloats(201, uniform.getLocation()));
    }

    @Test
    void withoutProgramNothingIsUploadedAndGlErrorsAreReadAndCleared() {
        ShaderUniformInt uniform = new ShaderUniformInt("gaux1");
        uniform.setProgram(0);
        assertFalse(uniform.isDefined());
        uniform.setValue(3);
        assertEquals(-1, uniform.getValue());

        // A negative width makes GL raise GL_INVALID_VALUE. The first checkGLError returns it and
        // the second finds none, showing the check clears the error.
        GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, -1, 1, 0, GL11.GL_RGBA, 0, BufferUtils.createIntBuffer(1));
        assertEquals(GL11.GL_INVALID_VALUE, Shaders.checkGLError("test"));
        assertEquals(GL11.GL_NO_ERROR, Shaders.checkGLError("test"));
        // The error is raised again, and after setProgram and setValue nothing is pending any
        // more.
        GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, -1, 1, 0, GL11.GL_RGBA, 0, BufferUtils.createIntBuffer(1));
        uniform.setProgram(301);
        uniform.setValue(3);
        assertEquals(GL11.GL_NO_ERROR, GL11.glGetError());
    }
}
