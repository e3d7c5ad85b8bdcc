/*
 * Looks up a method, by name and optionally by parameter types, on a class supplied by a
 * ReflectorClass, and caches the result for reflective use. getTargetMethod does the one-time
 * lookup: it fetches the class, picks a single declared method, makes it accessible and records
 * that the lookup happened. exists, getReturnType and deactivate then work from that cached
 * outcome. The static helpers getMethod and getMethods scan a class's declared methods. Class
 * initialization first fills an integer table and then a table of log-message fragments that the
 * lookup writes out when it logs or warns.
 */
package optifine;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class ReflectorMethod {
   /**
    * Supplies the class to search; it is asked for that class only when the lookup runs, not in
    * the constructor.
    */
   private ReflectorClass reflectorClass = null;
   private String targetMethodName = null;
   /**
    * Null means match by name alone, which then requires exactly one declared method of that name.
    */
   private Class[] targetMethodParameterTypes = null;
   /**
    * Set to true before the lookup runs, so a failed lookup is never retried and its log lines
    * appear only once per instance.
    */
   private boolean checked = false;
   private Method targetMethod = null;
   /**
    * Seven fragments used to build the log and warning lines in getTargetMethod, indexed 0 to 6.
    */
   private static String[] messages;
   private static int[] constants;

   static {
      // Order matters: initStrings and the decoders index into constants, so running them first
      // would throw a NullPointerException during class initialization.
      initConstants();
      initStrings();
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   private static boolean isNonPositive(int value) {
      return value <= 0;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   private static boolean isLessThan(int left, int right) {
      return left < right;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isGreaterThan(int left, int right) {
      return left > right;
   }

   private static boolean isAtLeast(int left, int right) {
      return left >= right;
   }

   private static void initConstants() {
      // Each slot holds its own index, from 0 to 8; slot 8 is the key length used by decryptDes
      // and slot 7 sizes the messages table.
      int[] values = new int[9];
      values[0] = 0;
      values[1] = 1;
      values[2] = 2;
      values[3] = 3;
      values[4] = 4;
      values[5] = 5;
      values[6] = 6;
      values[7] = 7;
      values[8] = 8;
      constants = values;
   }

   /**
    * Base64-decodes the input, then XORs each char with the key char at the same position modulo
    * the key length. With a 3-char key, input chars 0, 1 and 2 use key chars 0, 1 and 2, and char
    * 3 wraps back to key char 0. The key must be non-empty whenever the decoded text is non-empty,
    * or the modulo divides by zero.
    */
   private static String decodeXor(String encoded, String key) {
      encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder decoded = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = constants[0];
      char[] encodedChars = encoded.toCharArray();
      int length = encodedChars.length;
      int index = constants[0];
      while (ReflectorMethod.isLessThan(index, length)) {
         char current = encodedChars[index];
         decoded.append((char)(current ^ keyChars[keyIndex % keyChars.length]));
         "".length();
         ++keyIndex;
         ++index;
         "".length();
         if (((27 + 34 - -44 + 83 ^ 115 + 51 - 156 + 128) & (0xe4 ^ 0x9e ^ (0xc2 ^ 0x8e) ^ -" ".length())) != 0) {
            return null;
         }
      }
      return String.valueOf(decoded);
   }

   private static void initStrings() {
      messages = new String[constants[7]];
      ReflectorMethod.messages[constants[0]] = decodeXor("", "");
      ReflectorMethod.messages[constants[1]] = decodeXor("", "");
      ReflectorMethod.messages[constants[2]] = decryptCipher("", "");
      ReflectorMethod.messages[constants[3]] = decryptCipher("", "");
      ReflectorMethod.messages[constants[4]] = decodeXor("", "");
      ReflectorMethod.messages[constants[5]] = decryptDes("", "");
      ReflectorMethod.messages[constants[6]] = decodeXor("", "");
   }

   private static String decryptCipher(String encrypted, String key) {
      try {
         // The key bytes are the digest of the key string's UTF-8 bytes, so any key string length
         // yields a key of the digest's size.
         SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
         Cipher cipher = Cipher.getInstance("");
         cipher.init(constants[2], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      }
      catch (Exception exception) {
         // Any failure, such as a bad algorithm name, bad Base64 or a padding error, is printed
         // and turned into null, so the matching messages slot stays null.
         exception.printStackTrace();
         return null;
      }
   }

   private static String decryptDes(String encrypted, String key) {
      try {
         // The digest is cut or zero-padded to 8 bytes, the key size DES takes.
         SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[8]), "DES");
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(constants[2], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      }
      catch (Exception exception) {
         exception.printStackTrace();
         return null;
      }
   }

   public ReflectorMethod(ReflectorClass reflectorClass, String targetMethodName) {
      // Passing false for lazyResolve means the two- and three-argument constructors resolve the
      // method at once.
      this(reflectorClass, targetMethodName, null, constants[0] != 0);
   }

   public ReflectorMethod(ReflectorClass reflectorClass, String targetMethodName, Class[] targetMethodParameterTypes) {
      this(reflectorClass, targetMethodName, targetMethodParameterTypes, constants[0] != 0);
   }

   public ReflectorMethod(ReflectorClass reflectorClass, String targetMethodName, Class[] targetMethodParameterTypes, boolean lazyResolve) {
      this.checked = constants[0] != 0;
      this.reflectorClass = reflectorClass;
      this.targetMethodName = targetMethodName;
      this.targetMethodParameterTypes = targetMethodParameterTypes;
      // resolve the target method right away unless lazy resolution was requested
      if (ReflectorMethod.isZero(lazyResolve ? 1 : 0)) {
         // Eager resolution logs any lookup failure while the object is built, not at first use.
         this.getTargetMethod();
      }
   }

   /**
    * Scans only methods declared directly on targetClass, not inherited ones, and returns the
    * first whose name matches and whose parameter types Reflector.matchesTypes accepts, or null if
    * none does. The order follows getDeclaredMethods, which fixes no order.
    */
   public static Method getMethod(Class targetClass, String name, Class[] parameterTypes) {
      Method[] declaredMethods = targetClass.getDeclaredMethods();
      int index = constants[0];
      "".length();
      if ("  ".length() == " ".length()) {
         return null;
      }
      while (!ReflectorMethod.isAtLeast(index, declaredMethods.length)) {
         Method method = declaredMethods[index];
         if (ReflectorMethod.isNonZero(method.getName().equals(name) ? 1 : 0)) {
            Class[] methodParameterTypes = method.getParameterTypes();
            if (ReflectorMethod.isNonZero(Reflector.matchesTypes(parameterTypes, methodParameterTypes) ? 1 : 0)) {
               return method;
            }
         }
         ++index;
      }
      return null;
   }

   /**
    * Collects every declared method with the given name, overloads included; it returns an empty
    * array, never null, when nothing matches.
    */
   public static Method[] getMethods(Class targetClass, String name) {
      List matchingMethods = new ArrayList<>();
      Method[] declaredMethods = targetClass.getDeclaredMethods();
      int index = constants[0];
      "".length();
      if ("   ".length() != "   ".length()) {
         return null;
      }
      while (!ReflectorMethod.isAtLeast(index, declaredMethods.length)) {
         Method method = declaredMethods[index];
         if (ReflectorMethod.isNonZero(method.getName().equals(name) ? 1 : 0)) {
            matchingMethods.add(method);
            "".length();
         }
         ++index;
      }
      return (Method[])matchingMethods.toArray(new Method[matchingMethods.size()]);
   }

   /**
    * After a lookup has been made, this reports whether it found a method without trying again;
    * before that, it triggers the lookup through getTargetMethod.
    */
   public boolean exists() {
      int result;
      if (ReflectorMethod.isNonZero(this.checked ? 1 : 0)) {
         if (ReflectorMethod.isNotNull(this.targetMethod)) {
            int n = constants[1];
            "".length();
            if ("  ".length() != "  ".length()) return ((0xa3 ^ 0x9e) & ~(0x59 ^ 0x64) & 1) != 0;
            result = n;
         } else {
            int n = constants[0];
            "".length();
            if ("   ".length() <= ((1 ^ 0x15) & ~(0x31 ^ 0x25))) return ((0x86 ^ 0xa8) & ~(0x7a ^ 0x54) & 1) != 0;
            result = n;
         }
      } else if (ReflectorMethod.isNotNull(this.getTargetMethod())) {
         int n = constants[1];
         "".length();
         if ("  ".length() > (112 + 73 - 124 + 97 ^ 88 + 13 - -49 + 4)) return ((95 + 204 - 100 + 43 ^ 3 + 95 - 32 + 120) & (0x7f ^ 2 ^ (0x85 ^ 0xb0) ^ -" ".length()) & 1) != 0;
         result = n;
      } else {
         result = constants[0];
      }
      return (result & 1) != 0;
   }

   public Method getTargetMethod() {
      // A cached result is returned as it stands, including a cached null from a failed lookup or
      // from deactivate.
      if (ReflectorMethod.isNonZero(this.checked ? 1 : 0)) {
         return this.targetMethod;
      }
      this.checked = constants[1] != 0;
      Class targetClass = this.reflectorClass.getTargetClass();
      // A missing class also leaves checked true and targetMethod null, so exists stays false for
      // this instance.
      if (ReflectorMethod.isNull(targetClass)) {
         return null;
      }
      try {
         if (ReflectorMethod.isNull(this.targetMethodParameterTypes)) {
            Method[] methods = ReflectorMethod.getMethods(targetClass, this.targetMethodName);
            // No method of that name: log it and give up.
            if (ReflectorMethod.isNonPositive(methods.length)) {
               Config.log(String.valueOf(new StringBuilder(messages[constants[0]]).append(targetClass.getName()).append(messages[constants[1]]).append(this.targetMethodName)));
               return null;
            }
            // Several overloads and no parameter types make the choice ambiguous, so each
            // candidate is warned about and the lookup returns null with nothing cached.
            if (ReflectorMethod.isGreaterThan(methods.length, constants[1])) {
               Config.warn(String.valueOf(new StringBuilder(messages[constants[2]]).append(targetClass.getName()).append(messages[constants[3]]).append(this.targetMethodName)));
               int index = constants[0];
               "".length();
               if ("   ".length() <= "  ".length()) {
                  return null;
               }
               while (!ReflectorMethod.isAtLeast(index, methods.length)) {
                  Method method = methods[index];
                  Config.warn(String.valueOf(new StringBuilder(messages[constants[4]]).append(method)));
                  ++index;
               }
               return null;
            }
            // Exactly one declared method has the name, so it is taken regardless of its
            // parameters.
            this.targetMethod = methods[constants[0]];
            "".length();
            if (null != null) {
               return null;
            }
         } else {
            this.targetMethod = ReflectorMethod.getMethod(targetClass, this.targetMethodName, this.targetMethodParameterTypes);
         }
         // Reached when the typed search in getMethod found no match.
         if (ReflectorMethod.isNull(this.targetMethod)) {
            Config.log(String.valueOf(new StringBuilder(messages[constants[5]]).append(targetClass.getName()).append(messages[constants[6]]).append(this.targetMethodName)));
            return null;
         }
         // Lets callers invoke private or otherwise inaccessible methods through the cached
         // Method.
         this.targetMethod.setAccessible(constants[1] != 0);
         return this.targetMethod;
      }
      catch (Throwable throwable) {
         // Reflection errors, such as a class whose members fail to load or a refused
         // setAccessible, are printed and reported as not found.
         throwable.printStackTrace();
         return null;
      }
   }

   public Class getReturnType() {
      Method method = this.getTargetMethod();
      // Returns null when the method could not be resolved, so callers must check before use.
      return ReflectorMethod.isNull(method) ? null : method.getReturnType();
   }

   public void deactivate() {
      // Marks the lookup as done with no result, so later calls see the method as absent; no shown
      // method sets checked back to false.
      this.checked = constants[1] != 0;
      this.targetMethod = null;
   }
}
