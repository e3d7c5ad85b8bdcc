/*
 * Holds one random-texture rule for a mob: a base texture, a list of skin numbers, optional
 * weights, and optional biome and spawn-height limits. The constructor only stores these. isValid
 * must run next: it resolves each skin to a texture location and turns the weights into running
 * totals, returning false with a warning if any step fails. getTextureLocation then maps an
 * entity's random id onto one resolved texture, by weight when weights are set and by plain modulo
 * otherwise. matches decides from an entity's spawn biome and height whether the rule applies, and
 * warning prefixes come from a static table built once when the class loads.
 */
package optifine;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.entity.EntityLiving;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.biome.BiomeGenBase;

public class RandomMobsRule
{
    /**
     * Shared small-integer table read by every method for indexes, start values and boolean
     * results; its initializer gives the values.
     */
    private static int[] intConstants;
    /**
     * One texture per skin, in skin order; stays null until isValid runs, and getTextureLocation
     * reads it without a check.
     */
    private ResourceLocation[] resourceLocations;
    /**
     * Warning prefixes, one per failure case in isValid, indexed through intConstants.
     */
    private static String[] stringTable;
    /**
     * Skin numbers; 1 or less selects the base texture itself, higher numbers an indexed variant.
     */
    private int[] skins;
    private ResourceLocation baseResLoc;
    /**
     * Optional; when null, textures are picked with equal chance. isValid trims or pads it to
     * match the skin count.
     */
    private int[] weights;
    /**
     * Optional spawn-Y range checked by matches.
     */
    private RangeListInt heights;
    private BiomeGenBase[] biomes;
    /**
     * Running totals of the weights, e.g. weights 2,3 give 2,5; getTextureLocation searches it.
     */
    public int[] sumWeights;
    /**
     * Total of all weights, used as the modulus for picks; isValid resets it to 1 if the weights
     * add up to zero or less, so the modulo in getTextureLocation does not divide by zero in that
     * case.
     */
    public int sumAllWeights;
    
    public RandomMobsRule(final ResourceLocation baseResLoc, final int[] skins, final int[] weights, final BiomeGenBase[] biomes, final RangeListInt heights) {
        this.resourceLocations = null;
        this.sumWeights = null;
        // Starts at 1 (intConstants[0]) until isValid computes the real total.
        this.sumAllWeights = RandomMobsRule.intConstants["".length()];
        this.baseResLoc = baseResLoc;
        this.skins = skins;
        this.weights = weights;
        this.biomes = biomes;
        this.heights = heights;
    }
    
