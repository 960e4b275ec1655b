/*
 * Hosts a two-page ViewPager whose pages the user reaches either by swiping or by tapping the tab
 * callbacks bound into the layout: register selects page 0 and sign-in selects page 1. Every page
 * selection hides the keyboard, moves the underline to the matching tab and tells the activity to
 * show its bottom area only on page 0. The page listener is attached in onCreateView and detached
 * in onDestroyView, so it never outlives the view it updates.
 */
package com.dortetec.fit.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortetec.fit.R;
import com.dortetec.fit.activity.SignInRegisterActivity;
import com.dortetec.fit.adapter.SignInRegisterSwipePageAdapter;
import com.dortetec.fit.databinding.FragmentSignInRegisterBinding;
import com.dortetec.fit.listener.SignInRegistrationListener;

public class SignInRegisterFragment extends BaseFragment {
    private FragmentSignInRegisterBinding fragmentSignInRegisterBinding;
    private SignInRegisterSwipePageAdapter signInRegisterSwipePageAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentSignInRegisterBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_sign_in_register, container, false);
        // The listener field is built by its initializer when the fragment is constructed, so it
        // is already non-null here even though it is declared further down.
        fragmentSignInRegisterBinding.setCallback(signInRegistrationListener);
        signInRegisterSwipePageAdapter = new SignInRegisterSwipePageAdapter(getChildFragmentManager());
        fragmentSignInRegisterBinding.viewPager.setAdapter(signInRegisterSwipePageAdapter);
        // With only two pages, a limit of one keeps both pages alive, so input typed on one page
        // survives a swipe to the other.
        fragmentSignInRegisterBinding.viewPager.setOffscreenPageLimit(1);
        ((SignInRegisterActivity) context).showBottom(true);
        fragmentSignInRegisterBinding.viewPager.addOnPageChangeListener(onPageChangeListener);
        // The pager already starts at page 0, so this call may not trigger onPageSelected; that is
        // why the initial bottom state is set directly above instead of through the listener.
        fragmentSignInRegisterBinding.viewPager.setCurrentItem(0, false);
        observeClick(fragmentSignInRegisterBinding.getRoot());
        return fragmentSignInRegisterBinding.getRoot();
    }

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Page 1 shows the sign-in underline and hides the activity's bottom area; any other
            // position is treated as page 0.
            if (position == 1) {
                hideKeyboard(context);
                fragmentSignInRegisterBinding.signInLine.setVisibility(View.VISIBLE);
                fragmentSignInRegisterBinding.registerLine.setVisibility(View.INVISIBLE);
                ((SignInRegisterActivity) context).showBottom(false);
            } else {
                hideKeyboard(context);
                fragmentSignInRegisterBinding.signInLine.setVisibility(View.INVISIBLE);
                fragmentSignInRegisterBinding.registerLine.setVisibility(View.VISIBLE);
                ((SignInRegisterActivity) context).showBottom(true);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private SignInRegistrationListener signInRegistrationListener = new SignInRegistrationListener() {
        @Override
        public void onClickSignIn() {
            // Animated moves still pass through onPageSelected, so the tab and bottom-area updates
            // happen there rather than here.
            fragmentSignInRegisterBinding.viewPager.setCurrentItem(1, true);
        }

        @Override
        public void onClickRegister() {
            fragmentSignInRegisterBinding.viewPager.setCurrentItem(0, true);
        }
    };

    @Override
    public void onDestroyView() {
        // Guards against a teardown in which the binding was never created.
        if (fragmentSignInRegisterBinding != null) {
            fragmentSignInRegisterBinding.viewPager.removeOnPageChangeListener(onPageChangeListener);
        }
        super.onDestroyView();
    }
}
