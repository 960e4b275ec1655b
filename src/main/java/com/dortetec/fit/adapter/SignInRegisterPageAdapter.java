/*
 * Feeds a two-page pager: position 0 is a new SignInRegisterFragment, and any other position is a
 * RegistrationOTPFragment. The OTP page is kept in a field so refresh() can call update() on it.
 * The pager may restore fragments from saved state without calling getItem, so instantiateItem
 * catches the OTP page on both paths.
 */
package com.dortetec.fit.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.dortetec.fit.fragment.BaseFragment;
import com.dortetec.fit.fragment.RegistrationOTPFragment;
import com.dortetec.fit.fragment.SignInRegisterFragment;

public class SignInRegisterPageAdapter extends FragmentStatePagerAdapter {

	/**
	 * Holds the last OTP page built or restored by the pager; stays null until the pager first
	 * instantiates position 1.
	 */
	private RegistrationOTPFragment registrationOTPFragment;


	public SignInRegisterPageAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		BaseFragment baseFragment;

		switch (position) {
			case 0:
				baseFragment = new SignInRegisterFragment();
				break;
			default:
				registrationOTPFragment = new RegistrationOTPFragment();
				baseFragment = registrationOTPFragment;
				break;
		}

		return baseFragment;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// When pages are restored, super returns the existing fragment without going through
		// getItem, so the field is reassigned here as well.
		Object item = super.instantiateItem(container, position);
		if(item instanceof RegistrationOTPFragment) {
			registrationOTPFragment = (RegistrationOTPFragment) item;
		}
		return item;
	}

	public void refresh() {
		// Before position 1 has been built or restored, refresh does nothing.
		if(registrationOTPFragment != null) {
			registrationOTPFragment.update();
		}
	}

	@Override
	public int getCount() {
		return 2;
	}
}
