package com.dortetec.fit;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;

import com.dortetec.fit.activity.DashboardActivity;
import com.dortetec.fit.constants.BandStatus;
import com.dortetec.fit.fragment.BleScanFragment;
import com.dortetec.fit.fragment.DashboardFragment;
import com.dortetec.fit.fragment.UserInfoFragment;
import com.dortetec.fit.livedata.BandConnectionHandler;
import com.dortetec.fit.preference.BandPreference;
import com.solmeza.multi.activity.MainActivity;
import com.solmeza.multi.activity.TestActivity;
import com.solmeza.multi.nativeprotocol.FakeBand;
import com.solmeza.multi.share.BleSharedPreferences;

import org.junit.After;
import org.junit.Before;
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
 * screens (jobs 9, 11, 41).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowGoogleApiAvailability.class, instrumentedPackages = "com.google.android.gms.common")
public class BandJobsTest {

    private BandRun run;

    @Before
    public void start() {
        run = new BandRun();
    }

    @After
    public void stop() {
        run.close();
    }

    private String text(int id) {
        return run.app.getString(id);
    }

    /**
     * From the dashboard's scan screen: scan, and tap the band found.
     */
    private void tapBandInScanList() {
        run.launch();
        assertTrue(run.screen() instanceof BleScanFragment);
        run.tap(text(R.string.scan));
        run.waitFor(() -> run.run.texts().contains("Hug Fit"));
        run.tap("Hug Fit");
    }

    private String notificationText() {
        Notification notification = shadowOf((NotificationManager) run.app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(1);
        return notification.extras.getString(Notification.EXTRA_TEXT);
    }

    @Test
    public void pairsBandFromScanListThenAsksForHealthProfile() {
        run.signIn();
        tapBandInScanList();
        run.waitFor(() -> run.screen() instanceof UserInfoFragment);
        assertTrue(run.band.getCommands().get(0).startsWith("setBind"));
        assertEquals(BandRun.MAC, BleSharedPreferences.getInstance().getBindDeviceAddr());
        run.waitFor(() -> BandRun.http("GET", "users/bluetooth", null).contains(BandRun.MAC));
        // The pairing loader is closed over the form
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pairingWithProfileOnServerOpensDashboard() {
        run.signInWithProfile();
        tapBandInScanList();
        run.waitFor(() -> run.screen() instanceof DashboardFragment);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The first full sync follows the bind
        run.waitFor(() -> run.band.getSetting("getDeviceInfo") != null);
    }

    @Test
    public void bandThatDoesNotAnswerEndsBackOnScanList() {
        run.band.setAnswers(false);
        run.signIn();
        tapBandInScanList();
        run.waitFor(() -> text(R.string.band_connecting).equals(notificationText()));
        run.waitFor(() -> text(R.string.failed_to_connect_to_band).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(run.screen() instanceof BleScanFragment);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(BandPreference.getInstance().getBoolean("scan_connect"));
    }

    @Test
    public void refusedBindEndsBackOnScanList() {
        run.band.setAcceptsBind(false);
        run.signIn();
        tapBandInScanList();
        run.waitFor(() -> text(R.string.failed_to_configure_band).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(run.screen() instanceof BleScanFragment);
        assertFalse(BleSharedPreferences.getInstance().getIsBind());
    }

    @Test
    public void connectionIconDisconnectsAndReconnects() {
        run.signInPaired();
        DashboardActivity dashboard = run.launch();
        run.waitFor(run::connected);
        assertTrue(run.screen() instanceof DashboardFragment);
        assertEquals(text(R.string.band_connected), notificationText());

        dashboard.findViewById(R.id.connection).performClick();
        run.tap(text(R.string.core_ok));
        run.waitFor(() -> !run.connected());
        assertEquals(text(R.string.band_disconnected), notificationText());
        ImageView icon = dashboard.findViewById(R.id.connection);
        assertEquals(R.drawable.ic_disconnected, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // A tap once the connect's 10 s scan is over
        run.later(10);
        dashboard.findViewById(R.id.connection).performClick();
        run.waitFor(run::connected);
        assertEquals(text(R.string.band_connected), notificationText());
    }

    @Test
    public void bandOutOfRangeIsGivenUpAfterThreeRescans() {
        run.band.remove();
        run.signInPaired();
        DashboardActivity dashboard = run.launch();
        // One scan and three more, 10 s each
        run.later(45);
        assertTrue(BandConnectionHandler.getInstance().isStatus(BandStatus.NOT_IN_RANGE));
        assertFalse(run.connected());

        // Back in range, the connection icon finds it
        FakeBand.add("Hug Fit", BandRun.MAC);
        dashboard.findViewById(R.id.connection).performClick();
        run.waitFor(run::connected);
    }

    @Test
    public void vendorDemoBindsBandAndTestScreenSendsCommands() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        run.idle(300);
        ListView devices = main.findViewById(R.id.lv_devices);
        assertEquals(1, devices.getAdapter().getCount());
        devices.performItemClick(devices.getChildAt(0), 0, 0);
        main.findViewById(R.id.btn_bound).performClick();
        run.idle(500);
        assertEquals(BandRun.MAC, BleSharedPreferences.getInstance().getBindDeviceAddr());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), next.getComponent().getClassName());

        TestActivity test = Robolectric.buildActivity(TestActivity.class, next).setup().get();
        test.findViewById(R.id.btn_functable).performClick();
        run.idle(500);
        test.findViewById(R.id.btn_sport_data).performClick();
        assertTrue(run.band.getCommands().toString(), run.band.getCommands().get(0).startsWith("setBind"));
        assertTrue(run.band.getSetting("setMusicOnoff").equals(true));
        assertTrue(run.band.getSetting("getFunctionInfos") != null);
    }
}
