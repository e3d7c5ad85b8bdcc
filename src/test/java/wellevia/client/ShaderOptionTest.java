/*
 * Exercises ShaderOption through its subclasses. It covers stepping through allowed values with
 * wrap-around both ways, isChanged measured against the default, and resetValue. It also covers
 * refusing values outside the list, merging source paths, and how parseValues builds the list from
 * a default and a bracketed list.
 */
package wellevia.client;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ShaderOptionTest {
    @Test
    void optionStepsThroughItsValuesResetsAndGathersPaths() {
        // With values 512, 1024, 2048 and default 1024, next gives 2048 and next again wraps to
        // 512. Two prevs go to 2048 and back to 1024, which counts as unchanged.
        ShaderOption option = new ShaderOptionVariable("SHADOW_RES", "Shadow resolution", "1024",
                ShaderOptionVariable.parseValues("1024", "[512 1024 2048]"), "/shaders/composite.fsh");
        option.nextValue();
        assertEquals("2048", option.getValue());
        assertTrue(option.isChanged());
        option.nextValue();
        assertEquals("512", option.getValue());
        option.prevValue();
        option.prevValue();
        assertEquals("1024", option.getValue());
        assertFalse(option.isChanged());
        assertTrue(option.setValue("512"));
        option.resetValue();
        assertEquals("1024", option.getValue());
        // composite.fsh was given at construction, so adding it again must keep a single copy next
        // to final.fsh.
        option.addPaths(new String[] {"/shaders/composite.fsh", "/shaders/final.fsh"});
        assertArrayEquals(new String[] {"/shaders/composite.fsh", "/shaders/final.fsh"}, option.getPaths());
    }

    @Test
    void valuesOutsideTheListAreRefusedAndTheListAlwaysHoldsTheValue() {
        ShaderOption option = new ShaderOptionSwitch("SHADOWS", "Shadows", "true", null);
        assertFalse(option.setValue("maybe"));
        assertFalse(option.isValidValue("maybe"));
        assertEquals("true", option.getValue());
        option.nextValue();
        assertEquals("false", option.getValue());
        option.getValues()[0] = "changed";
        assertEquals("false", option.getValues()[0]);

        // parseValues puts the default first when the list lacks it, so 3 with [1 2] gives 3, 1,
        // 2. 2 with [1 2] keeps the list, and with no list only the default remains.
        assertArrayEquals(new String[] {"0.5"}, ShaderOptionVariable.parseValues("0.5", null));
        assertArrayEquals(new String[] {"3", "1", "2"}, ShaderOptionVariable.parseValues("3", "[1 2]"));
        assertArrayEquals(new String[] {"1", "2"}, ShaderOptionVariable.parseValues("2", "[1 2]"));
    }

    @Test
    void aLineThatIsNoConstantGivesNoOption() {
        // A uniform declaration is no const line, so parseOption yields null and matchesLine
        // refuses it.
        assertNull(ShaderOptionVariableConst.parseOption("uniform float rainStrength;", "/shaders/final.fsh"));
        ShaderOption option = new ShaderOptionVariableConst("sunPathRotation", "float", "Sun angle", "0.0",
                new String[] {"0.0", "10.0"}, "/shaders/final.fsh");
        assertFalse(option.matchesLine("uniform float rainStrength;"));
        option.nextValue();
        assertEquals("10.0", option.getValue());
    }
}
