/*
 * Runs the OTP step of registration, where the code is typed into a pin view or filled in from an
 * incoming SMS through SmsReceiver. Proceed validates the code with ActivationCodeModel and, on
 * success, signs in again with the phone and password stored in AppPreference, sending the host
 * SignInRegisterActivity to its dashboard or sync. From the same screen the user can change the
 * mobile number, ask for the code by IVR call, or ask for a resend, each with its own model call.
 * The preference flags "timer" and "otp_page_dots" are read and removed in onResume and in
 * update(), so each setting is acted on once. The SMS listener is bound in onCreateView and
 * unbound either on the first message or in onDestroyView.
 */
package com.dortetec.fit.fragment;

import android.arch.lifecycle.Observer;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortetec.fit.R;
import com.dortetec.fit.activity.SignInRegisterActivity;
import com.dortetec.fit.binding_model.OTPDataErrorHolder;
import com.dortetec.fit.databinding.FragmentRegistrationOtpBinding;
import com.dortetec.fit.dialog.ChangeMobileDialog;
import com.dortetec.fit.dialog.UIWarningDialog;
import com.dortetec.fit.listener.RegistrationOTPListener;
import com.dortetec.fit.listener.UIDialogListener;
import com.dortetec.fit.preference.AppPreference;
import com.dortetec.fit.receiver.SmsListener;
import com.dortetec.fit.receiver.SmsReceiver;
import com.dortetec.fit.util.AppUtil;
import com.dortetec.fit.util.StringUtil;
import com.dortetec.fit.viewmodels.ActivationCodeModel;
import com.dortetec.fit.viewmodels.ChangeMobileModel;
import com.dortetec.fit.viewmodels.GetUserModel;
import com.dortetec.fit.viewmodels.IVRModel;
import com.dortetec.fit.viewmodels.ResendOTPModel;
import com.dortetec.fit.viewmodels.SignInModel;
import com.dortetec.fit.viewmodels.request.IVR;
import com.dortetec.fit.viewmodels.request.SignInRequest;
import com.dortetec.fit.viewmodels.response.SignInResponse;
import com.dortetec.fit.widget.Pinview;

public class RegistrationOTPFragment extends BaseFragment {

    private FragmentRegistrationOtpBinding fragmentRegistrationOtpBinding;


    /**
     * Holds the code and mobile fields shown by the layout; validateCode sends its code field and
     * the SMS listener writes into it.
     */
    private OTPDataErrorHolder otpDataErrorHolder = new OTPDataErrorHolder();

    private RegistrationOTPListener registrationOTPListener = new RegistrationOTPListener() {
        @Override
        public void onClickProceed() {
            if (otpDataErrorHolder.isValid()) {
                validateCode();
            }
        }

        @Override
        public void onClickEdit() {
            // Covers the case where the callback runs before onCreateView has assigned the
            // binding.
            if (fragmentRegistrationOtpBinding != null) {
                // Entered digits are cleared before the number changes, so a code typed for the
                // old number is not left in the view.
                fragmentRegistrationOtpBinding.otpView.getPinView().clearOTP();
            }
            // The dialog returns the new number through OnMobileChange, declared at the end of
            // this class, and that number goes to changeNumber.
            new ChangeMobileDialog(context, new OnMobileChange() {
                @Override
                public void newMobile(final String mobile) {
                    changeNumber(mobile);
                }
            }).show();
        }

        @Override
        public void onClickLogin() {

        }

        @Override
        public void onClickIVR() {
            // The IVR request is only sent once the user presses ok in the warning dialog.
            new UIWarningDialog(context, getString(R.string.get_otp_in_ivr_call), getString(R.string.ivr_warning), true, new UIDialogListener() {
                @Override
                public void ok() {
                    callForIVROTP();
                }
            }).show();
        }

        @Override
        public void onClickResend() {
            // A resend also waits for confirmation in the dialog, then goes to callForOTP.
            new UIWarningDialog(context, getString(R.string.click_here_to_resend), getString(R.string.resend_otp_desc), true, new UIDialogListener() {
                @Override
                public void ok() {
                    callForOTP();
                }
            }).show();
        }
    };


