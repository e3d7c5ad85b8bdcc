/*
 * Checks that the per-block render environment is kept one per thread and reset for each block.
 * The first lookup reads the block id and metadata at a world position. A later lookup on the same
 * thread returns the same object with its block data and bounds flags cleared but its scratch
 * position kept, while another thread gets its own object.
 */
package optifine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.init.Blocks;
import net.minecraft.util.BlockPos;

class RenderEnvTest {
    @Test
    void blocksOfTheWorldThroughOneInstancePerThread() throws Exception {
        Minecraft mc = Minecraft.getMinecraft() != null ? Minecraft.getMinecraft() : new Minecraft(Files.createTempDirectory("game").toFile(), "Player");
        WorldClient world = new WorldClient();
        BlockPos pond = new BlockPos(21, 3, 21);
        // In this test world the pond position holds a block with id 9 and metadata 0.
        RenderEnv env = RenderEnv.getInstance(world, world.getBlockState(pond), pond);
        assertEquals(9, env.getBlockId());
        assertEquals(0, env.getMetadata());
        assertSame(mc.gameSettings, Config.getGameSettings());
        // A bounds flag is set here so the next lookup can be seen to clear it.
        env.getBoundsFlags().set(1);
        BlockPosM colorizerPos = env.getColorizerBlockPosM();

        // The next block reuses the instance: ids and bounds flags are cleared, the scratch kept.
        IBlockState dirt = () -> Blocks.dirt;
        assertSame(env, RenderEnv.getInstance(world, dirt, pond.up()));
        assertSame(dirt, env.getBlockState());
        assertEquals(3, env.getBlockId());
        assertEquals(0, env.getMetadata());
        assertTrue(env.getBoundsFlags().isEmpty());
        assertSame(colorizerPos, env.getColorizerBlockPosM());

        AtomicReference<RenderEnv> other = new AtomicReference<RenderEnv>();
        // The lookup runs on a second thread, and join makes its result visible before the check.
        Thread thread = new Thread(() -> other.set(RenderEnv.getInstance(world, dirt, pond)));
        thread.start();
        thread.join();
        assertNotSame(env, other.get());
    }
}
