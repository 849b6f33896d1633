/*
 * Fixed two-page adapter: position 1 is the favorites list and any other position the full list,
 * for both the fragment and the tab title.
 */
package ui;

import android.app.Fragment;
import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.solrara.pinoyjokes.R;

/**
 * The home screen's two pages: all jokes, then the favorites.
 */
public final class HomePagerAdapter extends FragmentPagerAdapter {

    private final Context context;

    public HomePagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 gives newInstance(false), all jokes; position 1 gives newInstance(true), the
        // favorites.
        return JokeListFragment.newInstance(position == 1);
    }

    @Override
    public int getCount() {
        // Must match the two cases used in getItem and getPageTitle.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(position == 1 ? R.string.tab_favorites : R.string.tab_all_jokes);
    }
}
