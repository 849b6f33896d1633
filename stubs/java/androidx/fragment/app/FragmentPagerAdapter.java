/*
 * Stand-in for the AndroidX FragmentPagerAdapter: each page is a fragment added to the pager under
 * a tag of the pager's id and the position, detached while its page is not shown.
 */
package androidx.fragment.app;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class FragmentPagerAdapter extends PagerAdapter {

    private final FragmentManager manager;

    private FragmentTransaction transaction;

    public FragmentPagerAdapter(FragmentManager manager) {
        this.manager = manager;
    }

    /** The fragment of a page. */
    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Tags by the position itself, where AndroidX's FragmentPagerAdapter uses
        // getItemId(position), which is the position unless overridden.
        String tag = "android:switcher:" + container.getId() + ":" + position;
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment != null) {
            transaction().attach(fragment);
        } else {
            fragment = getItem(position);
            transaction().add(container.getId(), fragment, tag);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object page) {
        transaction().detach((Fragment) page);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            transaction.commitAllowingStateLoss();
            transaction = null;
            manager.fragmentManager.executePendingTransactions();
        }
    }

    private FragmentTransaction transaction() {
        if (transaction == null) {
            transaction = manager.fragmentManager.beginTransaction();
        }
        return transaction;
    }
}
