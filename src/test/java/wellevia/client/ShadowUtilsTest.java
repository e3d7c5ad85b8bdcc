/*
 * Walks the chunks ShadowUtils picks for the shadow pass over an 8-chunk ViewFrustum, with the
 * viewer at 8, 70, 8. walk sets the static shadow distance and the world time for one call. With a
 * distance inside the view, the walk follows the light direction set by the time and covers fewer
 * chunks than the frustum. A negative distance, or one past the view, gives every chunk in frustum
 * order. IteratorAxis is checked on its own.
 */
package wellevia.client;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.ViewFrustum;
import net.minecraft.client.renderer.chunk.RenderChunk;
import net.minecraft.entity.Entity;
import net.minecraft.util.BlockPos;
import org.junit.jupiter.api.Test;

class ShadowUtilsTest {
    private final WorldClient world = new WorldClient();
    private final Entity viewer = new Entity(world) {
    };
    private final ViewFrustum frustum = new ViewFrustum(8);

    /**
     * Restoring the static distance in finally keeps it from leaking into other tests if the walk
     * throws.
     */
    private List<RenderChunk> walk(float shadowDistance, long time) {
        float old = Shaders.shadowRenderDistance;
        Shaders.shadowRenderDistance = shadowDistance;
        world.setWorldTime(time);
        viewer.setPosition(8, 70, 8);
        List<RenderChunk> chunks = new ArrayList<>();
        try {
            ShadowUtils.makeShadowChunkIterator(world, 0, viewer, 8, frustum).forEachRemaining(chunks::add);
        } finally {
            Shaders.shadowRenderDistance = old;
        }
        return chunks;
    }

    @Test
    void withAShadowDistanceTheChunksAlongTheLightAreWalked() {
        // At time 6000 the light is overhead. Chunks eight sections above the viewer and down at y
        // = 0 are both walked, and none lies more than 64 blocks to the side.
        List<RenderChunk> noon = walk(40, 6000);
        assertTrue(noon.contains(frustum.getRenderChunk(new BlockPos(8, 70 + 8 * 16, 8))));
        assertTrue(noon.contains(frustum.getRenderChunk(new BlockPos(8, 0, 8))));
        assertTrue(noon.stream().allMatch(c -> Math.abs(c.getPosition().getX()) <= 64 && Math.abs(c.getPosition().getZ()) <= 64));
        assertTrue(noon.size() < frustum.renderChunks.length);

        // At 12000 the light is low, so the walk reaches eight chunks toward negative X and no
        // longer straight up.
        List<RenderChunk> sunset = walk(40, 12000);
        assertTrue(sunset.contains(frustum.getRenderChunk(new BlockPos(8 - 8 * 16, 70, 8))));
        assertFalse(sunset.contains(frustum.getRenderChunk(new BlockPos(8, 70 + 8 * 16, 8))));
    }

    @Test
    void withoutAShadowDistanceOrBeyondTheViewEveryChunkIsWalked() {
        // 200 blocks is beyond the view of 8 chunks of 16 blocks (128 blocks), so it acts like no
        // distance at all.
        assertEquals(List.of(frustum.renderChunks), walk(-1, 6000));
        assertEquals(List.of(frustum.renderChunks), walk(200, 6000));
    }

    @Test
    void axisIteratorStepsZThenYAndShiftsEachSliceAlongX() {
        List<BlockPos> positions = new ArrayList<>();
        // In the result the end corner is exclusive: x covers 0 and 1, y covers 0 and 1, and z
        // only 0. Each step in x adds 1 to y and -1 to z, turning (0,0,0) and (0,1,0) into
        // (1,1,-1) and (1,2,-1).
        Iterator<BlockPos> iterator = new IteratorAxis(new BlockPos(0, 0, 0), new BlockPos(2, 2, 1), 1.0, -1.0);
        iterator.forEachRemaining(p -> positions.add(new BlockPos(p.getX(), p.getY(), p.getZ())));
        assertEquals(List.of(new BlockPos(0, 0, 0), new BlockPos(0, 1, 0), new BlockPos(1, 1, -1), new BlockPos(1, 2, -1)), positions);
        assertThrows(NoSuchElementException.class, iterator::next);
        // Start and end x are both 2, so there are no slices and the iterator is empty from the
        // start.
        assertFalse(new IteratorAxis(new BlockPos(2, 0, 0), new BlockPos(2, 2, 2), 0, 0).hasNext());
    }
}
