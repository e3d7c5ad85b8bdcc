/*
 * Checks the three setting types on their own. BooleanSetting keeps separate state per instance,
 * ModeSetting steps forward and wraps, and NumberSetting clamps to its range and snaps to its
 * step.
 */
package tutorial.settings;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

public class SettingsTest {
    @Test
    public void eachBooleanSettingKeepsItsOwnState() {
        BooleanSetting on = new BooleanSetting("on", true);
        BooleanSetting off = new BooleanSetting("off", false);
        assertTrue(on.isEnabled());
        assertFalse(off.isEnabled());
        off.toggle();
        on.setEnabled(false);
        assertTrue(off.isOn());
        assertFalse(on.isOn());
    }

    @Test
    public void modeSettingCyclesAndWrapsAround() {
        // The start mode B comes before the mode list. cycle and increment both step forward,
        // going from B to C and then wrapping to A.
        ModeSetting mode = new ModeSetting("mode", "B", "A", "B", "C");
        assertTrue(mode.is("B"));
        mode.cycle();
        assertEquals("C", mode.getMode());
        mode.increment();
        assertEquals("A", mode.getValueName());
    }

    @Test
    public void numberSettingClampsAndRoundsToTheIncrement() {
        // Start 1.0, range 0.0 to 2.0, step 0.25. 1.3 snaps to 1.25 and 5.0 clamps to 2.0;
        // stepping past either end stays at the bound, and one step up from 0.0 gives 0.25.
        NumberSetting number = new NumberSetting("number", 1.0, 0.0, 2.0, 0.25);
        number.setValue(1.3);
        assertEquals(1.25, number.getValue());
        number.setValue(5.0);
        assertEquals(2.0, number.getValue());
        number.increment(true);
        assertEquals(2.0, number.getValue());
        number.setValue(0.1);
        number.increment(false);
        assertEquals(0.0, number.getValue());
        number.increment(true);
        assertEquals(0.25, number.getValue());
    }
}
