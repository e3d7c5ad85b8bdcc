// Stand-in for the host game's class (net.minecraft.*): health and potion effects.
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.world.World;

public abstract class EntityLivingBase extends Entity {
    private final Map<Integer, PotionEffect> activePotions = new HashMap<Integer, PotionEffect>();
    private float health = 20F;

    public EntityLivingBase(World worldIn) {
        super(worldIn);
    }

    @Override
    public void onUpdate() {
        for (Iterator<PotionEffect> it = activePotions.values().iterator(); it.hasNext();) {
            if (!it.next().onUpdate()) {
                it.remove();
            }
        }
        super.onUpdate();
    }

    public float getHealth() {
        return health;
    }

    /**
     * Takes any value here; the game clamps health between 0 and the maximum health.
     */
    public void setHealth(float health) {
        this.health = health;
    }

    public boolean isPotionActive(Potion potion) {
        return activePotions.containsKey(potion.id);
    }

    public void addPotionEffect(PotionEffect effect) {
        activePotions.put(effect.getPotionID(), effect);
    }
}
