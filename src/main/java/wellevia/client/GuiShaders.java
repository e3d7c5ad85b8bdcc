package wellevia.client;

import optifine.Lang;

/**
 * The texts of the shader settings' values on their buttons.
 */
public class GuiShaders {
    /** "2x", "4x"... for an antialiasing level; off for 0. */
    public static String toStringAa(int level) {
        return level == 0 ? Lang.getOff() : level + "x";
    }

    public static String toStringOnOff(boolean value) {
        return value ? Lang.getOn() : Lang.getOff();
    }

    /** A resolution multiplier, e.g. "0.5x". */
    public static String toStringQuality(float val) {
        // Float concatenation prints the shortest decimal form, so 1.0F gives "1.0x" and 0.5F
        // gives "0.5x".
        return val + "x";
    }

    /** The hand's depth multiplier, e.g. "0.125x". */
    public static String toStringHandDepth(float val) {
        return val + "x";
    }
}
