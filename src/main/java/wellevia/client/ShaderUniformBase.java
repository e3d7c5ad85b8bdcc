/*
 * Tracks one named GLSL uniform and its location within the current shader program. Subclasses
 * cache the last value they uploaded and clear that cache in onProgramChanged.
 */
package wellevia.client;

import org.lwjgl.opengl.ARBShaderObjects;

public abstract class ShaderUniformBase {
    private int program;
    private String name;
    private int location;
    private static int[] constants;
    
    public int getLocation() {
        return this.location;
    }
    
    /**
     * The location is queried again, and onProgramChanged fired, only when the program id actually
     * changes, so repeated calls with the same program cost no GL query.
     */
    public void setProgram(final int program) {
        if (isDifferent(this.program, program)) {
            this.program = program;
            this.location = ARBShaderObjects.glGetUniformLocationARB(program, this.name);
            this.onProgramChanged();
        }
    }
    
    public String getName() {
        return this.name;
    }
    
    protected abstract void onProgramChanged();
    
    private static boolean isDifferent(final int a, final int b) {
        return a != b;
    }
    
    private static boolean isNonNegative(final int location) {
        return location >= 0;
    }
    
    public int getProgram() {
        return this.program;
    }
    
    /**
     * glGetUniformLocationARB returns -1 for a name the program lacks, so a negative location
     * means undefined. The location is also -1 before any program is set.
     */
    public boolean isDefined() {
        if (isNonNegative(this.location)) {
            return ShaderUniformBase.constants[" ".length()] != 0;
        }
        return ShaderUniformBase.constants["  ".length()] != 0;
    }
    
    static {
        initConstants();
    }
    
    private static void initConstants() {
        (ShaderUniformBase.constants = new int["   ".length()])["".length()] = -" ".length();
        ShaderUniformBase.constants[" ".length()] = " ".length();
        ShaderUniformBase.constants["  ".length()] = "".length();
    }
    
    public ShaderUniformBase(final String name) {
        this.program = ShaderUniformBase.constants["".length()];
        this.location = ShaderUniformBase.constants["".length()];
        this.name = name;
    }
}
