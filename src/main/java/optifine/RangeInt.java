package optifine;

/** The whole numbers from min to max, both included. */
public class RangeInt {
   private final int min;
   private final int max;

   public RangeInt(int min, int max) {
      this.min = min;
      this.max = max;
   }

   public int getMin() {
      return this.min;
   }

   public int getMax() {
      return this.max;
   }

   public boolean isInRange(int value) {
      return value >= this.min && value <= this.max;
   }
}
