/*
 * Builds rotated and/or mirrored variants of a baked quad by moving the UV pairs of its four
 * vertices between vertex slots. The constructor turns a type string into a rotation count and a
 * flip flag. getQuad folds a requested rotation and flip into a cache slot, and makeQuad with
 * transformVertexData builds the variant only when isFullSprite finds every UV on the sprite's
 * edges. Results are cached per slot in identity maps, so each source quad object is transformed
 * at most once per slot. The static block fills the constants table before the strings table,
 * because the decoding helpers and the rotation field initializer both read constants.
 */
package optifine;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.IdentityHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.MathHelper;

public class NaturalProperties
{
    /**
     * Starts at constants[0], which initConstants sets to 1; the constructor may change it to 2 or
     * 4.
     */
    public int rotation = constants[0];
    public boolean flip;
    /**
     * Eight lazily created caches indexed by rot, with bit 4 set when flipped; getQuad never uses
     * slot 0.
     */
    private Map[] quadMaps;
    private static String[] strings;
    private static int[] constants;

    public NaturalProperties(final String type) {
        // Starts unflipped: constants[1] is 0, because 0x29 & ~0x6B is 0.
        this.flip = (constants[1] != 0);
        this.quadMaps = new Map[constants[2]];
        // Each matched type sets its own pair: strings[0] gives rotation 4, strings[1] rotation 2,
        // strings[2] flip only, strings[3] rotation 4 with flip, strings[4] rotation 2 with flip;
        // any other type keeps rotation 1, no flip, and is reported with the strings[5] prefix.
        if (isNonZero(type.equals(NaturalProperties.strings[constants[1]]) ? 1 : 0)) {
            this.rotation = constants[3];
        }
        else if (isNonZero(type.equals(NaturalProperties.strings[constants[0]]) ? 1 : 0)) {
            this.rotation = constants[4];
        }
        else if (isNonZero(type.equals(NaturalProperties.strings[constants[4]]) ? 1 : 0)) {
            this.flip = (constants[0] != 0);
        }
        else if (isNonZero(type.equals(NaturalProperties.strings[constants[5]]) ? 1 : 0)) {
            this.rotation = constants[3];
            this.flip = (constants[0] != 0);
        }
        else if (isNonZero(type.equals(NaturalProperties.strings[constants[3]]) ? 1 : 0)) {
            this.rotation = constants[4];
            this.flip = (constants[0] != 0);
        }
        else {
            Config.warn(NaturalProperties.strings[constants[6]] + type);
        }
    }

    /**
     * True when rotation is 2 or 4, or when flip is set; the default rotation of 1 without a flip
     * is not valid.
     */
    public boolean isValid() {
        final int n;
        if (notEqual(this.rotation, constants[4]) && notEqual(this.rotation, constants[3])) {
            final int n2 = this.flip ? 1 : 0;
            n = n2;
        }
        else {
            n = constants[0];
        }
        final int n3 = n;
        return (n3 & constants[0]) != constants[1];
    }

    private boolean isFullSprite(final BakedQuad quad) {
        final TextureAtlasSprite textureatlassprite = quad.getSprite();
        final float f = textureatlassprite.getMinU();
        final float f2 = textureatlassprite.getMaxU();
        final float f3 = f2 - f;
        // The match tolerance is 1/256 of the sprite's width, so small float error in stored UVs
        // still counts as lying on an edge.
        final float f4 = f3 / 256.0f;
        final float f5 = textureatlassprite.getMinV();
        final float f6 = textureatlassprite.getMaxV();
        final float f7 = f6 - f5;
        final float f8 = f7 / 256.0f;
        final int[] aint = quad.getVertexData();
        // Ints per vertex, found by dividing the array among four vertices.
        final int i = aint.length / constants[3];
        int j = constants[1];
        // every vertex must lie on the sprite's U and V edges
        while (!greaterOrEqual(j, constants[3])) {
            final int k = j * i;
            // Within each vertex the U float sits at offset 4 and V at offset 5, stored as raw int
            // bits.
            final float f9 = Float.intBitsToFloat(aint[k + constants[3]]);
            final float f10 = Float.intBitsToFloat(aint[k + constants[3] + constants[0]]);
            if (isZero(equalsDelta(f9, f, f4) ? 1 : 0) && isZero(equalsDelta(f9, f2, f4) ? 1 : 0)) {
                return constants[1] != 0;
            }
            if (isZero(equalsDelta(f10, f5, f8) ? 1 : 0) && isZero(equalsDelta(f10, f6, f8) ? 1 : 0)) {
                return constants[1] != 0;
            }
            ++j;
        }
        return constants[0] != 0;
    }

