package com.dortetec.fit;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dortetec.fit.activity.DashboardActivity;
import com.dortetec.fit.activity.SignInRegisterActivity;
import com.dortetec.fit.databinding.FragmentRegistrationUserDetailsBinding;
import com.dortetec.fit.db.paper.PaperDB;
import com.dortetec.fit.db.room.AppDatabase;
import com.dortetec.fit.db.room.entity.Steps;
import com.dortetec.fit.fragment.RegistrationOTPFragment;
import com.dortetec.fit.fragment.RegistrationUserDetailsFragment;
import com.dortetec.fit.fragment.SignInFragment;
import com.dortetec.fit.fragment.SignInRegisterFragment;
import com.dortetec.fit.model.BleData;
import com.dortetec.fit.preference.AppPreference;
import com.dortetec.fit.receiver.SmsReceiver;
import com.dortetec.fit.util.DateUtil;
import com.dortetec.fit.util.EncryptionUtil;
import com.dortetec.fit.viewmodels.response.HealthInfoResponse;
import com.dortetec.fit.widget.MobileNumberView;
import com.dortetec.fit.widget.OtpPin4View;
import com.dortetec.fit.widget.OtpPin5View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import static com.dortetec.fit.SignInScreens.click;
import static com.dortetec.fit.SignInScreens.dialog;
import static com.dortetec.fit.SignInScreens.e164;
import static com.dortetec.fit.SignInScreens.newNational;
import static com.dortetec.fit.SignInScreens.type;
import static com.dortetec.fit.SignInScreens.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 2-8 from the app's start: register, verify by OTP, resend, change mobile, sign in, forgot
 * PIN and the first data restore, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowGoogleApiAvailability.class, instrumentedPackages = "com.google.android.gms.common")
public class SignInJobsTest {

    private AppRun run;
    private String national;
    private String mobile;

    @Before
    public void launch() throws Exception {
        // Screens of earlier tests were never destroyed, so their OTP pages still listen for SMS
        // (SmsReceiver keeps listeners in a static list); a new process would have none.
        Field listeners = SmsReceiver.class.getDeclaredField("mListener");
        listeners.setAccessible(true);
        ((List<?>) listeners.get(null)).clear();
        run = new AppRun().grantAll();
        run.launch();
        assertTrue(run.current instanceof SignInRegisterActivity);
        national = newNational();
        mobile = e164(national);
    }

    private View page(Class<? extends Fragment> type) {
        return SignInScreens.fragment((SignInRegisterActivity) run.current, type).getView();
    }

    private int pagerItem() {
        return ((ViewPager) run.current.findViewById(R.id.view_pager)).getCurrentItem();
    }

    private void shows(String text) {
        AppRun.waitFor(() -> run.texts().contains(text));
    }

    /**
     * Follows the screens the app opens until a new one of the given kind is in front (30 s at
     * most).
     */
    private void reaches(Class<? extends Activity> screen) {
        Activity before = run.current;
        long end = System.currentTimeMillis() + 30000;
        while ((run.current == before || !screen.isInstance(run.current)) && System.currentTimeMillis() < end) {
            run.follow();
        }
        assertTrue(run.current.getClass().getSimpleName(), run.current != before && screen.isInstance(run.current));
    }

    /**
     * Fills the register form as a user would and presses Register.
     */
    private void register(String pin, String confirmPin, String email) {
        View form = page(RegistrationUserDetailsFragment.class);
        type(view(form, EditText.class, 0), "Ann Lee");
        type(view(form, MobileNumberView.class, 0).getMobileNumber(), national);
        type(view(form, OtpPin4View.class, 0).getPinView(), pin);
        type(view(form, OtpPin4View.class, 1).getPinView(), confirmPin);
        type(DataBindingUtil.<FragmentRegistrationUserDetailsBinding>getBinding(form).email, email);
        view(form, CheckBox.class, 0).setChecked(true);
        click(form, R.string.layouts_register);
    }

    private void registered() {
        register("1234", "1234", "ann@example.com");
        AppRun.waitFor(() -> pagerItem() == 1);
    }

    /**
     * Types the code into the OTP boxes and presses Proceed.
     */
    private void proceed(String code) {
        View otp = page(RegistrationOTPFragment.class);
        type(view(otp, OtpPin5View.class, 0).getPinView(), code);
        click(otp, R.string.layouts_proceed);
    }

