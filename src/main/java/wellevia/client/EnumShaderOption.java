package wellevia.client;

/**
 * The shader settings that have a button of their own, each with the key of its label.
 */
public enum EnumShaderOption {
    /**
     * Shaders.getEnumShaderOption switches on these constants. A new one needs its own case there,
     * or it falls to the default and reports the shadow-clip value.
     */
    ANTIALIASING("options.shaders.antialiasing"),
    NORMAL_MAP("options.shaders.normalMap"),
    SPECULAR_MAP("options.shaders.specularMap"),
    RENDER_RES_MUL("options.shaders.renderResMul"),
    SHADOW_RES_MUL("options.shaders.shadowResMul"),
    HAND_DEPTH_MUL("options.shaders.handDepthMul"),
    CLOUD_SHADOW("options.shaders.cloudShadow"),
    OLD_HAND_LIGHT("options.shaders.oldHandLight"),
    OLD_LIGHTING("options.shaders.oldLighting"),
    TWEAK_BLOCK_DAMAGE("options.shaders.tweakBlockDamage"),
    SHADOW_CLIP_FRUSTRUM("options.shaders.shadowClipFrustrum");

    private String resourceKey;

    EnumShaderOption(String resourceKey) {
        this.resourceKey = resourceKey;
    }

    public String getResourceKey() {
        return this.resourceKey;
    }
}
