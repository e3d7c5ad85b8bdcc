/*
 * Checks that clicking Clear Water on the quality settings screen sets the light opacity of still
 * and flowing water to 1 when the option is on and 3 when it is off. With a world loaded, this and
 * loading the world each mark 16 block ranges and log that count. With no world loaded, only the
 * opacity changes.
 */
package optifine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.init.Blocks;

class ClearWaterTest {
    @Test
    void switchingClearWaterSetsWaterOpacityAndMarksTheWaterColumns() throws Exception {
        Minecraft mc = Minecraft.getMinecraft() != null ? Minecraft.getMinecraft() : new Minecraft(Files.createTempDirectory("game").toFile(), "Player");
        List<String> marked = new ArrayList<String>();
        WorldClient world = new WorldClient();
        // Each marked range is recorded as "x1,y1,z1-x2,y2,z2" so the test can look for particular
        // columns.
        world.addWorldAccess((x1, y1, z1, x2, y2, z2) -> marked.add(x1 + "," + y1 + "," + z1 + "-" + x2 + "," + y2 + "," + z2));
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Output is captured so the "[Config] 16" line can be checked at the end, and the finally
        // block restores System.out even when an assertion fails.
        System.setOut(new PrintStream(log, true));
        try {
            mc.loadWorld(world);
            int loadOpacity = Blocks.water.getLightOpacity();
            assertEquals(mc.gameSettings.ofClearWater ? 1 : 3, loadOpacity);
            assertEquals(16, marked.size());
            // The ranges include the columns at (20, 20) and (23, 23), each spanning y 2 to 4.
            assertTrue(marked.contains("20,2,20-20,4,20") && marked.contains("23,2,23-23,4,23"), marked.toString());

            marked.clear();
            mc.displayGuiScreen(new GuiQualitySettingsOF(null, mc.gameSettings));
            // The click at (60, 75) lands on the Clear Water button and flips the option.
            mc.currentScreen.handleMouseInput(60, 75, 0); // the Clear Water button
            assertEquals(mc.gameSettings.ofClearWater ? 1 : 3, Blocks.water.getLightOpacity());
            assertEquals(Blocks.water.getLightOpacity(), Blocks.flowing_water.getLightOpacity());
            // Comparing with the value at load time shows that the click really flipped the
            // option.
            assertTrue(loadOpacity != Blocks.water.getLightOpacity());
            assertEquals(16, marked.size());

            // Without a world only the opacity follows the option.
            mc.loadWorld(null);
            marked.clear();
            mc.displayGuiScreen(new GuiQualitySettingsOF(null, mc.gameSettings));
            mc.currentScreen.handleMouseInput(60, 75, 0); // the Clear Water button
            // The second click flips the option back, so the opacity returns to its value at load
            // time, and nothing is marked.
            assertEquals(loadOpacity, Blocks.water.getLightOpacity());
            assertEquals(0, marked.size());
        } finally {
            System.setOut(out);
        }
        assertTrue(log.toString().contains("[Config] 16"), log.toString());
    }
}
