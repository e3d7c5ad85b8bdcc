package wellevia.client;

import java.io.InputStream;

/**
 * A shader pack: a zip file, the built-in default shaders or none at all.
 */
public interface IShaderPack {
    String getName();

    void close();

    /**
     * True when the pack contains a directory of that name.
     */
    boolean hasDirectory(String name);

    /** The pack's file of that name, or null when the pack has none. */
    InputStream getResourceAsStream(String resName);
}
