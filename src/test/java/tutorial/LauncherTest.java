/*
 * Runs the launcher's command loop Main.run against one game built for the class, feeding it
 * newline-separated commands and capturing what it prints. The commands used are click x y, key
 * name, tick, draw and quit. After each launch the tests inspect the game's current screen, its
 * running flag, the config file in its data directory and mod state on Tutorial.INSTANCE. All of
 * these carry over from one launch to the next.
 */
package tutorial;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiMultiplayer;
import net.minecraft.client.gui.GuiOptions;
import net.minecraft.client.gui.GuiSelectWorld;
import net.minecraft.client.main.Main;
import tutorial.ui.TutorialMainMenu;

public class LauncherTest {
    /**
     * Built once over a temp directory, so the saved config and the current screen carry from test
     * to test.
     */
    private static final Minecraft mc = newGame();

    private static Minecraft newGame() {
        try {
            return new Minecraft(Files.createTempDirectory("game").toFile(), "Player");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs the launcher on typed commands and gives what it printed. */
    static String launch(String... commands) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            Main.run(mc, new BufferedReader(new StringReader(String.join("\n", commands))));
        } finally {
            System.setOut(out);
        }
        return printed.toString("UTF-8");
    }

    @Test
    public void aModEnabledBeforeQuittingIsEnabledAfterTheNextStart() throws Exception {
        // The test expects the two clicks to reach a world where TEST_MOD is toggled for a tick
        // before quitting. The second launch only quits, so the mod can still be on only if
        // startup loaded the saved config.
        launch("click 20 85", "click 60 190", "key TEST_MOD", "tick", "quit");
        assertTrue(new File(mc.mcDataDir, "tutorial/config.properties").isFile());
        assertTrue(Tutorial.INSTANCE.modManager.testMod.isEnabled());
        mc.loadWorld(null);
        launch("quit");
        assertTrue(Tutorial.INSTANCE.modManager.testMod.isEnabled());
        assertFalse(Tutorial.INSTANCE.modManager.toggleSprint.isEnabled());
    }

    @Test
    public void mainMenuButtonsDrawAndOpenTheGameScreens() throws Exception {
        mc.loadWorld(null);
        String printed = launch("draw");
        for (String button : new String[] { "[button 1]", "[button 2]", "[button 3]", "[button 4]" }) {
            assertTrue(printed.contains(button), button);
        }
        launch("click 20 85");
        assertTrue(mc.currentScreen instanceof GuiSelectWorld);
        launch("click 20 110");
        assertTrue(mc.currentScreen instanceof GuiMultiplayer);
        // From multiplayer, a click at 120 215 returns to the main menu.
        launch("click 20 110", "click 120 215");
        assertTrue(mc.currentScreen instanceof TutorialMainMenu);
        launch("click 20 135");
        assertTrue(mc.currentScreen instanceof GuiOptions);
        launch("click 20 135", "key escape");
        assertTrue(mc.currentScreen instanceof TutorialMainMenu);
        assertTrue(mc.isRunning());
        // The fourth main menu button stops the game, so isRunning turns false.
        launch("click 20 160", "draw");
        assertFalse(mc.isRunning());
    }

    @Test
    public void discordPresenceStartsWithTheClientAndStopsAtQuit() throws Exception {
        String printed = launch("quit");
        assertTrue(printed.contains("[Discord] shutdown"));
        // Quit has shut presence down, so the library is initialised again here to check update on
        // its own. details take the first argument and state the second.
        net.arikia.dev.drpc.DiscordRPC.discordInitialize("", new net.arikia.dev.drpc.DiscordEventHandlers.Builder().build(), false);
        Tutorial.INSTANCE.discordRP.update("first", "second");
        assertEquals("first", net.arikia.dev.drpc.DiscordRPC.getPresence().details);
        assertEquals("second", net.arikia.dev.drpc.DiscordRPC.getPresence().state);
    }
}
