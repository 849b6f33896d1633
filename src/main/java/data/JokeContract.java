/*
 * Holds the provider's base URI; DataTest appends an id or "favorite" to it.
 */
package data;

import android.net.Uri;

/**
 * The address of the jokes served by JokeContentProvider.
 */
public final class JokeContract {

    public static final Uri CONTENT_URI = Uri.parse("content://com.solrara.pinoyjokes/joke");

    private JokeContract() {
    }
}
