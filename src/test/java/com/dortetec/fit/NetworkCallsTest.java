/*
 * Tests RestCall and the view models directly against a local backend, without going through
 * screens. Before each test, launch starts the app and picks a fresh mobile number; stop closes
 * the run after it. Heard records which listener callback a RestCall reached, and value waits for
 * a view model's LiveData. Some tests point the app's base URL, via the fit.ws.url system
 * property, at a port nobody listens on. This makes connection failures happen.
 */
package com.dortetec.fit;

import android.arch.lifecycle.LiveData;

import com.dortetec.fit.db.paper.PaperDB;
import com.dortetec.fit.model.BleData;
import com.dortetec.fit.model.Friends;
import com.dortetec.fit.model.LeaderboardData;
import com.dortetec.fit.model.LeaderboardSteps;
import com.dortetec.fit.network.NetworkError;
import com.dortetec.fit.network.NetworkListener;
import com.dortetec.fit.network.RestCall;
import com.dortetec.fit.preference.AppPreference;
import com.dortetec.fit.util.AppUtil;
import com.dortetec.fit.util.EncryptionUtil;
import com.dortetec.fit.viewmodels.GetBluetoothAddressModel;
import com.dortetec.fit.viewmodels.GetFriendsRequestModel;
import com.dortetec.fit.viewmodels.GetGlobalLeaderboardModel;
import com.dortetec.fit.viewmodels.GetHealthModel;
import com.dortetec.fit.viewmodels.GetSettingsModel;
import com.dortetec.fit.viewmodels.GetUserModel;
import com.dortetec.fit.viewmodels.request.SignInRequest;
import com.dortetec.fit.viewmodels.response.SignInResponse;
import com.dortetec.fit.viewmodels.response.UserResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stub.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The network layer under the jobs: RestCall and the view models against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowGoogleApiAvailability.class, instrumentedPackages = "com.google.android.gms.common")
public class NetworkCallsTest {

    /**
     * Created and launched before each test; its current activity is the context every call here
     * is given.
     */
    private AppRun run;
    private String mobile;

    @Before
    public void launch() {
        run = new AppRun();
        run.launch();
        // Each test gets its own number under the "+1201555" prefix, so registrations from other
        // tests do not affect it.
        mobile = AppRun.newMobile("+1201555");
    }

    @After
    public void stop() {
        run.close();
    }

    /**
     * What a NetworkListener heard.
     */
    private static class Heard<T> implements NetworkListener<T> {
        boolean done, success, failure;
        int code;
        List<NetworkError> errors;

        @Override
        public void success(T response) {
            // The response itself is not kept; the tests here only need to know it succeeded.
            success = done = true;
        }

        @Override
        public void fail(int errorCode, List<NetworkError> errors) {
            // Keeps the HTTP status and the server's error list, so tests can assert on them.
            code = errorCode;
            this.errors = errors;
            done = true;
        }

        @Override
        public void failure() {
            // Reached when no server reply is handled: for example, when retries run out or the
            // user cancels.
            failure = done = true;
        }

        /**
         * Headers are ignored; no test looks at them.
         */
        @Override
        public void headers(Map<String, String> headers) {
        }
    }

    /**
     * Blocks through run.waitFor until the LiveData holds a value; a null value counts as not yet
     * answered.
     */
    private <T> T value(LiveData<T> data) {
        run.waitFor(() -> data.getValue() != null);
        return data.getValue();
    }

    /**
     * Signs in through the app's own sign-in model, which stores the session and credentials.
     */
    private void signIn(String pin) {
        // run.signIn goes through the app's sign-in model, so the token and PIN end up in
        // preferences as after a real sign-in.
        SignInResponse response = run.signIn(mobile, pin);
        assertTrue(response.isStatus());
    }

    /**
     * Builds the request as the app does: the PIN encrypted with EncryptionUtil, plus this
     * install's app id.
     */
    private SignInRequest request(String pin) {
        return new SignInRequest(mobile, EncryptionUtil.encrypt(pin), AppUtil.getAppId());
    }

    @Test
    public void failedCallHandsServerErrorsToCaller() {
        // The account's PIN is 2468, so the 1111 used below is wrong.
        new AppRun.Account("Ann Lee", mobile).register("2468");
        Heard<SignInResponse> heard = new Heard<>();
        new RestCall<SignInResponse>(run.current).execute(RestCall.getRestServices(false).signIn(request("1111")), heard);
        run.waitFor(() -> heard.done);
        // A wrong PIN is a 400 reply, not a failure(); the server's description and recommendation
        // come through unchanged.
        assertEquals(400, heard.code);
        assertEquals("Wrong PIN.", heard.errors.get(0).getDescription());
        assertEquals("Enter the right PIN or reset it.", heard.errors.get(0).getRecommendation());
    }

    @Test
    public void notFoundIsEmptyOnlyWhereCallerSaysSo() {
        new AppRun.Account("Ann Lee", mobile).register("2468").signIn("2468").verify();
        signIn("2468");
        // Nothing stored on the server yet: 404, which these callers count as done.
        assertEquals(0, (int) value(new GetHealthModel(4).run(run.current, null).getData()));
        assertEquals(0, (int) value(new GetBluetoothAddressModel(2).run(run.current, null).getData()));
        // A 404 writes nothing, so no address is stored.
        assertNull(PaperDB.getInstance().get().read("bt_address"));
        // A refused call is a failure: the session is gone and cannot be renewed without a PIN.
        AppPreference.getInstance().remove("accessToken");
        AppPreference.getInstance().remove("user_pass");
        assertEquals(4, (int) value(new GetHealthModel(4).run(run.current, null).getData()));
    }

