// Stand-in for the host game's class (net.minecraft.*): the biomes, by id and name.
package net.minecraft.world.biome;

public class BiomeGenBase {
    private static final BiomeGenBase[] biomeList = new BiomeGenBase[256];
    public static final BiomeGenBase ocean = new BiomeGenBase(0, "Ocean");
    public static final BiomeGenBase plains = new BiomeGenBase(1, "Plains");
    public static final BiomeGenBase desert = new BiomeGenBase(2, "Desert");
    public static final BiomeGenBase extremeHills = new BiomeGenBase(3, "Extreme Hills");
    public static final BiomeGenBase forest = new BiomeGenBase(4, "Forest");
    public static final BiomeGenBase river = new BiomeGenBase(7, "River");
    public final int biomeID;
    public final String biomeName;

    public BiomeGenBase(int id, String name) {
        this.biomeID = id;
        this.biomeName = name;
        biomeList[id] = this;
    }

    /**
     * Holds only these six biomes, far fewer than the game registers; other entries are null.
     */
    public static BiomeGenBase[] getBiomeGenArray() {
        return biomeList;
    }
}
