/*
 * Serves a fixed list of fragments as ViewPager pages: getItem and getCount read the list, and
 * addFragment appends to it and notifies the pager. The superclass runs in resume-only-current
 * mode, so every page but the current one is held at STARTED. setPrimaryItem records the current
 * page and whether it changed. Outside lazy mode, finishUpdate then drops a newly current, already
 * resumed page to STARTED and raises every added page back to RESUMED in one transaction.
 */
package com.jalnorel.base;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.List;

/**
 * FragmentPagerAdapter 基类。懒加载模式下只有当前页面进入 onResume，页面在第一次显示时才初始化；
 * 否则每个已创建的页面都进入 onResume
 */
public class BaseFragmentAdapter<F extends Fragment> extends FragmentPagerAdapter {

    /**
     * The same manager given to the superclass; finishUpdate uses it to build its own lifecycle
     * transactions and to skip them once state is saved.
     */
    private final FragmentManager manager;

    /**
     * Fragment 集合
     */
    private final List<F> fragmentSet = new ArrayList<>();

    /**
     * False by default, so every added page is resumed unless setLazyMode(true) is called.
     */
    private boolean lazyMode;

    /**
     * The page set current last, and whether that changed since the last finishUpdate.
     */
    private Object primary;
    private boolean primaryChanged;

    public BaseFragmentAdapter(FragmentActivity activity) {
        this(activity.getSupportFragmentManager());
    }

    public BaseFragmentAdapter(Fragment fragment) {
        this(fragment.getChildFragmentManager());
    }

    public BaseFragmentAdapter(FragmentManager manager) {
        // This behaviour is what caps non-current pages at STARTED; lazy mode simply leaves that
        // cap in place.
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.manager = manager;
    }

    @NonNull
    @Override
    public F getItem(int position) {
        // Position must be within 0..size-1, otherwise the list throws IndexOutOfBoundsException.
        return fragmentSet.get(position);
    }

    @Override
    public int getCount() {
        return fragmentSet.size();
    }

    /**
     * 添加 Fragment
     */
    public void addFragment(F fragment) {
        fragmentSet.add(fragment);
        // Makes the pager read getCount again and pick up the new page.
        notifyDataSetChanged();
    }

    /**
     * 设置懒加载模式
     */
    public void setLazyMode(boolean lazy) {
        lazyMode = lazy;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The OR keeps a change seen earlier in the same update: going from A to B and then back
        // to A still leaves the flag true until finishUpdate clears it.
        primaryChanged |= object != primary;
        primary = object;
        super.setPrimaryItem(container, position, object);
    }

    /**
     * The superclass caps every page but the current one at STARTED; outside lazy mode the pages
     * that have been added are raised to RESUMED again.
     */
    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        super.finishUpdate(container);
        // After onSaveInstanceState no transaction is built at all; in lazy mode the superclass
        // caps stay as they are.
        if (lazyMode || manager.isStateSaved()) {
            return;
        }
        // A page shown again is resumed again (as the current page is in lazy mode), so pages that
        // refresh in onResume do so when they are shown.
        if (primaryChanged && primary instanceof Fragment && ((Fragment) primary).isResumed()) {
            // Committed at once, so the page really reaches STARTED before the loop below raises
            // it, which makes it pass through onResume again.
            manager.beginTransaction().setMaxLifecycle((Fragment) primary, Lifecycle.State.STARTED)
                    .commitNowAllowingStateLoss();
        }
        // Cleared whether or not the drop happened, so the next update compares against a fresh
        // state.
        primaryChanged = false;
        FragmentTransaction transaction = null;
        for (F fragment : fragmentSet) {
            // setMaxLifecycle needs a fragment that belongs to this manager, so pages not yet
            // added are skipped.
            if (fragment.isAdded()) {
                // Created lazily, so nothing is committed when no page has been added yet.
                if (transaction == null) {
                    transaction = manager.beginTransaction();
                }
                transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
            }
        }
        if (transaction != null) {
            transaction.commitNowAllowingStateLoss();
        }
    }
}
