package optifine;

import net.minecraft.client.resources.I18n;

public class Lang
{
    public static String get(String key)
    {
        return I18n.format(key);
    }

    /** The translation, or def when the key has none (I18n then gives the key back). */
    public static String get(String key, String def)
    {
        String value = I18n.format(key);
        return value == null || value.equals(key) ? def : value;
    }

    public static String getOn()
    {
        return get("options.on");
    }

    public static String getOff()
    {
        return get("options.off");
    }

    public static String getDefault()
    {
        return get("generator.default");
    }
}
