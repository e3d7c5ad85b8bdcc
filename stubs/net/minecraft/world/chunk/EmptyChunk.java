// Stand-in for the host game's class (net.minecraft.*): the chunk given where none is loaded: air only.
package net.minecraft.world.chunk;

/**
 * Keeps blocks set on it here; the game's empty chunk ignores them.
 */
public class EmptyChunk extends Chunk {
}
