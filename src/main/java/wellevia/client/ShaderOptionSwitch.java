package wellevia.client;

/**
 * A shader option that is on or off.
 */
public class ShaderOptionSwitch extends ShaderOption {
    public ShaderOptionSwitch(String name, String description, String value, String path) {
        // The only values are "false" and "true", produced by String.valueOf.
        super(name, description, value, new String[] {String.valueOf(false), String.valueOf(true)}, value, path);
    }
}
