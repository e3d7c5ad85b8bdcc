/*
 * Reads booleans, floats and strings from Gson objects, and fixed-length float or int arrays from
 * Gson elements, returning a caller default when the element or member is absent. Array readers
 * require the JSON array length to match exactly, and they throw a JsonParseException built from
 * text fragments held in a static string table. The static initializer fills the int table first,
 * because the string table is sized and indexed through it. Private XOR, DES and AES helpers fill
 * the string table once at class load.
 */
package optifine;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Json
{
    /**
     * Slots 0 to 6 hold their own index and slot 7 holds 8, so reads such as intTable[2] act as
     * plain constants.
     */
    private static int[] intTable;
    private static String[] stringTable;

    static {
        // Must run before initStringTable, which sizes and indexes its array through intTable.
        initIntTable();
        initStringTable();
    }

    public static float[] parseFloatArray(JsonElement element, int size)
    {
        // A null default means an absent element yields null rather than an array.
        return parseFloatArray(element, size, (float[])null);
    }

    public static boolean getBoolean(JsonObject parent, String memberName, boolean defaultVal)
    {
        JsonElement member = parent.get(memberName);
        // Only Java null from get, meaning an absent member, picks the default; any present
        // member, including a JSON null, goes to getAsBoolean.
        return isNull(member) ? defaultVal : member.getAsBoolean();
    }

    public static int[] parseIntArray(JsonElement element, int size)
    {
        return parseIntArray(element, size, (int[])null);
    }

    public static String getString(JsonObject parent, String memberName)
    {
        // The null default makes an absent member return null.
        return getString(parent, memberName, (String)null);
    }

    public static float getFloat(JsonObject parent, String memberName, float defaultVal)
    {
        JsonElement member = parent.get(memberName);
        return isNull(member) ? defaultVal : member.getAsFloat();
    }

    public static String getString(JsonObject parent, String memberName, String defaultVal)
    {
        JsonElement member = parent.get(memberName);
        return isNull(member) ? defaultVal : member.getAsString();
    }

    private static boolean isNull(Object obj)
    {
        return obj == null;
    }

    private static boolean isGreaterOrEqual(int val1, int val2)
    {
        return val1 >= val2;
    }

    public static float[] parseFloatArray(JsonElement element, int size, float[] defaultVal)
    {
        if (isNull(element))
        {
            return defaultVal;
        }
        else
        {
            JsonArray array = element.getAsJsonArray();

            if (isNotEqual(array.size(), size))
            {
                // Message joins fragments 0 to 2 with the actual size, the expected size and the
                // array itself; for example, size 3 against [1,2] throws here.
                throw new JsonParseException(stringTable[intTable[0]] + array.size() + stringTable[intTable[1]] + size + stringTable[intTable[2]] + array);
            }
            else
            {
                float[] values = new float[array.size()];

                // Starts at intTable[0], which is 0, and stops once i reaches the array length.
                for (int i = intTable[0]; !isGreaterOrEqual(i, values.length); ++i)
                {
                    // A non-numeric element makes Gson throw here, so no partial array is
                    // returned.
                    values[i] = array.get(i).getAsFloat();
                }

                return values;
            }
        }
    }

    private static boolean isNotEqual(int val1, int val2)
    {
        return val1 != val2;
    }

    public static int[] parseIntArray(JsonElement element, int size, int[] defaultVal)
    {
        if (isNull(element))
        {
            return defaultVal;
        }
        else
        {
            JsonArray array = element.getAsJsonArray();

            if (isNotEqual(array.size(), size))
            {
                // Same pattern as the float reader, but with fragments 3 to 5.
                throw new JsonParseException(stringTable[intTable[3]] + array.size() + stringTable[intTable[4]] + size + stringTable[intTable[5]] + array);
            }
            else
            {
                int[] values = new int[array.size()];

                for (int i = intTable[0]; !isGreaterOrEqual(i, values.length); ++i)
                {
                    values[i] = array.get(i).getAsInt();
                }

                return values;
            }
        }
    }

    // Base64-decodes the text, then XORs each char with the key, repeating the key as needed
    private static String decodeXorString(String encoded, String key)
    {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int i = intTable[0];

        for (char ch : encoded.toCharArray())
        {
            // The modulo wraps the key; with a three-char key, the char at index 4 is XORed with
            // keyChars[1].
            char decoded = (char)(ch ^ keyChars[i % keyChars.length]);
            builder.append(decoded);
            ++i;
        }

        return builder.toString();
    }

    private static String decryptDesString(String encoded, String key)
    {
        try
        {
            MessageDigest digest = MessageDigest.getInstance(new String());
            byte[] keyBytes = digest.digest(key.getBytes(StandardCharsets.UTF_8));
            // Keeps the first intTable[7] (8) bytes of the digest, the key length DES takes.
            keyBytes = Arrays.copyOf(keyBytes, intTable[7]);
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // Mode intTable[2] is 2, the value Cipher defines as DECRYPT_MODE.
            cipher.init(intTable[2], secretKey);
            byte[] encrypted = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
            byte[] decrypted = cipher.doFinal(encrypted);
            return new String(decrypted, StandardCharsets.UTF_8);
        }
        catch (Exception exception)
        {
            // Any failure prints the trace and yields null, which then sits in the string-table
            // slot.
            exception.printStackTrace();
            return null;
        }
    }

    private static String decryptAesString(String encoded, String key)
    {
        try
        {
            MessageDigest digest = MessageDigest.getInstance(new String());
            // Unlike the DES helper, the whole digest is used as key material.
            byte[] keyBytes = digest.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, new String());
            Cipher cipher = Cipher.getInstance(new String());
            cipher.init(intTable[2], secretKey);
            byte[] encrypted = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
            byte[] decrypted = cipher.doFinal(encrypted);
            return new String(decrypted, StandardCharsets.UTF_8);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            return null;
        }
    }

    private static void initIntTable()
    {
        // Slot 6 (value 6) sizes stringTable, and slot 7 (value 8) is the DES key length.
        intTable = new int[8];
        intTable[0] = 0;
        intTable[1] = 1;
        intTable[2] = 2;
        intTable[3] = 3;
        intTable[4] = 4;
        intTable[5] = 5;
        intTable[6] = 6;
        intTable[7] = 8;
    }

    private static void initStringTable()
    {
        // Six slots: 0 to 2 feed the float-array message and 3 to 5 the int-array message.
        stringTable = new String[intTable[6]];
        stringTable[intTable[0]] = decodeXorString("", "");
        stringTable[intTable[1]] = decryptDesString("", "");
        stringTable[intTable[2]] = decodeXorString("", "");
        stringTable[intTable[3]] = decryptAesString("", "");
        stringTable[intTable[4]] = decryptDesString("", "");
        stringTable[intTable[5]] = decryptDesString("", "");
    }
}
