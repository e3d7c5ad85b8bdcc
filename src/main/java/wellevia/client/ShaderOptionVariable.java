package wellevia.client;

import java.util.Arrays;

import optifine.Config;

/**
 * A shader option taking one of a list of values.
 */
public class ShaderOptionVariable extends ShaderOption {
    public ShaderOptionVariable(String name, String description, String value, String[] values, String path) {
        super(name, description, value, values, value, path);
    }

    /**
     * The values of a list such as "[1 2 4]" (brackets and spaces part them); the value itself comes
     * first when the list lacks it, and is the only one when there is no list.
     */
    public static String[] parseValues(String value, String valuesStr) {
        if (valuesStr == null) {
            return new String[] {value};
        }
        // Each bracket or space splits. "[1 2 4]" gives 1, 2, 4, and with value 3 the result is 3,
        // 1, 2, 4.
        String[] values = Config.tokenize(valuesStr, "[] ");
        // contains compares with equals, so "1.0" and "1" count as different values.
        if (Arrays.asList(values).contains(value)) {
            return values;
        }
        String[] withValue = new String[values.length + 1];
        withValue[0] = value;
        System.arraycopy(values, 0, withValue, 1, values.length);
        return withValue;
    }
}
