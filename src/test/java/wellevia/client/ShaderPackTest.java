/*
 * Checks the sources behind IShaderPack: a zip on disk, the classpath default pack and the empty
 * none pack. The zip is written by the test and read by entry name. A missing entry or a file that
 * is not a zip gives null, and close may be called twice. BlockAliases is updated from a pack with
 * no alias data, which leaves every block id unchanged.
 */
package wellevia.client;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ShaderPackTest {
    @Test
    void zipPackReadsItsFiles(@TempDir Path dir) throws Exception {
        File file = dir.resolve("pack.zip").toFile();
        // Closing the stream at the end of the try finishes the archive before ShaderPackZip opens
        // it.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            out.putNextEntry(new ZipEntry("shaders/"));
            out.putNextEntry(new ZipEntry("shaders/final.fsh"));
            out.write("void main() {}".getBytes(StandardCharsets.UTF_8));
        }
        ShaderPackZip pack = new ShaderPackZip("pack.zip", file);
        assertEquals("pack.zip", pack.getName());
        try (InputStream in = pack.getResourceAsStream("shaders/final.fsh")) {
            assertEquals("void main() {}", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        assertNull(pack.getResourceAsStream("shaders/composite.fsh"));
        // After close the pack must still serve the entry, and the second close below must not
        // throw.
        pack.close();
        try (InputStream in = pack.getResourceAsStream("shaders/final.fsh")) {
            assertNotNull(in);
        }
        pack.close();
    }

    @Test
    void aFileThatIsNoZipHasNothing(@TempDir Path dir) throws Exception {
        // Plain text under a .zip name makes no exception. The pack just behaves as if empty.
        File file = Files.writeString(dir.resolve("broken.zip"), "not a zip").toFile();
        ShaderPackZip pack = new ShaderPackZip("broken.zip", file);
        assertNull(pack.getResourceAsStream("shaders/final.fsh"));
        assertFalse(pack.hasDirectory("shaders/"));
    }

    @Test
    void defaultPackReadsTheClasspathAndNonePackHasNothing() throws Exception {
        IShaderPack packDefault = new ShaderPackDefault();
        assertEquals(Shaders.packNameDefault, packDefault.getName());
        // The default pack resolves paths on the classpath, shown by finding this package's own
        // class file.
        try (InputStream in = packDefault.getResourceAsStream("/wellevia/client/ShaderPackDefault.class")) {
            assertNotNull(in);
        }
        assertFalse(packDefault.hasDirectory("/shaders/world-1"));
        IShaderPack packNone = new ShaderPackNone();
        assertEquals(Shaders.packNameNone, packNone.getName());
        assertNull(packNone.getResourceAsStream("/shaders/final.fsh"));
        assertFalse(packNone.hasDirectory("/shaders/world-1"));
    }

    @Test
    void aPackWithoutBlockAliasesMapsEachBlockToItself() {
        BlockAliases.update(new ShaderPackNone());
        // Block 35 with metadata 14 maps back to 35, and -1 passes through unchanged.
        assertEquals(35, BlockAliases.getMappedBlockId(35, 14));
        assertEquals(-1, BlockAliases.getMappedBlockId(-1, 0));
    }
}
