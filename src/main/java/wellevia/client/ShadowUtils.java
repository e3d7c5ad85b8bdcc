/*
 * Chooses the render chunks the shadow pass visits. When the shadow render distance is positive
 * and shorter than the view range, it builds a span of chunk positions along the sun or moon
 * direction for IteratorRenderChunks. Otherwise it returns every chunk of the view frustum in
 * array order. shadowConstants, set in the static initializer, gives the offsets, scale and shift
 * used in these bounds.
 */
package wellevia.client;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.ViewFrustum;
import net.minecraft.client.renderer.chunk.RenderChunk;
import net.minecraft.entity.Entity;
import net.minecraft.util.BlockPos;
import net.minecraft.util.MathHelper;

public class ShadowUtils
{
	private static int[] shadowConstants;
	
    public ShadowUtils()
    {
    }

    public static Iterator<RenderChunk> makeShadowChunkIterator(WorldClient world, double partialTicks, Entity viewEntity, int renderDistanceChunks, ViewFrustum viewFrustum)
    {
        float f = Shaders.getShadowRenderDistance();

        // The limited path runs only when 0 < f < (renderDistanceChunks - 1) * 16, so 12 chunks
        // gives a bound of 176. A NaN distance fails the first test because compareFloatsDesc
        // returns -1 for it.
        if (isPositive(compareFloatsDesc(f, 0.0F)) && isNegative(compareFloats(f, (renderDistanceChunks - shadowConstants[0]) * shadowConstants[1])))
        {
            // This is how many chunks the span reaches behind the viewer: f = 64 gives 4 + 1 = 5.
            int i = MathHelper.ceiling_float_int(f / 16.0F) + shadowConstants[0];
            float f1 = world.getCelestialAngleRadians((float)partialTicks);
            // Converts the sun path tilt from degrees to radians.
            float f2 = Shaders.sunPathRotation * 0.017453292F;

            // between PI/2 and 3*PI/2 the sun is below the horizon, so the shadow comes from the moon
            if (isPositive(compareFloatsDesc(f1, 1.5707964F)) && isNegative(compareFloats(f1, 4.712389F)))
            {
                f1 += (float)Math.PI;
            }

            // (f3, f4, f5) has unit length, since sin² plus cos² times (cos² + sin²) of the tilt
            // sums to 1.
            float f3 = -MathHelper.sin(f1);
            float f4 = MathHelper.cos(f1) * MathHelper.cos(f2);
            float f5 = -MathHelper.cos(f1) * MathHelper.sin(f2);
            // Shifting the floored block coordinates right by 4 turns them into chunk coordinates,
            // rounding down for negative positions.
            BlockPos blockpos = new BlockPos(MathHelper.floor_double(viewEntity.posX) >> shadowConstants[2], MathHelper.floor_double(viewEntity.posY) >> shadowConstants[2], MathHelper.floor_double(viewEntity.posZ) >> shadowConstants[2]);
            // The span runs i chunks against the light direction and renderDistanceChunks along
            // it.
            BlockPos startPos = blockpos.add(-f3 * i, -f4 * i, -f5 * i);
            BlockPos endPos = blockpos.add(f3 * renderDistanceChunks, f4 * renderDistanceChunks, f5 * renderDistanceChunks);
            return new IteratorRenderChunks(viewFrustum, startPos, endPos, i, i);
        }
        else
        {
            List<RenderChunk> list = Arrays.asList(viewFrustum.renderChunks);
            return list.iterator();
        }
    }

    private static int compareFloats(float a, float b)
    {
        return a < b ? -1 : (a == b ? 0 : 1);
    }

    private static int compareFloatsDesc(float a, float b)
    {
        return a > b ? 1 : (a == b ? 0 : -1);
    }

    private static boolean isNegative(int value)
    {
        return value < 0;
    }

    private static boolean isPositive(int value)
    {
        return value > 0;
    }

	// evaluates to 1, 16 and 4
	private static void initConstants() {
		shadowConstants = new int[3];
		ShadowUtils.shadowConstants[0] = " ".length();
		ShadowUtils.shadowConstants[1] = 0x12 ^ 2;
		ShadowUtils.shadowConstants[2] = 0x66 ^ 0x62 ^ (0xD ^ 0x3A) & 
				~(0x12 ^ 0x25);
	}
	
	static {
		initConstants();
	}
}
