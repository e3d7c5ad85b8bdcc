package optifine;

import java.util.ArrayList;
import java.util.List;

/** Ranges of whole numbers; a number is in the list when it is in any of them. */
public class RangeListInt {
   private final List<RangeInt> ranges = new ArrayList<RangeInt>();

   public void addRange(RangeInt range) {
      this.ranges.add(range);
   }

   public boolean isInRange(int value) {
      for (RangeInt range : this.ranges) {
         if (range.isInRange(value)) {
            return true;
         }
      }
      return false;
   }
}
