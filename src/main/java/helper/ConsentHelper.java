/*
 * Eager singleton: the instance is built when the class initializes, and getInstance always
 * returns it.
 */
package helper;

/**
 * The one consent helper that the application keeps.
 */
public final class ConsentHelper {

    private static final ConsentHelper instance = new ConsentHelper();

    private ConsentHelper() {
    }

    public static ConsentHelper getInstance() {
        return instance;
    }
}
