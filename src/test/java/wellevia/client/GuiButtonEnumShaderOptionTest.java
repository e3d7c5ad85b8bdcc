/*
 * Builds shader option buttons from the static Shaders config fields and checks their labels. A
 * button's id is its option's ordinal, and its label starts with the translated option name and
 * ends with the current value. Each test saves the fields it changes and restores them in finally,
 * since that static state is shared with other tests. game makes sure a Minecraft instance exists
 * before any button is built.
 */
package wellevia.client;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.I18n;
import optifine.Lang;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class GuiButtonEnumShaderOptionTest {
    @BeforeAll
    static void game() throws Exception {
        Minecraft mc = Minecraft.getMinecraft() != null ? Minecraft.getMinecraft() : new Minecraft(java.nio.file.Files.createTempDirectory("game").toFile(), "Player");
    }

    @Test
    void labelShowsTheSettingAndFollowsItsChange() {
        boolean normalMap = Shaders.configNormalMap;
        try {
            Shaders.configNormalMap = true;
            GuiButtonEnumShaderOption button = new GuiButtonEnumShaderOption(EnumShaderOption.NORMAL_MAP, 10, 20, 150, 20);
            assertEquals(EnumShaderOption.NORMAL_MAP.ordinal(), button.id);
            assertTrue(button.displayString.startsWith(I18n.format(EnumShaderOption.NORMAL_MAP.getResourceKey())));
            assertTrue(button.displayString.endsWith(Lang.getOn()));
            Shaders.configNormalMap = false;
            // updateButtonText rebuilds the label from the field's new value.
            button.updateButtonText();
            assertTrue(button.displayString.endsWith(Lang.getOff()));
        } finally {
            Shaders.configNormalMap = normalMap;
        }
        // A GuiButtonShaderOption hands back the very option object it was given.
        ShaderOption option = new ShaderOptionSwitch("SHADOWS", "Shadows", "true", null);
        GuiButtonShaderOption optionButton = new GuiButtonShaderOption(3, 0, 0, 150, 20, option, "Shadows: on");
        assertSame(option, optionButton.getShaderOption());
    }

    @Test
    void eachButtonReadsItsOwnSetting() {
        int aa = Shaders.configAntialiasingLevel;
        float render = Shaders.configRenderResMul, shadow = Shaders.configShadowResMul, hand = Shaders.configHandDepthMul;
        boolean specular = Shaders.configSpecularMap, clouds = Shaders.configCloudShadow;
        try {
            Shaders.configAntialiasingLevel = 2;
            Shaders.configRenderResMul = 0.5F;
            Shaders.configShadowResMul = 2.0F;
            Shaders.configHandDepthMul = 0.25F;
            Shaders.configSpecularMap = false;
            Shaders.configCloudShadow = true;
            // Multipliers show as the float's text plus x, so 0.5F reads 0.5x and 2.0F reads 2.0x.
            // Antialiasing shows its level plus x, and level 0 shows Off.
            assertLabelEnds(EnumShaderOption.ANTIALIASING, "2x");
            assertLabelEnds(EnumShaderOption.RENDER_RES_MUL, "0.5x");
            assertLabelEnds(EnumShaderOption.SHADOW_RES_MUL, "2.0x");
            assertLabelEnds(EnumShaderOption.HAND_DEPTH_MUL, "0.25x");
            assertLabelEnds(EnumShaderOption.SPECULAR_MAP, Lang.getOff());
            assertLabelEnds(EnumShaderOption.CLOUD_SHADOW, Lang.getOn());
            // OLD_LIGHTING ends with its property's user value rather than a plain On or Off.
            assertLabelEnds(EnumShaderOption.OLD_LIGHTING, Shaders.configOldLighting.getUserValue());
            Shaders.configAntialiasingLevel = 0;
            assertLabelEnds(EnumShaderOption.ANTIALIASING, Lang.getOff());
        } finally {
            Shaders.configAntialiasingLevel = aa;
            Shaders.configRenderResMul = render;
            Shaders.configShadowResMul = shadow;
            Shaders.configHandDepthMul = hand;
            Shaders.configSpecularMap = specular;
            Shaders.configCloudShadow = clouds;
        }
    }

    /**
     * A new button is built per check, so its label reflects the fields as they stand at this
     * call.
     */
    private static void assertLabelEnds(EnumShaderOption option, String text) {
        String label = new GuiButtonEnumShaderOption(option, 0, 0, 150, 20).displayString;
        assertTrue(label.endsWith(text), label);
    }
}
