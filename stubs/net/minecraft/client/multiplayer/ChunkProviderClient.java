// Stand-in for the host game's class (net.minecraft.*): the client world's loaded chunks; an empty
// chunk where none is loaded.
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.EmptyChunk;
import net.minecraft.world.chunk.IChunkProvider;

public class ChunkProviderClient implements IChunkProvider {
    private final Map<Long, Chunk> chunkMapping = new HashMap<Long, Chunk>();
    private final Chunk blankChunk = new EmptyChunk();

    private static long key(int x, int z) {
        return (long) x << 32 | (z & 0xFFFFFFFFL);
    }

    public Chunk loadChunk(int x, int z) {
        // Builds a bare chunk with no world or coordinates, where the game's client provider
        // builds it for its world at x, z.
        Chunk chunk = new Chunk();
        chunkMapping.put(key(x, z), chunk);
        return chunk;
    }

    public boolean chunkExists(int x, int z) {
        return chunkMapping.containsKey(key(x, z));
    }

    public Chunk provideChunk(int x, int z) {
        Chunk chunk = chunkMapping.get(key(x, z));
        return chunk != null ? chunk : blankChunk;
    }
}
