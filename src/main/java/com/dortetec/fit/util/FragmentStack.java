package com.dortetec.fit.util;

import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragments shown in one container, bottom first. Only FragmentStackHandler changes it.
 */
public class FragmentStack {

    private final List<Fragment> fragments = new ArrayList<>();

    void push(Fragment fragment) {
        fragments.add(fragment);
    }

    /**
     * Removes and returns the top fragment, or null when the stack is empty.
     */
    Fragment pop() {
        return fragments.isEmpty() ? null : fragments.remove(fragments.size() - 1);
    }

    Fragment peek() {
        return fragments.isEmpty() ? null : fragments.get(fragments.size() - 1);
    }

    int size() {
        return fragments.size();
    }

    List<Fragment> getFragments() {
        return fragments;
    }
}