    private SmsListener smsListener = new SmsListener() {
        @Override
        public void messageReceived(String msg) {

            // Unbinding on the first message means a later SMS cannot overwrite the code or
            // schedule a second auto-submit.
            SmsReceiver.unBindListener(this);
            // The whole message body is stored as the code, whether or not it passes the check
            // below.
            otpDataErrorHolder.code.set(msg);

            // The auto-submit is only scheduled when StringUtil.checkLength accepts the message
            // against 5; otherwise the code sits in the field until the user proceeds.
            if (StringUtil.checkLength(msg, 5)) {
                // A Handler made without a Looper uses the current thread's looper, and
                // onClickProceed runs three seconds later with the same validation as the button.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        registrationOTPListener.onClickProceed();
                    }
                }, 3000);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        fragmentRegistrationOtpBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_registration_otp, container, false);
        fragmentRegistrationOtpBinding.setCallback(registrationOTPListener);
        fragmentRegistrationOtpBinding.setData(otpDataErrorHolder);
        // This binding pairs with the unbind in onDestroyView, so a recreated view registers the
        // listener again.
        SmsReceiver.bindListener(smsListener);
        fragmentRegistrationOtpBinding.otpView.getPinView().setOnDone(new Pinview.OnDone() {
            @Override
            public void done() {
                hideKeyboard(context);
                registrationOTPListener.onClickProceed();
            }
        });
        observeClick(fragmentRegistrationOtpBinding.getRoot());
        return fragmentRegistrationOtpBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The mobile field is only overwritten when a phone number is stored, so an empty
        // preference leaves the current value in place.
        if (AppPreference.getInstance().getString("user_phone", null) != null) {
            otpDataErrorHolder.mobile.set(AppPreference.getInstance().getString("user_phone", null));
        }
        // The flag is removed before startTimer, so one setting triggers the timer at most once.
        if (AppPreference.getInstance().getBoolean("timer", false)) {
            AppPreference.getInstance().remove("timer");
            startTimer();
        }
        // The default of true means only an explicit false, such as the one
        // RegistrationUserDetailsFragment stores, gets here. The flag is removed and hideBottom
        // runs 500 ms later, and that cast requires the host to be a SignInRegisterActivity.
        if (!AppPreference.getInstance().getBoolean("otp_page_dots", true)) {
            AppPreference.getInstance().remove("otp_page_dots");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((SignInRegisterActivity) context).hideBottom();
                }
            }, 500);
        }
    }

    @Override
    public void onDestroyView() {
        if (smsListener != null) {
            // Removes this listener from SmsReceiver so no message reaches the fragment once its
            // view is gone.
            SmsReceiver.unBindListener(smsListener);
        }
        super.onDestroyView();
    }

    private void startTimer() {

    }


    private void callForIVROTP() {

        String phone = AppPreference.getInstance().getString("user_phone");
        String pass = AppPreference.getInstance().getString("user_pass");

        // An IVR call needs both stored credentials; if either is missing the user sees an error
        // toast and is signed out.
        if (!StringUtil.isEmpty(phone) && !StringUtil.isEmpty(pass)) {
            IVR ivr = new IVR(phone, pass);
            IVRModel ivrModel = new IVRModel();
            ivrModel.run(context, ivr).getData().observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(@Nullable Boolean aBoolean) {
                    if (aBoolean != null && aBoolean) {
                        // Only a true result gives feedback, and false or null stays silent.
                        snackBarView(getString(R.string.request_processed));
                    }
                }
            });
        } else {
            toastView(getString(R.string.something_went_wrong_error));
            AppUtil.signOut(context);
        }

    }

    private void changeNumber(final String phone) {
        ChangeMobileModel changeMobileModel = new ChangeMobileModel();
        changeMobileModel.run(context, phone).getData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (aBoolean != null && aBoolean) {
                    // On success the screen shows the new number, "user_refresh" is set, and
                    // signIn(true) runs; that refresh sign-in's response is ignored by its
                    // observer.
                    otpDataErrorHolder.mobile.set(phone);
                    AppPreference.getInstance().putBoolean("user_refresh", true);
                    signIn(true);
                } else {
                    snackBarView(getString(R.string.something_went_wrong_error));
                }
            }
        });
    }

    private void validateCode() {
        ActivationCodeModel activationCodeModel = new ActivationCodeModel();

        activationCodeModel.run(context, otpDataErrorHolder.code.get()).getData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // A true result signs in; false or null clears the pin so the user can type the
                // code again.
                if (aBoolean != null && aBoolean) {
                    signIn(false);
                } else {
                    if (fragmentRegistrationOtpBinding != null) {
                        fragmentRegistrationOtpBinding.otpView.getPinView().clearOTP();
                    }
                }
            }
        });
    }

    private void signIn(final boolean isRefresh) {
        // Empty-string defaults let the isEmpty check below catch keys that were never stored.
        String mobile = AppPreference.getInstance().getString("user_phone", "");
        String password = AppPreference.getInstance().getString("user_pass", "");
        SignInRequest signInRequest = new SignInRequest(mobile, password, AppUtil.getAppId());

        if (!StringUtil.isEmpty(mobile) && !StringUtil.isEmpty(password)) {
            SignInModel signInModel = new SignInModel(false);
            signInModel.run(context, signInRequest).getData().observe(this, new Observer<SignInResponse>() {
                @Override
                public void onChanged(@Nullable SignInResponse signInResponse) {
                    // When isRefresh is true, or the response is null, the response is dropped
                    // with no navigation or message.
                    if (signInResponse != null && !isRefresh) {
                        // A true status with an active profile opens the dashboard if
                        // "sync_from_server" is true and sync otherwise. A true status with an
                        // inactive profile shows an error. A false status opens the sign-in page
                        // and shows an error.
                        if (signInResponse.isStatus()) {
                            if (signInResponse.isProfileActive()) {
                                if (AppPreference.getInstance().getBoolean("sync_from_server")) {
                                    ((SignInRegisterActivity) context).dashboard();
                                } else {
                                    ((SignInRegisterActivity) context).sync();
                                }
                            } else {
                                snackBarView(getString(R.string.something_went_wrong_error));
                            }
                        } else {
                            AppUtil.signInPage(context);
                            snackBarView(getString(R.string.something_went_wrong_error));
                        }
                    }
                }
            });
        } else {
            // Missing credentials sign the user out before the toast appears.
            AppUtil.signOut(context);
            toastView(getString(R.string.something_went_wrong_error));
        }
    }

    private void getUser() {
        GetUserModel getUserModel = new GetUserModel(2, true);
        getUserModel.setCheck(false);
        getUserModel.run(context, null).getData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {

            }
        });
    }

    /**
     * Repeats the three preference steps of onResume so the host can apply the same flags without
     * a resume; each flag is still consumed once.
     */
    public void update() {

        if (AppPreference.getInstance().getString("user_phone", null) != null) {
            otpDataErrorHolder.mobile.set(AppPreference.getInstance().getString("user_phone", null));
        }

        if (AppPreference.getInstance().getBoolean("timer", false)) {
            AppPreference.getInstance().remove("timer");
            startTimer();
        }

        if (!AppPreference.getInstance().getBoolean("otp_page_dots", true)) {
            AppPreference.getInstance().remove("otp_page_dots");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((SignInRegisterActivity) context).hideBottom();
                }
            }, 500);
        }


    }

    /**
     * A result code of 1 signs in at once with signIn(false) and 0 shows a processed message; any
     * other code or null does nothing.
     */
    public void callForOTP() {
        ResendOTPModel resendOTPModel = new ResendOTPModel();
        resendOTPModel.run(context, null).getData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer resCode) {
                if (resCode != null) {
                    if (resCode == 1) {
                        signIn(false);
                    } else if (resCode == 0) {
                        snackBarView(getString(R.string.request_processed));
                    }
                }
            }
        });
    }

    /**
     * Callback through which ChangeMobileDialog hands the entered number back to onClickEdit.
     */
    public interface OnMobileChange {
        void newMobile(String mobile);
    }
}
