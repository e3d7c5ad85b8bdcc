/*
 * Checks the Gson helpers, which return a member's value when present and the given default when
 * absent. Strings fall back to null when no default is given. The array parsers demand an exact
 * length.
 */
package optifine;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import org.junit.jupiter.api.Test;

class JsonTest {
    @Test
    void readsMembersAndArrays() {
        JsonObject o = JsonParser.parseString("{\"s\":\"x\",\"b\":true,\"f\":1.5,\"i\":[1,2],\"v\":[0.5,2]}").getAsJsonObject();
        assertEquals("x", Json.getString(o, "s"));
        assertTrue(Json.getBoolean(o, "b", false));
        assertEquals(1.5f, Json.getFloat(o, "f", 0));
        assertArrayEquals(new int[] {1, 2}, Json.parseIntArray(o.get("i"), 2));
        assertArrayEquals(new float[] {0.5f, 2}, Json.parseFloatArray(o.get("v"), 2));
    }

    @Test
    void absentMembersGiveDefaultsAndWrongSizesThrow() {
        JsonObject o = JsonParser.parseString("{\"i\":[1,2,3]}").getAsJsonObject();
        assertNull(Json.getString(o, "s"));
        assertEquals("d", Json.getString(o, "s", "d"));
        assertTrue(Json.getBoolean(o, "b", true));
        assertEquals(2f, Json.getFloat(o, "f", 2f));
        int[] def = {7};
        // A missing element returns the default array itself, not a copy.
        assertSame(def, Json.parseIntArray(o.get("none"), 1, def));
        // The float parser without a default gives null for a missing element.
        assertNull(Json.parseFloatArray(o.get("none"), 1));
        // An array whose length differs from the expected size throws, whether it is longer (3 for
        // 2) or shorter (3 for 4).
        assertThrows(JsonParseException.class, () -> Json.parseIntArray(o.get("i"), 2));
        assertThrows(JsonParseException.class, () -> Json.parseFloatArray(o.get("i"), 4));
    }
}
