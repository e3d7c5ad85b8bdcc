/*
 * Checks that CustomColorFader takes the first colour as it is, then moves toward each new target
 * by an amount that grows with elapsed time. A move smaller than 0.004 on every channel returns
 * the same stored object, and after more than a second the colour reaches the target exactly.
 */
package optifine;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.util.Vec3;
import org.junit.jupiter.api.Test;

class CustomColorFaderTest {
    @Test
    void fadesTowardTargetOverTime() throws InterruptedException {
        CustomColorFader fader = new CustomColorFader();
        Vec3 first = fader.getColor(1, 1, 1);
        assertEquals(1, first.xCoord);
        Thread.sleep(100);
        Vec3 step = fader.getColor(0, 0, 0);
        // After 100 ms the colour has gone only part of the way from 1 to 0, equally on each
        // channel.
        assertTrue(step.xCoord > 0 && step.xCoord < 1, "moved " + step.xCoord);
        assertEquals(step.xCoord, step.zCoord);
        Thread.sleep(10);
        // within 0.004 of the target on every channel: the stored colour stays
        assertSame(step, fader.getColor(step.xCoord + 0.003, step.yCoord - 0.003, step.zCoord));
        Thread.sleep(1100);
        Vec3 last = fader.getColor(0.25, 0, 0);
        assertEquals(0.25, last.xCoord);
        assertEquals(0, last.yCoord);
    }
}
