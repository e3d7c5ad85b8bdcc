/*
 * Stands for the absence of a shader pack: it holds no resources, so getResourceAsStream yields
 * null for every name, close does nothing, and getName reports Shaders.packNameNone.
 */
package wellevia.client;

import java.io.InputStream;

public class ShaderPackNone implements IShaderPack {
    private static int[] flags;
    
    static {
        initFlags();
    }
    
    @Override
    public void close() {
    }
    
    @Override
    public InputStream getResourceAsStream(final String resName) {
        return null;
    }
    
    private static void initFlags() {
        ShaderPackNone.flags = new int[" ".length()];
        // The masked expression evaluates to 0, so hasDirectory reports false for every name.
        ShaderPackNone.flags["".length()] = (0x5A ^ 0x4E) & (0x45 ^ 0x1F ^ (0x38 ^ 0x5C) ^ -" ".length());
    }
    
    @Override
    public boolean hasDirectory(final String name) {
        return ShaderPackNone.flags["".length()] != 0;
    }
    
    @Override
    public String getName() {
        return Shaders.packNameNone;
    }
    
}
