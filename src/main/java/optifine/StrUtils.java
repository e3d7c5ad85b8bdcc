package optifine;

public class StrUtils {
   /** The text without the prefix when it starts with it, else the text. */
   public static String removePrefix(String text, String prefix) {
      return text.startsWith(prefix) ? text.substring(prefix.length()) : text;
   }

   /** The first part of the text from start up to end, both included, or null if there is none. */
   public static String getSegment(String text, String start, String end) {
      int startPos = text.indexOf(start);
      if (startPos < 0) {
         return null;
      }
      int endPos = text.indexOf(end, startPos + start.length());
      return endPos < 0 ? null : text.substring(startPos, endPos + end.length());
   }
}
