// Stand-in for the host game's class (net.minecraft.*): drawing an entity's model prints its name.
package net.minecraft.client.gui.inventory;

import net.minecraft.entity.EntityLivingBase;

public class GuiInventory {
    public static void drawEntityOnScreen(int posX, int posY, int scale, float mouseX, float mouseY, EntityLivingBase entity) {
        System.out.println("[model] " + entity.getName() + " at " + posX + "," + posY + " scale " + scale);
    }
}
