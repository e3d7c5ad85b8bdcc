// Stand-in for the host game's launcher (net.minecraft.*): the host's part and no more. It makes
// the game, starts the client, shows its main menu, then reads typed commands, one a line, until
// quit or the end of input, and stops the client on the way out.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.EntityLiving;
import tutorial.Tutorial;

public class Main {
    private static int mouseX;
    private static int mouseY;

    public static void main(String[] args) throws IOException {
        File gameDir = new File("run");
        String username = "Player";
        // Only --gameDir and --username are read here, and a flag given as the last argument is
        // skipped; the game's launcher parses many more options.
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("--gameDir")) {
                gameDir = new File(args[++i]);
            } else if (args[i].equals("--username")) {
                username = args[++i];
            }
        }
        run(new Minecraft(gameDir, username), new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
    }

    public static void run(Minecraft mc, BufferedReader input) throws IOException {
        mc.running = true;
        try {
            Tutorial.INSTANCE.startup();
        } catch (RuntimeException e) {
            report(e);
        }
        mc.displayGuiScreen(null);
        String line;
        // Commands typed one a line stand in for the game's own loop, which runs frames and ticks
        // without pause; here frames and ticks run only on draw and tick.
        while (mc.isRunning() && (line = input.readLine()) != null) {
            try {
                execute(mc, line.trim().split("\\s+"));
            } catch (IOException | RuntimeException e) {
                report(e);
            }
        }
        Tutorial.INSTANCE.shatdown();
    }

    private static void execute(Minecraft mc, String[] words) throws IOException {
        switch (words[0]) {
        case "draw":
            if (words.length >= 3) {
                mouseX = Integer.parseInt(words[1]);
                mouseY = Integer.parseInt(words[2]);
            }
            mc.runFrame(mouseX, mouseY);
            break;
        case "click":
            mouseX = Integer.parseInt(words[1]);
            mouseY = Integer.parseInt(words[2]);
            if (mc.currentScreen != null) {
                mc.currentScreen.handleMouseInput(mouseX, mouseY, words.length > 3 ? Integer.parseInt(words[3]) : 0);
            }
            break;
        case "key":
            pressKey(mc, words[1]);
            break;
        case "tick":
            for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                mc.runTick();
            }
            EntityPlayerSP player = mc.thePlayer;
            if (player != null) {
                System.out.println("[player] " + player.getName() + " at " + (int) Math.floor(player.posX) + "," + (int) Math.floor(player.posY) + "," + (int) Math.floor(player.posZ)
                        + (player.isSprinting() ? " sprinting" : "") + (player.isSneaking() ? " sneaking" : "") + (player.isCollidedHorizontally ? " against a wall" : ""));
            }
            break;
        case "walk":
            mc.thePlayer.motionX = Double.parseDouble(words[1]);
            mc.thePlayer.motionZ = Double.parseDouble(words[2]);
            break;
        case "spawn":
            EntityLiving entity = new EntityLiving(mc.theWorld);
            entity.setCustomNameTag(words[1]);
            entity.setHealth(Float.parseFloat(words[2]));
            entity.setPosition(mc.thePlayer.posX, mc.thePlayer.posY, mc.thePlayer.posZ + 2.0D);
            mc.pointedEntity = entity;
            break;
        case "quit":
            mc.shutdown();
            break;
        case "":
            break;
        default:
            System.out.println("Unknown command: " + words[0] + " (draw [X Y], click X Y [BUTTON], key NAME, tick [N], walk X Z, spawn NAME HEALTH, quit)");
        }
    }

    /** Escape goes to the open screen; in a world with no screen, the key binding is held for the next tick. */
    private static void pressKey(Minecraft mc, String name) throws IOException {
        if (name.equalsIgnoreCase("escape")) {
            if (mc.currentScreen != null) {
                mc.currentScreen.handleKeyboardInput('\0', 1);
            }
            return;
        }
        for (KeyBinding keyBinding : mc.gameSettings.keyBindings) {
            String description = keyBinding.getKeyDescription();
            if (description.equalsIgnoreCase(name) || description.equalsIgnoreCase("key." + name)) {
                if (mc.currentScreen != null) {
                    mc.currentScreen.handleKeyboardInput('\0', keyBinding.getKeyCode());
                } else if (mc.theWorld != null) {
                    keyBinding.setPressed(true);
                }
                return;
            }
        }
        System.out.println("Unknown key: " + name);
    }

    private static void report(Exception e) {
        System.out.println("[error] " + e);
        e.printStackTrace();
    }
}
