/*
 * On each page selection, reads the row at that position from the joke adapter, copies its
 * favorite column into the activity's favorite flag and has the options menu rebuilt.
 */
package ui;

import android.database.Cursor;

import androidx.viewpager.widget.ViewPager;

import com.solrara.pinoyjokes.JokeActivity;

/**
 * Keeps the favorite action in step with the joke shown.
 */
public final class JokePageListener implements ViewPager.OnPageChangeListener {

    private final JokeActivity activity;

    public JokePageListener(JokeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        Cursor joke = (Cursor) activity.jokeAdapter.getItem(position);
        activity.favorite = joke.getLong(4) == 1L;
        activity.invalidateOptionsMenu();
    }
}
