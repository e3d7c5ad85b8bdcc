/*
 * Drives the settings screens with simulated mouse clicks at coordinates for a 427 by 240 screen,
 * reaching them from video settings as a player would. Showing a screen lays out its buttons, and
 * a click dispatched to the current screen may change an option, relabel a button or replace the
 * current screen. The checks cover the two-column layout, stepping and relabelling, saving to
 * options.txt on Done, the slider, the animation all-on and all-off buttons, the reset prompt and
 * the base screen's right-click dispatch. The tests share one game singleton and its settings, so
 * each reads option values before changing them.
 */
package optifine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiVideoSettings;
import net.minecraft.client.gui.GuiYesNo;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.client.settings.GameSettings.Options;

class SettingsScreensTest {
    /**
     * Reuses the game singleton if an earlier test made one, so every test works on the same
     * settings and game directory.
     */
    private static Minecraft mc() throws Exception {
        return Minecraft.getMinecraft() != null ? Minecraft.getMinecraft() : new Minecraft(Files.createTempDirectory("game").toFile(), "Player");
    }

    @SuppressWarnings("unchecked")
    private static List<GuiButton> buttons(GuiScreen screen) throws Exception {
        Field field = GuiScreen.class.getDeclaredField("buttonList");
        field.setAccessible(true);
        return (List<GuiButton>) field.get(screen);
    }

    /**
     * Finds a button by id; the callers look up option buttons by the option's ordinal, and a
     * missing id fails the test.
     */
    private static GuiButton button(GuiScreen screen, int id) throws Exception {
        for (GuiButton button : buttons(screen)) {
            if (button.id == id) {
                return button;
            }
        }
        throw new AssertionError("no button " + id);
    }

    /** Opens a settings screen from Video Settings, as the player does (screen 427x240). */
    private static GuiScreen open(Minecraft mc, GuiScreen video, int x, int y) throws Exception {
        // Showing the video screen lays it out; the click at x, y then opens the chosen settings
        // screen, which becomes the current one.
        mc.displayGuiScreen(video);
        mc.currentScreen.handleMouseInput(x, y, 0);
        return mc.currentScreen;
    }

    @Test
    void optionsInTwoColumnsAClickStepsAndRelabelsDoneSavesAndGoesBack() throws Exception {
        Minecraft mc = mc();
        GameSettings settings = mc.gameSettings;
        GuiVideoSettings video = new GuiVideoSettings(new GuiScreen(), settings);
        GuiScreen details = open(mc, video, 220, 45);
        assertTrue(details instanceof GuiDetailSettingsOF);
        List<GuiButton> buttons = buttons(details);
        // Fourteen option buttons plus Done make fifteen.
        assertEquals(15, buttons.size());
        for (int i = 0; i < 14; i++) {
            // Worked example: button 5 sits in column 5%2 = 1, so x = 58+160 = 218, and in row 5/2
            // = 2, so y = 28+42 = 70.
            assertEquals(58 + i % 2 * 160, buttons.get(i).xPosition);
            assertEquals(28 + i / 2 * 21, buttons.get(i).yPosition);
        }
        String label = button(details, Options.SKY.ordinal()).displayString;
        int sky = settings.getOptionIndex(Options.SKY);
        // The click at 60, 72 falls on button 4, left column at y 70, which is sky, and flips its
        // index between 0 and 1.
        details.handleMouseInput(60, 72, 0);
        assertEquals(1 - sky, settings.getOptionIndex(Options.SKY));
        assertNotEquals(label, button(details, Options.SKY.ordinal()).displayString);
        // After the click the label equals the settings' own key binding text, so the button is
        // relabelled from the new value.
        assertEquals(settings.getKeyBinding(Options.SKY), button(details, Options.SKY.ordinal()).displayString);

        // Done at 115, 221 saves the settings and returns to the video screen that opened this
        // one.
        details.handleMouseInput(115, 221, 0);
        assertSame(video, mc.currentScreen);
        String saved = new String(Files.readAllBytes(mc.mcDataDir.toPath().resolve("options.txt")), StandardCharsets.UTF_8);
        // The saved line shows the new value, so an old index of 1 is written as off.
        assertTrue(saved.contains("SKY:" + (sky == 1 ? "off" : "on")), saved);

        // Each of the five buttons opens its screen.
        assertTrue(open(mc, video, 60, 45) instanceof GuiQualitySettingsOF);
        assertTrue(open(mc, video, 60, 70) instanceof GuiAnimationSettingsOF);
        assertTrue(open(mc, video, 220, 70) instanceof GuiPerformanceSettingsOF);
        assertTrue(open(mc, video, 60, 90) instanceof GuiOtherSettingsOF);
    }

