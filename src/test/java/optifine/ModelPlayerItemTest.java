/*
 * Checks that a new player item model starts with its child flag false.
 */
package optifine;

import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

class ModelPlayerItemTest {
    @Test
    void aPlayerItemIsNeverDrawnAsAChild() {
        assertFalse(new ModelPlayerItem().isChild);
    }
}
