/*
 * Robolectric tests that pair the app with a FakeBand registered under AppRun.MAC and then keep or
 * lose the connection. Each test signs a user in through AppRun, opens DashboardActivity, and
 * drives it by taps. It then polls with run.waitFor until the screen fragment, the band's received
 * commands, the bind preferences, the status notification or the server's device list settle. The
 * last test skips the app's screens and drives the bundled demo activities directly.
 */
package com.dortetec.fit;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.ListView;

import com.dortetec.fit.activity.DashboardActivity;
import com.dortetec.fit.constants.BandStatus;
import com.dortetec.fit.fragment.BleScanFragment;
import com.dortetec.fit.fragment.DashboardFragment;
import com.dortetec.fit.fragment.UserInfoFragment;
import com.dortetec.fit.livedata.BandConnectionHandler;
import com.dortetec.fit.preference.BandPreference;
import com.dortetec.fit.util.BandUtil;
import com.solmeza.multi.activity.MainActivity;
import com.solmeza.multi.activity.TestActivity;
import com.solmeza.multi.nativeprotocol.FakeBand;
import com.solmeza.multi.share.BleSharedPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Pairing the band from the scan list, the connection kept by FitService, and the SDK's demo
 * screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowGoogleApiAvailability.class, instrumentedPackages = "com.google.android.gms.common")
public class BandJobsTest {

    /**
     * JUnit builds a new test instance per test method, so each test gets its own run and its own
     * band.
     */
    private final AppRun run = new AppRun();
    /**
     * The band is registered before any test body runs, under the name the scan list shows and
     * tapBandInScanList taps.
     */
    private final FakeBand band = FakeBand.add("Hug Fit", AppRun.MAC);

    @After
    public void stop() {
        // Runs after every test, passed or failed, so the next test starts from a closed run.
        run.close();
    }

    private String text(int id) {
        return run.app.getString(id);
    }

    /**
     * A new user signed in on this phone, with a health profile on the server if asked.
     */
    private void signIn(boolean withProfile) {
        // The account is registered, signed in and verified on the server with pin 1234, and the
        // app then signs in with the same mobile and pin.
        AppRun.Account user = new AppRun.Account("Asha", AppRun.newMobile("+91700000")).register("1234").signIn("1234").verify();
        if (withProfile) {
            // With this profile on the server, pairing ends on DashboardFragment instead of
            // UserInfoFragment, as the first two tests check.
            user.call("PUT", "health/profiles/v2", "{\"height\":170,\"weight\":65,\"gender\":\"MALE\",\"age\":30,\"system\":\"METRIC\"}");
        }
        run.signIn(user.mobile, user.pin);
    }

    /**
     * The screen in the dashboard's container.
     */
    private Fragment screen() {
        // The cast holds only while the dashboard is the current activity; the result is null when
        // the container holds no fragment.
        return ((DashboardActivity) run.current).getSupportFragmentManager().findFragmentById(R.id.home_container);
    }

    /**
     * From the dashboard's scan screen: scan, and tap the band found.
     */
    private void tapBandInScanList() {
        run.launch(DashboardActivity.class);
        // With no band bound yet, the dashboard opens on the scan screen.
        assertTrue(screen() instanceof BleScanFragment);
        run.tap(text(R.string.scan));
        // Scan results arrive asynchronously, so the list is polled until the band's name is
        // shown.
        run.waitFor(() -> run.texts().contains("Hug Fit"));
        run.tap("Hug Fit");
    }

