// Stand-in for the host game's settings (net.minecraft.*): every option the client names, with its
// values, stepped by the option buttons and sliders, saved to options.txt in the game directory and
// read back at start; and the key bindings, the game's and the client's.
package net.minecraft.client.settings;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.I18n;
import optifine.ClearWater;

public class GameSettings {
    public static enum Options {
        MIPMAP_LEVELS(0F, 4F, 1F, 4F),
        MIPMAP_TYPE(0, "nearest", "linear", "bilinear", "trilinear"),
        AF_LEVEL(1F, 16F, 1F, 1F),
        AA_LEVEL(0F, 16F, 1F, 0F),
        CLEAR_WATER(false),
        RANDOM_MOBS(true),
        BETTER_GRASS(0, "off", "fast", "fancy"),
        BETTER_SNOW(false),
        CUSTOM_FONTS(true),
        CUSTOM_COLORS(true),
        SWAMP_COLORS(true),
        SMOOTH_BIOMES(true),
        CONNECTED_TEXTURES(1, "off", "fast", "fancy"),
        NATURAL_TEXTURES(false),
        CUSTOM_SKY(true),
        CUSTOM_ITEMS(true),
        DYNAMIC_LIGHTS(0, "off", "fast", "fancy"),
        CLOUDS(0, "default", "fast", "fancy", "off"),
        CLOUD_HEIGHT(0F, 1F, 0.01F, 0F),
        TREES(0, "default", "fast", "fancy", "smart"),
        RAIN(0, "default", "fast", "fancy", "off"),
        SKY(true),
        STARS(true),
        SUN_MOON(true),
        SHOW_CAPES(true),
        TRANSLUCENT_BLOCKS(0, "default", "fast", "fancy"),
        HELD_ITEM_TOOLTIPS(true),
        DROPPED_ITEMS(0, "default", "fast", "fancy"),
        ENTITY_SHADOWS(true),
        VIGNETTE(0, "default", "fast", "fancy"),
        DYNAMIC_FOV(true),
        ANIMATED_WATER(0, "on", "dynamic", "off"),
        ANIMATED_LAVA(0, "on", "dynamic", "off"),
        ANIMATED_FIRE(true),
        ANIMATED_PORTAL(true),
        ANIMATED_REDSTONE(true),
        ANIMATED_EXPLOSION(true),
        ANIMATED_FLAME(true),
        ANIMATED_SMOKE(true),
        VOID_PARTICLES(true),
        WATER_PARTICLES(true),
        RAIN_SPLASH(true),
        PORTAL_PARTICLES(true),
        POTION_PARTICLES(true),
        DRIPPING_WATER_LAVA(true),
        ANIMATED_TERRAIN(true),
        ANIMATED_TEXTURES(true),
        FIREWORK_PARTICLES(true),
        PARTICLES(0, "all", "decreased", "minimal"),
        SMOOTH_FPS(false),
        SMOOTH_WORLD(false),
        FAST_RENDER(false),
        FAST_MATH(false),
        CHUNK_UPDATES(0, "1", "2", "3", "4", "5"),
        CHUNK_UPDATES_DYNAMIC(false),
        LAZY_CHUNK_LOADING(false),
        LAGOMETER(false),
        PROFILER(false),
        WEATHER(true),
        TIME(0, "default", "day", "night"),
        USE_FULLSCREEN(false),
        FULLSCREEN_MODE(0, "default"),
        SHOW_FPS(false),
        AUTOSAVE_TICKS(0, "40", "400", "4000", "36000"),
        ANAGLYPH(false);

        private final boolean enumFloat;
        private final String[] values;
        private final int defaultIndex;
        private final float valueMin;
        private final float valueMax;
        private final float valueStep;
        private final float defaultValue;

        Options(boolean on) {
            this(on ? 1 : 0, "off", "on");
        }

        Options(int defaultIndex, String... values) {
            this.enumFloat = false;
            this.values = values;
            this.defaultIndex = defaultIndex;
            this.valueMin = this.valueMax = this.valueStep = this.defaultValue = 0F;
        }

        Options(float min, float max, float step, float defaultValue) {
            this.enumFloat = true;
            this.values = null;
            this.defaultIndex = 0;
            this.valueMin = min;
            this.valueMax = max;
            this.valueStep = step;
            this.defaultValue = defaultValue;
        }

        public static Options getEnumOptions(int ordinal) {
            for (Options option : values()) {
                if (option.returnEnumOrdinal() == ordinal) {
                    return option;
                }
            }
            return null;
        }

        public boolean getEnumFloat() {
            return enumFloat;
        }

        public boolean getEnumBoolean() {
            return values != null && values.length == 2 && "on".equals(values[1]);
        }

        public int returnEnumOrdinal() {
            return ordinal();
        }

        public String getEnumString() {
            return "options." + name().toLowerCase();
        }

        public float denormalizeValue(float fraction) {
            return snapToStepClamp(valueMin + (valueMax - valueMin) * Math.max(0F, Math.min(1F, fraction)));
        }

        public float snapToStepClamp(float value) {
            if (valueStep > 0F) {
                value = valueStep * Math.round(value / valueStep);
            }
            return Math.max(valueMin, Math.min(valueMax, value));
        }
    }

    private final Minecraft mc;
    private final File optionsFile;
    private final int[] optionIndexes = new int[Options.values().length];
    private final float[] optionFloats = new float[Options.values().length];
    public int guiScale;
    public boolean snooperEnabled = true;
    public boolean ofClearWater;

