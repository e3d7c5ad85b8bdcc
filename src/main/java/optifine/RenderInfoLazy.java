/*
 * Wraps a render chunk and builds its RenderGlobal render-information record only when first
 * requested. Setting a new chunk discards the record, so the record always belongs to the current
 * chunk.
 */
package optifine;

import net.minecraft.client.renderer.RenderGlobal;
import net.minecraft.client.renderer.chunk.RenderChunk;

public class RenderInfoLazy {
	private RenderChunk renderChunk;
	private RenderGlobal.ContainerLocalRenderInformation renderInfo;
	private static int[] constants;

	public void setRenderChunk(final RenderChunk renderChunk) {
		this.renderChunk = renderChunk;
		// Dropping the cached record makes the next getRenderInfo call rebuild it for the new
		// chunk.
		this.renderInfo = null;
	}

	public RenderChunk getRenderChunk() {
		return this.renderChunk;
	}

	public RenderGlobal.ContainerLocalRenderInformation getRenderInfo() {
		if (isNull(this.renderInfo)) {
			// Built with a null second argument and constants[0] as the third; that constant is 0
			// because 0x49^0x12 and 0x2F^0x74 are both 0x5B, and a value ANDed with its complement
			// is zero.
			this.renderInfo = new RenderGlobal.ContainerLocalRenderInformation(this.renderChunk, null, RenderInfoLazy.constants[0]);
		}
		return this.renderInfo;
	}

	private static boolean isNull(final Object object) {
		return object == null;
	}

	private static void initConstants() {
		(RenderInfoLazy.constants = new int[1])[0] = (0x49 ^ 0x12) & ~(0x2F ^ 0x74);
	}

	static {
		initConstants();
	}
}
