/*
 * Checks that makeModelCube builds a model with no general quads and exactly one quad on each
 * face. Each quad must lie on that face's plane of the unit cube, use the registered sprite and
 * the given tint index, and have four corners that span the sprite's whole UV rectangle.
 */
package optifine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.IBakedModel;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;

class BlockModelUtilsTest {
    @Test
    void aCubeHasOneQuadOnEachFaceCoveringTheWholeSprite() throws Exception {
        // Reuses the running Minecraft instance, or starts one in a temporary game directory, so
        // there is a block texture map to register the sprite in.
        Minecraft mc = Minecraft.getMinecraft() != null ? Minecraft.getMinecraft() : new Minecraft(Files.createTempDirectory("game").toFile(), "Player");
        TextureAtlasSprite sprite = mc.getTextureMapBlocks().registerSprite(new ResourceLocation("blocks/cube_test"));
        IBakedModel model = BlockModelUtils.makeModelCube("minecraft:blocks/cube_test", 3);
        assertTrue(model.getGeneralQuads().isEmpty());
        assertSame(sprite, model.getParticleTexture());
        // Indexed by facing ordinal: the letter is the axis held fixed on that face and the digit
        // its value, so UP's "y1" means every vertex has y = 1.
        String[] planes = { "y0", "y1", "z0", "z1", "x0", "x1" }; // DOWN, UP, NORTH, SOUTH, WEST, EAST
        for (EnumFacing facing : EnumFacing.values()) {
            List<BakedQuad> quads = model.getFaceQuads(facing);
            assertEquals(1, quads.size());
            BakedQuad quad = quads.get(0);
            assertSame(facing, quad.getFace());
            assertSame(sprite, quad.getSprite());
            assertEquals(3, quad.getTintIndex());
            int[] data = quad.getVertexData();
            Set<String> uvs = new HashSet<String>();
            for (int i = 0; i < 4; i++) {
                int axis = "xyz".indexOf(planes[facing.ordinal()].charAt(0));
                // Each vertex takes seven ints, with x, y and z stored as float bits at offsets 0
                // to 2; for vertex 2 of the WEST face, data[14] must read 0.
                assertEquals(planes[facing.ordinal()].charAt(1) - '0', Float.intBitsToFloat(data[i * 7 + axis]));
                uvs.add(Float.intBitsToFloat(data[i * 7 + 4]) + "," + Float.intBitsToFloat(data[i * 7 + 5]));
            }
            // U and V are at offsets 4 and 5, and a set is compared so that neither the order nor
            // the winding of the corners matters.
            assertEquals(Set.of(sprite.getMinU() + "," + sprite.getMinV(), sprite.getMinU() + "," + sprite.getMaxV(),
                    sprite.getMaxU() + "," + sprite.getMinV(), sprite.getMaxU() + "," + sprite.getMaxV()), uvs);
        }
    }
}