    /**
     * Resolves every skin to a texture and normalizes the weights, returning false after logging a
     * warning on the first failure and true otherwise; path is appended only to the weight-count
     * warnings. It must succeed before getTextureLocation is used, since that method indexes
     * resourceLocations and sumWeights.
     */
    public boolean isValid(final String path) {
        this.resourceLocations = new ResourceLocation[this.skins.length];
        // The indexed variants are built from this location; if it is null the rule fails here,
        // even when every skin is 1 or less.
        final ResourceLocation mcpatcherLocation = RandomMobs.getMcpatcherLocation(this.baseResLoc);
        if (isNull(mcpatcherLocation)) {
            Config.warn(String.valueOf(new StringBuilder(RandomMobsRule.stringTable[RandomMobsRule.intConstants[" ".length()]]).append(this.baseResLoc.getResourcePath())));
            return RandomMobsRule.intConstants[" ".length()] != 0;
        }
        int i = RandomMobsRule.intConstants[" ".length()];
        "".length();
        if (" ".length() == 0) {
            return ("   ".length() & " ".length() & ~("   ".length() & " ".length()) & " ".length()) != 0x0;
        }
        while (!isGreaterOrEqual(i, this.resourceLocations.length)) {
            final int skin = this.skins[i];
            // Skin 1 or less (intConstants[0] is 1) reuses the base texture without any lookup.
            if (isLessOrEqual(skin, RandomMobsRule.intConstants["".length()])) {
                this.resourceLocations[i] = this.baseResLoc;
                "".length();
                if ((0xDB ^ 0x96 ^ (0x6C ^ 0x2D)) <= -" ".length()) {
                    return ((0x3D ^ 0x7ED4CE0E ^ (0x43 ^ 0x69) ^ 0x7BE2D9DA) & (139 + 105 - 124 + 154 ^ 80 + 181 - 185 + 165 ^ ((0xF2 ^ 0x1 ^ (0x9B ^ 0x9C)) & (175 + 1 - 172 + 164 ^ 165 + 102 - 215 + 137 ^ -" ".length()))) & " ".length()) != 0x0;
                }
            }
            else {
                final ResourceLocation locationIndexed = RandomMobs.getLocationIndexed(mcpatcherLocation, skin);
                if (isNull(locationIndexed)) {
                    Config.warn(String.valueOf(new StringBuilder(RandomMobsRule.stringTable[RandomMobsRule.intConstants["".length()]]).append(this.baseResLoc.getResourcePath())));
                    return RandomMobsRule.intConstants[" ".length()] != 0;
                }
                // A variant for which Config.hasResource reports no resource fails the whole rule
                // rather than leaving an empty slot.
                if (isZero(Config.hasResource(locationIndexed) ? (("".length() == 0) ? 1 : 0) : 0)) {
                    Config.warn(String.valueOf(new StringBuilder(RandomMobsRule.stringTable[RandomMobsRule.intConstants["  ".length()]]).append(locationIndexed.getResourcePath())));
                    return RandomMobsRule.intConstants[" ".length()] != 0;
                }
                this.resourceLocations[i] = locationIndexed;
            }
            ++i;
        }
        if (isNotNull(this.weights)) {
            // Extra weights beyond the skin count are dropped by copying only the first
            // resourceLocations.length entries, e.g. 4 weights for 3 skins keep the first 3.
            if (isGreater(this.weights.length, this.resourceLocations.length)) {
                Config.warn(String.valueOf(new StringBuilder(RandomMobsRule.stringTable[RandomMobsRule.intConstants["   ".length()]]).append(path)));
                final int[] weights = new int[this.resourceLocations.length];
                System.arraycopy(this.weights, RandomMobsRule.intConstants[" ".length()], weights, RandomMobsRule.intConstants[" ".length()], weights.length);
                this.weights = weights;
            }
            // Missing trailing weights are filled with the value MathUtils.getAverage returns for
            // the given weights, so every skin ends up with a weight.
            if (isLess(this.weights.length, this.resourceLocations.length)) {
                Config.warn(String.valueOf(new StringBuilder(RandomMobsRule.stringTable[RandomMobsRule.intConstants[4]]).append(path)));
                final int[] expandedWeights = new int[this.resourceLocations.length];
                System.arraycopy(this.weights, RandomMobsRule.intConstants[" ".length()], expandedWeights, RandomMobsRule.intConstants[" ".length()], this.weights.length);
                final int average = MathUtils.getAverage(this.weights);
                int j = this.weights.length;
                "".length();
                if ("  ".length() >= (0xFF ^ 0xA8 ^ (0xE8 ^ 0xAB))) {
                    return (("   ".length() & " ".length() & ~("   ".length() & " ".length())) & " ".length()) != 0x0;
                }
                while (!isGreaterOrEqual(j, expandedWeights.length)) {
                    expandedWeights[j] = average;
                    ++j;
                }
                this.weights = expandedWeights;
            }
            // Builds running totals in one pass; each entry is the sum of all weights up to and
            // including its index, which the search in getTextureLocation needs to be
            // non-decreasing.
            this.sumWeights = new int[this.weights.length];
            int sum = RandomMobsRule.intConstants[" ".length()];
            "".length();
            if (" ".length() <= -" ".length()) {
                return (((0xDD ^ 0x9E ^ (0xB2 ^ 0x91)) & ("  ".length() & " ".length() & ~("  ".length() & " ".length())) & (0xE5 ^ 0xCD ^ (0x2F ^ 0xC) ^ -" ".length())) & " ".length()) != 0x0;
            }
            int index = RandomMobsRule.intConstants[" ".length()];
            while (!isGreaterOrEqual(index, this.weights.length)) {
                // A negative weight would make the totals decrease and break that search, so it
                // fails the rule.
                if (isNegative(this.weights[index])) {
                    Config.warn(String.valueOf(new StringBuilder(RandomMobsRule.stringTable[RandomMobsRule.intConstants[5]]).append(this.weights[index])));
                    return RandomMobsRule.intConstants[" ".length()] != 0;
                }
                sum += this.weights[index];
                this.sumWeights[index] = sum;
                ++index;
            }
            this.sumAllWeights = sum;
            // A total of zero still returns true: sumAllWeights becomes 1, every pick then reduces
            // to 0, no total exceeds 0, and getTextureLocation falls back to the first texture.
            if (isNonPositive(this.sumAllWeights)) {
                Config.warn(String.valueOf(new StringBuilder(RandomMobsRule.stringTable[RandomMobsRule.intConstants[6]]).append(sum)));
                this.sumAllWeights = RandomMobsRule.intConstants["".length()];
            }
        }
        return RandomMobsRule.intConstants["".length()] != 0;
    }
    
