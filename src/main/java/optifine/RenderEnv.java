/*
 * Holds per-thread scratch state for rendering one block: the world access, block state and
 * position, a lazily computed block id and metadata, a breaking-animation flag decided from the
 * quads, and reusable buffers for quad bounds, bounds flags, the AO face, border flags and a
 * colorizer position. getInstance hands back one object per thread and resets its identity fields
 * and caches on each call. A caller must therefore finish with one block's environment before
 * asking for the next on the same thread. Apart from the bounds flags, the buffers are not cleared
 * between blocks.
 */
package optifine;

import java.util.BitSet;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.state.BlockStateBase;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.BlockModelRenderer;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.BreakingFour;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.util.BlockPos;
import net.minecraft.util.EnumFacing;
import net.minecraft.world.IBlockAccess;

public class RenderEnv {
	/**
	 * Filled once by initConstants: index 0 is -1 (the "not yet determined" marker), 1 is 2, 2 is
	 * 3, 3 is 0, 4 is 1 and 5 is 4.
	 */
	private static int[] constants;
	private IBlockState blockState;
	private int blockId;
	private int metadata;
	private BitSet boundsFlags;
	private BlockModelRenderer.AmbientOcclusionFace aoFace;
	private BlockPosM colorizerBlockPosM;
	// -1 = not yet determined, 0 = no, 1 = yes
	private int breakingAnimation;
	private float[] quadBounds;
	private boolean[] borderFlags;
	private BlockPos blockPos;
	private IBlockAccess blockAccess;
	private GameSettings gameSettings;
	private static ThreadLocal threadLocalInstance;

	private RenderEnv(final IBlockAccess blockAccess, final IBlockState blockState, final BlockPos blockPos) {
		this.blockId = RenderEnv.constants[0];
		this.metadata = RenderEnv.constants[0];
		this.breakingAnimation = RenderEnv.constants[0];
		// Two floats per facing, so the six facings give twelve entries; the array is allocated
		// once and keeps its contents across resets.
		this.quadBounds = new float[EnumFacing.values().length * RenderEnv.constants[1]];
		// Initial capacity of three bits; reset clears it for each new block.
		this.boundsFlags = new BitSet(RenderEnv.constants[2]);
		this.aoFace = new BlockModelRenderer.AmbientOcclusionFace();
		this.colorizerBlockPosM = null;
		this.borderFlags = null;
		this.blockAccess = blockAccess;
		this.blockState = blockState;
		this.blockPos = blockPos;
		this.gameSettings = Config.getGameSettings();
	}

	public static RenderEnv getInstance(final IBlockAccess blockAccess, final IBlockState blockState, final BlockPos blockPos) {
		// A new instance is built only the first time a thread asks; later calls on that thread
		// reuse it, so a returned object must not be kept across blocks or handed to another
		// thread.
		RenderEnv renderEnv = (RenderEnv) RenderEnv.threadLocalInstance.get();
		if (isNull(renderEnv)) {
			renderEnv = new RenderEnv(blockAccess, blockState, blockPos);
			RenderEnv.threadLocalInstance.set(renderEnv);
		} else {
			renderEnv.reset(blockAccess, blockState, blockPos);
		}
		return renderEnv;
	}

	/**
	 * Putting -1 back into the caches makes getBlockId, getMetadata and isBreakingAnimation
	 * recompute for the new block; quadBounds, aoFace, borderFlags and the colorizer position keep
	 * their old contents.
	 */
	private void reset(final IBlockAccess blockAccess, final IBlockState blockState, final BlockPos blockPos) {
		this.blockAccess = blockAccess;
		this.blockState = blockState;
		this.blockPos = blockPos;
		this.blockId = RenderEnv.constants[0];
		this.metadata = RenderEnv.constants[0];
		this.breakingAnimation = RenderEnv.constants[0];
		this.boundsFlags.clear();
	}

	public IBlockState getBlockState() {
		return this.blockState;
	}

	public int getBlockId() {
		// Computed on the first call after a reset: a BlockStateBase supplies its id directly, and
		// any other state goes through Block.getIdFromBlock.
		if (isNegative(this.blockId)) {
			if (isNonZero(this.blockState instanceof BlockStateBase ? 1 : 0)) {
				final BlockStateBase blockStateBase = (BlockStateBase) this.blockState;
				this.blockId = blockStateBase.getBlockId();
			} else {
				this.blockId = Block.getIdFromBlock(this.blockState.getBlock());
			}
		}
		return this.blockId;
	}

