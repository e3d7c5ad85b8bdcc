/*
 * Uploads a four-float uniform and caches the last vector sent, so that setValue issues
 * glUniform4fARB only when at least one component differs.
 */
package wellevia.client;

import org.lwjgl.opengl.ARBShaderObjects;

public class ShaderUniformFloat4 extends ShaderUniformBase {
    private float[] values;
    private static int[] constants;
    
    public ShaderUniformFloat4(final String name) {
        super(name);
        // constants[0] is 4, giving one slot per component.
        this.values = new float[ShaderUniformFloat4.constants["".length()]];
    }
    
    public void setValue(final float v0, final float v1, final float v2, final float v3) {
        // Nothing is sent while the location is negative. compareFloats returns 0 only for equal
        // values, so a NaN in either the cache or the argument counts as a change. For example,
        // with a cache of (1,2,3,4), a call with (1,2,3,5) differs only in the fourth slot and
        // triggers an upload.
        if (isNonNegative(this.getLocation()) && (!isZero(compareFloats(this.values[ShaderUniformFloat4.constants[" ".length()]], v0)) || !isZero(compareFloats(this.values[ShaderUniformFloat4.constants["  ".length()]], v1)) || !isZero(compareFloats(this.values[ShaderUniformFloat4.constants["   ".length()]], v2)) || isNonZero(compareFloats(this.values[ShaderUniformFloat4.constants[0x79 ^ 0x7D]], v3)))) {
            ARBShaderObjects.glUniform4fARB(this.getLocation(), v0, v1, v2, v3);
            Shaders.checkGLError(this.getName());
            "".length();
            // The cache is written only after the upload, so it mirrors what was sent to GL.
            this.values[ShaderUniformFloat4.constants[" ".length()]] = v0;
            this.values[ShaderUniformFloat4.constants["  ".length()]] = v1;
            this.values[ShaderUniformFloat4.constants["   ".length()]] = v2;
            this.values[ShaderUniformFloat4.constants[0x2B ^ 0x2F]] = v3;
        }
    }
    
    private static boolean isNonZero(final int n) {
        return n != 0;
    }
    
    private static int compareFloats(final float n, final float n2) {
        int n3;
        if (n > n2) {
            n3 = " ".length();
        }
        else if (n == n2) {
            n3 = "".length();
        }
        else {
            n3 = -" ".length();
        }
        return n3;
    }
    
    /**
     * Returns the internal array itself, so a caller that writes into it changes the cache.
     */
    public float[] getValues() {
        return this.values;
    }
    
    @Override
    protected void onProgramChanged() {
        // The cache is zeroed when the program changes because the new program keeps its own
        // uniform state.
        this.values[ShaderUniformFloat4.constants[" ".length()]] = 0.0f;
        this.values[ShaderUniformFloat4.constants["  ".length()]] = 0.0f;
        this.values[ShaderUniformFloat4.constants["   ".length()]] = 0.0f;
        this.values[ShaderUniformFloat4.constants[0x83 ^ 0x87]] = 0.0f;
    }
    
    private static boolean isZero(final int n) {
        return n == 0;
    }
    
    static {
        initConstants();
    }
    
    private static void initConstants() {
        (ShaderUniformFloat4.constants = new int[0x60 ^ 0x65])["".length()] = 0x22 ^ 0x26;
        ShaderUniformFloat4.constants[" ".length()] = (0x25 ^ 0x7E) & ~(0x5C ^ 0x3);
        ShaderUniformFloat4.constants["  ".length()] = " ".length();
        ShaderUniformFloat4.constants["   ".length()] = "  ".length();
        ShaderUniformFloat4.constants[0xAA ^ 0xAE] = "   ".length();
    }
    
    private static boolean isNonNegative(final int n) {
        return n >= 0;
    }
}
