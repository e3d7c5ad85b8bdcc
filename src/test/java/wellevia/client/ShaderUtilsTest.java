/*
 * Matches ShaderProfile maps against the current or default values of two options, SHADOW_RES and
 * SHADOWS. detectProfile returns the first matching profile or null. matchProfile compares each
 * entry that names a known option and skips names with no option. The options and profiles are
 * instance fields, so each test starts from fresh values.
 */
package wellevia.client;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;

import org.junit.jupiter.api.Test;

class ShaderUtilsTest {
    private final ShaderOption shadowRes = new ShaderOptionVariable("SHADOW_RES", "", "1024", new String[] {"512", "1024", "2048"}, null);
    private final ShaderOption shadows = new ShaderOptionSwitch("SHADOWS", "", "true", null);
    private final ShaderOption[] options = {shadowRes, shadows};
    private final ShaderProfile low = new ShaderProfile(Map.of("SHADOW_RES", "512", "SHADOWS", "false"));
    private final ShaderProfile medium = new ShaderProfile(Map.of("SHADOW_RES", "1024", "SHADOWS", "true"));
    private final ShaderProfile high = new ShaderProfile(Map.of("SHADOW_RES", "2048", "SHADOWS", "true"));

    @Test
    void theFirstProfileMatchingTheCurrentOrDefaultValuesIsDetected() {
        shadowRes.setValue("2048");
        ShaderProfile[] profiles = {low, medium, high};
        // With SHADOW_RES 2048 and SHADOWS true, only high matches the current values. Passing
        // true compares the defaults 1024 and true instead, which picks medium.
        assertSame(high, ShaderUtils.detectProfile(profiles, options, false));
        assertSame(medium, ShaderUtils.detectProfile(profiles, options, true));
        shadowRes.setValue("512");
        // 512 with SHADOWS true fits no profile, because low also requires SHADOWS false.
        assertNull(ShaderUtils.detectProfile(profiles, options, false));
        ShaderProfile alsoHigh = new ShaderProfile(Map.of("SHADOW_RES", "2048"));
        shadowRes.setValue("2048");
        // alsoHigh names only SHADOW_RES, so it matches as well and, being first, wins over high.
        assertSame(alsoHigh, ShaderUtils.detectProfile(new ShaderProfile[] {alsoHigh, high}, options, false));
    }

    @Test
    void matchingSkipsUnknownOptionsAndFailsWithoutProfileOrOptions() {
        ShaderProfile withUnknown = new ShaderProfile(Map.of("SHADOW_RES", "1024", "BLOOM", "true"));
        // BLOOM has no option and is skipped, and SHADOW_RES still holds 1024, so the profile
        // matches.
        assertTrue(ShaderUtils.matchProfile(withUnknown, options, false));
        assertFalse(ShaderUtils.matchProfile(null, options, false));
        assertFalse(ShaderUtils.matchProfile(medium, null, false));
        assertNull(ShaderUtils.detectProfile(null, options, false));
        assertNull(ShaderUtils.detectProfile(new ShaderProfile[] {null, low}, options, false));
        assertSame(shadows, ShaderUtils.getShaderOption("SHADOWS", options));
        assertNull(ShaderUtils.getShaderOption("BLOOM", options));
    }
}
