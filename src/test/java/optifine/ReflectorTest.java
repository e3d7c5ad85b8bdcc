/*
 * Checks the reflection wrappers against a nested class with known fields and methods, and against
 * a class name that does not resolve. Wrappers over a missing class or member report that they do
 * not exist and read as null. Lookup by type counts the declared fields of that type in
 * declaration order.
 */
package optifine;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ReflectorTest {
    /**
     * Declaration order matters here: the String fields are first, second and third in that order,
     * and the only int field is count.
     */
    static class Target {
        private static String first = "a";
        static int count;
        private String second = "b";
        String third;

        private int twice(int x) { return 2 * x; }
        void over(int x) {}
        void over(String s) {}
    }

    static final ReflectorClass TARGET = new ReflectorClass(Target.class.getName());
    /**
     * This name resolves to no class, so every wrapper built on it reports that it does not exist.
     */
    static final ReflectorClass MISSING = new ReflectorClass("optifine.NoSuchClass");

    @Test
    void reflectorFieldReadsAndWritesPrivateStaticField() {
        ReflectorField f = new ReflectorField(TARGET, "first");
        assertTrue(f.exists());
        assertEquals("a", f.getValue());
        // setValue without an instance writes the static field; the two-argument form below writes
        // an instance field even though it is private.
        f.setValue("z");
        assertEquals("z", Target.first);
        Target t = new Target();
        new ReflectorField(TARGET, "second").setValue(t, "y");
        assertEquals("y", t.second);
    }

    @Test
    void missingClassOrFieldGivesNoField() {
        assertFalse(MISSING.exists());
        assertNull(MISSING.getTargetClass());
        ReflectorField noClass = new ReflectorField(MISSING, "first");
        assertFalse(noClass.exists());
        assertNull(noClass.getValue());
        ReflectorField noField = new ReflectorField(TARGET, "nothing");
        assertFalse(noField.exists());
        assertNull(noField.getValue());
        // Writing to a missing field must return quietly rather than throw.
        noField.setValue("x");
        assertFalse(new ReflectorMethod(MISSING, "twice").exists());
        assertNull(new ReflectorFields(MISSING, String.class, 2).getReflectorField(0));
    }

    @Test
    void fieldLocatorTypeCountsFieldsOfTheType() {
        // The index counts from zero, so 1 selects the second String field.
        ReflectorField secondString = new ReflectorField(TARGET, String.class, 1);
        assertEquals("second", secondString.getTargetField().getName());
        assertEquals("count", new ReflectorField(TARGET, int.class).getTargetField().getName());
        // Only three String fields exist, so index 3 finds none.
        assertFalse(new ReflectorField(TARGET, String.class, 3).exists());
    }

    @Test
    void reflectorFieldsHoldsEachFieldOfTheType() {
        // Asking for four String fields gives four entries even though the class declares three;
        // the fourth exists only as a wrapper that reports no field.
        ReflectorFields fields = new ReflectorFields(TARGET, String.class, 4);
        assertEquals(4, fields.getFieldCount());
        assertEquals("third", fields.getReflectorField(2).getTargetField().getName());
        assertFalse(fields.getReflectorField(3).exists());
        // Indexes outside 0 to count-1 return null rather than throwing.
        assertNull(fields.getReflectorField(-1));
        assertNull(fields.getReflectorField(4));
    }

    @Test
    void reflectorMethodFindsByNameOrParameterTypes() throws Exception {
        ReflectorMethod twice = new ReflectorMethod(TARGET, "twice");
        assertTrue(twice.exists());
        assertEquals(6, twice.getTargetMethod().invoke(new Target(), 3));
        // Two methods are named over, so the parameter types choose the String one.
        ReflectorMethod over = new ReflectorMethod(TARGET, "over", new Class[] {String.class});
        assertEquals(String.class, over.getTargetMethod().getParameterTypes()[0]);
    }

    @Test
    void matchesTypesComparesEachType() {
        // Types must match exactly and in number; Object is not accepted in place of String, and a
        // shorter list fails.
        Class[] ints = {int.class, String.class};
        assertTrue(Reflector.matchesTypes(ints, new Class[] {int.class, String.class}));
        assertFalse(Reflector.matchesTypes(ints, new Class[] {int.class, Object.class}));
        assertFalse(Reflector.matchesTypes(ints, new Class[] {int.class}));
    }
}