    private static int compareFloats(final float a, final float b) {
        // Returns -1, 0 or 1, because " ".length() is 1.
        return (a < b) ? -" ".length() : ((a == b) ? 0 : " ".length());
    }

    private boolean equalsDelta(final float x1, final float x2, final float delta) {
        final int n = compareFloats(MathHelper.abs(x1 - x2), delta);
        final int n2 = n;
        // The right side of the XOR is always false (1 & 0 is 0), so this is true only when the
        // gap is strictly below delta.
        return (n2 < 0) ^ (constants[0] & constants[1]) != constants[1];
    }

    public synchronized BakedQuad getQuad(final BakedQuad quad, final int rot, final boolean flipped) {
        int i = rot;
        if (isNonZero(flipped ? 1 : 0)) {
            // Flipped requests use slots 4 to 7; for example rot 2 flipped gives slot 6.
            i = (rot | constants[3]);
        }
        // Index 0 (no rotation, no flip) and anything outside 1..7 return the quad unchanged and
        // uncached.
        if (isPositive(i) && lessThan(i, this.quadMaps.length)) {
            Map map = this.quadMaps[i];
            if (isNull(map)) {
                // Identity keys compare quads by object, not by contents; the method is
                // synchronized so that the lazy map creation and get-then-put steps are not
                // interleaved.
                map = new IdentityHashMap(constants[0]);
                this.quadMaps[i] = map;
            }
            BakedQuad bakedquad = (BakedQuad) map.get(quad);
            if (isNull(bakedquad)) {
                bakedquad = this.makeQuad(quad, rot, flipped);
                map.put(quad, bakedquad);
            }
            return bakedquad;
        }
        return quad;
    }

    private static boolean isPositive(final int n) {
        return n > 0;
    }

    private BakedQuad makeQuad(final BakedQuad quad, final int rot, final boolean flipped) {
        int[] aint = quad.getVertexData();
        final int i = quad.getTintIndex();
        final EnumFacing enumfacing = quad.getFace();
        final TextureAtlasSprite textureatlassprite = quad.getSprite();
        // A quad that does not span its whole sprite is returned as is, and getQuad then caches it
        // as its own variant.
        if (isZero(this.isFullSprite(quad) ? 1 : 0)) {
            return quad;
        }
        aint = this.transformVertexData(aint, rot, flipped);
        return new BakedQuad(aint, i, enumfacing, textureatlassprite);
    }

    private int[] transformVertexData(final int[] vertexData, final int rot, final boolean flipped) {
        final int[] aint = vertexData.clone();
        // Start slot for vertex 0: with rot 1 unflipped i is 3, so UVs move 0 to 3, 1 to 0, 2 to 1
        // and 3 to 2; with rot 1 flipped i is (3 + 3) % 4 = 2, giving 0 to 2, 1 to 1, 2 to 0 and 3
        // to 3.
        int i = constants[3] - rot;
        if (isNonZero(flipped ? 1 : 0)) {
            i += 3;
        }
        i %= constants[3];
        final int j = aint.length / constants[3];
        int k = constants[1];
        // shift the UV pair of each vertex to its rotated (and possibly mirrored) position
        while (!greaterOrEqual(k, constants[3])) {
            final int l = k * j;
            final int i2 = i * j;
            // Only the U and V pair is moved; positions and all other vertex ints stay as copied
            // by clone, which leaves the source array untouched.
            aint[i2 + constants[3]] = vertexData[l + constants[3]];
            aint[i2 + constants[3] + constants[0]] = vertexData[l + constants[3] + constants[0]];
            if (isNonZero(flipped ? 1 : 0)) {
                --i;
                // Flipped walks go backward through slots 3..0 and wrap from -1 to 3, which
                // mirrors the order; unflipped walks wrap from 4 to 0.
                if (isNegative(i)) {
                    i = constants[5];
                }
            }
            else {
                ++i;
                if (greaterThan(i, constants[5])) {
                    i = constants[1];
                }
            }
            ++k;
        }
        return aint;
    }

