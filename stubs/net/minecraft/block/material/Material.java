// Stand-in for the host game's class (net.minecraft.*): what a block is made of.
package net.minecraft.block.material;

/**
 * Only five materials exist here; the game's Material class defines many more.
 */
public class Material {
    public static final Material air = new Material(false, false);
    public static final Material grass = new Material(true, false);
    public static final Material ground = new Material(true, false);
    public static final Material rock = new Material(true, false);
    public static final Material water = new Material(false, true);
    private final boolean solid;
    private final boolean liquid;

    public Material(boolean solid, boolean liquid) {
        this.solid = solid;
        this.liquid = liquid;
    }

    public boolean isSolid() {
        return solid;
    }

    public boolean isLiquid() {
        return liquid;
    }
}
