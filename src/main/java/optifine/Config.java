package optifine;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.StringTokenizer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.util.ResourceLocation;

/**
 * The game, its settings and resources, the log, and small parsing and array helpers shared by the
 * package.
 */
public class Config {
   /** The driver's version and vendor strings, once read; null until then. */
   public static String openGlVersion = null;
   public static String openGlVendor = null;
   private static String newRelease = null;

   public static Minecraft getMinecraft() {
      return Minecraft.getMinecraft();
   }

   public static GameSettings getGameSettings() {
      return getMinecraft().gameSettings;
   }

   /** True on the thread that runs the game. */
   public static boolean isMinecraftThread() {
      return getMinecraft().isCallingFromMinecraftThread();
   }

   public static void dbg(String message) {
      System.out.println("[Config] " + message);
   }

   public static void log(String message) {
      System.out.println("[Config] " + message);
   }

   public static void warn(String message) {
      System.out.println("[Config] [WARN] " + message);
   }

   public static double limit(double value, double min, double max) {
      return value < min ? min : (value > max ? max : value);
   }

   public static boolean equals(Object first, Object second) {
      return first == second || first != null && first.equals(second);
   }

   /** The number in the trimmed text, or the default when there is none. */
   public static int parseInt(String text, int defaultValue) {
      if (text == null) {
         return defaultValue;
      }
      try {
         return Integer.parseInt(text.trim());
      } catch (NumberFormatException e) {
         return defaultValue;
      }
   }

   public static float parseFloat(String text, float defaultValue) {
      if (text == null) {
         return defaultValue;
      }
      try {
         return Float.parseFloat(text.trim());
      } catch (NumberFormatException e) {
         return defaultValue;
      }
   }

   public static boolean isCustomFonts() {
      return getGameSettings().getOptionIndex(GameSettings.Options.CUSTOM_FONTS) == 1;
   }

   public static IResourceManager getResourceManager() {
      return getMinecraft().getResourceManager();
   }

   public static boolean hasResource(IResourceManager resourceManager, ResourceLocation location) {
      try {
         resourceManager.getResource(location);
         return true;
      } catch (IOException e) {
         return false;
      }
   }

   public static boolean hasResource(ResourceLocation location) {
      return hasResource(getResourceManager(), location);
   }

   /** The resource's stream; FileNotFoundException when there is none. */
   public static InputStream getResourceStream(IResourceManager resourceManager, ResourceLocation location) throws IOException {
      return resourceManager.getResource(location).getInputStream();
   }

   public static byte[] readAll(InputStream in) throws IOException {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[1024];
      for (int count = in.read(buffer); count >= 0; count = in.read(buffer)) {
         out.write(buffer, 0, count);
      }
      return out.toByteArray();
   }

   public static String readInputStream(InputStream in) throws IOException {
      return new String(readAll(in), StandardCharsets.UTF_8);
   }

   public static String[] tokenize(String text, String delimiters) {
      StringTokenizer tokenizer = new StringTokenizer(text, delimiters);
      String[] tokens = new String[tokenizer.countTokens()];
      for (int i = 0; i < tokens.length; ++i) {
         tokens[i] = tokenizer.nextToken();
      }
      return tokens;
   }

   /**
    * Compares two release names part by part, a part being a run of digits (compared as a number)
    * or of other characters (compared as text): negative, zero or positive as the first is older,
    * the same or newer.
    */
   public static int compareRelease(String first, String second) {
      String[] firstParts = first.split("(?<=\\d)(?=\\D)|(?<=\\D)(?=\\d)");
      String[] secondParts = second.split("(?<=\\d)(?=\\D)|(?<=\\D)(?=\\d)");
      for (int i = 0; i < firstParts.length && i < secondParts.length; ++i) {
         boolean numbers = Character.isDigit(firstParts[i].charAt(0)) && Character.isDigit(secondParts[i].charAt(0));
         int result = numbers ? Integer.compare(parseInt(firstParts[i], 0), parseInt(secondParts[i], 0)) : firstParts[i].compareTo(secondParts[i]);
         if (result != 0) {
            return result;
         }
      }
      return firstParts.length - secondParts.length;
   }

   /** Records a newer release found by the version check. */
   public static void setNewRelease(String release) {
      newRelease = release;
   }

   public static int getAvailableProcessors() {
      return Runtime.getRuntime().availableProcessors();
   }

   public static String normalize(String text) {
      return text == null ? "" : text;
   }

   /** A copy of the array, of the same type, with the object added at the end. */
   public static Object[] addObjectToArray(Object[] array, Object object) {
      Object[] result = Arrays.copyOf(array, array.length + 1);
      result[array.length] = object;
      return result;
   }

   public static String arrayToString(Object[] array) {
      StringBuilder builder = new StringBuilder();
      for (int i = 0; i < array.length; ++i) {
         builder.append(i > 0 ? ", " : "").append(array[i]);
      }
      return builder.toString();
   }
}
