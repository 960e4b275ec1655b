package com.dortetec.fit.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.dortetec.fit.fragment.DashboardFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a back stack of fragments in one container. A new fragment is added over the current one,
 * which is hidden and keeps its view and state; going back removes the top and shows the one
 * below again.
 */
public class FragmentStackHandler {

    private final FragmentManager fragmentManager;
    private final FragmentStack fragmentStack;

    public FragmentStackHandler(FragmentManager fragmentManager, FragmentStack fragmentStack) {
        this.fragmentManager = fragmentManager;
        this.fragmentStack = fragmentStack;
    }

    public Fragment getLastFragment() {
        return fragmentStack.peek();
    }

    /**
     * Starts the stack with its root fragment; anything shown before is removed.
     */
    public void startAndAddFirstFragmentToStack(Fragment fragment, int containerId) {
        startAndAddFragmentAndCloseAllLastFragmentInStack(fragment, containerId);
    }

    public void startAndAddFragmentToStack(Fragment fragment, int containerId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment last = fragmentStack.peek();
        if (last != null) {
            transaction.hide(last);
        }
        transaction.add(containerId, fragment);
        transaction.commitAllowingStateLoss();
        fragmentStack.push(fragment);
    }

    /**
     * Removes every fragment of the stack, so the new one is the only entry.
     */
    public void startAndAddFragmentAndCloseAllLastFragmentInStack(Fragment fragment, int containerId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment last;
        while ((last = fragmentStack.pop()) != null) {
            transaction.remove(last);
        }
        transaction.add(containerId, fragment);
        transaction.commitAllowingStateLoss();
        fragmentStack.push(fragment);
    }

    /**
     * Removes the top fragment and shows the one below. Returns false, changing nothing, when the
     * top is the last entry.
     */
    public boolean goToPreviousFragment() {
        if (fragmentStack.size() <= 1) {
            return false;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(fragmentStack.pop());
        transaction.show(fragmentStack.peek());
        transaction.commitAllowingStateLoss();
        return true;
    }

    /**
     * Removes every fragment except the dashboard, which is shown again if it is kept.
     */
    public void clearEverythingExceptDashboard() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        List<Fragment> kept = new ArrayList<>();
        for (Fragment fragment : fragmentStack.getFragments()) {
            if (fragment instanceof DashboardFragment) {
                kept.add(fragment);
            } else {
                transaction.remove(fragment);
            }
        }
        fragmentStack.getFragments().retainAll(kept);
        if (fragmentStack.peek() != null) {
            transaction.show(fragmentStack.peek());
        }
        transaction.commitAllowingStateLoss();
    }
}
