/*
 * Pager adapter backed by the activity's joke adapter: the page count is its row count, and each
 * page is a new view built from it and added to the container.
 */
package ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.solrara.pinoyjokes.JokeActivity;

/**
 * The joke pager's pages: the views of the activity's joke adapter.
 */
public final class JokePagerAdapter extends PagerAdapter {

    private final JokeActivity activity;

    public JokePagerAdapter(JokeActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.jokeAdapter.getCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A null convert view means every page is inflated fresh and never reused.
        View page = activity.jokeAdapter.getView(position, null, container);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object page) {
        // The page object is the view itself, so removing it undoes instantiateItem.
        container.removeView((View) page);
    }
}