    @Test
    void aSliderSetsItsNumericOption() throws Exception {
        Minecraft mc = mc();
        mc.displayGuiScreen(new GuiQualitySettingsOF(null, mc.gameSettings));
        GuiScreen quality = mc.currentScreen;
        // The bar starts at x 222 and 71 is half its width, so the fraction is 0.5 and 0.5 of 16
        // gives 8.
        quality.handleMouseInput(222 + 71, 55, 0); // the middle of the Antialiasing slider, 0 to 16
        assertEquals(8F, mc.gameSettings.getOptionFloatValue(Options.AA_LEVEL));
        assertEquals(mc.gameSettings.getKeyBinding(Options.AA_LEVEL), button(quality, Options.AA_LEVEL.ordinal()).displayString);
        assertTrue(button(quality, Options.AA_LEVEL.ordinal()).displayString.endsWith("8"));
    }

    @Test
    void animationsAllOffThenAllOn() throws Exception {
        Minecraft mc = mc();
        GameSettings settings = mc.gameSettings;
        mc.displayGuiScreen(new GuiAnimationSettingsOF(null, settings));
        // All off leaves fire at 0 but water and particles at 2, and all on sets fire to 1 and the
        // other two to 0, so these options do not share one index for on.
        mc.currentScreen.handleMouseInput(140, 225, 0); // all off
        GuiScreen animations = mc.currentScreen;
        assertEquals(0, settings.getOptionIndex(Options.ANIMATED_FIRE));
        assertEquals(2, settings.getOptionIndex(Options.ANIMATED_WATER));
        assertEquals(2, settings.getOptionIndex(Options.PARTICLES));
        // The fire button's label must match the new value right after the bulk change.
        assertEquals(settings.getKeyBinding(Options.ANIMATED_FIRE), button(animations, Options.ANIMATED_FIRE.ordinal()).displayString);
        animations.handleMouseInput(60, 225, 0); // all on
        assertEquals(1, settings.getOptionIndex(Options.ANIMATED_FIRE));
        assertEquals(0, settings.getOptionIndex(Options.ANIMATED_WATER));
        assertEquals(0, settings.getOptionIndex(Options.PARTICLES));
        assertEquals(settings.getKeyBinding(Options.ANIMATED_FIRE), button(animations, Options.ANIMATED_FIRE.ordinal()).displayString);
    }

    @Test
    void otherResetAsksFirstAndResetsOnlyOnYes() throws Exception {
        Minecraft mc = mc();
        GameSettings settings = mc.gameSettings;
        mc.displayGuiScreen(new GuiOtherSettingsOF(null, settings));
        GuiScreen other = mc.currentScreen;
        // Lagometer is turned on first if needed, so the reset can be seen to turn it off.
        if (settings.getOptionIndex(Options.LAGOMETER) == 0) {
            other.handleMouseInput(60, 30, 0); // Lagometer on
        }
        other.handleMouseInput(115, 180, 0); // Reset
        // Reset shows a yes/no prompt instead of acting at once.
        assertTrue(mc.currentScreen instanceof GuiYesNo);
        mc.currentScreen.handleMouseInput(220, 140, 0); // No
        // Answering No returns to the same settings screen and leaves the lagometer on; only Yes
        // resets it.
        assertSame(other, mc.currentScreen);
        assertEquals(1, settings.getOptionIndex(Options.LAGOMETER));

        other.handleMouseInput(115, 180, 0);
        mc.currentScreen.handleMouseInput(60, 140, 0); // Yes
        assertSame(other, mc.currentScreen);
        assertEquals(0, settings.getOptionIndex(Options.LAGOMETER));
    }

    @Test
    void aRightClickReachesTheEnabledVisibleButtonUnderTheMouse() throws Exception {
        Minecraft mc = mc();
        List<Integer> rightClicked = new ArrayList<Integer>();
        // An anonymous screen with three buttons, each 100 by 20: a hidden one and a shown one
        // stacked at 10, 10, and a disabled one at 10, 40.
        GuiScreenOF screen = new GuiScreenOF() {
            @Override
            public void initGui() {
                GuiButton hidden = new GuiButton(1, 10, 10, 100, 20, "hidden");
                hidden.visible = false;
                GuiButton disabled = new GuiButton(3, 10, 40, 100, 20, "disabled");
                disabled.enabled = false;
                buttonList.add(hidden);
                buttonList.add(new GuiButton(2, 10, 10, 100, 20, "shown"));
                buttonList.add(disabled);
            }

            @Override
            protected void actionPerformedRightClick(GuiButton button) {
                rightClicked.add(button.id);
            }
        };
        mc.displayGuiScreen(screen);
        // Counting played sounds shows that only the one right click that reaches a button makes a
        // sound.
        int sounds = mc.getSoundHandler().soundsPlayed;
        screen.handleMouseInput(10, 10, 1); // the top left corner is inside; the hidden one is skipped
        // Hit testing includes the left and top edges and excludes the right and bottom: x 110 is
        // 10+100 and y 30 is 10+20.
        screen.handleMouseInput(110, 15, 1); // the right edge is outside
        screen.handleMouseInput(50, 30, 1); // the bottom edge is outside
        screen.handleMouseInput(50, 45, 1); // disabled
        screen.handleMouseInput(50, 15, 2); // not the right button
        // Only the visible, enabled button 2 was reached, and only once.
        assertEquals(List.of(2), rightClicked);
        assertEquals(sounds + 1, mc.getSoundHandler().soundsPlayed);
    }
}