    private String notificationText() {
        // The connection status notification is read from the shadow manager under id 1.
        Notification notification = shadowOf((NotificationManager) run.app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(1);
        return notification.extras.getString(Notification.EXTRA_TEXT);
    }

    @Test
    public void pairsBandFromScanListThenAsksForHealthProfile() {
        signIn(false);
        tapBandInScanList();
        run.waitFor(() -> screen() instanceof UserInfoFragment);
        // The first command the band receives is the bind.
        assertTrue(band.getCommands().get(0).startsWith("setBind"));
        assertEquals(AppRun.MAC, BleSharedPreferences.getInstance().getBindDeviceAddr());
        // The bind is also reported to the server; polls the user's device list until it holds the
        // MAC.
        run.waitFor(() -> AppRun.http("GET", "users/bluetooth", null).contains(AppRun.MAC));
        // The pairing loader is closed over the form
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pairingWithProfileOnServerOpensDashboard() {
        signIn(true);
        tapBandInScanList();
        run.waitFor(() -> screen() instanceof DashboardFragment);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The first full sync follows the bind
        run.waitFor(() -> band.getSetting("getDeviceInfo") != null);
    }

    @Test
    public void bandThatDoesNotAnswerEndsBackOnScanList() {
        // The band stays silent, so the connect attempt times out instead of binding.
        band.setAnswers(false);
        signIn(false);
        tapBandInScanList();
        // The "connecting" notification comes first, then the failure toast.
        run.waitFor(() -> text(R.string.band_connecting).equals(notificationText()));
        run.waitFor(() -> text(R.string.failed_to_connect_to_band).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen() instanceof BleScanFragment);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A failed connect also clears the scan_connect flag.
        assertFalse(BandPreference.getInstance().getBoolean("scan_connect"));
    }

    /**
     * A refused bind ends on the scan list, and the band that pairs next is the one kept.
     */
    @Test
    public void refusedBindEndsBackOnScanList() {
        // Only the first band refuses the bind; the second one added below accepts it.
        band.setAcceptsBind(false);
        String other = "C1:22:33:44:55:77";
        FakeBand.add("Hug Fit 2", other);
        signIn(false);
        tapBandInScanList();
        run.waitFor(() -> text(R.string.failed_to_configure_band).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen() instanceof BleScanFragment);
        // After the refusal no band is recorded as bound.
        assertFalse(BleSharedPreferences.getInstance().getIsBind());

        run.tap(text(R.string.scan));
        run.waitFor(() -> run.texts().contains("Hug Fit 2"));
        run.tap("Hug Fit 2");
        run.waitFor(() -> screen() instanceof UserInfoFragment);
        run.waitFor(() -> AppRun.http("GET", "users/bluetooth", null).contains(other));
        // The address kept is the second band's, not the refused one.
        assertEquals(other, BandUtil.getBTAddress());
    }

    @Test
    public void connectionIconDisconnectsAndReconnects() {
        run.signInPaired();
        DashboardActivity dashboard = run.launch(DashboardActivity.class);
        run.waitFor(BandUtil::isConnectionAvailable);
        assertTrue(screen() instanceof DashboardFragment);
        assertEquals(text(R.string.band_connected), notificationText());

        dashboard.findViewById(R.id.connection).performClick();
        // Tapping the icon asks for confirmation; OK disconnects.
        run.tap(text(R.string.core_ok));
        run.waitFor(() -> !BandUtil.isConnectionAvailable());
        assertEquals(text(R.string.band_disconnected), notificationText());
        ImageView icon = dashboard.findViewById(R.id.connection);
        // The icon is swapped to the disconnected drawable.
        assertEquals(R.drawable.ic_disconnected, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // A tap once the connect's 10 s scan is over
        run.later(10);
        dashboard.findViewById(R.id.connection).performClick();
        run.waitFor(BandUtil::isConnectionAvailable);
        assertEquals(text(R.string.band_connected), notificationText());
    }

    @Test
    public void bandOutOfRangeIsGivenUpAfterThreeRescans() {
        // The band is removed before sign-in, so no scan can find it.
        band.remove();
        run.signInPaired();
        DashboardActivity dashboard = run.launch(DashboardActivity.class);
        // One scan and three more, 10 s each
        run.later(45);
        // After the initial scan and three rescans the handler gives up with NOT_IN_RANGE.
        assertTrue(BandConnectionHandler.getInstance().isStatus(BandStatus.NOT_IN_RANGE));
        assertFalse(BandUtil.isConnectionAvailable());

        // Back in range, the connection icon finds it
        FakeBand.add("Hug Fit", AppRun.MAC);
        dashboard.findViewById(R.id.connection).performClick();
        run.waitFor(BandUtil::isConnectionAvailable);
    }

    @Test
    public void vendorDemoBindsBandAndTestScreenSendsCommands() {
        // setup drives the demo's main activity to resumed, which starts its scan.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the scan fill the device list with the single fake band.
        run.idle(300);
        ListView devices = main.findViewById(R.id.lv_devices);
        assertEquals(1, devices.getAdapter().getCount());
        // Selects the only device, then presses bind.
        devices.performItemClick(devices.getChildAt(0), 0, 0);
        main.findViewById(R.id.btn_bound).performClick();
        run.idle(500);
        assertEquals(AppRun.MAC, BleSharedPreferences.getInstance().getBindDeviceAddr());
        // A successful bind starts TestActivity, and its intent is reused to build that activity.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), next.getComponent().getClassName());

        TestActivity test = Robolectric.buildActivity(TestActivity.class, next).setup().get();
        test.findViewById(R.id.btn_functable).performClick();
        run.idle(500);
        test.findViewById(R.id.btn_sport_data).performClick();
        // The bind is still the band's first command; the message shows the full command list on
        // failure.
        assertTrue(band.getCommands().toString(), band.getCommands().get(0).startsWith("setBind"));
        assertTrue(band.getSetting("setMusicOnoff").equals(true));
        assertTrue(band.getSetting("getFunctionInfos") != null);
    }
}
