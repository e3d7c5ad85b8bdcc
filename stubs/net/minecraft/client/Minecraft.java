// Stand-in for the host game (net.minecraft.*), not the game itself: it holds what the client's
// code reads, shows screens at the scaled size, runs ticks (posting ClientTick, then the player's
// update) and frames (the open screen, or in a world the client's HUD mods), and counts frames.
package net.minecraft.client;

import java.io.File;
import java.net.Proxy;

import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.FolderResourceManager;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.Entity;
import optifine.ClearWater;
import tutorial.Tutorial;
import tutorial.event.EventManager;
import tutorial.event.impl.ClientTick;
import tutorial.hud.mod.HudMod;
import tutorial.ui.TutorialMainMenu;

public class Minecraft {
    private static Minecraft theMinecraft;
    private static int debugFPS;
    public final File mcDataDir;
    public GameSettings gameSettings;
    public FontRenderer fontRendererObj = new FontRenderer();
    public WorldClient theWorld;
    public EntityPlayerSP thePlayer;
    public Entity pointedEntity;
    public GuiScreen currentScreen;
    public int displayWidth = 854;
    public int displayHeight = 480;
    private final String username;
    private final TextureManager renderEngine = new TextureManager();
    private final SoundHandler soundHandler = new SoundHandler();
    private final IResourceManager resourceManager;
    private final Thread mcThread = Thread.currentThread();
    private final TextureMap textureMapBlocks = new TextureMap();
    public volatile boolean running = true;
    private int fpsCounter;
    private long debugUpdateTime = System.currentTimeMillis();

    public Minecraft(File gameDir, String username) {
        theMinecraft = this;
        this.mcDataDir = gameDir;
        this.username = username;
        gameDir.mkdirs();
        this.resourceManager = new FolderResourceManager(gameDir);
        this.gameSettings = new GameSettings(this, gameDir);
    }

    public static Minecraft getMinecraft() {
        return theMinecraft;
    }

    public static int getDebugFPS() {
        return debugFPS;
    }

    /** Shows a screen, or with none and no world, the main menu. */
    public void displayGuiScreen(GuiScreen screen) {
        if (currentScreen != null) {
            currentScreen.onGuiClosed();
        }
        // With no screen and no world, this opens the client's own main menu, where the game opens
        // its GuiMainMenu.
        if (screen == null && theWorld == null) {
            screen = new TutorialMainMenu();
        }
        currentScreen = screen;
        if (screen != null) {
            ScaledResolution resolution = new ScaledResolution(this);
            screen.setWorldAndResolution(this, resolution.getScaledWidth(), resolution.getScaledHeight());
        }
    }

    /** Joins a world as the player, or with null leaves it. */
    public void loadWorld(WorldClient world) {
        theWorld = world;
        pointedEntity = null;
        thePlayer = world == null ? null : new EntityPlayerSP(this, world, username);
        if (thePlayer != null) {
            thePlayer.setPosition(0.5D, 4.0D, 0.5D);
        }
        if (world != null) {
            ClearWater.updateWaterOpacity(gameSettings, world);
        }
    }

    public void runTick() {
        EventManager.call(new ClientTick());
        if (thePlayer != null) {
            thePlayer.onUpdate();
        }
        for (KeyBinding keyBinding : gameSettings.keyBindings) {
            keyBinding.setPressed(false);
        }
    }

    public void runFrame(int mouseX, int mouseY) {
        // HUD mods are drawn only when no screen is open, unlike the game, which draws its in-game
        // overlay under an open screen too.
        if (currentScreen != null) {
            currentScreen.drawScreen(mouseX, mouseY, 1.0F);
        } else if (theWorld != null) {
            for (HudMod hudMod : Tutorial.INSTANCE.hudManager.hudMods) {
                if (hudMod.isEnabled()) {
                    hudMod.draw();
                }
            }
        }
        ++fpsCounter;
        long now = System.currentTimeMillis();
        if (now >= debugUpdateTime + 1000L) {
            debugFPS = fpsCounter;
            fpsCounter = 0;
            debugUpdateTime = now;
        }
    }

    public void shutdown() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }

    public TextureManager getTextureManager() {
        return renderEngine;
    }

    public TextureMap getTextureMapBlocks() {
        return textureMapBlocks;
    }

    public SoundHandler getSoundHandler() {
        return soundHandler;
    }

    /**
     * This is always no proxy here, whereas the game returns the proxy it was launched with.
     */
    public Proxy getProxy() {
        return Proxy.NO_PROXY;
    }

    public Entity getRenderViewEntity() {
        return thePlayer;
    }

    /** Resources from assets/<domain>/<path> in the game directory. */
    public IResourceManager getResourceManager() {
        return resourceManager;
    }

    public boolean isCallingFromMinecraftThread() {
        return Thread.currentThread() == mcThread;
    }
}
