/*
 * Joins three strings with +; a null argument appears as "null".
 */
package util;

/**
 * String helpers.
 */
public final class Strings {

   private Strings() {
   }

   /** The three strings joined. */
   public static String concat(final String a, final String b, final String c) {
      return a + b + c;
   }
}
