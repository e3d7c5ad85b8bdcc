/*
 * Checks that the lazy holder builds render information for the set chunk on first request,
 * returns that same object until the chunk changes, and then builds new information for the new
 * chunk.
 */
package optifine;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.client.renderer.RenderGlobal;
import net.minecraft.client.renderer.chunk.RenderChunk;
import net.minecraft.util.BlockPos;
import org.junit.jupiter.api.Test;

class RenderInfoLazyTest {
    /**
     * The chunk stored inside the information object is read through the reflection wrapper on its
     * renderChunk field.
     */
    static final ReflectorField CHUNK = new ReflectorField(new ReflectorClass(RenderGlobal.ContainerLocalRenderInformation.class.getName()), "renderChunk");

    @Test
    void buildsInfoOnceAndRebuildsForNewChunk() {
        RenderInfoLazy lazy = new RenderInfoLazy();
        RenderChunk a = new RenderChunk(new BlockPos(0, 0, 0)), b = new RenderChunk(new BlockPos(16, 0, 0));
        lazy.setRenderChunk(a);
        RenderGlobal.ContainerLocalRenderInformation info = lazy.getRenderInfo();
        assertSame(a, Reflector.getFieldValue(info, CHUNK));
        // A second request without a new chunk returns the object already built.
        assertSame(info, lazy.getRenderInfo());
        lazy.setRenderChunk(b);
        assertSame(b, Reflector.getFieldValue(lazy.getRenderInfo(), CHUNK));
    }
}
