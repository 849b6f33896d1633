/*
 * Stand-in for the Material TabLayout: a row of tabs, one per page title of a ViewPager; a click on
 * a tab shows its page, and the selected tab follows the pager.
 */
package com.google.android.material.tabs;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class TabLayout extends LinearLayout {

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupWithViewPager(ViewPager pager) {
        // Tabs are built once per call; the real TabLayout also rebuilds them when the adapter's
        // data changes.
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int position = 0; position < count; position++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(position));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            final int page = position;
            tab.setOnClickListener(view -> pager.setCurrentItem(page));
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        select(pager.getCurrentItem());
        if (pager.mOnPageChangeListeners == null) {
            pager.mOnPageChangeListeners = new ArrayList<>();
        }
        // Each call adds another listener and none is removed, where the real TabLayout drops its
        // old listener first.
        pager.mOnPageChangeListeners.add(this::select);
    }

    private void select(int position) {
        for (int index = 0; index < getChildCount(); index++) {
            TextView tab = (TextView) getChildAt(index);
            boolean selected = index == position;
            tab.setSelected(selected);
            tab.setTextColor(selected ? Color.WHITE : 0xB3FFFFFF);
            tab.setBackgroundColor(selected ? 0x33FFFFFF : Color.TRANSPARENT);
        }
    }
}
