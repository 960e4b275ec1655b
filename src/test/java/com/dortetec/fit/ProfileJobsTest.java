/*
 * Drives the profile screen from a full app start. Before each test, a band is added at AppRun.MAC
 * and a verified user with a profile, a paired band and today's steps is created on the backend.
 * The install then signs in, the dashboard is launched, and its drawer header opens the profile,
 * whose view is kept in profile. Tests act on the screens through AppRun and the helpers at the
 * end. They check results on screen, in preferences and Paper, and by calling the backend with the
 * install's own access token. dialog() always acts on the latest dialog shown, so the dialog steps
 * must run in order.
 */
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
import android.widget.EditText;
import android.widget.ImageView;

import com.dortetec.fit.activity.DashboardActivity;
import com.dortetec.fit.activity.OtherActivity;
import com.dortetec.fit.activity.SignInRegisterActivity;
import com.dortetec.fit.db.paper.PaperDB;
import com.dortetec.fit.db.room.AppDatabase;
import com.dortetec.fit.db.room.dao.StepsDao;
import com.dortetec.fit.dialog.ChangePinDialog;
import com.dortetec.fit.dialog.ResetPinDialog;
import com.dortetec.fit.network.NetworkErrorDialog;
import com.dortetec.fit.preference.AppPreference;
import com.dortetec.fit.util.AppUtil;
import com.dortetec.fit.util.BandUtil;
import com.dortetec.fit.util.EncryptionUtil;
import com.dortetec.fit.widget.MobileNumberView;
import com.dortetec.fit.widget.OtpPin4View;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.microsoft.windowsazure.messaging.NotificationHub;
import com.solmeza.multi.nativeprotocol.FakeBand;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static com.dortetec.fit.AppRun.view;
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

    /**
     * JUnit builds a new instance for each test, so each test gets a fresh run and mobile number.
     */
    private final AppRun run = new AppRun();
    private final String mobile = AppRun.newMobile("+1650555");
    private DashboardActivity dashboard;
    private View profile;

    @Before
    public void signedInWithPairedBand() {
        // The band is added before launch, so it is already in range when the app starts.
        FakeBand.add("Hug Fit", AppRun.MAC);
        AppRun.Account user = new AppRun.Account("Ann", mobile).register("1234").signIn("1234").verify().withProfileAndBand();
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        // The date is formatted with Locale.US so its digits stay ASCII. The steps stored here are
        // what the sign-out test later finds in Room after the restore.
        user.call("PUT", "health/hugfit/steps", "[{\"date\":\"" + today + "\",\"s\":4321,\"d\":3000,\"c\":150,\"t\":40}]");
        // Signed in on this install, and the first-run help dismissed
        run.signIn(mobile, "1234");
        AppPreference.getInstance().putBoolean("dashboard_ran_before", true);
        // The restore and the dashboard follow once the network answers
        dashboard = run.launch(DashboardActivity.class);
        // The local tap idles afterwards, so the profile fragment is in home_container before it
        // is looked up.
        tap(((NavigationView) dashboard.findViewById(R.id.nav_view)).getHeaderView(0));
        // Every test finds its fields inside this view.
        profile = dashboard.getSupportFragmentManager().findFragmentById(R.id.home_container).getView();
    }

    @After
    public void stop() {
        run.close();
    }

    @Test
    public void editedProfileIsSavedAndTheNewMobileVerified() throws Exception {
        String newMobile = AppRun.newMobile("+1650555");
        // Fields are found by position among their type: EditText 0 is the name and 1 the email.
        run.type(view(profile, EditText.class, 0), "Ann Lee");
        run.type(view(profile, EditText.class, 1), "ann.lee@example.com");
        // substring(2) drops the "+1" country code; the number field takes only the rest.
        run.type(view(profile, MobileNumberView.class, 0).getMobileNumber(), newMobile.substring(2));
        run.tap(profile, R.string.layouts_save);
        run.waitFor(() -> run.texts().contains(string(R.string.profile_saved_successfully)));
        // Read with this install's token, so it shows what the save sent and not what the screen
        // shows.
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
        run.type(email, "ann@");
        run.tap(profile, R.string.layouts_save);
        // A fixed idle rather than a wait, because a refused address sends nothing that could be
        // waited for.
        run.idle(500);
        assertTrue(run.texts().contains("Enter valid email."));
        // The backend still holds the address from registration.
        assertEquals("ann@example.com", json(call("GET", "users", null)).get("email").getAsString());

        // Typing the address already saved counts as no change and is not sent.
        run.type(email, "ann@example.com");
        run.tap(profile, R.string.layouts_save);
        run.waitFor(() -> run.texts().contains(string(R.string.no_changes_found)));
    }

    @Test
    public void pictureIsPickedCroppedUploadedShownAndDeleted() throws Exception {
        // An 800 × 600 image is written as the picked file; its size shows the crop later.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        Bitmap photo = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        try (OutputStream out = new FileOutputStream(picked)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ImageView picture = view(profile, ImageView.class, 0);
        tap(picture);
        run.tap(dialog(), R.string.signin_choose_photo);
        // The gallery answers with the picked file
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The host pauses the dashboard under the gallery and the crop screen, and resumes it after
        run.lifecycle(dashboard).pause();
        shadowOf(dashboard).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        OtherActivity crop = (OtherActivity) run.follow();
        crop.findViewById(R.id.save).performClick();
        run.waitFor(crop::isFinishing);
        assertEquals(string(R.string.successfully_image_saved_to_server), ShadowToast.getTextOfLatestToast());
        run.lifecycle(dashboard).resume();
        // follow moved current to the crop screen, so it is set back before waiting on the
        // dashboard's views.
        run.current = dashboard;
        run.waitFor(() -> picture.getDrawable() instanceof RoundedBitmapDrawable);
        byte[] uploaded = AppRun.read(call("GET", "users/image", null).getInputStream());
        Bitmap square = BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length);
        // A 512 × 512 upload from an 800 × 600 pick shows the image was cropped square and scaled.
        assertEquals(512, square.getWidth());
        assertEquals(512, square.getHeight());
        // Opening the drawer lets the header show the new picture.
        dashboard.findViewById(R.id.menu).performClick();
        ImageView header = ((NavigationView) dashboard.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.profile_picture);
        assertTrue(header.getDrawable() instanceof RoundedBitmapDrawable);

        tap(picture);
        run.tap(dialog(), R.string.signin_remove_photo);
        // The removal is done once the picture is gone from Paper.
        run.waitFor(() -> !PaperDB.getInstance().exists("profile_picture"));
        assertFalse(picture.getDrawable() instanceof RoundedBitmapDrawable);
        // 404 means the backend has no picture left.
        assertEquals(404, call("GET", "users/image", null).getResponseCode());
        dashboard.findViewById(R.id.menu).performClick();
        assertFalse(header.getDrawable() instanceof RoundedBitmapDrawable);
    }

    @Test
    public void pinIsChangedAndTheNextSignInNeedsIt() throws Exception {
        run.tap(profile, R.string.layouts_change_pin);
        enterPins("1234", "5678", "5678");
        run.waitFor(() -> string(R.string.pin_successfully_changed).equals(ShadowToast.getTextOfLatestToast()));
        // The new PIN is stored encrypted, in the same form used to sign in.
        assertEquals(EncryptionUtil.encrypt("5678"), AppPreference.getInstance().getString("user_pass"));
        // Checked against the backend directly: the old PIN gets 400 and the new one 200.
        assertEquals(400, signIn("1234").getResponseCode());
        assertEquals(200, signIn("5678").getResponseCode());
    }

    @Test
    public void wrongOldPinFailsAndAnUnchangedPinIsRefused() throws Exception {
        run.tap(profile, R.string.layouts_change_pin);
        enterPins("1111", "5678", "5678");
        // A wrong current PIN comes back as a server error dialog.
        run.waitFor(() -> ShadowDialog.getLatestDialog() instanceof NetworkErrorDialog);
        run.tap(dialog(), android.R.string.ok);
        // The change dialog opens again for another try
        run.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ChangePinDialog);
        // A new PIN equal to the current one is refused on the dialog itself, so nothing is sent.
        enterPins("1234", "1234", "1234");
        run.idle(500);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(run.texts().contains("New PIN and Current PIN should not be same."));
        // Nothing changed: the stored PIN and the backend sign-in still accept 1234.
        assertEquals(EncryptionUtil.encrypt("1234"), AppPreference.getInstance().getString("user_pass"));
        assertEquals(200, signIn("1234").getResponseCode());
    }

    @Test
    public void resetPinSendsACodeAndSetsTheNewPin() throws Exception {
        run.tap(profile, R.string.layouts_reset_pin);
        // The reset dialog only opens after the confirmation is accepted.
        run.tap(dialog(), R.string.core_ok);
        run.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ResetPinDialog);
        // Two digits are too few; the dialog refuses them before anything is sent.
        run.type(view(dialog(), OtpPin4View.class, 0).getPinView(), "43");
        run.tap(dialog(), android.R.string.ok);
        run.idle(500);
        assertTrue(run.texts().contains("Enter valid new PIN."));
        run.type(view(dialog(), OtpPin4View.class, 0).getPinView(), "4321");
        run.tap(dialog(), android.R.string.ok);
        run.waitFor(() -> string(R.string.pin_reset_done).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(EncryptionUtil.encrypt("4321"), AppPreference.getInstance().getString("user_pass"));
        assertEquals(400, signIn("1234").getResponseCode());
        assertEquals(200, signIn("4321").getResponseCode());
    }

    @Test
    public void signOutClearsRoomPreferencesAndPaperAndReturnsToSignIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The host runs the hub registration the dashboard started
        run.waitFor(() -> NotificationHub.getRegistrations(BuildConfig.AZURE_NOTIFICATIONHUB_PATH).size() == 1);
        StepsDao steps = AppDatabase.getDatabase(app).stepsDao();
        // Steps in Room prove the restore has run, so the sign-out below has something to clear.
        run.waitFor(() -> stepsStored(steps) > 0);

        // The service closes this install's session with a push
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("context", "HF_USER_SESSION_CLOSED").putExtra("msg", AppUtil.getAppId()));
        // The push names this install's app id. The app leaves the dashboard for sign-in.
        assertTrue(run.follow() instanceof SignInRegisterActivity);
        // The steps table, the hub registration, preferences, Paper and the stored band address
        // are all expected to be emptied.
        run.waitFor(() -> stepsStored(steps) == 0);
        run.waitFor(() -> NotificationHub.getRegistrations(BuildConfig.AZURE_NOTIFICATIONHUB_PATH).isEmpty());
        assertFalse(AppPreference.getInstance().getBoolean("sign_in"));
        assertNull(AppPreference.getInstance().getString("user_pass"));
        assertFalse(PaperDB.getInstance().exists("profile"));
        assertFalse(PaperDB.getInstance().exists("health_info"));
        assertNull(BandUtil.getBTAddress());
    }

    /**
     * Runs the count through AppRun.db and returns the row count.
     */
    private static int stepsStored(StepsDao steps) {
        return AppRun.db(() -> steps.getAll().size());
    }

    // ---- what a user does on the screens

    private void enterPins(String oldPin, String newPin, String confirmPin) {
        // The three PIN views are in order: current, new, then confirm. OK is tapped after all
        // three are typed.
        run.type(view(dialog(), OtpPin4View.class, 0).getPinView(), oldPin);
        run.type(view(dialog(), OtpPin4View.class, 1).getPinView(), newPin);
        run.type(view(dialog(), OtpPin4View.class, 2).getPinView(), confirmPin);
        run.tap(dialog(), android.R.string.ok);
    }

    /**
     * Fails the test unless the latest dialog is showing. It returns the dialog's decor view so
     * the view and tap helpers can search inside it.
     */
    private static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    /**
     * Resolves a string resource, so checks match the app's text in the active configuration.
     */
    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private void tap(View view) {
        // performClick runs the click at once; the short idle lets work it posts run before the
        // next step.
        view.performClick();
        run.idle(100);
    }

    // ---- the backend, as another client of it

    /**
     * Signs in with the PIN as this install does.
     */
    private HttpURLConnection signIn(String pin) {
        // Returns the connection so callers read its status: 200 when the PIN is accepted and 400
        // when it is wrong, as the PIN tests expect.
        return call("POST", "registry/users", "{\"mobile\":\"" + mobile + "\",\"password\":\""
                + EncryptionUtil.encrypt(pin) + "\",\"appId\":\"" + AppUtil.getAppId() + "\"}");
    }

    /**
     * A call in the app's session.
     */
    private static HttpURLConnection call(String method, String path, String body) {
        // Uses whatever access token the install holds now, so calls follow session changes made
        // by the app.
        return AppRun.connect(method, path, AppPreference.getInstance().getString("accessToken"), body);
    }

    private static JsonObject json(HttpURLConnection con) throws Exception {
        // The body is read as UTF-8 and must be a JSON object, or the parse throws.
        return new JsonParser().parse(new String(AppRun.read(con.getInputStream()), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
