/*
 * Checks the default-able shader properties. Each starts at index 0, its default. It accepts a
 * value only if the name is in its PROPERTY_VALUES, and shows user text from Lang or from
 * USER_VALUES. A rejected name leaves the earlier value in place.
 */
package wellevia.client;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.client.Minecraft;
import optifine.Lang;
import org.junit.jupiter.api.Test;

class PropertyDefaultTest {
    @Test
    void trueFalseIsSetByNameAndShownAsDefaultOrOn() throws Exception {
        Minecraft mc = Minecraft.getMinecraft() != null ? Minecraft.getMinecraft() : new Minecraft(java.nio.file.Files.createTempDirectory("game").toFile(), "Player");
        PropertyDefaultTrueFalse property = new PropertyDefaultTrueFalse("oldLighting", "Classic Lighting", 0);
        assertTrue(property.isDefault());
        assertEquals(Lang.getDefault(), property.getUserValue());
        // Index 1 of PROPERTY_VALUES is the true setting, and it is shown as Lang's On text.
        assertTrue(property.setPropertyValue(PropertyDefaultTrueFalse.PROPERTY_VALUES[1]));
        assertTrue(property.isTrue());
        assertEquals(Lang.getOn(), property.getUserValue());
        assertFalse(property.setPropertyValue("maybe"));
        assertTrue(property.isTrue());
    }

    @Test
    void fastFancyOffIsSetByNameAndShowsItsUserText() {
        PropertyDefaultFastFancyOff property = new PropertyDefaultFastFancyOff("shadowQuality", "Shadow Quality", 0);
        // Index 3 of PROPERTY_VALUES is off, and its user text is the entry at the same index of
        // USER_VALUES.
        assertTrue(property.setPropertyValue(PropertyDefaultFastFancyOff.PROPERTY_VALUES[3]));
        assertTrue(property.isOff());
        assertEquals(PropertyDefaultFastFancyOff.USER_VALUES[3], property.getUserValue());
        assertFalse(property.setPropertyValue("maybe"));
        assertTrue(property.isOff());
    }
}
