// Stand-in for the host game's class (net.minecraft.*): bakes a face of a box into a quad whose
// vertex data hold each corner's position (in blocks), its shade and its UV on the sprite. Only the
// unrotated model rotation exists here.
package net.minecraft.client.renderer.block.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.ModelRotation;
import net.minecraft.util.EnumFacing;

import org.lwjgl.util.vector.Vector3f;

public class FaceBakery {
    /**
     * UV rotation, uvLocked, partRotation and modelRotation are ignored here; the host game
     * applies them all.
     */
    public BakedQuad makeBakedQuad(Vector3f posFrom, Vector3f posTo, BlockPartFace face, TextureAtlasSprite sprite, EnumFacing facing, ModelRotation modelRotation, BlockPartRotation partRotation, boolean uvLocked, boolean shade) {
        // Each corner, from the top left as seen from outside, counter-clockwise: 1 takes the "to"
        // coordinate, 0 the "from" one, for x, y and z.
        int[][] corners;
        float light;
        switch (facing) {
        case DOWN:
            corners = new int[][] { { 0, 0, 1 }, { 0, 0, 0 }, { 1, 0, 0 }, { 1, 0, 1 } };
            light = 0.5F;
            break;
        case UP:
            corners = new int[][] { { 0, 1, 0 }, { 0, 1, 1 }, { 1, 1, 1 }, { 1, 1, 0 } };
            light = 1.0F;
            break;
        case NORTH:
            corners = new int[][] { { 1, 1, 0 }, { 1, 0, 0 }, { 0, 0, 0 }, { 0, 1, 0 } };
            light = 0.8F;
            break;
        case SOUTH:
            corners = new int[][] { { 0, 1, 1 }, { 0, 0, 1 }, { 1, 0, 1 }, { 1, 1, 1 } };
            light = 0.8F;
            break;
        case WEST:
            corners = new int[][] { { 0, 1, 0 }, { 0, 0, 0 }, { 0, 0, 1 }, { 0, 1, 1 } };
            light = 0.6F;
            break;
        default:
            corners = new int[][] { { 1, 1, 1 }, { 1, 0, 1 }, { 1, 0, 0 }, { 1, 1, 0 } };
            light = 0.6F;
        }
        int grey = (int) (255.0F * (shade ? light : 1.0F));
        int color = 0xFF000000 | grey << 16 | grey << 8 | grey;
        float[] uvs = face.blockFaceUV.uvs;
        float[][] cornerUvs = { { uvs[0], uvs[1] }, { uvs[0], uvs[3] }, { uvs[2], uvs[3] }, { uvs[2], uvs[1] } };
        int[] vertexData = new int[28];
        for (int i = 0; i < 4; i++) {
            int j = i * 7;
            vertexData[j] = Float.floatToRawIntBits((corners[i][0] == 0 ? posFrom.x : posTo.x) / 16.0F);
            vertexData[j + 1] = Float.floatToRawIntBits((corners[i][1] == 0 ? posFrom.y : posTo.y) / 16.0F);
            vertexData[j + 2] = Float.floatToRawIntBits((corners[i][2] == 0 ? posFrom.z : posTo.z) / 16.0F);
            vertexData[j + 3] = color;
            vertexData[j + 4] = Float.floatToRawIntBits(sprite.getInterpolatedU(cornerUvs[i][0]));
            vertexData[j + 5] = Float.floatToRawIntBits(sprite.getInterpolatedV(cornerUvs[i][1]));
        }
        return new BakedQuad(vertexData, face.tintIndex, facing, sprite);
    }
}
