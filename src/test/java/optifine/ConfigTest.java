/*
 * Covers Config's resource lookup in the game directory, its parsing with defaults, comparison and
 * array helpers, PropertiesOrdered, and StrUtils' string helpers.
 */
package optifine;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Properties;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.GameSettings.Options;
import net.minecraft.util.ResourceLocation;

class ConfigTest {
    @Test
    void resourcesComeFromTheGameDirectory() throws Exception {
        Minecraft mc = Minecraft.getMinecraft() != null ? Minecraft.getMinecraft() : new Minecraft(Files.createTempDirectory("game").toFile(), "Player");
        // A file under the data directory's assets/test is what the "test:" namespace location
        // below resolves to.
        File file = new File(mc.mcDataDir, "assets/test/font/ascii.properties");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), "a=1".getBytes(StandardCharsets.UTF_8));
        ResourceLocation location = new ResourceLocation("test:font/ascii.properties");
        assertTrue(Config.hasResource(location));
        assertEquals("a=1", Config.readInputStream(Config.getResourceStream(Config.getResourceManager(), location)));
        assertFalse(Config.hasResource(Config.getResourceManager(), new ResourceLocation("test:font/none.png")));
        // A location with no such file throws FileNotFoundException instead of returning null.
        assertThrows(FileNotFoundException.class, () -> Config.getResourceStream(Config.getResourceManager(), new ResourceLocation("none.png")));
        assertTrue(Config.isMinecraftThread() == mc.isCallingFromMinecraftThread());
        // Custom fonts count as on exactly when the option index is 1.
        assertEquals(mc.gameSettings.getOptionIndex(Options.CUSTOM_FONTS) == 1, Config.isCustomFonts());
    }

    @Test
    void parsingAndArrays() throws Exception {
        // The parsers trim whitespace (spaces and the tab below) and return the default for null,
        // empty or malformed text.
        assertEquals(12, Config.parseInt(" 12 ", -1));
        assertEquals(-1, Config.parseInt("1x", -1));
        assertEquals(-1, Config.parseInt(null, -1));
        assertEquals(0.5F, Config.parseFloat("0.5\t", -1F));
        assertEquals(-1F, Config.parseFloat("", -1F));
        // limit clamps 2.5 into [0, 1], giving 1.0.
        assertEquals(1.0D, Config.limit(2.5D, 0.0D, 1.0D));
        // equals is null-safe and compares by content, not by identity.
        assertTrue(Config.equals(null, null) && Config.equals("a", new String("a")));
        assertFalse(Config.equals("a", null) || Config.equals(null, "a"));
        // The trailing newline yields no empty last token.
        assertArrayEquals(new String[] {"L5", "M6"}, Config.tokenize("L5\nM6\n", "\n"));
        // Releases compare by letter first, then numerically, so L10 is after L9; a pre-release
        // suffix here sorts after the plain release.
        assertTrue(Config.compareRelease("M6", "L5") > 0 && Config.compareRelease("L10", "L9") > 0);
        assertTrue(Config.compareRelease("L5_pre1", "L5") > 0 && Config.compareRelease("L5", "L5") == 0 && Config.compareRelease("K9", "L1") < 0);
        // The returned array keeps the String component type, which is why the cast works.
        String[] paths = (String[]) Config.addObjectToArray(new String[] {"a"}, "b");
        assertEquals("a, b", Config.arrayToString(paths));
        assertEquals("", Config.normalize(null));
        assertArrayEquals(new byte[] {1, 2}, Config.readAll(new ByteArrayInputStream(new byte[] {1, 2})));
    }

    @Test
    void orderedPropertiesAndStrings() throws Exception {
        Properties props = new PropertiesOrdered();
        props.load(new ByteArrayInputStream("block.9=water\nblock.1=stone\nblock.30=dirt\n".getBytes(StandardCharsets.UTF_8)));
        props.remove("block.1");
        // Insertion order survives load and remove, unlike the hash order of plain Properties.
        assertEquals(Arrays.asList("block.9", "block.30"), new ArrayList<Object>(props.keySet()));
        assertEquals("9", StrUtils.removePrefix("block.9", "block."));
        assertEquals("block.9", StrUtils.removePrefix("block.9", "item."));
        // The segment includes its delimiters, starts at the first opening one, and is null when
        // the closing one is missing.
        assertEquals("[1 2]", StrUtils.getSegment("Speed [1 2] x [3]", "[", "]"));
        assertEquals(null, StrUtils.getSegment("Speed [1 2", "[", "]"));
    }
}
