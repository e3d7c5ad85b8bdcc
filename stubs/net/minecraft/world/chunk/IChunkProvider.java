// Stand-in for the host game's interface (net.minecraft.*): the chunks of a world.
package net.minecraft.world.chunk;

public interface IChunkProvider {
    boolean chunkExists(int x, int z);

    Chunk provideChunk(int x, int z);
}
