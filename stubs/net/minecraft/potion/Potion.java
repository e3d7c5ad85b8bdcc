// Stand-in for the host game's class (net.minecraft.*): the potion kinds the client names.
package net.minecraft.potion;

public class Potion {
    public static final Potion[] potionTypes = new Potion[32];
    public static final Potion moveSlowdown = new Potion(2);
    public static final Potion confusion = new Potion(9);
    public final int id;

    protected Potion(int id) {
        this.id = id;
        potionTypes[id] = this;
    }
}
