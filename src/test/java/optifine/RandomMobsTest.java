/*
 * Checks random mob skins by creating empty texture files under the game directory's assets
 * folder, which the rules look for when validated. A rule maps an entity's random id to one of its
 * skin indices, by weight when weights are given and in turn when not. It then filters by the
 * entity's spawn biome and spawn height. The properties object derives a name and base path from
 * the texture path and keeps the original texture when it has no rule.
 */
package optifine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.EntityLiving;
import net.minecraft.util.BlockPos;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.biome.BiomeGenBase;

class RandomMobsTest {
    private static final ResourceLocation COW = new ResourceLocation("textures/entity/cow/cow.png");

    /**
     * Creates an empty file at each path under assets/minecraft; only the file's presence matters
     * to validation.
     */
    private static Minecraft gameWithTextures(String... paths) throws Exception {
        Minecraft mc = Minecraft.getMinecraft() != null ? Minecraft.getMinecraft() : new Minecraft(Files.createTempDirectory("game").toFile(), "Player");
        for (String path : paths) {
            File file = new File(mc.mcDataDir, "assets/minecraft/" + path);
            file.getParentFile().mkdirs();
            file.createNewFile();
        }
        return mc;
    }

    /**
     * The entity has no world; only the random id, spawn biome and spawn height that the rules are
     * asked about are set.
     */
    private static EntityLiving cow(int randomMobsId, BiomeGenBase biome, int y) {
        EntityLiving entity = new EntityLiving(null);
        entity.randomMobsId = randomMobsId;
        entity.spawnBiome = biome;
        entity.spawnPosition = new BlockPos(0, y, 0);
        return entity;
    }

    @Test
    void ruleValidatesItsSkinsAndPicksByWeightBiomeAndHeight() throws Exception {
        gameWithTextures("textures/entity/cow/cow.png", "mcpatcher/mob/cow/cow2.png", "mcpatcher/mob/cow/cow3.png");
        RangeListInt heights = new RangeListInt();
        heights.addRange(new RangeInt(0, 10));
        // Skins 1, 2, 3 with weights 1, 1, 2 total 4, and ids 4 to 7 pick as 0 to 3 would: 4 gives
        // skin 1, 5 gives skin 2, 6 and 7 give skin 3.
        RandomMobsRule rule = new RandomMobsRule(COW, new int[] {1, 2, 3}, new int[] {1, 1, 2}, new BiomeGenBase[] {BiomeGenBase.forest}, heights);
        assertTrue(rule.isValid("cow.properties"));
        // Skin index 1 is the base texture itself rather than a numbered file.
        assertEquals(COW, rule.getTextureLocation(COW, 4));
        assertEquals("mcpatcher/mob/cow/cow2.png", rule.getTextureLocation(COW, 5).getResourcePath());
        assertEquals("mcpatcher/mob/cow/cow3.png", rule.getTextureLocation(COW, 6).getResourcePath());
        assertEquals("mcpatcher/mob/cow/cow3.png", rule.getTextureLocation(COW, 7).getResourcePath());
        // Height 4 lies in 0 to 10 and forest is listed, so this cow matches; plains or height 11
        // each fail one filter.
        assertTrue(rule.matches(cow(0, BiomeGenBase.forest, 4)));
        assertFalse(rule.matches(cow(0, BiomeGenBase.plains, 4)));
        assertFalse(rule.matches(cow(0, BiomeGenBase.forest, 11)));

        // No weights: the id picks a skin in turn; more weights than skins are cut.
        RandomMobsRule even = new RandomMobsRule(COW, new int[] {2, 3}, null, null, null);
        assertTrue(even.isValid("cow.properties"));
        // Without weights, id 3 over two skins lands on the second, skin 3.
        assertEquals("mcpatcher/mob/cow/cow3.png", even.getTextureLocation(COW, 3).getResourcePath());
        RandomMobsRule cut = new RandomMobsRule(COW, new int[] {1, 2}, new int[] {0, 5, 9}, null, null);
        assertTrue(cut.isValid("cow.properties"));
        // Only the first two weights, 0 and 5, are kept; with weight 0 on skin 1, id 0 lands on
        // skin 2.
        assertEquals("mcpatcher/mob/cow/cow2.png", cut.getTextureLocation(COW, 0).getResourcePath());

        // A skin whose texture is not in the game directory makes the rule invalid.
        assertFalse(new RandomMobsRule(COW, new int[] {1, 4}, null, null, null).isValid("cow.properties"));
    }

    @Test
    void propertiesPickATextureForAnEntity() throws Exception {
        gameWithTextures("mcpatcher/mob/pig/pig2.png", "mcpatcher/mob/pig/pig3.png");
        ResourceLocation[] pigs = {new ResourceLocation("mcpatcher/mob/pig/pig2.png"), new ResourceLocation("mcpatcher/mob/pig/pig3.png")};
        // The name is the file name without extension and the base path is everything before the
        // last slash.
        RandomMobsProperties props = new RandomMobsProperties("mcpatcher/mob/pig.png", pigs);
        assertEquals("pig", props.name);
        assertEquals("mcpatcher/mob", props.basePath);
        assertTrue(props.isValid("mcpatcher/mob/pig.png"));
        // Id 7 over the two textures picks the second one.
        assertSame(pigs[1], props.getTextureLocation(COW, cow(7, null, 0)));

        // An empty properties file has no rules: the texture is kept.
        RandomMobsProperties none = new RandomMobsProperties(new Properties(), "mcpatcher/mob/cow.properties", COW);
        // An empty properties file yields zero rules, so the texture passed in comes back
        // unchanged.
        assertEquals(0, none.rules.length);
        assertSame(COW, none.getTextureLocation(COW, cow(7, null, 0)));
    }

    @Test
    void locations() {
        // The textures/entity prefix is replaced by mcpatcher/mob; a path outside that prefix
        // gives null.
        assertEquals(new ResourceLocation("mcpatcher/mob/cow/cow.png"), RandomMobs.getMcpatcherLocation(COW));
        assertNull(RandomMobs.getMcpatcherLocation(new ResourceLocation("textures/blocks/stone.png")));
        // The index goes before the extension and the namespace is kept; a path with no extension
        // gives null.
        assertEquals(new ResourceLocation("x:a/b12.png"), RandomMobs.getLocationIndexed(new ResourceLocation("x:a/b.png"), 12));
        assertNull(RandomMobs.getLocationIndexed(new ResourceLocation("a/b"), 2));
    }
}
