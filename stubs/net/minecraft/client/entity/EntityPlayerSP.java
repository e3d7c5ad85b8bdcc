// Stand-in for the host game's class (net.minecraft.*): the local player. Each update reads the
// sneak and use keys, moves by its motion, then posts EventUpdate to the client.
package net.minecraft.client.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.world.World;
import tutorial.event.EventManager;
import tutorial.event.impl.EventUpdate;

public class EntityPlayerSP extends AbstractClientPlayer {
    private final Minecraft mc;

    public EntityPlayerSP(Minecraft mc, World worldIn, String name) {
        super(worldIn, name);
        this.mc = mc;
    }

    @Override
    public void onUpdate() {
        setSneaking(mc.gameSettings.keyBindSneak.isKeyDown());
        usingItem = mc.gameSettings.keyBindUseItem.isKeyDown();
        super.onUpdate();
        EventManager.call(new EventUpdate());
    }
}
