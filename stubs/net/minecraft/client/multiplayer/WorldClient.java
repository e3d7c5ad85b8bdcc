// Stand-in for the host game's class (net.minecraft.*): the small flat local world a player joins:
// 3x3 loaded chunks around 0,0 of bedrock, dirt and grass up to y 3 (players stand at y 4), a water
// pond at x,z 20..23 (y 2..3) and a stone wall two blocks high along x -8.
package net.minecraft.client.multiplayer;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.util.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;

public class WorldClient extends World {
    /**
     * The host game's client world starts empty and gets its chunks from the server.
     */
    public WorldClient() {
        ChunkProviderClient provider = new ChunkProviderClient();
        chunkProvider = provider;
        for (int cx = -1; cx <= 1; ++cx) {
            for (int cz = -1; cz <= 1; ++cz) {
                Chunk chunk = provider.loadChunk(cx, cz);
                for (int x = cx * 16; x < cx * 16 + 16; ++x) {
                    for (int z = cz * 16; z < cz * 16 + 16; ++z) {
                        boolean pond = x >= 20 && x < 24 && z >= 20 && z < 24;
                        set(chunk, x, 0, z, Blocks.bedrock);
                        set(chunk, x, 1, z, Blocks.dirt);
                        set(chunk, x, 2, z, pond ? Blocks.water : Blocks.dirt);
                        set(chunk, x, 3, z, pond ? Blocks.water : Blocks.grass);
                        if (x == -8) {
                            set(chunk, x, 4, z, Blocks.stone);
                            set(chunk, x, 5, z, Blocks.stone);
                        }
                    }
                }
            }
        }
    }

    private static void set(Chunk chunk, int x, int y, int z, Block block) {
        chunk.setBlockState(new BlockPos(x, y, z), block.getStateFromMeta(0));
    }
}
