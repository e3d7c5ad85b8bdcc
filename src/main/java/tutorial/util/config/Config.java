package tutorial.util.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import net.minecraft.client.Minecraft;

import tutorial.Tutorial;
import tutorial.hud.mod.HudMod;
import tutorial.mod.Mod;

// The mods' and HUD mods' enabled state and the HUD mods' positions, in
// <game directory>/tutorial/config.properties, keyed by each mod's class name.
public class Config {
    private final File file = new File(new File(Minecraft.getMinecraft().mcDataDir, "tutorial"), "config.properties");

    public Config() {
    }

    public void loadModConfig() {
        if (!file.isFile()) {
            return;
        }
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            properties.load(in);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        for (Mod mod : Tutorial.INSTANCE.modManager.mods) {
            String key = mod.getClass().getName();
            String enabled = properties.getProperty(key + ".enabled");
            if (enabled != null) {
                mod.setEnabled(Boolean.parseBoolean(enabled));
            }
        }
        for (HudMod hudMod : Tutorial.INSTANCE.hudManager.hudMods) {
            String key = hudMod.getClass().getName();
            String enabled = properties.getProperty(key + ".enabled");
            if (enabled != null) {
                hudMod.setEnabled(Boolean.parseBoolean(enabled));
            }
            hudMod.setX(getInt(properties, key + ".x", hudMod.getX()));
            hudMod.setY(getInt(properties, key + ".y", hudMod.getY()));
        }
    }

    public void saveModConfig() {
        Properties properties = new Properties();
        for (Mod mod : Tutorial.INSTANCE.modManager.mods) {
            properties.setProperty(mod.getClass().getName() + ".enabled", String.valueOf(mod.isEnabled()));
        }
        for (HudMod hudMod : Tutorial.INSTANCE.hudManager.hudMods) {
            String key = hudMod.getClass().getName();
            properties.setProperty(key + ".enabled", String.valueOf(hudMod.isEnabled()));
            properties.setProperty(key + ".x", String.valueOf(hudMod.getX()));
            properties.setProperty(key + ".y", String.valueOf(hudMod.getY()));
        }
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            properties.store(out, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static int getInt(Properties properties, String key, int value) {
        try {
            return Integer.parseInt(properties.getProperty(key, String.valueOf(value)).trim());
        } catch (NumberFormatException e) {
            return value;
        }
    }
}
