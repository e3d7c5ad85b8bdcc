/*
 * Drives one shared game through ticks and frames to check the client's mods from the outside.
 * start builds or reuses the game and starts Tutorial once for the class. joinWorld gives each
 * test a fresh WorldClient and closes any screen, so no test inherits an earlier test's player or
 * open GUI. Input goes through press, output through draw, and assertions search the printed frame
 * text. Mod state on Tutorial.INSTANCE is shared by all tests, so tests that switch a mod on turn
 * it back off.
 */
package tutorial;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.EntityLiving;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.BlockPos;
import tutorial.hud.HUDConfigScreen;
import tutorial.ui.clickgui.ClickGUI;

/** The client in a world, driven as the launcher drives it: keys held for a tick, frames drawn. */
public class ClientTest {
    private static Minecraft mc;

    @BeforeAll
    public static void start() throws Exception {
        // Reuses a game that another test class already created in this JVM; otherwise it builds
        // one over a throwaway temp directory for a player named Player.
        mc = Minecraft.getMinecraft() != null ? Minecraft.getMinecraft() : new Minecraft(Files.createTempDirectory("game").toFile(), "Player");
        Tutorial.INSTANCE.startup();
    }

    @BeforeEach
    public void joinWorld() {
        // A new world brings a new thePlayer, so motion, potions and sprint state from the
        // previous test are gone.
        mc.loadWorld(new WorldClient());
        mc.displayGuiScreen(null);
    }

    /**
     * Holds the binding down for exactly one runTick, so the client sees the press in that tick;
     * the key is not released here.
     */
    private static void press(KeyBinding key) {
        key.setPressed(true);
        mc.runTick();
    }

