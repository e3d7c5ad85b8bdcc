package wellevia.client;

import org.lwjgl.opengl.GL11;

import optifine.Config;
import optifine.Lang;

/**
 * The shader settings and the helpers the shader classes share.
 */
public class Shaders {
    public static final String packNameDefault = "(default)";
    public static final String packNameNone = "(none)";

    /**
     * 0 means antialiasing is off, which GuiShaders.toStringAa shows as off.
     */
    public static int configAntialiasingLevel = 0;
    public static boolean configNormalMap = true;
    public static boolean configSpecularMap = true;
    public static float configRenderResMul = 1.0F;
    public static float configShadowResMul = 1.0F;
    public static float configHandDepthMul = 0.125F;
    public static boolean configCloudShadow = true;
    /**
     * These two are reported as their integer value, not as true or false.
     */
    public static PropertyDefaultTrueFalse configOldHandLight = new PropertyDefaultTrueFalse("oldHandLight", "Classic Hand Light", 0);
    public static PropertyDefaultTrueFalse configOldLighting = new PropertyDefaultTrueFalse("oldLighting", "Classic Lighting", 0);
    public static boolean configTweakBlockDamage = false;
    public static boolean configShadowClipFrustrum = true;

    /** How far, in blocks, shadows are rendered; negative when the pack sets no distance. */
    public static float shadowRenderDistance = -1.0F;
    /** The tilt of the sun's path, in degrees. */
    public static float sunPathRotation = 0.0F;

    /** The translation of the key, or def when there is none. */
    public static String translate(String key, String def) {
        return Lang.get(key, def);
    }

    /** The setting's value as text. */
    public static String getEnumShaderOption(EnumShaderOption option) {
        switch (option) {
            case ANTIALIASING:
                return Integer.toString(configAntialiasingLevel);
            case NORMAL_MAP:
                return Boolean.toString(configNormalMap);
            case SPECULAR_MAP:
                return Boolean.toString(configSpecularMap);
            case RENDER_RES_MUL:
                return Float.toString(configRenderResMul);
            case SHADOW_RES_MUL:
                return Float.toString(configShadowResMul);
            case HAND_DEPTH_MUL:
                return Float.toString(configHandDepthMul);
            case CLOUD_SHADOW:
                return Boolean.toString(configCloudShadow);
            case OLD_HAND_LIGHT:
                return Integer.toString(configOldHandLight.getValue());
            case OLD_LIGHTING:
                return Integer.toString(configOldLighting.getValue());
            case TWEAK_BLOCK_DAMAGE:
                return Boolean.toString(configTweakBlockDamage);
            // This branch shares the default, so any option without a case of its own reports the
            // shadow-clip value.
            case SHADOW_CLIP_FRUSTRUM:
            default:
                return Boolean.toString(configShadowClipFrustrum);
        }
    }

    /** Reads (and so clears) the GL error flag, warning with the location when it was set. */
    public static int checkGLError(String location) {
        // Each call returns only one error flag. Any others still set are left for later calls.
        int error = GL11.glGetError();
        if (error != GL11.GL_NO_ERROR) {
            Config.warn("OpenGL error: " + error + " at " + location);
        }
        return error;
    }

    public static float getShadowRenderDistance() {
        return shadowRenderDistance;
    }
}
