package wellevia.client;

import java.util.LinkedHashSet;
import java.util.Set;

import optifine.MatchBlock;

/**
 * A block id that shaders see in place of the blocks (and metadata) it matches.
 */
public class BlockAlias {
    private int blockId;
    private MatchBlock[] matchBlocks;

    public BlockAlias(int blockId, MatchBlock[] matchBlocks) {
        this.blockId = blockId;
        this.matchBlocks = matchBlocks;
    }

    public int getBlockId() {
        return this.blockId;
    }

    /**
     * True when any match block takes this id and metadata; with no match blocks, nothing matches.
     */
    public boolean matches(int id, int metadata) {
        for (MatchBlock matchBlock : this.matchBlocks) {
            if (matchBlock.matches(id, metadata)) {
                return true;
            }
        }
        return false;
    }

    /** The ids of the matched blocks, each once. */
    public int[] getMatchBlockIds() {
        // A LinkedHashSet drops repeated ids and keeps the order in which they first appear.
        Set<Integer> ids = new LinkedHashSet<>();
        for (MatchBlock matchBlock : this.matchBlocks) {
            ids.add(matchBlock.getBlockId());
        }
        return ids.stream().mapToInt(Integer::intValue).toArray();
    }
}
