/*
 * Stand-in for the AndroidX PagerAdapter: supplies the pages of a ViewPager.
 */
package androidx.viewpager.widget;

import android.view.ViewGroup;

/**
 * Has no isViewFromObject, which AndroidX's PagerAdapter requires every subclass to implement.
 */
public abstract class PagerAdapter {

    /** The number of pages. */
    public abstract int getCount();

    /** Creates the page at the position in the container and returns what stands for it. */
    public abstract Object instantiateItem(ViewGroup container, int position);

    /** Removes the page at the position from the container. */
    public abstract void destroyItem(ViewGroup container, int position, Object page);

    /** Called before the shown pages change. */
    public void startUpdate(ViewGroup container) {
    }

    /** Called once the shown pages have changed. */
    public void finishUpdate(ViewGroup container) {
    }

    /** The title of a page, shown on its tab. */
    public CharSequence getPageTitle(int position) {
        return null;
    }
}
