/*
 * Uploads an integer uniform with glUniform1iARB, skipping the call when the location is negative
 * or the value equals the cached one.
 */
package wellevia.client;

import org.lwjgl.opengl.ARBShaderObjects;

public class ShaderUniformInt extends ShaderUniformBase {
    private int value;
    private static int[] constants;
    
    private static boolean isNonNegative(final int n) {
        return n >= 0;
    }
    
    public void setValue(final int value) {
        if (isNonNegative(this.getLocation()) && isNotEqual(this.value, value)) {
            ARBShaderObjects.glUniform1iARB(this.getLocation(), value);
            Shaders.checkGLError(this.getName());
            "".length();
            // Caching only after the upload lets the next setValue compare against what was
            // actually sent.
            this.value = value;
        }
    }
    
    public int getValue() {
        return this.value;
    }
    
    @Override
    protected void onProgramChanged() {
        // Resetting the cache to -1 on a program change lets the next differing value be re-sent
        // to the new program.
        this.value = ShaderUniformInt.constants["".length()];
    }
    
    /**
     * constants[0] is -1, which the constructor and onProgramChanged use as the starting cached
     * value.
     */
    private static void initConstants() {
        (ShaderUniformInt.constants = new int[" ".length()])["".length()] = -" ".length();
    }
    
    public ShaderUniformInt(final String name) {
        super(name);
        this.value = ShaderUniformInt.constants["".length()];
    }
    
    static {
        initConstants();
    }
    
    private static boolean isNotEqual(final int n, final int n2) {
        return n != n2;
    }
}