	public int getMetadata() {
		// Same lazy pattern as getBlockId, falling back to the block's getMetaFromState for states
		// that are not BlockStateBase.
		if (isNegative(this.metadata)) {
			if (isNonZero(this.blockState instanceof BlockStateBase ? 1 : 0)) {
				final BlockStateBase blockStateBase = (BlockStateBase) this.blockState;
				this.metadata = blockStateBase.getMetadata();
			} else {
				this.metadata = this.blockState.getBlock().getMetaFromState(this.blockState);
			}
		}
		return this.metadata;
	}

	public BitSet getBoundsFlags() {
		return this.boundsFlags;
	}

	public BlockModelRenderer.AmbientOcclusionFace getAoFace() {
		return this.aoFace;
	}

	public BlockPosM getColorizerBlockPosM() {
		if (isNull(this.colorizerBlockPosM)) {
			// Created at 0,0,0 on first use and then kept for the life of the thread's instance.
			this.colorizerBlockPosM = new BlockPosM(RenderEnv.constants[3], RenderEnv.constants[3], RenderEnv.constants[3]);
		}
		return this.colorizerBlockPosM;
	}

	public boolean isBreakingAnimation(final List quads) {
		// Decided once per block from the first quad: a BreakingFour sets the flag to 1, anything
		// else to 0. An empty list leaves it at -1, so the result is false and a later call can
		// still decide.
		if (isNegative(this.breakingAnimation) && isPositive(quads.size())) {
			if (isNonZero(quads.get(RenderEnv.constants[3]) instanceof BreakingFour ? 1 : 0)) {
				this.breakingAnimation = RenderEnv.constants[4];
			} else {
				this.breakingAnimation = RenderEnv.constants[3];
			}
		}
		return isEqual(this.breakingAnimation, RenderEnv.constants[4]) ? RenderEnv.constants[4] != 0 : RenderEnv.constants[3] != 0;
	}

	public boolean isBreakingAnimation(final BakedQuad quad) {
		// Same once-per-block decision, taken from a single quad.
		if (isNegative(this.breakingAnimation)) {
			if (isNonZero(quad instanceof BreakingFour ? 1 : 0)) {
				this.breakingAnimation = RenderEnv.constants[4];
			} else {
				this.breakingAnimation = RenderEnv.constants[3];
			}
		}
		return isEqual(this.breakingAnimation, RenderEnv.constants[4]) ? RenderEnv.constants[4] != 0 : RenderEnv.constants[3] != 0;
	}

	public boolean isBreakingAnimation() {
		// Only reports the cached decision; before either overload has run since the last reset
		// the flag is -1 and this returns false.
		return isEqual(this.breakingAnimation, RenderEnv.constants[4]) ? RenderEnv.constants[4] != 0 : RenderEnv.constants[3] != 0;
	}

	public float[] getQuadBounds() {
		return this.quadBounds;
	}

	public boolean[] getBorderFlags() {
		if (isNull(this.borderFlags)) {
			// Four entries, allocated on first use and not cleared by reset.
			this.borderFlags = new boolean[RenderEnv.constants[5]];
		}
		return this.borderFlags;
	}

	private static boolean isNull(final Object object) {
		return object == null;
	}

	private static boolean isNegative(final int value) {
		return value < 0;
	}

	private static boolean isPositive(final int value) {
		return value > 0;
	}

	private static boolean isEqual(final int first, final int second) {
		return first == second;
	}

	private static boolean isNonZero(final int value) {
		return value != 0;
	}

	private static void initConstants() {
		(RenderEnv.constants = new int[6])[0] = -" ".length();
		RenderEnv.constants[1] = "  ".length();
		RenderEnv.constants[2] = "   ".length();
		// Both XOR halves evaluate to 57, and the outer AND is 57 & (57 ^ -1), a value ANDed with
		// its complement, which is 0.
		RenderEnv.constants[3] = (130 + 89 - 160 + 96 ^ 151 + 121 - 125 + 15) & (0x25 ^ 0x20 ^ (0x40 ^ 0x7c) ^ -" ".length());
		RenderEnv.constants[4] = " ".length();
		RenderEnv.constants[5] = 0xa0 ^ 0xa4;
	}

	static {
		// Must run before any instance is built, because the constructor and reset read the table.
		initConstants();
		RenderEnv.threadLocalInstance = new ThreadLocal();
	}
}
