package com.dortetec.fit;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.dortetec.fit.activity.DashboardActivity;
import com.dortetec.fit.activity.OtherActivity;
import com.dortetec.fit.activity.SignInRegisterActivity;
import com.dortetec.fit.db.paper.PaperDB;
import com.dortetec.fit.db.room.AppDatabase;
import com.dortetec.fit.db.room.dao.StepsDao;
import com.dortetec.fit.dialog.ChangePinDialog;
import com.dortetec.fit.dialog.ResetPinDialog;
import com.dortetec.fit.network.GsonUtil;
import com.dortetec.fit.network.NetworkErrorDialog;
import com.dortetec.fit.notification.RegistrationIntentService;
import com.dortetec.fit.preference.AppPreference;
import com.dortetec.fit.util.AppUtil;
import com.dortetec.fit.util.BandUtil;
import com.dortetec.fit.util.EncryptionUtil;
import com.dortetec.fit.viewmodels.response.SignInResponse;
import com.dortetec.fit.widget.MobileNumberView;
import com.dortetec.fit.widget.OtpPin4View;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.microsoft.windowsazure.messaging.NotificationHub;
import com.solmeza.multi.nativeprotocol.FakeBand;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.FutureTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The profile jobs (30-33, 37) from the app's start: a verified user, signed in on this install,
 * whose band is paired on the backend, starts the app from the launcher; the first restore runs,
 * the dashboard opens and its drawer header opens the profile.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowGoogleApiAvailability.class, instrumentedPackages = "com.google.android.gms.common")
public class ProfileJobsTest {

    private static final String MAC = "C1:22:33:44:55:66";
    private static final Random random = new Random();

    private final AppRun run = new AppRun().grantAll();
    private final String mobile = newMobile();
    private DashboardActivity dashboard;
    private View profile;

    @Before
    public void signedInWithPairedBand() throws Exception {
        FakeBand.add("Hug Fit", MAC);
        String pin = EncryptionUtil.encrypt("1234");
        call("POST", "users", "{\"name\":\"Ann\",\"mobile\":\"" + mobile + "\",\"password\":\"" + pin
                + "\",\"email\":\"ann@example.com\"}");
        signIn("1234");
        call("POST", "registry/activationcodes/users", "{\"codes\":{\"mobile\":\"" + AppRun.lastCode(mobile) + "\"}}");
        call("PUT", "health/profiles/v2", "{\"height\":175,\"weight\":70,\"gender\":\"MALE\",\"age\":30,\"system\":\"METRIC\"}");
        call("POST", "users/bluetooth/pair", "{\"hfbt\":\"" + MAC + "\"}");
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        call("PUT", "health/hugfit/steps", "[{\"date\":\"" + today + "\",\"s\":4321,\"d\":3000,\"c\":150,\"t\":40}]");
        // What signing in on this install left behind (SignInModel), and the dismissed first-run help
        PaperDB.getInstance().write("profile", GsonUtil.getGson().fromJson(
                new String(bytes(signIn("1234")), StandardCharsets.UTF_8), SignInResponse.class));
        AppPreference.getInstance().putBoolean("sign_in", true);
        AppPreference.getInstance().putBoolean("user_active", true);
        AppPreference.getInstance().putString("user_phone", mobile);
        AppPreference.getInstance().putString("user_pass", pin);
        AppPreference.getInstance().putBoolean("dashboard_ran_before", true);
        run.launch();
        // The restore and the dashboard follow once the network answers
        for (int i = 0; i < 20 && !(run.follow() instanceof DashboardActivity); i++) {
            AppRun.idle(500);
        }
        dashboard = (DashboardActivity) run.current;
        tap(((NavigationView) dashboard.findViewById(R.id.nav_view)).getHeaderView(0));
        profile = dashboard.getSupportFragmentManager().findFragmentById(R.id.home_container).getView();
    }

    @Test
    public void editedProfileIsSavedAndTheNewMobileVerified() throws Exception {
        String newMobile = newMobile();
        type(view(profile, EditText.class, 0), "Ann Lee");
        type(view(profile, EditText.class, 1), "ann.lee@example.com");
        type(view(profile, MobileNumberView.class, 0).getMobileNumber(), newMobile.substring(2));
        click(profile, string(R.string.layouts_save));
        AppRun.waitFor(() -> run.texts().contains(string(R.string.profile_saved_successfully)));
        JsonObject user = json(call("GET", "users", null));
        assertEquals("Ann Lee", user.get("name").getAsString());
        assertEquals("ann.lee@example.com", user.get("email").getAsString());
        assertEquals(newMobile, user.get("mobile").getAsString());
        // A changed mobile is verified again: the OTP page shows the new number
        assertTrue(run.follow() instanceof SignInRegisterActivity);
        assertTrue(run.texts().toString(), run.texts().contains(newMobile));
    }