    private static boolean notEqual(final int n, final int n2) {
        return n != n2;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean lessThan(final int n, final int n2) {
        return n < n2;
    }

    private static boolean greaterOrEqual(final int n, final int n2) {
        return n >= n2;
    }

    private static boolean greaterThan(final int n, final int n2) {
        return n > n2;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isNegative(final int n) {
        return n < 0;
    }

    private static void initConstants() {
        (NaturalProperties.constants = new int[8])[0] = " ".length();
        NaturalProperties.constants[1] = (0x56 ^ 0x7F) & ~(0xA9 ^ 0xC2);
        NaturalProperties.constants[2] = 8;
        NaturalProperties.constants[3] = 4;
        NaturalProperties.constants[4] = "  ".length();
        NaturalProperties.constants[5] = "   ".length();
        NaturalProperties.constants[6] = 5;
        NaturalProperties.constants[7] = 6;
    }

    private static void initStrings() {
        (NaturalProperties.strings = new String[NaturalProperties.constants[7]])[NaturalProperties.constants[1]] = decodeXor("", "");
        NaturalProperties.strings[NaturalProperties.constants[0]] = decryptDes("", "");
        NaturalProperties.strings[NaturalProperties.constants[4]] = decryptDesDefault("", "");
        NaturalProperties.strings[NaturalProperties.constants[5]] = decodeXor("", "");
        NaturalProperties.strings[NaturalProperties.constants[3]] = decryptDesDefault("", "");
        NaturalProperties.strings[NaturalProperties.constants[6]] = decodeXor("", "");
    }

    static {
        // Order matters: initStrings and every decoder index into constants, which would still be
        // null if strings came first.
        initConstants();
        initStrings();
    }

    private static String decryptDes(final String encoded, final String key) {
        try {
            // The DES key is the first 8 bytes of the digest of key.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[2]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            // Mode 2 is Cipher.DECRYPT_MODE; any failure prints the stack trace and yields null
            // for that entry.
            instance.init(NaturalProperties.constants[4], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static String decodeXor(String encoded, final String key) {
        // Base64 text is first decoded to UTF-8 characters, then each character is XORed with the
        // key character at the same position, cycling through the key.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder stringBuilder = new StringBuilder();
        final char[] rawKey = key.toCharArray();
        int i0 = constants[1];
        final char[] data = encoded.toCharArray();
        final int length = data.length;
        int i2 = constants[1];
        while (lessThan(i2, length)) {
            final char datum = data[i2];
            // i0 and i2 advance together, so the key index always equals the data index modulo the
            // key length.
            stringBuilder.append((char)(datum ^ rawKey[i0 % rawKey.length]));
            ++i0;
            ++i2;
        }
        return String.valueOf(stringBuilder);
    }

    private static String decryptDesDefault(final String encoded, final String key) {
        try {
            // Unlike decryptDes, the whole digest is used as key material and the algorithm names
            // come from the given strings.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance(new String("")).digest(key.getBytes(StandardCharsets.UTF_8)), new String(""));
            final Cipher instance = Cipher.getInstance(new String(""));
            instance.init(NaturalProperties.constants[4], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }
}
