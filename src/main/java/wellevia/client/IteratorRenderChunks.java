/*
 * Walks a box of chunk coordinates with IteratorAxis and yields each render chunk the view frustum
 * returns for it, skipping positions where it returns null. The constructor takes the min and max
 * of the two positions on each axis, so the arguments can come in either order. It then looks one
 * element ahead: next always holds the chunk the following call will return, so hasNext is only a
 * null check and next hands that chunk out while finding the one after it.
 */
package wellevia.client;

import java.util.Iterator;
import java.util.NoSuchElementException;

import net.minecraft.client.renderer.ViewFrustum;
import net.minecraft.client.renderer.chunk.RenderChunk;
import net.minecraft.util.BlockPos;

/**
 * The render chunks of the frustum in the box between two chunk positions, widened by width chunks
 * across (x and z) and height chunks up and down; positions outside the frustum are skipped.
 */
public class IteratorRenderChunks implements Iterator<RenderChunk> {
    private ViewFrustum viewFrustum;
    private IteratorAxis iteratorAxis;
    private RenderChunk next;

    public IteratorRenderChunks(ViewFrustum viewFrustum, BlockPos posStart, BlockPos posEnd, int width, int height) {
        this.viewFrustum = viewFrustum;
        // Example: x of 5 and 2 with width 1 gives 1 here and 7 for the far corner below, one past
        // the widened maximum.
        BlockPos from = new BlockPos(Math.min(posStart.getX(), posEnd.getX()) - width, Math.min(posStart.getY(), posEnd.getY()) - height, Math.min(posStart.getZ(), posEnd.getZ()) - width);
        BlockPos to = new BlockPos(Math.max(posStart.getX(), posEnd.getX()) + width + 1, Math.max(posStart.getY(), posEnd.getY()) + height + 1, Math.max(posStart.getZ(), posEnd.getZ()) + width + 1);
        this.iteratorAxis = new IteratorAxis(from, to, 0.0D, 0.0D);
        // Loaded now so that hasNext answers correctly before the first call to next.
        this.next = this.findNext();
    }

    private RenderChunk findNext() {
        while (this.iteratorAxis.hasNext()) {
            BlockPos pos = this.iteratorAxis.next();
            // The positions are chunk coordinates, and shifting by 4 multiplies by 16 to get the
            // chunk's block corner; chunk (2, -1, 3) becomes block (32, -16, 48).
            RenderChunk renderChunk = this.viewFrustum.getRenderChunk(new BlockPos(pos.getX() << 4, pos.getY() << 4, pos.getZ() << 4));
            if (renderChunk != null) {
                return renderChunk;
            }
        }
        return null;
    }

    @Override
    public boolean hasNext() {
        return this.next != null;
    }

    @Override
    public RenderChunk next() {
        if (this.next == null) {
            throw new NoSuchElementException();
        }
        RenderChunk renderChunk = this.next;
        this.next = this.findNext();
        return renderChunk;
    }
}
