/*
 * Wraps one reflected field that is found lazily through an IFieldLocator and then cached. The
 * convenience constructors each build a locator: by name, by type and index, or around a given
 * Field. All of them end in the locator constructor, which resolves the field at once. Reads and
 * writes go through Reflector, passing either null or a given object as the owner.
 */
package optifine;

import java.lang.reflect.Field;

public class ReflectorField {
   private IFieldLocator fieldLocator;
   private boolean checked;
   private Field targetField;
   /**
    * Filled by initConstants: index 0 holds 0 and index 1 holds 1, used here as false, true and
    * the default field index.
    */
   private static int[] constants;

   public ReflectorField(ReflectorClass reflectorClass, String targetFieldName) {
      this(new FieldLocatorName(reflectorClass, targetFieldName));
   }

   public Field getTargetField() {
      // After the first lookup the cached field is returned even when it is null, so a failed
      // lookup is never retried.
      if (isNonZero(this.checked ? 1 : 0)) {
         return this.targetField;
      } else {
         this.checked = constants[1] != 0;
         this.targetField = this.fieldLocator.getField();
         if (isNotNull(this.targetField)) {
            // Makes non-public fields readable and writable through Reflector.
            this.targetField.setAccessible(constants[1] != 0);
         }

         return this.targetField;
      }
   }

   public Object getValue() {
      // Passes null as the owning object, unlike setValue(Object, Object), which passes the given
      // instance.
      return Reflector.getFieldValue(null, this);
   }

   static {
      initConstants();
   }

   public void setValue(Object value) {
      Reflector.setFieldValue(null, this, value);
      "".length();
   }

   public ReflectorField(ReflectorClass reflectorClass, Class fieldType) {
      // Defaults the field index to constants[0], which is 0.
      this(reflectorClass, fieldType, constants[0]);
   }

   public ReflectorField(Field field) {
      this(new FieldLocatorFixed(field));
   }

   private static void initConstants() {
      constants = new int[2];
      // evaluates to 0
      constants[0] = (0x71 ^ 0x7d ^ (0x5a ^ 0x4e)) & (50 + 87 - -7 + 10 ^ 89 + 10 - 83 + 114 ^ -" ".length());
      constants[1] = " ".length();
   }

   public boolean exists() {
      // Triggers the lookup if it has not run yet.
      return this.getTargetField() != null ? (constants[1] != 0) : (constants[0] != 0);
   }

   public ReflectorField(IFieldLocator fieldLocator) {
      this.checked = constants[0] != 0;
      this.targetField = null;
      this.fieldLocator = fieldLocator;
      // Resolves at construction, so exists() is settled as soon as the object is built.
      this.getTargetField();
      "".length();
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   public void setValue(Object obj, Object value) {
      Reflector.setFieldValue(obj, this, value);
      "".length();
   }

   public ReflectorField(ReflectorClass reflectorClass, Class fieldType, int fieldIndex) {
      this(new FieldLocatorType(reflectorClass, fieldType, fieldIndex));
   }
}