    /**
     * Opens the sign-in tab.
     */
    private View signInPage() {
        click(page(SignInRegisterFragment.class), R.string.layouts_sign_in);
        return page(SignInFragment.class);
    }

    private void signIn(String pin) {
        View form = signInPage();
        type(view(form, MobileNumberView.class, 0).getMobileNumber(), national);
        type(view(form, OtpPin4View.class, 0).getPinView(), pin);
        click(form, R.string.layouts_sign_in);
    }

    @Test
    public void registerShowsOtpPage() {
        registered();
        shows(mobile);
        assertTrue(AppRun.lastCode(mobile) != null);
    }

    @Test
    public void registerFieldErrors() {
        register("12", "1234", "ann@");
        shows("Enter valid email.");
        shows("Enter valid PIN.");
        register("1234", "4321", "ann@example.com");
        shows("Confirm PIN is not same as PIN.");
        // Nothing was sent: the server never heard of the number.
        assertEquals(0, pagerItem());
        assertNull(AppRun.lastCode(mobile));
    }

    @Test
    public void typedOtpOpensDataSyncThenDashboard() {
        registered();
        // Started again before verifying, the app opens on the OTP page.
        run.launch();
        assertEquals(1, pagerItem());
        shows(mobile);
        proceed(AppRun.lastCode(mobile));
        reaches(DashboardActivity.class);
        assertTrue(AppPreference.getInstance().getBoolean("user_active"));
        assertTrue(AppPreference.getInstance().getBoolean("sync_from_server"));
    }

    @Test
    public void smsFillsOtpAndVerifies() {
        registered();
        String code = AppRun.lastCode(mobile);
        View otp = page(RegistrationOTPFragment.class);
        // Only the gateway's sender with the activation text counts.
        RuntimeEnvironment.getApplication().sendBroadcast(SignInScreens.sms("VK-OTHER", code + " is your activation code for registration"));
        AppRun.idle(300);
        assertEquals("", view(otp, OtpPin5View.class, 0).getOTP());
        RuntimeEnvironment.getApplication().sendBroadcast(SignInScreens.sms("VK-EXSNDR", code + " is your activation code for registration"));
        AppRun.idle(300);
        assertEquals(code, view(otp, OtpPin5View.class, 0).getOTP());
        // It goes on by itself 3 s later.
        AppRun.idle(3000);
        reaches(DashboardActivity.class);
    }

    @Test
    public void resendBySmsAndIvr() {
        registered();
        ByteArrayOutputStream output = SignInScreens.output();
        View otp = page(RegistrationOTPFragment.class);
        click(otp, R.string.click_here_to_resend);
        click(dialog(), R.string.core_ok);
        shows(run.current.getString(R.string.request_processed));
        String resent = AppRun.lastCode(mobile);
        assertTrue(output.toString().contains("SMS to " + mobile + ": activation code " + resent));
        click(otp, R.string.get_otp_in_ivr_call);
        click(dialog(), R.string.core_ok);
        AppRun.waitFor(() -> output.toString().contains("IVR call to " + mobile + ": activation code " + resent));
    }

    @Test
    public void changeMobileOnOtpPage() {
        registered();
        String corrected = newNational();
        click(page(RegistrationOTPFragment.class), R.string.layouts_edit_mobile);
        type(view(dialog(), MobileNumberView.class, 0).getMobileNumber(), corrected);
        click(dialog(), android.R.string.ok);
        shows(e164(corrected));
        proceed(AppRun.lastCode(e164(corrected)));
        reaches(DashboardActivity.class);
        assertEquals(e164(corrected), AppPreference.getInstance().getString("user_phone"));
    }

    @Test
    public void signInWithMobileAndPin() {
        new SignInScreens.Account(mobile).register("2468").signIn("2468").verify();
        signIn("2468");
        reaches(DashboardActivity.class);
        assertTrue(AppPreference.getInstance().getBoolean("sign_in"));
    }

