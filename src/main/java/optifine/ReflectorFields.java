/*
 * Holds a group of fieldCount ReflectorField objects for fields of one type in one class, one for
 * each index from 0 to fieldCount - 1. The array is built only when the class exists and the type
 * is not null. Otherwise it stays null, and getReflectorField returns null for every index.
 */
package optifine;

public class ReflectorFields {
   private int fieldCount;
   private ReflectorClass reflectorClass;
   private Class fieldType;
   private ReflectorField[] reflectorFields;
   private static int[] constants;

   public int getFieldCount() {
      // Returns the count given to the constructor, even when no array was built.
      return this.fieldCount;
   }

   private static boolean isLessThan(int first, int second) {
      return first < second;
   }

   public Class getFieldType() {
      return this.fieldType;
   }

   private static boolean isGreaterOrEqual(int first, int second) {
      return first >= second;
   }

   private static boolean isNonNegative(int value) {
      return value >= 0;
   }

   private static void initConstants() {
      // evaluates to 0
      (constants = new int[1])[0] = (0xbe ^ 0xb1 ^ (0x5f ^ 1)) & (0x38 ^ 0x18 ^ (0x5f ^ 0x2e) ^ -" ".length());
   }

   public ReflectorFields(ReflectorClass reflectorClass, Class fieldType, int fieldCount) {
      this.reflectorClass = reflectorClass;
      this.fieldType = fieldType;
      this.fieldCount = fieldCount;
      // The arguments are stored first, so the getters still work when construction stops here.
      if (!isNonZero(reflectorClass.exists() ? 1 : 0) || !isNotNull(fieldType)) {
         return;
      } else {
         // For example, a fieldCount of 3 gives fields for indexes 0, 1 and 2. A negative count
         // makes the array allocation throw NegativeArraySizeException.
         this.reflectorFields = new ReflectorField[fieldCount];
         // Starts at constants[0], which is 0.
         int i = constants[0];

         "".length();
         // never true
         if ("  ".length() != "  ".length()) {
            throw null;
         }

         while (!isGreaterOrEqual(i, this.reflectorFields.length)) {
            // Each index is passed as the field index for a type-based lookup.
            this.reflectorFields[i] = new ReflectorField(reflectorClass, fieldType, i);
            ++i;
         }

      }
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   public ReflectorField getReflectorField(int index) {
      // Indexes below zero or past the array end, or any index when the array was never created,
      // return null instead of throwing.
      return isNotNull(this.reflectorFields) && isNonNegative(index) && isLessThan(index, this.reflectorFields.length) ? this.reflectorFields[index] : null;
   }

   static {
      initConstants();
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   public ReflectorClass getReflectorClass() {
      return this.reflectorClass;
   }
}
