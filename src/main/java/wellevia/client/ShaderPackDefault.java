/*
 * Provides the built-in shader pack: it reports the default pack name and no directories, and it
 * loads resources through its own class, so names without a leading slash resolve relative to this
 * package.
 */
package wellevia.client;

import java.io.InputStream;

public class ShaderPackDefault implements IShaderPack {
    private static int[] intTable;

    @Override
    public String getName() {
        return Shaders.packNameDefault;
    }

    @Override
    public void close() {
    }

    @Override
    public boolean hasDirectory(String name) {
        // intTable[0] is 0, so every directory query returns false.
        return intTable[0] != 0;
    }

    @Override
    public InputStream getResourceAsStream(String resName) {
        return ShaderPackDefault.class.getResourceAsStream(resName);
    }

    public ShaderPackDefault() {
    }

    private static void initIntTable() {
        intTable = new int[1];
        // 158 ^ 145 gives 15, and 180 ^ 187 ^ -1 gives ~15, so the AND yields 0.
        ShaderPackDefault.intTable[0] = (71 + 51 - 80 + 116 ^ 85 + 110 - 58 + 8)
                & (124 + 47 - 128 + 137 ^ 73 + 46 - 68 + 136 ^ -" ".length());
    }

    static {
        ShaderPackDefault.initIntTable();
    }
}
