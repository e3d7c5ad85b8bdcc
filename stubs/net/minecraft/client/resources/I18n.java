// Stand-in for the host game's class (net.minecraft.*), not the game itself: translations from
// assets/minecraft/lang/en_US.lang in the game directory; an untranslated key is returned as it is.
package net.minecraft.client.resources;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import net.minecraft.client.Minecraft;

public class I18n {
    private static Properties translations;

    public static String format(String key, Object... args) {
        String value = key == null ? null : load().getProperty(key);
        return value == null ? key : String.format(value, args);
    }

    private static synchronized Properties load() {
        if (translations == null) {
            translations = new Properties();
            // Reads only en_US, unlike the game, which uses the chosen language.
            File file = new File(Minecraft.getMinecraft().mcDataDir, "assets/minecraft/lang/en_US.lang");
            if (file.isFile()) {
                try (InputStreamReader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                    translations.load(reader);
                } catch (IOException e) {
                    System.out.println("Can't read " + file + ": " + e);
                }
            }
        }
        return translations;
    }
}
