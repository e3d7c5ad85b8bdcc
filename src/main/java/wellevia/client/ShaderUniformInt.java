package wellevia.client;

import org.lwjgl.opengl.ARBShaderObjects;

public class ShaderUniformInt extends ShaderUniformBase {
    private int value;
    private static int[] constants3;
    
    private static boolean isNonNegative3(final int n) {
        return n >= 0;
    }
    
    public void setValue(final int value2) {
        if (isNonNegative3(this.getLocation()) && isNotEqual(this.value, value2)) {
            ARBShaderObjects.glUniform1iARB(this.getLocation(), value2);
            Shaders.checkGLError(this.getName());
            "".length();
            this.value = value2;
        }
    }
    
    public int getValue() {
        return this.value;
    }
    
    @Override
    protected void onProgramChanged() {
        this.value = ShaderUniformInt.constants3["".length()];
    }
    
    private static void initConstants3() {
        (ShaderUniformInt.constants3 = new int[" ".length()])["".length()] = -" ".length();
    }
    
    public ShaderUniformInt(final String s) {
        super(s);
        this.value = ShaderUniformInt.constants3["".length()];
    }
    
    static {
        initConstants3();
    }
    
    private static boolean isNotEqual(final int n, final int n2) {
        return n != n2;
    }
}
