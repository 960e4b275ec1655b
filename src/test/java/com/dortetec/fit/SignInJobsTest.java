/*
 * Drives the sign-in and registration screens through Robolectric, against the backend the shared
 * AppRun helper talks to. Each test gets a fresh AppRun and a new mobile number in launch(), so
 * tests share no account. The private helpers fill forms, tap buttons and wait for text or a pager
 * page, and each test then checks what the app stored or which screen it reached. A few tests set
 * accounts up directly through AppRun.Account, so the app meets an account that is already
 * registered or verified. SMS delivery is simulated by building a raw PDU and broadcasting it as
 * the radio would.
 */
package com.dortetec.fit;

import android.app.Activity;
import android.content.Intent;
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
import com.dortetec.fit.util.DateUtil;
import com.dortetec.fit.util.EncryptionUtil;
import com.dortetec.fit.viewmodels.response.HealthInfoResponse;
import com.dortetec.fit.widget.MobileNumberView;
import com.dortetec.fit.widget.OtpPin4View;
import com.dortetec.fit.widget.OtpPin5View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.util.Date;

import static com.dortetec.fit.AppRun.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * From the app's start: register, verify by OTP, resend, change mobile, sign in, forgot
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
    public void launch() {
        // A new AppRun per test, so no app state carries over from an earlier test.
        run = new AppRun();
        run.launch();
        // With no account signed in, the app must open on the combined sign-in and register
        // screen.
        assertTrue(run.current instanceof SignInRegisterActivity);
        mobile = AppRun.newMobile("+1201555");
        // The number starts with +1201555, so dropping the first two characters drops the +1 and
        // leaves what the form's mobile field takes; for +12015550123 that is 2015550123.
        national = mobile.substring(2);
    }

    @After
    public void stop() {
        // Runs after every test, failed ones included, so the run is always closed.
        run.close();
    }

    private View page(Class<? extends Fragment> type) {
        // Finds the fragment of that type in the current screen and returns its root view.
        return run.fragment(type).getView();
    }

    private int pagerItem() {
        // On this pager, page 0 holds the sign-in and register forms and page 1 the OTP page, as
        // the tests below rely on.
        return ((ViewPager) run.current.findViewById(R.id.view_pager)).getCurrentItem();
    }

    private void shows(String text) {
        // Polls until the text shows anywhere on screen, because replies from the backend arrive
        // asynchronously.
        run.waitFor(() -> run.texts().contains(text));
    }

    /**
     * Follows the screens the app opens until a new one of the given kind is in front.
     */
    private void reaches(Class<? extends Activity> screen) {
        // The screen in front is remembered, so a screen of the right kind that was already
        // showing cannot pass the check.
        Activity before = run.current;
        run.reach(screen);
        // On failure the message names the class that is actually in front.
        assertTrue(run.current.getClass().getSimpleName(), run.current != before && screen.isInstance(run.current));
    }

    /**
     * Fills the register form as a user would and presses Register.
     */
    private void register(String pin, String confirmPin, String email) {
        View form = page(RegistrationUserDetailsFragment.class);
        // The form's fields are looked up by type and index, so reordering the layout changes
        // which field each line fills.
        run.type(view(form, EditText.class, 0), "Ann Lee");
        run.type(view(form, MobileNumberView.class, 0).getMobileNumber(), national);
        run.type(view(form, OtpPin4View.class, 0).getPinView(), pin);
        run.type(view(form, OtpPin4View.class, 1).getPinView(), confirmPin);
        run.type(DataBindingUtil.<FragmentRegistrationUserDetailsBinding>getBinding(form).email, email);
        // The box must be ticked, or Register would not get past the form's checks.
        view(form, CheckBox.class, 0).setChecked(true);
        run.tap(form, R.string.layouts_register);
    }

    private void registered() {
        // A matching 4-digit PIN and a well-formed email pass every check that registerFieldErrors
        // trips.
        register("1234", "1234", "ann@example.com");
        // Waits for the pager to move to the OTP page, which happens only once the backend
        // accepted the registration.
        run.waitFor(() -> pagerItem() == 1);
    }

    /**
     * Types the code into the OTP boxes and presses Proceed.
     */
    private void proceed(String code) {
        View otp = page(RegistrationOTPFragment.class);
        run.type(view(otp, OtpPin5View.class, 0).getPinView(), code);
        run.tap(otp, R.string.layouts_proceed);
    }

    /**
     * Opens the sign-in tab.
     */
    private View signInPage() {
        run.tap(page(SignInRegisterFragment.class), R.string.layouts_sign_in);
        return page(SignInFragment.class);
    }

    private void signIn(String pin) {
        View form = signInPage();
        run.type(view(form, MobileNumberView.class, 0).getMobileNumber(), national);
        run.type(view(form, OtpPin4View.class, 0).getPinView(), pin);
        run.tap(form, R.string.layouts_sign_in);
    }

    @Test
    public void registerShowsOtpPage() {
        registered();
        shows(mobile);
        // lastCode asks the backend for the code it issued to this number; non-null means the OTP
        // was sent.
        assertTrue(AppRun.lastCode(mobile) != null);
    }

    @Test
    public void registerFieldErrors() {
        // A 2-digit PIN and an email with no domain each give their own message.
        register("12", "1234", "ann@");
        shows("Enter valid email.");
        shows("Enter valid PIN.");
        // Valid fields but a confirm PIN that differs from the PIN.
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
        // A verified code goes through the data sync screen to the dashboard.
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
        RuntimeEnvironment.getApplication().sendBroadcast(sms("VK-OTHER", code + " is your activation code for registration"));
        run.idle(300);
        // Empty OTP boxes prove that the first SMS was ignored.
        assertEquals("", view(otp, OtpPin5View.class, 0).getOTP());
        RuntimeEnvironment.getApplication().sendBroadcast(sms("VK-EXSNDR", code + " is your activation code for registration"));
        run.idle(300);
        assertEquals(code, view(otp, OtpPin5View.class, 0).getOTP());
        // It goes on by itself 3 s later.
        run.idle(3000);
        reaches(DashboardActivity.class);
    }

    @Test
    public void smsCodeKeepsItsLeadingZero() {
        registered();
        View otp = page(RegistrationOTPFragment.class);
        // The code must be kept as text; parsed as a number, 01234 would come back as 1234.
        RuntimeEnvironment.getApplication().sendBroadcast(sms("VK-EXSNDR", "01234 is your activation code for registration"));
        run.idle(300);
        assertEquals("01234", view(otp, OtpPin5View.class, 0).getOTP());
    }

    @Test
    public void resendBySmsAndIvr() {
        registered();
        // What the backend prints from now on
        int from = AppRun.printed().length();
        View otp = page(RegistrationOTPFragment.class);
        run.tap(otp, R.string.click_here_to_resend);
        run.tap(run.dialog(), R.string.core_ok);
        shows(run.current.getString(R.string.request_processed));
        String resent = AppRun.lastCode(mobile);
        // The resent code comes from the backend after the resend, so the SMS line must carry that
        // new code.
        assertTrue(AppRun.printed().substring(from).contains("SMS to " + mobile + ": activation code " + resent));
        run.tap(otp, R.string.get_otp_in_ivr_call);
        run.tap(run.dialog(), R.string.core_ok);
        // Polled rather than asserted at once, since the IVR request completes asynchronously.
        run.waitFor(() -> AppRun.printed().substring(from).contains("IVR call to " + mobile + ": activation code " + resent));
    }

    @Test
    public void changeMobileOnOtpPage() {
        registered();
        // A second fresh number, so the backend must issue a code for the corrected number and not
        // the first one.
        String corrected = AppRun.newMobile("+1201555");
        run.tap(page(RegistrationOTPFragment.class), R.string.layouts_edit_mobile);
        run.type(view(run.dialog(), MobileNumberView.class, 0).getMobileNumber(), corrected.substring(2));
        run.tap(run.dialog(), android.R.string.ok);
        shows(corrected);
        proceed(AppRun.lastCode(corrected));
        reaches(DashboardActivity.class);
        assertEquals(corrected, AppPreference.getInstance().getString("user_phone"));
    }

    @Test
    public void signInWithMobileAndPin() {
        // Sets the account up through the backend: registered with PIN 2468, signed in and
        // verified, so the app's own sign-in meets a verified account.
        new AppRun.Account("Ann Lee", mobile).register("2468").signIn("2468").verify();
        signIn("2468");
        reaches(DashboardActivity.class);
        assertTrue(AppPreference.getInstance().getBoolean("sign_in"));
    }

    @Test
    public void forgotPinSetsNewPin() {
        new AppRun.Account("Ann Lee", mobile).register("2468").signIn("2468").verify();
        View form = signInPage();
        run.type(view(form, MobileNumberView.class, 0).getMobileNumber(), national);
        run.tap(form, R.string.layouts_forgot_pin);
        // The dialog comes with the number typed so far.
        assertEquals(mobile, view(run.dialog(), MobileNumberView.class, 0).getNumber());
        run.tap(run.dialog(), android.R.string.ok);
        run.waitFor(() -> run.dialog() != null && view(run.dialog(), OtpPin4View.class, 0) != null);
        run.type(view(run.dialog(), OtpPin4View.class, 0).getPinView(), "1357");
        run.tap(run.dialog(), android.R.string.ok);
        reaches(DashboardActivity.class);
        // The PIN is stored encrypted, so the expected value goes through the same
        // EncryptionUtil.encrypt.
        assertEquals(EncryptionUtil.encrypt("1357"), AppPreference.getInstance().getString("user_pass"));
    }

    @Test
    public void firstSignInRestoresServerData() {
        AppRun.Account account = new AppRun.Account("Ann Lee", mobile).register("2468").signIn("2468").verify();
        // Today's date in the server's format, the same form inDatabase compares against.
        String today = DateUtil.convertToServerDateFormat(new Date());
        // The account's steps, profile, paired band and settings are put on the server before the
        // app signs in, so the restore has something to bring back.
        account.call("PUT", "health/hugfit/steps", "[{\"date\":\"" + today + "\",\"s\":4321,\"d\":3000,\"c\":150,\"t\":40}]");
        account.call("PUT", "health/profiles/v2", "{\"height\":170.0,\"weight\":65.0,\"gender\":\"FEMALE\",\"age\":30}");
        account.call("POST", "users/bluetooth/pair", "{\"hfbt\":\"C1:22:33:44:55:66\"}");
        account.call("POST", "health/hugfit/settings", "{\"music\":true}");
        signIn("2468");
        reaches(DashboardActivity.class);
        assertTrue(AppPreference.getInstance().getBoolean("sync_from_server"));
        assertEquals(170.0f, PaperDB.getInstance().get().<HealthInfoResponse>read("health_info").getHeight(), 0);
        assertEquals("C1:22:33:44:55:66", PaperDB.getInstance().get().<BleData>read("bt_address").getHfbt());
        // 4321 is the step count written to the server above; inDatabase gives -1 when no row for
        // today was restored.
        assertEquals(4321, inDatabase(today));
        assertTrue(AppPreference.getInstance().getBoolean("music"));
    }

    @Test
    public void wrongOtpShowsServerErrorAndClearsBoxes() {
        registered();
        // Picks a code that surely differs from the issued one: 54321 if the backend issued 12345,
        // otherwise 12345.
        proceed(AppRun.lastCode(mobile).equals("12345") ? "54321" : "12345");
        shows("The activation code is wrong.");
        assertEquals("", view(page(RegistrationOTPFragment.class), OtpPin5View.class, 0).getOTP());
        assertFalse(AppPreference.getInstance().getBoolean("user_active"));
    }

    @Test
    public void signInRefusedOrUnverified() {
        // Registered only, never verified.
        new AppRun.Account("Ann Lee", mobile).register("2468");
        signIn("1111");
        // The server's reason, and nothing stored.
        shows("Wrong PIN.");
        run.tap(run.dialog(), android.R.string.ok);
        assertFalse(AppPreference.getInstance().getBoolean("sign_in"));
        // The pager stays on the sign-in page after a refused sign-in.
        assertEquals(0, pagerItem());
        // The right PIN of an account not yet verified leads to the OTP page.
        run.type(view(page(SignInFragment.class), OtpPin4View.class, 0).getPinView(), "2468");
        run.tap(page(SignInFragment.class), R.string.layouts_sign_in);
        run.waitFor(() -> pagerItem() == 1);
        shows(mobile);
    }

    @Test
    public void resendAfterVerifiedElsewhereSignsIn() {
        registered();
        // The account is verified by another client while the app still shows the OTP page.
        new AppRun.Account("Ann Lee", mobile).signIn("1234").verify();
        run.tap(page(RegistrationOTPFragment.class), R.string.click_here_to_resend);
        run.tap(run.dialog(), R.string.core_ok);
        // 412: the server says it is verified already; ok signs in.
        shows("This account is already verified.");
        run.tap(run.dialog(), android.R.string.ok);
        reaches(DashboardActivity.class);
    }

    @Test
    public void restoreFailingThreeRoundsReturnsToSignIn() {
        new AppRun.Account("Ann Lee", mobile).register("2468").signIn("2468").verify();
        signIn("2468");
        // Sign-in must have finished before the backend URL changes, so only the restore meets the
        // failure.
        run.waitFor(() -> AppPreference.getInstance().getBoolean("sign_in"));
        // The server goes away before the restore starts.
        System.setProperty("fit.ws.url", "http://127.0.0.1:9/services/proxy/");
        reaches(SignInRegisterActivity.class);
        // After giving up the app returns to the sign-in screen with sync_from_server still false.
        assertFalse(AppPreference.getInstance().getBoolean("sync_from_server"));
    }

    /**
     * The day's step count in the app's database, read off the main thread as Room requires.
     */
    private static int inDatabase(String day) {
        // AppRun.db runs the query off the main thread and returns its result.
        return AppRun.db(() -> {
            for (Steps steps : AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).stepsDao().getAll()) {
                if (day.equals(DateUtil.convertToServerDateFormat(steps.getRecorded()))) {
                    return steps.getTotalStepCount();
                }
            }
            // -1 when no stored row falls on that day, which no real count matches.
            return -1;
        });
    }

    /**
     * An SMS as the phone's radio hands it to the app: one GSM SMS-DELIVER PDU from an
     * alphanumeric sender, text in the 7-bit alphabet (letters, digits, spaces and .,: only).
     */
    private static Intent sms(String sender, String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00); // no service centre
        pdu.write(0x04); // SMS-DELIVER
        // The address length counts 4-bit semi-octets of the packed sender; for a 9-character
        // sender, 63 bits round up to 8 bytes, that is 16 semi-octets, which (9*7+3)/4 gives.
        pdu.write((sender.length() * 7 + 3) / 4); // address length in semi-octets
        pdu.write(0xD0); // alphanumeric address
        pdu.write(pack7(sender), 0, pack7(sender).length);
        pdu.write(0x00); // protocol id
        pdu.write(0x00); // 7-bit alphabet
        pdu.write(new byte[]{0x52, 0x10, 0x10, 0x21, 0x43, 0x65, 0x00}, 0, 7); // time stamp
        // In the 7-bit alphabet, the user data length counts characters (septets), not bytes.
        pdu.write(text.length());
        pdu.write(pack7(text), 0, pack7(text).length);
        // The PDU goes in the pdus extra as an array of byte arrays, one per message part, with
        // format 3gpp for GSM.
        return new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{pdu.toByteArray()})
                .putExtra("format", "3gpp");
    }

    private static byte[] pack7(String text) {
        // Room for all septets, rounded up to whole bytes: 5 characters are 35 bits, and (35+7)/8
        // gives 5 bytes.
        byte[] packed = new byte[(text.length() * 7 + 7) / 8];
        for (int i = 0; i < text.length(); i++) {
            // Only the low 7 bits of each character are kept.
            int septet = text.charAt(i) & 0x7F;
            int bit = i * 7;
            // Character i starts at bit i*7; its low bits go into that byte, shifted to the bit
            // offset; for i = 1 that is bit 7 of byte 0.
            packed[bit / 8] |= (byte) (septet << (bit % 8));
            // When the offset is 2 or more, the 7 bits overflow the byte; at offset 1 they fill it
            // exactly, so nothing spills.
            if (bit % 8 > 1) {
                // The remaining high bits go to the start of the next byte; for i = 1 the septet
                // shifted right by one lands in byte 1.
                packed[bit / 8 + 1] |= (byte) (septet >> (8 - bit % 8));
            }
        }
        return packed;
    }
}