    @Test
    public void invalidEmailIsRefusedAndNoChangeIsSaid() throws Exception {
        EditText email = view(profile, EditText.class, 1);
        type(email, "ann@");
        click(profile, string(R.string.layouts_save));
        AppRun.idle(500);
        assertTrue(run.texts().contains("Enter valid email."));
        assertEquals("ann@example.com", json(call("GET", "users", null)).get("email").getAsString());

        type(email, "ann@example.com");
        click(profile, string(R.string.layouts_save));
        AppRun.waitFor(() -> run.texts().contains(string(R.string.no_changes_found)));
    }

    @Test
    public void pictureIsPickedCroppedUploadedShownAndDeleted() throws Exception {
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        Bitmap photo = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        try (OutputStream out = new FileOutputStream(picked)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ImageView picture = view(profile, ImageView.class, 0);
        tap(picture);
        click(dialog(), string(R.string.signin_choose_photo));
        // The gallery answers with the picked file
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The host pauses the dashboard under the gallery and the crop screen, and resumes it after
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(dashboard);
        shadowOf(dashboard).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        OtherActivity crop = (OtherActivity) run.follow();
        crop.findViewById(R.id.save).performClick();
        AppRun.waitFor(crop::isFinishing);
        assertEquals(string(R.string.successfully_image_saved_to_server), ShadowToast.getTextOfLatestToast());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(dashboard);
        run.current = dashboard;
        AppRun.waitFor(() -> picture.getDrawable() instanceof RoundedBitmapDrawable);
        byte[] uploaded = bytes(call("GET", "users/image", null));
        Bitmap square = BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length);
        assertEquals(512, square.getWidth());
        assertEquals(512, square.getHeight());
        dashboard.findViewById(R.id.menu).performClick();
        ImageView header = ((NavigationView) dashboard.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.profile_picture);
        assertTrue(header.getDrawable() instanceof RoundedBitmapDrawable);

        tap(picture);
        click(dialog(), string(R.string.signin_remove_photo));
        AppRun.waitFor(() -> !PaperDB.getInstance().exists("profile_picture"));
        assertFalse(picture.getDrawable() instanceof RoundedBitmapDrawable);
        assertEquals(404, call("GET", "users/image", null).getResponseCode());
        dashboard.findViewById(R.id.menu).performClick();
        assertFalse(header.getDrawable() instanceof RoundedBitmapDrawable);
    }

    @Test
    public void pinIsChangedAndTheNextSignInNeedsIt() throws Exception {
        click(profile, string(R.string.layouts_change_pin));
        enterPins("1234", "5678", "5678");
        AppRun.waitFor(() -> string(R.string.pin_successfully_changed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(EncryptionUtil.encrypt("5678"), AppPreference.getInstance().getString("user_pass"));
        assertEquals(400, signIn("1234").getResponseCode());
        assertEquals(200, signIn("5678").getResponseCode());
    }

    @Test
    public void wrongOldPinFailsAndAnUnchangedPinIsRefused() throws Exception {
        click(profile, string(R.string.layouts_change_pin));
        enterPins("1111", "5678", "5678");
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() instanceof NetworkErrorDialog);
        click(dialog(), string(android.R.string.ok));
        // The change dialog opens again for another try
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ChangePinDialog);
        enterPins("1234", "1234", "1234");
        AppRun.idle(500);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(run.texts().contains("New PIN and Current PIN should not be same."));
        assertEquals(EncryptionUtil.encrypt("1234"), AppPreference.getInstance().getString("user_pass"));
        assertEquals(200, signIn("1234").getResponseCode());
    }

    @Test
    public void resetPinSendsACodeAndSetsTheNewPin() throws Exception {
        click(profile, string(R.string.layouts_reset_pin));
        click(dialog(), string(R.string.core_ok));
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ResetPinDialog);
        type(view(dialog(), OtpPin4View.class, 0), "4321");
        click(dialog(), string(android.R.string.ok));
        AppRun.waitFor(() -> string(R.string.pin_reset_done).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(EncryptionUtil.encrypt("4321"), AppPreference.getInstance().getString("user_pass"));
        assertEquals(400, signIn("1234").getResponseCode());
        assertEquals(200, signIn("4321").getResponseCode());
    }

