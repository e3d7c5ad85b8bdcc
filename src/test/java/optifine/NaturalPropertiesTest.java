/*
 * Builds one face of a model cube for a registered sprite and checks how natural texture variants
 * move its corner UVs. Rotating shifts each corner's UV by one place, flipping reverses their
 * order, and the two combine, while positions, face and sprite stay the same. Each variant is made
 * once and reused, and rotation 0 without flip returns the input quad. A quad that covers only
 * part of the sprite is returned unchanged. Validity needs rotation 2 or 4 or a flip.
 */
package optifine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;

class NaturalPropertiesTest {
    /**
     * Vertex data holds seven ints per vertex; ints 4 and 5 are the U and V floats stored as raw
     * bits.
     */
    private static String uv(BakedQuad quad, int vertex) {
        int[] data = quad.getVertexData();
        return Float.intBitsToFloat(data[vertex * 7 + 4]) + "," + Float.intBitsToFloat(data[vertex * 7 + 5]);
    }

    /**
     * The first three ints of a vertex are compared as raw bits, which is enough to see whether a
     * corner moved.
     */
    private static String xyz(BakedQuad quad, int vertex) {
        int[] data = quad.getVertexData();
        return data[vertex * 7] + "," + data[vertex * 7 + 1] + "," + data[vertex * 7 + 2];
    }

    @Test
    void rotatedAndFlippedQuadsMoveTheUvsAcrossTheCorners() throws Exception {
        Minecraft mc = Minecraft.getMinecraft() != null ? Minecraft.getMinecraft() : new Minecraft(Files.createTempDirectory("game").toFile(), "Player");
        TextureAtlasSprite sprite = mc.getTextureMapBlocks().registerSprite(new ResourceLocation("blocks/natural_test"));
        BakedQuad quad = BlockModelUtils.makeModelCube(sprite, -1).getFaceQuads(EnumFacing.UP).get(0);
        NaturalProperties natural = new NaturalProperties("unknown type");

        BakedQuad rotated = natural.getQuad(quad, 1, false);
        BakedQuad flipped = natural.getQuad(quad, 0, true);
        BakedQuad both = natural.getQuad(quad, 1, true);
        for (int p = 0; p < 4; p++) {
            // For corner 0 the rotated quad takes corner 1's UV, the flipped quad takes corner
            // 3's, and the combined one takes corner (6-0)%4 = 2's.
            assertEquals(uv(quad, (p + 1) % 4), uv(rotated, p));
            assertEquals(uv(quad, 3 - p), uv(flipped, p));
            assertEquals(uv(quad, (6 - p) % 4), uv(both, p));
            assertEquals(xyz(quad, p), xyz(rotated, p));
        }
        // Asking again for the same variant returns the same object, so built quads are cached.
        assertSame(rotated, natural.getQuad(quad, 1, false));
        assertSame(quad, natural.getQuad(quad, 0, false));
        assertSame(EnumFacing.UP, rotated.getFace());
        assertSame(sprite, rotated.getSprite());

        // A quad showing only part of the sprite stays as it is.
        int[] data = quad.getVertexData().clone();
        // Setting corner 0's U to the sprite's midpoint, 8 of 16, makes the quad span only half
        // the sprite across.
        data[4] = Float.floatToRawIntBits(sprite.getInterpolatedU(8.0D));
        BakedQuad part = new BakedQuad(data, -1, EnumFacing.UP, sprite);
        assertSame(part, natural.getQuad(part, 2, false));
    }

    @Test
    void validWithTwoOrFourRotationsOrAFlip() {
        NaturalProperties natural = new NaturalProperties("unknown type");
        // A fresh instance from an unrecognised type is invalid; rotation 1 alone does not count,
        // but a flip makes it valid.
        assertFalse(natural.isValid());
        natural.rotation = 2;
        assertTrue(natural.isValid());
        natural.rotation = 4;
        assertTrue(natural.isValid());
        natural.rotation = 1;
        natural.flip = true;
        assertTrue(natural.isValid());
    }
}