    @Test
    public void forgotPinSetsNewPin() {
        new SignInScreens.Account(mobile).register("2468").signIn("2468").verify();
        View form = signInPage();
        type(view(form, MobileNumberView.class, 0).getMobileNumber(), national);
        click(form, R.string.layouts_forgot_pin);
        // The dialog comes with the number typed so far.
        assertEquals(mobile, view(dialog(), MobileNumberView.class, 0).getNumber());
        click(dialog(), android.R.string.ok);
        AppRun.waitFor(() -> dialog() != null && view(dialog(), OtpPin4View.class, 0) != null);
        type(view(dialog(), OtpPin4View.class, 0).getPinView(), "1357");
        click(dialog(), android.R.string.ok);
        reaches(DashboardActivity.class);
        assertEquals(EncryptionUtil.encrypt("1357"), AppPreference.getInstance().getString("user_pass"));
    }

    @Test
    public void firstSignInRestoresServerData() {
        SignInScreens.Account account = new SignInScreens.Account(mobile).register("2468").signIn("2468").verify();
        String today = DateUtil.convertToServerDateFormat(new Date());
        account.call("PUT", "health/hugfit/steps", "[{\"date\":\"" + today + "\",\"s\":4321,\"d\":3000,\"c\":150,\"t\":40}]");
        account.call("PUT", "health/profiles/v2", "{\"height\":170.0,\"weight\":65.0,\"gender\":\"FEMALE\",\"age\":30}");
        account.call("POST", "users/bluetooth/pair", "{\"hfbt\":\"C1:22:33:44:55:66\"}");
        signIn("2468");
        reaches(DashboardActivity.class);
        assertTrue(AppPreference.getInstance().getBoolean("sync_from_server"));
        assertEquals(170.0f, PaperDB.getInstance().get().<HealthInfoResponse>read("health_info").getHeight(), 0);
        assertEquals("C1:22:33:44:55:66", PaperDB.getInstance().get().<BleData>read("bt_address").getHfbt());
        assertEquals(4321, inDatabase(today));
    }

    @Test
    public void wrongOtpShowsServerErrorAndClearsBoxes() {
        registered();
        proceed(AppRun.lastCode(mobile).equals("12345") ? "54321" : "12345");
        shows("The activation code is wrong.");
        assertEquals("", view(page(RegistrationOTPFragment.class), OtpPin5View.class, 0).getOTP());
        assertFalse(AppPreference.getInstance().getBoolean("user_active"));
    }

    @Test
    public void signInRefusedOrUnverified() {
        new SignInScreens.Account(mobile).register("2468");
        signIn("1111");
        // The server's reason, and nothing stored.
        shows("Wrong PIN.");
        click(dialog(), android.R.string.ok);
        assertFalse(AppPreference.getInstance().getBoolean("sign_in"));
        assertEquals(0, pagerItem());
        // The right PIN of an account not yet verified leads to the OTP page.
        type(view(page(SignInFragment.class), OtpPin4View.class, 0).getPinView(), "2468");
        click(page(SignInFragment.class), R.string.layouts_sign_in);
        AppRun.waitFor(() -> pagerItem() == 1);
        shows(mobile);
    }

    @Test
    public void resendAfterVerifiedElsewhereSignsIn() {
        registered();
        new SignInScreens.Account(mobile).signIn("1234").verify();
        click(page(RegistrationOTPFragment.class), R.string.click_here_to_resend);
        click(dialog(), R.string.core_ok);
        // 412: the server says it is verified already; ok signs in.
        shows("This account is already verified.");
        click(dialog(), android.R.string.ok);
        reaches(DashboardActivity.class);
    }

    @Test
    public void restoreFailingThreeRoundsReturnsToSignIn() {
        new SignInScreens.Account(mobile).register("2468").signIn("2468").verify();
        signIn("2468");
        AppRun.waitFor(() -> AppPreference.getInstance().getBoolean("sign_in"));
        // The server goes away before the restore starts.
        System.setProperty("fit.ws.url", "http://127.0.0.1:9/services/proxy/");
        reaches(SignInRegisterActivity.class);
        assertFalse(AppPreference.getInstance().getBoolean("sync_from_server"));
    }

    /**
     * The day's step count in the app's database, read off the main thread as Room requires.
     */
    private static int inDatabase(final String day) {
        try {
            return Executors.newSingleThreadExecutor().submit(new Callable<Integer>() {
                @Override
                public Integer call() {
                    for (Steps steps : AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).stepsDao().getAll()) {
                        if (day.equals(DateUtil.convertToServerDateFormat(steps.getRecorded()))) {
                            return steps.getTotalStepCount();
                        }
                    }
                    return -1;
                }
            }).get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
