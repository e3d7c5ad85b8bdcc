// Stand-in for the host game's class (net.minecraft.*): a potion kind for a number of ticks.
package net.minecraft.potion;

public class PotionEffect {
    private final int potionID;
    private int duration;

    public PotionEffect(int id, int duration) {
        this.potionID = id;
        this.duration = duration;
    }

    public int getPotionID() {
        return potionID;
    }

    /** One tick passes; false once the effect has run out. */
    public boolean onUpdate() {
        return --duration > 0;
    }
}
