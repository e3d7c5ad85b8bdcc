// Stand-in for the OpenGL driver's ARB shader object entry points (shadows the lwjgl jar's class):
// a location for each uniform name of a program and the values set at each location.
package org.lwjgl.opengl;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.Map;

public class ARBShaderObjects {
    private static final Map<String, Integer> locations = new HashMap<>();
    private static final Map<Integer, Object> values = new HashMap<>();

    /** -1 without a program (0); else the name's location in that program, a new one on first ask. */
    public static synchronized int glGetUniformLocationARB(int programObj, CharSequence name) {
        if (programObj == 0) {
            return -1;
        }
        // Every name gets one here; GL gives -1 for names not active.
        return locations.computeIfAbsent(programObj + ":" + name, k -> locations.size());
    }

    public static synchronized void glUniform1iARB(int location, int v0) {
        values.put(location, new int[] {v0});
    }

    public static synchronized void glUniform4fARB(int location, float v0, float v1, float v2, float v3) {
        values.put(location, new float[] {v0, v1, v2, v3});
    }

    public static synchronized void glGetUniformARB(int programObj, int location, IntBuffer params) {
        params.put((int[]) values.get(location));
    }

    public static synchronized void glGetUniformARB(int programObj, int location, FloatBuffer params) {
        params.put((float[]) values.get(location));
    }
}