    /**
     * Swaps System.out for a UTF-8 buffer around a single runFrame and returns only what that
     * frame printed; the finally restores the real stream even if rendering throws.
     */
    private static String draw() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            mc.runFrame(0, 0);
        } finally {
            System.setOut(out);
        }
        return printed.toString("UTF-8");
    }

    @Test
    public void keysToggleTheModsAndOpenTheHudConfigScreen() {
        // Each toggle is compared with the state read just before it, so the test holds whatever
        // state earlier tests left.
        boolean testMod = Tutorial.INSTANCE.modManager.testMod.isEnabled();
        press(mc.gameSettings.TEST_MOD);
        assertEquals(!testMod, Tutorial.INSTANCE.modManager.testMod.isEnabled());
        boolean sprint = Tutorial.INSTANCE.modManager.toggleSprint.isEnabled();
        press(mc.gameSettings.keyBindSprint);
        assertEquals(!sprint, Tutorial.INSTANCE.modManager.toggleSprint.isEnabled());
        press(mc.gameSettings.CLICK_GUI);
        assertTrue(mc.currentScreen instanceof HUDConfigScreen);
    }

    @Test
    public void aPlayerOwnsACapeOnlyUnderANameOfTheHiddenList() {
        assertFalse(tutorial.cosmetics.CapeChecker.ownsCape(mc.thePlayer));
    }

    @Test
    public void toggleSprintSprintsOnlyWhenFreeToRun() {
        Tutorial.INSTANCE.modManager.toggleSprint.setEnabled(true);
        EntityPlayerSP player = mc.thePlayer;
        mc.runTick();
        assertFalse(player.isSprinting(), "standing still");
        player.motionX = 0.1D;
        mc.runTick();
        assertTrue(player.isSprinting(), "moving along one axis");

        // Sprint is cleared before each key, so a false result comes from that held key and not
        // from a sprint left over.
        KeyBinding[] blockers = { mc.gameSettings.keyBindSneak, mc.gameSettings.keyBindUseItem, mc.gameSettings.keyBindBack };
        for (KeyBinding key : blockers) {
            player.setSprinting(false);
            press(key);
            assertFalse(player.isSprinting(), key.getKeyDescription());
        }
        for (Potion potion : new Potion[] { Potion.moveSlowdown, Potion.confusion }) {
            // Each potion gets a new world and player, so slowness from the first round can't be
            // what stops sprinting in the confusion round.
            mc.loadWorld(new WorldClient());
            player = mc.thePlayer;
            player.motionX = player.motionZ = 0.1D;
            player.addPotionEffect(new PotionEffect(potion.id, 100));
            mc.runTick();
            assertFalse(player.isSprinting(), "potion " + potion.id);
        }
        // Blocks with x == 1 are solid. The test expects +0.6 motion on X to count as running into
        // that wall, and -0.6 to free the player to sprint again.
        mc.loadWorld(new WorldClient() {
            @Override
            public boolean isBlockSolid(BlockPos pos) {
                return pos.getX() == 1;
            }
        });
        player = mc.thePlayer;
        player.motionX = player.motionZ = 0.6D;
        mc.runTick();
        assertFalse(player.isSprinting(), "against a wall");
        player.motionX = -0.6D;
        mc.runTick();
        assertTrue(player.isSprinting());
        // Disabling must end the sprint at once, without another tick; it also leaves the mod off
        // for later tests.
        Tutorial.INSTANCE.modManager.toggleSprint.setEnabled(false);
        assertFalse(player.isSprinting(), "disabling stops the sprint");
    }

    @Test
    public void enabledHudModsDrawEveryFrameInAWorld() throws Exception {
        String frame = draw();
        assertTrue(frame.contains("at 100,100"), "FPS counter: " + frame);
        assertFalse(frame.contains("[model]"), "no target");
        EntityLiving zombie = new EntityLiving(mc.theWorld);
        zombie.setCustomNameTag("Zombie");
        zombie.setHealth(15.5F);
        mc.pointedEntity = zombie;
        frame = draw();
        assertTrue(frame.contains("\"Zombie\" at 152,152"), frame);
        assertTrue(frame.contains("\"15"), frame);
        assertTrue(frame.contains("[model] Zombie"), frame);
        // With every HUD mod off a frame prints nothing, so all text seen earlier came from HUD
        // mods.
        Tutorial.INSTANCE.hudManager.hudMods.forEach(hudMod -> hudMod.setEnabled(false));
        assertEquals("", draw());
        Tutorial.INSTANCE.hudManager.hudMods.forEach(hudMod -> hudMod.setEnabled(true));
        // Sleeping past a second and drawing twice lets the frame counter roll over, so
        // getDebugFPS is above zero. The FPS line is expected as the text null followed by that
        // count.
        Thread.sleep(1100);
        draw();
        assertTrue(draw().contains("\"null" + Minecraft.getDebugFPS() + "\" at 100,100"), "frames counted");
        assertTrue(Minecraft.getDebugFPS() > 0);
    }

    @Test
    public void hudConfigScreenDrawsDummiesAndItsButtonOpensTheClickGui() throws Exception {
        mc.displayGuiScreen(new HUDConfigScreen());
        String frame = draw();
        assertTrue(frame.contains("[model] Player"), frame);
        assertTrue(frame.contains("[button 6340]"), frame);
        mc.currentScreen.handleMouseInput(mc.currentScreen.width / 2, mc.currentScreen.height / 2, 0);
        assertTrue(mc.currentScreen instanceof ClickGUI);
        frame = draw();
        // ClickGUI numbers one button per mod and per HUD mod from 0. For example, 2 mods and 3
        // HUD mods give buttons 0 to 4, so button 4 must be drawn and button 5 must not.
        int buttons = Tutorial.INSTANCE.modManager.mods.size() + Tutorial.INSTANCE.hudManager.hudMods.size();
        assertTrue(frame.contains("[button " + (buttons - 1) + "]") && !frame.contains("[button " + buttons + "]"), frame);
        boolean sprint = Tutorial.INSTANCE.modManager.toggleSprint.isEnabled();
        assertTrue(frame.contains("ToggleSprint: " + (sprint ? "ON" : "OFF")), frame);
        boolean targetHud = Tutorial.INSTANCE.hudManager.hudMods.get(1).isEnabled();
        // Rows start at y = 20 and are 24 apart. y = 20 + 3 * 24 = 92 is expected to hit HUD mod
        // 1's button, and y = 44 to hit ToggleSprint's.
        mc.currentScreen.handleMouseInput(mc.currentScreen.width / 2, 20 + 3 * 24, 0);
        assertEquals(!targetHud, Tutorial.INSTANCE.hudManager.hudMods.get(1).isEnabled());
        mc.currentScreen.handleMouseInput(mc.currentScreen.width / 2, 20 + 24, 0);
        assertEquals(!sprint, Tutorial.INSTANCE.modManager.toggleSprint.isEnabled());
        assertTrue(draw().contains("ToggleSprint: " + (sprint ? "OFF" : "ON")));
        Tutorial.INSTANCE.modManager.toggleSprint.setEnabled(false);
    }
}
