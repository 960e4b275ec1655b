/*
 * Runs the user-details step of registration, with name, email, mobile and a terms checkbox bound
 * to a RegisterUserDataErrorHandler. When the page is visible on resume, it asks once for the
 * accounts permission and pre-fills email and name from the first "com.google" account. Register
 * needs valid handler data, a valid mobile field and accepted terms; it then asks for the SMS
 * permission and registers whatever the answer. A successful registration signs in right away, and
 * the response leads to the dashboard, to the OTP page with two preference flags set for
 * RegistrationOTPFragment, or to a sign-in message.
 */
package com.dortetec.fit.fragment;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.arch.lifecycle.Observer;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortetec.fit.R;
import com.dortetec.fit.activity.SignInRegisterActivity;
import com.dortetec.fit.binding_model.RegisterUserDataErrorHandler;
import com.dortetec.fit.databinding.FragmentRegistrationUserDetailsBinding;
import com.dortetec.fit.dialog.UIErrorDialog;
import com.dortetec.fit.listener.RegisterUserDetailsListener;
import com.dortetec.fit.permission.Permission;
import com.dortetec.fit.permission.PermissionCallback;
import com.dortetec.fit.preference.AppPreference;
import com.dortetec.fit.viewmodels.RegisterModel;
import com.dortetec.fit.viewmodels.SignInModel;
import com.dortetec.fit.viewmodels.response.SignInResponse;

public class RegistrationUserDetailsFragment extends BaseFragment {

    private FragmentRegistrationUserDetailsBinding fragmentRegistrationUserDetailsBinding;

    private RegisterUserDataErrorHandler dataHandler = new RegisterUserDataErrorHandler();

    /**
     * Set to true inside the permission callback whatever the answer, so the accounts request and
     * pre-fill are attempted only once per fragment instance.
     */
    private boolean isAccountPermissionDone = false;

    private RegisterUserDetailsListener registerUserDetailsListener = new RegisterUserDetailsListener() {
        @Override
        public void onClickRegister() {
            // If validation fails, nothing happens here; the checkbox is only checked once both
            // validations pass.
            if (dataHandler.isValid() && fragmentRegistrationUserDetailsBinding.mobileNumber.isValid()) {
                if (dataHandler.termsConditions.get()) {
                    smsPermissionsAndRegister();
                } else {
                    new UIErrorDialog(context, "Accept terms and conditions by clicking on the checkbox.").show();
                }
            }
        }
    };

    @Override
    public void resume() {
        // getUserVisibleHint keeps the permission prompt from showing while this page is not the
        // visible one.
        if (getUserVisibleHint() && !isAccountPermissionDone) {
            requestPermission(Permission.USER_ACCOUNTS, new PermissionCallback() {
                @Override
                public void onPermissionResult(boolean isGranted, boolean neverAsk) {
                    isAccountPermissionDone = true;
                    // The fields are filled whether or not the permission was granted, and a null
                    // from getName or getEmailId is set as it is.
                    dataHandler.name.set(getName());
                    dataHandler.email.set(getEmailId());
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        fragmentRegistrationUserDetailsBinding = DataBindingUtil
                .inflate(inflater, R.layout.fragment_registration_user_details, container, false);

        fragmentRegistrationUserDetailsBinding.setCallback(registerUserDetailsListener);
        fragmentRegistrationUserDetailsBinding.setUser(dataHandler);
        setupTC();
        fragmentRegistrationUserDetailsBinding.email.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == 6) {
                    hideKeyboard(context);
                }
                // Returning false leaves every key to the view's default handling, including after
                // the keyboard is hidden.
                return false;
            }
        });
        observeClick(fragmentRegistrationUserDetailsBinding.getRoot());
        return fragmentRegistrationUserDetailsBinding.getRoot();
    }

    private void setupTC() {
        // From N on, fromHtml takes an explicit mode; older versions use the one-argument form.
        // The LinkMovementMethod set below makes links in the terms text clickable.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragmentRegistrationUserDetailsBinding.checkBoxText.setText(Html.fromHtml(getString(R.string.terms_and_conditions), Html.FROM_HTML_MODE_LEGACY));

        } else {
            fragmentRegistrationUserDetailsBinding.checkBoxText.setText(Html.fromHtml(getString(R.string.terms_and_conditions)));
        }
        fragmentRegistrationUserDetailsBinding.checkBoxText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void smsPermissionsAndRegister() {
        requestPermission(Permission.SMS, new PermissionCallback() {
            @Override
            public void onPermissionResult(boolean isGranted, boolean neverAsk) {
                // Registration goes ahead whether or not SMS permission was granted.
                register();
            }
        });
    }

    private void register() {
        RegisterModel registerModel = new RegisterModel();

        registerModel.run(context, dataHandler.getRegisterData()).getData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Only a true result goes on to sign-in; false or null leaves the form as it is.
                if (aBoolean != null && aBoolean) {
                    signIn();
                }
            }
        });
    }

    private void signIn() {

        SignInModel signInModel = new SignInModel(false);
        signInModel.run(context, dataHandler.getLoginData()).getData().observe(this, new Observer<SignInResponse>() {
            @Override
            public void onChanged(@Nullable SignInResponse signInViewModel) {
                if (signInViewModel != null) {
                    if (signInViewModel.isStatus()) {
                        if (signInViewModel.isProfileActive()) {
                            ((SignInRegisterActivity) context).dashboard();
                        } else {
                            // RegistrationOTPFragment reads these on resume: a false
                            // "otp_page_dots" makes it hide the bottom area. A false "timer" does
                            // not start its timer, because it only acts on true.
                            AppPreference.getInstance().putBoolean("otp_page_dots", false);
                            AppPreference.getInstance().putBoolean("timer", false);
                            ((SignInRegisterActivity) context).requestValidationOTP();
                        }
                    } else {
                        ((SignInRegisterActivity) context).snackBarView("Registration Successful. Please SignIn.");
                    }
                }
            }
        });
    }


    @Nullable
    private String getName() {
        // The name is the text before the first "@"; an address without "@" is returned whole.
        String email = getEmailId();
        String name = null;
        if (email != null) {
            String[] emailSplit = email.split("@");
            // The check matters because an email of just "@" splits into an empty array, and then
            // the name stays null.
            if (emailSplit.length > 0) {
                name = emailSplit[0];
            }
        }
        return name;
    }

    @Nullable
    private String getEmailId() {
        AccountManager manager = AccountManager.get(context);
        String emailID = null;
        Account[] accounts = manager.getAccountsByType("com.google");
        // Only the first account of type "com.google" is used; when there is none, or its name is
        // null, the result is null.
        if (accounts.length > 0) {
            String email;
            if (accounts[0].name != null) {
                Log.i("email id", "" + accounts[0].name);
                email = accounts[0].name;
                emailID = email;
            }
        }
        return emailID;
    }
}
