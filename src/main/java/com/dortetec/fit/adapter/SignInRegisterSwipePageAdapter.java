/*
 * Feeds a two-page pager with a fresh fragment on each request: position 0 gives
 * RegistrationUserDetailsFragment and any other position gives SignInFragment. No reference to
 * either page is kept.
 */
package com.dortetec.fit.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dortetec.fit.fragment.RegistrationUserDetailsFragment;
import com.dortetec.fit.fragment.SignInFragment;

public class SignInRegisterSwipePageAdapter extends FragmentStatePagerAdapter {


	public SignInRegisterSwipePageAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment;

		switch (position) {
			case 0:
				fragment = new RegistrationUserDetailsFragment();
				break;
			// With getCount fixed at 2, this branch only serves position 1.
			default:
				fragment = new SignInFragment();
				break;
		}

		return fragment;
	}


	@Override
	public int getCount() {
		return 2;
	}
}
