package optifine;

import net.minecraft.block.state.BlockStateBase;

/** A block id, with the metadata values it is limited to (null: any metadata). */
public class MatchBlock {
   private final int blockId;
   private final int[] metadatas;

   public MatchBlock(int blockId, int[] metadatas) {
      this.blockId = blockId;
      this.metadatas = metadatas;
   }

   public int getBlockId() {
      return this.blockId;
   }

   public boolean matches(int blockId, int metadata) {
      return blockId == this.blockId && Matches.metadata(metadata, this.metadatas);
   }

   public boolean matches(BlockStateBase blockState) {
      return this.matches(blockState.getBlockId(), blockState.getMetadata());
   }
}
