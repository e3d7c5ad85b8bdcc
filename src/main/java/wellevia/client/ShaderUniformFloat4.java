package wellevia.client;

import org.lwjgl.opengl.ARBShaderObjects;

public class ShaderUniformFloat4 extends ShaderUniformBase {
    private float[] values;
    private static int[] constants2;
    
    public ShaderUniformFloat4(final String s) {
        super(s);
        this.values = new float[ShaderUniformFloat4.constants2["".length()]];
    }
    
    public void setValue(final float n, final float n2, final float n3, final float n4) {
        if (isNonNegative2(this.getLocation()) && (!isZero(compareFloats(this.values[ShaderUniformFloat4.constants2[" ".length()]], n)) || !isZero(compareFloats(this.values[ShaderUniformFloat4.constants2["  ".length()]], n2)) || !isZero(compareFloats(this.values[ShaderUniformFloat4.constants2["   ".length()]], n3)) || isNonZero(compareFloats(this.values[ShaderUniformFloat4.constants2[0x79 ^ 0x7D]], n4)))) {
            ARBShaderObjects.glUniform4fARB(this.getLocation(), n, n2, n3, n4);
            Shaders.checkGLError(this.getName());
            "".length();
            this.values[ShaderUniformFloat4.constants2[" ".length()]] = n;
            this.values[ShaderUniformFloat4.constants2["  ".length()]] = n2;
            this.values[ShaderUniformFloat4.constants2["   ".length()]] = n3;
            this.values[ShaderUniformFloat4.constants2[0x2B ^ 0x2F]] = n4;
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
    
    public float[] getValues() {
        return this.values;
    }
    
    @Override
    protected void onProgramChanged() {
        this.values[ShaderUniformFloat4.constants2[" ".length()]] = 0.0f;
        this.values[ShaderUniformFloat4.constants2["  ".length()]] = 0.0f;
        this.values[ShaderUniformFloat4.constants2["   ".length()]] = 0.0f;
        this.values[ShaderUniformFloat4.constants2[0x83 ^ 0x87]] = 0.0f;
    }
    
    private static boolean isZero(final int n) {
        return n == 0;
    }
    
    static {
        initConstants2();
    }
    
    private static void initConstants2() {
        (ShaderUniformFloat4.constants2 = new int[0x60 ^ 0x65])["".length()] = 0x22 ^ 0x26;
        ShaderUniformFloat4.constants2[" ".length()] = (0x25 ^ 0x7E) & ~(0x5C ^ 0x3);
        ShaderUniformFloat4.constants2["  ".length()] = " ".length();
        ShaderUniformFloat4.constants2["   ".length()] = "  ".length();
        ShaderUniformFloat4.constants2[0xAA ^ 0xAE] = "   ".length();
    }
    
    private static boolean isNonNegative2(final int n) {
        return n >= 0;
    }
}
