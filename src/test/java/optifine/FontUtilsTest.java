/*
 * Checks that, with no HD font present, getHdFontLocation hands back the very location it was
 * given (and null for null) whatever the custom fonts setting. It also checks that readFloat
 * parses a property and falls back to the default when the key is absent.
 */
package optifine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.nio.file.Files;
import java.util.Properties;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.GameSettings.Options;
import net.minecraft.util.ResourceLocation;

class FontUtilsTest {
    @Test
    void withoutAnHdFontTheFontStaysAndFloatsAreRead() throws Exception {
        Minecraft mc = Minecraft.getMinecraft() != null ? Minecraft.getMinecraft() : new Minecraft(Files.createTempDirectory("game").toFile(), "Player");
        ResourceLocation ascii = new ResourceLocation("textures/font/ascii.png");
        // Two passes, so the check runs with the custom fonts option in each of its states.
        for (int i = 0; i < 2; i++) {
            mc.gameSettings.setOptionValue(Options.CUSTOM_FONTS, 1); // custom fonts on, then off, in either order
            assertSame(ascii, FontUtils.getHdFontLocation(ascii));
            assertNull(FontUtils.getHdFontLocation(null));
        }

        Properties props = new Properties();
        props.setProperty("offset", "2.5");
        assertEquals(2.5F, FontUtils.readFloat(props, "offset", 1.0F));
        // A missing key gives the default 1.0 rather than an error.
        assertEquals(1.0F, FontUtils.readFloat(props, "missing", 1.0F));
    }
}
