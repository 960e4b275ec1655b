package com.dortetec.fit.fragment;

import android.arch.lifecycle.Observer;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortetec.fit.R;
import com.dortetec.fit.activity.SignInRegisterActivity;
import com.dortetec.fit.binding_model.UserDataErrorHolder;
import com.dortetec.fit.databinding.FragmentSignInBinding;
import com.dortetec.fit.dialog.ForgotPinDialog;
import com.dortetec.fit.dialog.ResetPinDialog;
import com.dortetec.fit.listener.OnResetPin;
import com.dortetec.fit.listener.SignInListener;
import com.dortetec.fit.preference.AppPreference;
import com.dortetec.fit.util.AppUtil;
import com.dortetec.fit.viewmodels.ForgotPinModel;
import com.dortetec.fit.viewmodels.SignInModel;
import com.dortetec.fit.viewmodels.request.SignInRequest;
import com.dortetec.fit.viewmodels.response.SignInResponse;
import com.dortetec.fit.widget.Pinview;

/**
 * Sign-in with mobile number and PIN, and the forgot-PIN flow that ends in a sign-in with the new
 * PIN.
 */
public class SignInFragment extends BaseFragment {

    private FragmentSignInBinding fragmentSignInBinding;

    private UserDataErrorHolder userDataErrorHolder = new UserDataErrorHolder();

    private SignInListener signInListener = new SignInListener() {
        @Override
        public void onClickSignIn() {
            // Both the holder and the mobile widget must report valid.
            if (userDataErrorHolder.isValid() && fragmentSignInBinding.mobileNumber.isValid()) {
                hideKeyboard(context);
                signIn(userDataErrorHolder.getLoginData(), false);
            }
        }

        @Override
        public void onClickForgotPin() {
            // The number typed so far prefills the dialog.
            new ForgotPinDialog(context, userDataErrorHolder.mobile.get(), new OnForgotPIN() {
                @Override
                public void sendTo(String mobile) {
                    forgotPin(mobile);
                }
            }).show();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentSignInBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_sign_in, container, false);
        fragmentSignInBinding.setCallback(signInListener);
        fragmentSignInBinding.setUserDataErrorHolder(userDataErrorHolder);
        // Done on the PIN keyboard signs in, with the same validation as the button.
        fragmentSignInBinding.otpView.getPinView().setOnDone(new Pinview.OnDone() {
            @Override
            public void done() {
                signInListener.onClickSignIn();
            }
        });
        observeClick(fragmentSignInBinding.getRoot());
        return fragmentSignInBinding.getRoot();
    }

    /**
     * Asks the server to send a reset code for the number, then takes the new PIN and signs in
     * with it, as the profile screen's PIN reset does.
     */
    private void forgotPin(final String mobile) {
        ForgotPinModel forgotPinModel = new ForgotPinModel();
        forgotPinModel.run(context, mobile).getData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (aBoolean != null && aBoolean) {
                    new ResetPinDialog(context, new OnResetPin() {
                        @Override
                        public void newPin(String pin) {
                            // The dialog hands the PIN over already encrypted.
                            signIn(new SignInRequest(mobile, pin, AppUtil.getAppId()), true);
                        }
                    }).show();
                } else {
                    snackBarView(getString(R.string.something_went_wrong_error));
                }
            }
        });
    }

    /**
     * An active profile goes to the dashboard when its data was already restored from the
     * server, and to the data sync otherwise. An inactive one goes to the OTP page with the same
     * one-shot flags registration sets. A refused sign-in has already shown the server's reason,
     * and a null response (no answer) shows nothing.
     */
    private void signIn(SignInRequest signInRequest, final boolean pinReset) {
        SignInModel signInModel = new SignInModel(false);
        signInModel.run(context, signInRequest).getData().observe(this, new Observer<SignInResponse>() {
            @Override
            public void onChanged(@Nullable SignInResponse signInResponse) {
                if (signInResponse != null) {
                    if (signInResponse.isStatus()) {
                        if (pinReset) {
                            toastView(getString(R.string.pin_reset_done));
                        }
                        if (signInResponse.isProfileActive()) {
                            if (AppPreference.getInstance().getBoolean("sync_from_server")) {
                                ((SignInRegisterActivity) context).dashboard();
                            } else {
                                ((SignInRegisterActivity) context).sync();
                            }
                        } else {
                            AppPreference.getInstance().putBoolean("otp_page_dots", false);
                            AppPreference.getInstance().putBoolean("timer", false);
                            ((SignInRegisterActivity) context).requestValidationOTP();
                        }
                    }
                }
            }
        });
    }

    /**
     * Callback from ForgotPinDialog carrying the number to send the reset code to.
     */
    public interface OnForgotPIN {
        void sendTo(String mobile);
    }
}
