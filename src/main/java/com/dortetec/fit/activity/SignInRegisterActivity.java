/*
 * Presents sign-in and registration as pages of a ViewPager with a page indicator. It can jump
 * straight to the second page for OTP validation, either at launch when the intent marks the user
 * as not active, or when requestValidationOTP is called. A terms view overlays the pages, and back
 * only dismisses it. Onward navigation to the dashboard or sync is delegated to AppUtil.
 */
package com.dortetec.fit.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import com.dortetec.fit.R;
import com.dortetec.fit.adapter.SignInRegisterPageAdapter;
import com.dortetec.fit.databinding.ActivitySignInRegisterBinding;
import com.dortetec.fit.util.AppUtil;

public class SignInRegisterActivity extends BaseActivity {

    private ActivitySignInRegisterBinding activitySignInRegisterBinding;
    private SignInRegisterPageAdapter signInRegisterPageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activitySignInRegisterBinding = DataBindingUtil.setContentView(this, R.layout.activity_sign_in_register);
        // Keeps the soft keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        signInRegisterPageAdapter = new SignInRegisterPageAdapter(getSupportFragmentManager());
        activitySignInRegisterBinding.viewPager.setAdapter(signInRegisterPageAdapter);
        activitySignInRegisterBinding.pageIndicator.setViewPager(activitySignInRegisterBinding.viewPager);
        // A limit of 1 keeps the page on each side of the current one alive while it is off
        // screen.
        activitySignInRegisterBinding.viewPager.setOffscreenPageLimit(1);

        if (getIntent().getBooleanExtra("user.not_active", false))
            validateOtp();
    }

    public void showBottom(boolean login) {
        // The binding is null until onCreate sets the content view, so calls made before that are
        // ignored.
        if (activitySignInRegisterBinding != null)
            activitySignInRegisterBinding.pageIndicator.setVisibility(login ? View.VISIBLE : View.GONE);
    }

    public void hideBottom() {
        if (activitySignInRegisterBinding != null)
            activitySignInRegisterBinding.pageIndicator.setVisibility(View.GONE);
    }

    public void validateOtp() {
        // Index 1 is the second page and the move is animated. The adapter is refreshed after the
        // page change.
        activitySignInRegisterBinding.viewPager.setCurrentItem(1, true);
        signInRegisterPageAdapter.refresh();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back never closes this activity; it only hides
        // the terms view when that view is showing.
        if (activitySignInRegisterBinding.terms.getVisibility() == View.VISIBLE) {
            activitySignInRegisterBinding.terms.setVisibility(View.GONE);
        }
    }

    public void dashboard() {
        AppUtil.dashboard(context);
    }

    public void sync() {
        AppUtil.sync(context);
    }

    public void requestValidationOTP() {
        validateOtp();
    }

    public void loadTerms() {
        activitySignInRegisterBinding.terms.setVisibility(View.VISIBLE);
        // The scroll back to the top runs 500 ms after the terms view is made visible rather than
        // immediately.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                activitySignInRegisterBinding.terms.scrollTo(0, 0);
            }
        }, 500L);
    }
}