    @Test
    public void failedAddressFetchKeepsTheStoredAddress() throws IOException {
        new AppRun.Account("Ann Lee", mobile).register("2468").signIn("2468").verify();
        signIn("2468");
        PaperDB.getInstance().write("bt_address", new BleData(AppRun.MAC));
        // The socket is bound and closed right away, so its port is known but refuses connections.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("fit.ws.url", "http://127.0.0.1:" + closed.getLocalPort() + "/services/proxy/");
        }
        // The failed fetch reports 2 and leaves the address written above in place.
        assertEquals(2, (int) value(new GetBluetoothAddressModel(2).run(run.current, null).getData()));
        assertEquals(AppRun.MAC, PaperDB.getInstance().get().<BleData>read("bt_address").getHfbt());
    }

    @Test
    public void endedSessionIsRenewed() {
        // elsewhere is the account's own client; signing it in again ends the session this install
        // holds.
        AppRun.Account elsewhere = new AppRun.Account("Ann Lee", mobile).register("2468").signIn("2468").verify();
        signIn("2468");
        String token = AppPreference.getInstance().getString("accessToken");
        // Signing in on another phone ends this phone's session.
        elsewhere.signIn("2468");
        // 0 means the renewed call succeeded: the user was stored and the access token replaced.
        assertEquals(0, (int) value(new GetUserModel(8, true).run(run.current, null).getData()));
        assertEquals(mobile, PaperDB.getInstance().get().<UserResponse>read("user").getMobile());
        assertNotEquals(token, AppPreference.getInstance().getString("accessToken"));
        // Calls that carry their own credentials are not renewed: the 401 reaches the caller.
        elsewhere.signIn("2468");
        Heard<UserResponse> heard = new Heard<>();
        // Built with true, as in the existing note above; the 401 from the ended session comes
        // back to the listener.
        new RestCall<UserResponse>(run.current, true).execute(RestCall.getRestServices(false).getUser(), heard);
        run.waitFor(() -> heard.done);
        assertEquals(401, heard.code);
    }

    @Test
    public void failedConnectionIsRetried() throws IOException {
        int port;
        // A free port is reserved then released. Calls fail until BackendServer.start binds that
        // same port later.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty("fit.ws.url", "http://127.0.0.1:" + port + "/services/proxy/");
        // In the background the retries run out silently.
        Heard<SignInResponse> background = new Heard<>();
        // This call is built with true and given the extra 3. It ends in failure() without opening
        // a dialog.
        new RestCall<SignInResponse>(run.current, true).execute(RestCall.getRestServices(false).signIn(request("2468")), 3, background);
        run.waitFor(() -> background.done);
        assertTrue(background.failure);
        assertNull(run.dialog());
        // On screen the user is asked; cancel gives up.
        Heard<SignInResponse> cancelled = new Heard<>();
        new RestCall<SignInResponse>(run.current).execute(RestCall.getRestServices(false).signIn(request("2468")), cancelled);
        run.waitFor(() -> run.dialog() != null);
        // failure() is asserted right after the tap, so cancel reports it synchronously.
        run.tap(run.dialog(), R.string.ask_for_retry_cancel);
        assertTrue(cancelled.failure);
        // Retry sends the same request again once the server is there.
        Heard<SignInResponse> retried = new Heard<>();
        new RestCall<SignInResponse>(run.current).execute(RestCall.getRestServices(false).signIn(request("2468")), retried);
        run.waitFor(() -> run.dialog() != null);
        // The server starts only once the retry dialog is up, so only the retried request can
        // reach it.
        BackendServer server = BackendServer.start(port);
        try {
            run.tap(run.dialog(), R.string.ask_for_retry_retry);
            run.waitFor(() -> retried.done);
            // This server has never heard of the number.
            assertEquals("This mobile number is not registered.", retried.errors.get(0).getDescription());
        } finally {
            // Stopped in finally so the port is released even if an assertion fails.
            server.stop();
        }
    }

    @Test
    public void callsOfEachGroupComeBack() {
        AppRun.Account ann = new AppRun.Account("Ann Lee", mobile).register("2468").signIn("2468").verify();
        // The goal is stored through the account's own session before the install signs in, so
        // GetSettingsModel has something to fetch.
        ann.call("POST", "health/hugfit/settings", "{\"stepsGoal\":9000}");
        // A second user sends this mobile a friend request, which the "to" query below must
        // return.
        String friend = AppRun.newMobile("+1201555");
        new AppRun.Account("Ann Lee", friend).register("1357").signIn("1357").verify()
                .call("POST", "health/hugfit/community/friends", "{\"mobile\":\"" + mobile + "\"}");
        signIn("2468");
        assertEquals(0, (int) value(new GetSettingsModel(1).run(run.current, null).getData()));
        // The settings model copies the fetched steps goal into preferences.
        assertEquals(9000, AppPreference.getInstance().getInt("steps_goal"));
        ArrayList<Friends> requests = value(new GetFriendsRequestModel().run(run.current, "to").getData());
        assertEquals(friend, requests.get(0).getMobile());
        assertEquals(0, (int) value(new GetGlobalLeaderboardModel(1).run(run.current, null).getData()));
        boolean onBoard = false;
        // The board is read back from Paper, where the model saved it; the row for this mobile
        // must be among its steps.
        for (LeaderboardSteps row : PaperDB.getInstance().get().<LeaderboardData>read("global_leader_board").getSteps()) {
            onBoard |= mobile.equals(row.getMobile());
        }
        assertTrue(onBoard);
    }
}
