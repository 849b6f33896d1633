package util;

/**
 * String helpers.
 */
public final class JokeSeeder {

   private JokeSeeder() {
   }

   /** The three strings joined. */
   public static String m(final String a, final String b, final String c) {
      return a + b + c;
   }
}
