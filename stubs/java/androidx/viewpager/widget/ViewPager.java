/*
 * Stand-in for the AndroidX ViewPager: shows one page of its adapter at a time, moves between pages
 * with a horizontal swipe or setCurrentItem, and tells its page listeners of each new page.
 */
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.List;

public class ViewPager extends FrameLayout {

    /** Called when a page becomes the current one. */
    public interface OnPageChangeListener {
        /**
         * Only onPageSelected; AndroidX's listener also has onPageScrolled and
         * onPageScrollStateChanged.
         */
        void onPageSelected(int position);
    }

    public List<OnPageChangeListener> mOnPageChangeListeners;

    private PagerAdapter adapter;

    private int currentItem;

    private Object currentPage;

    private float downX;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    /** Sets the adapter and shows its first page. */
    public void setAdapter(PagerAdapter newAdapter) {
        if (adapter != null && currentPage != null) {
            adapter.startUpdate(this);
            adapter.destroyItem(this, currentItem, currentPage);
            adapter.finishUpdate(this);
        }
        currentPage = null;
        currentItem = 0;
        adapter = newAdapter;
        if (adapter != null && adapter.getCount() > 0) {
            show(0);
        }
    }

    /** Shows the page at the position, clamped to the pages there are. */
    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == currentItem && currentPage != null) {
            return;
        }
        show(item);
        if (mOnPageChangeListeners != null) {
            for (OnPageChangeListener listener : mOnPageChangeListeners) {
                listener.onPageSelected(item);
            }
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Keeps only the current page, destroying the previous one, where AndroidX's ViewPager also
     * keeps one page on each side by default.
     */
    private void show(int item) {
        adapter.startUpdate(this);
        if (currentPage != null) {
            adapter.destroyItem(this, currentItem, currentPage);
        }
        currentItem = item;
        currentPage = adapter.instantiateItem(this, item);
        adapter.finishUpdate(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(event.getX() - downX) > ViewConfiguration.get(getContext()).getScaledPagingTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float distance = event.getX() - downX;
            if (Math.abs(distance) > ViewConfiguration.get(getContext()).getScaledPagingTouchSlop()) {
                // Moves one page on release without scrolling or fling velocity, unlike AndroidX,
                // which drags the pages with the finger.
                setCurrentItem(currentItem + (distance < 0 ? 1 : -1));
            }
        }
        return true;
    }
}
