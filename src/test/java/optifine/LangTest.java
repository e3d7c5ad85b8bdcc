/*
 * Checks translation lookup for a key with no entry, and that the on and off words match the text
 * shown on an option button.
 */
package optifine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.client.settings.GameSettings.Options;

class LangTest {
    @Test
    void anUntranslatedKeyGivesTheDefaultAndOnOffReadAsTheButtonsDo() throws Exception {
        Minecraft mc = Minecraft.getMinecraft() != null ? Minecraft.getMinecraft() : new Minecraft(Files.createTempDirectory("game").toFile(), "Player");
        // With no translation the lookup returns the given default, even null, while the
        // one-argument form returns the key itself.
        assertEquals("fallback", Lang.get("lang.test.untranslated", "fallback"));
        assertNull(Lang.get("lang.test.untranslated", null));
        assertEquals("lang.test.untranslated", Lang.get("lang.test.untranslated"));

        GameSettings settings = mc.gameSettings;
        // Two rounds are run so both states of the stars option are seen; each round calls
        // setOptionValue and then reads the index back, so the expected word follows whatever
        // state results, and the button text must end with it.
        for (int i = 0; i < 2; i++) {
            settings.setOptionValue(Options.STARS, 1);
            String value = settings.getOptionIndex(Options.STARS) == 1 ? Lang.getOn() : Lang.getOff();
            assertTrue(settings.getKeyBinding(Options.STARS).endsWith(": " + value), value);
        }
    }
}