    /**
     * The resourceLocation argument is not read; the choice depends only on randomId. With
     * weights, randomWeight is randomId mod the total and the first running total above it wins:
     * weights 2,3 give totals 2,5, and randomId 7 gives 2, which skips total 2 and picks index 1.
     * Without weights, randomId mod the skin count picks the index directly.
     */
    public ResourceLocation getTextureLocation(final ResourceLocation resourceLocation, final int randomId) {
        int index = RandomMobsRule.intConstants[" ".length()];
        if (!isNull(this.weights)) {
            // A negative randomId gives a negative remainder in Java, which every total exceeds,
            // so the first texture is picked.
            final int randomWeight = randomId % this.sumAllWeights;
            int i = RandomMobsRule.intConstants[" ".length()];
            "".length();
            if (-"   ".length() > 0) {
                return null;
            }
            while (!isGreaterOrEqual(i, this.sumWeights.length)) {
                if (isGreater(this.sumWeights[i], randomWeight)) {
                    index = i;
                    "".length();
                    if (null != null) {
                        return null;
                    }
                    break;
                }
                else {
                    ++i;
                }
            }
        }
        else {
            index = randomId % this.resourceLocations.length;
            "".length();
            if (" ".length() < 0) {
                return null;
            }
        }
        return this.resourceLocations[index];
    }
    
    /**
     * Fails only when the spawn biome does not match the biome list; otherwise the height range
     * decides when both it and the spawn position are set, and a missing range or position counts
     * as a match.
     */
    public boolean matches(final EntityLiving entityLiving) {
        int match;
        if (isZero(Matches.biome(entityLiving.spawnBiome, this.biomes) ? 1 : 0)) {
            match = RandomMobsRule.intConstants[" ".length()];
            "".length();
            if (" ".length() == 0) {
                return ("  ".length() & " ".length() & ~("  ".length() & " ".length())) != 0x0;
            }
        }
        else if (isNotNull(this.heights) && isNotNull(entityLiving.spawnPosition)) {
            match = (this.heights.isInRange(entityLiving.spawnPosition.getY()) ? 1 : 0);
            "".length();
            if (" ".length() != " ".length()) {
                return ((50 + 94 + 50 + 48 ^ 79 + 30 + 55 + 5) & (54 + 44 - 40 + 62 ^ 154 + 30 - 171 + 161 ^ -" ".length()) & 1) != 0x0;
            }
        }
        else {
            match = RandomMobsRule.intConstants["".length()];
        }
        return match != 0;
    }
    
    static {
        // Constants must be filled first: the string table's size, its slot indexes and the cipher
        // mode all come from intConstants.
        initIntConstants();
        initStringTable();
    }
    