    @Test
    public void signOutClearsRoomPreferencesAndPaperAndReturnsToSignIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The host runs the hub registration the dashboard started
        Intent registration;
        do {
            registration = shadowOf(app).getNextStartedService();
        } while (!RegistrationIntentService.class.getName().equals(registration.getComponent().getClassName()));
        Robolectric.buildService(RegistrationIntentService.class, registration).create().startCommand(0, 1);
        AppRun.waitFor(() -> NotificationHub.getRegistrations(BuildConfig.AZURE_NOTIFICATIONHUB_PATH).size() == 1);
        StepsDao steps = AppDatabase.getDatabase(app).stepsDao();
        AppRun.waitFor(() -> stepsStored(steps) > 0);

        // The service closes this install's session with a push
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("context", "HF_USER_SESSION_CLOSED").putExtra("msg", AppUtil.getAppId()));
        assertTrue(run.follow() instanceof SignInRegisterActivity);
        AppRun.waitFor(() -> stepsStored(steps) == 0);
        AppRun.waitFor(() -> NotificationHub.getRegistrations(BuildConfig.AZURE_NOTIFICATIONHUB_PATH).isEmpty());
        assertFalse(AppPreference.getInstance().getBoolean("sign_in"));
        assertNull(AppPreference.getInstance().getString("user_pass"));
        assertFalse(PaperDB.getInstance().exists("profile"));
        assertFalse(PaperDB.getInstance().exists("health_info"));
        assertNull(BandUtil.getBTAddress());
    }

    private static int stepsStored(StepsDao steps) {
        // Room refuses queries on the main thread
        FutureTask<Integer> count = new FutureTask<>(() -> steps.getAll().size());
        new Thread(count).start();
        try {
            return count.get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- what a user does on the screens

    private void enterPins(String oldPin, String newPin, String confirmPin) {
        type(view(dialog(), OtpPin4View.class, 0), oldPin);
        type(view(dialog(), OtpPin4View.class, 1), newPin);
        type(view(dialog(), OtpPin4View.class, 2), confirmPin);
        click(dialog(), string(android.R.string.ok));
    }

    private static void type(OtpPin4View pin, String digits) {
        for (int i = 0; i < digits.length(); i++) {
            view(pin.getPinView(), EditText.class, i).setText(String.valueOf(digits.charAt(i)));
        }
        AppRun.idle(100);
    }

    private static void type(EditText field, String text) {
        field.requestFocus();
        field.setText(text);
        AppRun.idle(100);
    }

    private static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static void click(View root, String label) {
        View view = labelled(root, label);
        if (view == null) {
            throw new AssertionError("no view labelled " + label);
        }
        tap(view);
    }

    private static void tap(View view) {
        view.performClick();
        AppRun.idle(100);
    }

    private static View labelled(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equalsIgnoreCase(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = labelled(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The n-th view of the type under root, in layout order.
     */
    private static <T extends View> T view(View root, Class<T> type, int n) {
        int[] left = {n};
        return type.cast(find(root, type, left));
    }

    private static View find(View view, Class<?> type, int[] left) {
        if (type.isInstance(view) && left[0]-- == 0) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type, left);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ---- the backend, as another client of it

    private static String newMobile() {
        return "+1650555" + String.format("%04d", random.nextInt(10000));
    }

    /**
     * Signs in with the PIN on this install, keeping the session as SignInModel does.
     */
    private HttpURLConnection signIn(String pin) throws Exception {
        HttpURLConnection con = call("POST", "registry/users", "{\"mobile\":\"" + mobile + "\",\"password\":\""
                + EncryptionUtil.encrypt(pin) + "\",\"appId\":\"" + AppUtil.getAppId() + "\"}");
        if (con.getResponseCode() == 200) {
            AppPreference.getInstance().putString("accessToken", con.getHeaderField("accessToken"));
            AppPreference.getInstance().putString("session_id", con.getHeaderField("session_id"));
        }
        return con;
    }

    /**
     * A call in the app's session.
     */
    private static HttpURLConnection call(String method, String path, String body) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(System.getProperty("fit.ws.url") + path).openConnection();
        con.setRequestMethod(method);
        String token = AppPreference.getInstance().getString("accessToken");
        if (token != null) {
            con.setRequestProperty("accessToken", token);
        }
        if (body != null) {
            con.setDoOutput(true);
            con.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = con.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        con.getResponseCode();
        return con;
    }

    private static JsonObject json(HttpURLConnection con) throws Exception {
        return new JsonParser().parse(new String(bytes(con), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static byte[] bytes(HttpURLConnection con) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = con.getInputStream()) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        return out.toByteArray();
    }
}