    public KeyBinding keyBindForward = new KeyBinding("key.forward", 17);
    public KeyBinding keyBindLeft = new KeyBinding("key.left", 30);
    public KeyBinding keyBindBack = new KeyBinding("key.back", 31);
    public KeyBinding keyBindRight = new KeyBinding("key.right", 32);
    public KeyBinding keyBindJump = new KeyBinding("key.jump", 57);
    public KeyBinding keyBindSneak = new KeyBinding("key.sneak", 42);
    public KeyBinding keyBindSprint = new KeyBinding("key.sprint", 29);
    public KeyBinding keyBindUseItem = new KeyBinding("key.use", -99);
    public KeyBinding TEST_MOD = new KeyBinding("TEST_MOD", 44);
    public KeyBinding HUD_CONFIG = new KeyBinding("HUD_CONFIG", 54);
    public KeyBinding CLICK_GUI = new KeyBinding("CLICK_GUI", 19);
    /**
     * Far fewer bindings than the game's list, which also holds attack, inventory, chat, drop and
     * the hotbar keys, among others.
     */
    public KeyBinding[] keyBindings = { keyBindForward, keyBindLeft, keyBindBack, keyBindRight, keyBindJump, keyBindSneak, keyBindSprint, keyBindUseItem, TEST_MOD, HUD_CONFIG, CLICK_GUI };

    public GameSettings(Minecraft mc, File gameDir) {
        this.mc = mc;
        this.optionsFile = new File(gameDir, "options.txt");
        setDefaults();
        loadOptions();
    }

    private void setDefaults() {
        for (Options option : Options.values()) {
            optionIndexes[option.ordinal()] = option.defaultIndex;
            optionFloats[option.ordinal()] = option.defaultValue;
        }
        guiScale = 0;
        updateFields();
    }

    /** The fields that the game reads follow their option. */
    private void updateFields() {
        ofClearWater = getOptionIndex(Options.CLEAR_WATER) == 1;
    }

    public int getOptionIndex(Options option) {
        return optionIndexes[option.ordinal()];
    }

    public float getOptionFloatValue(Options option) {
        return optionFloats[option.ordinal()];
    }

    public void setOptionFloatValue(Options option, float value) {
        optionFloats[option.ordinal()] = option.snapToStepClamp(value);
    }

    /** Steps a cycling option by the given number of values, wrapping around. */
    public void setOptionValue(Options option, int step) {
        int count = option.values.length;
        optionIndexes[option.ordinal()] = ((optionIndexes[option.ordinal()] + step) % count + count) % count;
        updateFields();
        if (option == Options.CLEAR_WATER) {
            ClearWater.updateWaterOpacity(this, mc.theWorld);
        }
    }

    /** The button's label: the translated option name and its value. */
    public String getKeyBinding(Options option) {
        String name = I18n.format(option.getEnumString()) + ": ";
        if (option.getEnumFloat()) {
            float value = getOptionFloatValue(option);
            return name + (option.valueStep >= 1F ? String.valueOf((int) value) : (int) (value * 100F) + "%");
        }
        return name + I18n.format("options." + option.values[getOptionIndex(option)]);
    }

    /** Every animation and particle option on, or every one off. */
    public void setAllAnimations(boolean on) {
        for (Options option = Options.ANIMATED_WATER; option.ordinal() <= Options.PARTICLES.ordinal(); option = Options.values()[option.ordinal() + 1]) {
            optionIndexes[option.ordinal()] = on ? option.defaultIndex : option.values.length - 1 - (option.getEnumBoolean() ? 1 : 0);
        }
        updateFields();
    }

    public void resetSettings() {
        setDefaults();
        saveOptions();
    }

    /**
     * Writes no key bindings, unlike the game, which also saves each binding as key_ plus its
     * description with its key code and reads those lines back.
     */
    public void saveOptions() {
        try (PrintWriter writer = new PrintWriter(optionsFile, StandardCharsets.UTF_8.name())) {
            writer.println("guiScale:" + guiScale);
            for (Options option : Options.values()) {
                writer.println(option.name() + ":" + (option.getEnumFloat() ? String.valueOf(getOptionFloatValue(option)) : option.values[getOptionIndex(option)]));
            }
        } catch (IOException e) {
            System.out.println("Failed to save options: " + e);
        }
    }

    public void loadOptions() {
        if (!optionsFile.isFile()) {
            return;
        }
        // A bad number here ends the whole load, so later lines keep their defaults; the game
        // skips only the bad line and reads on.
        try {
            for (String line : Files.readAllLines(optionsFile.toPath(), StandardCharsets.UTF_8)) {
                String[] parts = line.split(":", 2);
                if (parts.length < 2) {
                    continue;
                }
                if (parts[0].equals("guiScale")) {
                    guiScale = Integer.parseInt(parts[1]);
                    continue;
                }
                for (Options option : Options.values()) {
                    if (option.name().equals(parts[0])) {
                        if (option.getEnumFloat()) {
                            setOptionFloatValue(option, Float.parseFloat(parts[1]));
                        } else if (Arrays.asList(option.values).contains(parts[1])) {
                            optionIndexes[option.ordinal()] = Arrays.asList(option.values).indexOf(parts[1]);
                        }
                    }
                }
            }
        } catch (IOException | NumberFormatException e) {
            System.out.println("Failed to load options: " + e);
        }
        updateFields();
    }
}
