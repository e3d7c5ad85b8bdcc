/*
 * Computes the integer mean of an int array, with defaults[0] (zero) serving as the empty result,
 * the starting sum and the first index.
 */
package optifine;

public class MathUtils {
   private static int[] defaults;

   private static boolean isAtLeast(int value, int bound) {
      return value >= bound;
   }

   private static void initValues() {
      defaults = new int[1];
      defaults[0] = 0;
   }

   public static int getAverage(int[] values) {
      if(isNonPositive(values.length)) {
         return defaults[0];
      } else {
         int sum = defaults[0];

         for(int i = defaults[0]; !isAtLeast(i, values.length); ++i) {
            int value = values[i];
            sum += value;
         }

         // Integer division truncates, so {1, 2, 4} sums to 7 and 7 / 3 gives 2.
         return sum / values.length;
      }
   }

   static {
      initValues();
   }

   private static boolean isNonPositive(int value) {
      return value <= 0;
   }
}