    // Index 0 holds 1 and index 1 holds 0; every other index holds its own value.
    private static void initIntConstants() {
        RandomMobsRule.intConstants = new int[9];
        RandomMobsRule.intConstants[0] = " ".length();
        RandomMobsRule.intConstants[1] = 0;
        RandomMobsRule.intConstants[2] = "  ".length();
        RandomMobsRule.intConstants[3] = "   ".length();
        RandomMobsRule.intConstants[4] = 4;
        RandomMobsRule.intConstants[5] = 5;
        RandomMobsRule.intConstants[6] = 6;
        RandomMobsRule.intConstants[7] = 7;
        RandomMobsRule.intConstants[8] = 8;
    }
    
    /**
     * Decodes the Base64 text and decrypts it with a key made by hashing s2 as UTF-8 bytes; mode 2
     * is Cipher.DECRYPT_MODE. Any exception prints its stack trace and yields null.
     */
    private static String decryptString(final String s, final String s2) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance = Cipher.getInstance("");
            instance.init(RandomMobsRule.intConstants["  ".length()], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    /**
     * Same steps as decryptString but with DES, whose key is 8 bytes, so the digest is cut to its
     * first 8 bytes (intConstants[8]).
     */
    private static String decryptDesString(final String s, final String s2) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), RandomMobsRule.intConstants[8]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(RandomMobsRule.intConstants["  ".length()], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    /**
     * Small comparison helpers used in place of inline operators throughout the class.
     */
    private static boolean isNotNull(final Object o) {
        return o != null;
    }
    
    private static boolean isLess(final int n, final int n2) {
        return n < n2;
    }
    
    /**
     * XORs each character of the Base64-decoded text with the key characters in turn, wrapping
     * around the key; with a 3-character key, the fourth text character reuses the first key
     * character.
     */
    private static String decodeXorString(String s, String src) {
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = src.toCharArray();
        int n = RandomMobsRule.intConstants[" ".length()];
        for (char ch : s.toCharArray()) {
            sb.append((char)(ch ^ charArray[n % charArray.length]));
            "".length();
            ++n;
        }
        return String.valueOf(sb);
    }
    
    private static boolean isGreaterOrEqual(final int n, final int n2) {
        return n >= n2;
    }
    
    private static boolean isGreater(final int n, final int n2) {
        return n > n2;
    }
    
    private static boolean isNonPositive(final int n) {
        return n <= 0;
    }
    
    private static boolean isNull(final Object o) {
        return o == null;
    }
    
    private static boolean isZero(final int n) {
        return n == 0;
    }
    
    /**
     * Slot 1 is the prefix for a missing base location, 0 for a missing indexed location, 2 for an
     * absent resource, 3 and 4 for too many and too few weights, 5 for a negative weight and 6 for
     * a non-positive total.
     */
    private static void initStringTable() {
        RandomMobsRule.stringTable = new String[RandomMobsRule.intConstants[7]];
        RandomMobsRule.stringTable[RandomMobsRule.intConstants[" ".length()]] = decryptString("", "");
        RandomMobsRule.stringTable[RandomMobsRule.intConstants[0]] = decodeXorString("", "");
        RandomMobsRule.stringTable[RandomMobsRule.intConstants["  ".length()]] = decodeXorString("", "");
        RandomMobsRule.stringTable[RandomMobsRule.intConstants["   ".length()]] = decodeXorString("", "");
        RandomMobsRule.stringTable[RandomMobsRule.intConstants[4]] = decryptDesString("", "");
        RandomMobsRule.stringTable[RandomMobsRule.intConstants[5]] = decryptString("", "");
        RandomMobsRule.stringTable[RandomMobsRule.intConstants[6]] = decryptString("", "");
    }
    
    private static boolean isLessOrEqual(final int n, final int n2) {
        return n <= n2;
    }
    
    private static boolean isNegative(final int n) {
        return n < 0;
    }
}
