package wellevia.client;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A set of shader option values that a pack offers as one choice.
 */
public class ShaderProfile {
    private Map<String, String> mapOptionValues;

    public ShaderProfile(Map<String, String> mapOptionValues) {
        // The LinkedHashMap copy keeps the caller's order, and later changes to the passed map
        // don't reach the profile.
        this.mapOptionValues = new LinkedHashMap<>(mapOptionValues);
    }

    /** The names of the options the profile sets. */
    public String[] getOptions() {
        return this.mapOptionValues.keySet().toArray(new String[0]);
    }

    public String getValue(String option) {
        // Null when the profile doesn't set this option.
        return this.mapOptionValues.get(option);
    }
}
