/*
 * Drives the Settings screen end to end under Robolectric with native graphics. Each test starts
 * from a fresh SettingsRun opened on Settings, taps rows or opens their screens, and then checks
 * the row's shown state, the command text recorded for the band and the value stored on the
 * backend. Custom shadows replace Play services availability, fused location and ringtones, and
 * the gms packages are instrumented so those shadows take effect. Band key presses go through
 * s.band, and system events arrive as broadcasts or direct service calls. After each test the run
 * is closed.
 */
package com.dortetec.fit;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Environment;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.dortetec.fit.activity.CameraActivity;
import com.dortetec.fit.constants.AppConstants;
import com.dortetec.fit.dialog.FindPhoneDialog;
import com.dortetec.fit.dialog.GoalSetDialog;
import com.dortetec.fit.dialog.UIWarningDialog;
import com.dortetec.fit.fragment.BleScanFragment;
import com.dortetec.fit.service.NotificationService;
import com.dortetec.fit.util.BandUtil;
import com.solmeza.multi.config.Constants;
import com.solmeza.multi.nativeprotocol.ProtocolEvt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.util.List;

import stub.weather.WeatherServer;

import static com.dortetec.fit.AppRun.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings jobs (18-29), each from the app's start with the paired band connected: the row
 * changes what it says, the band gets the command and the backend holds the setting.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ShadowGoogleApiAvailability.class, ShadowFusedLocationProviderClient.class, ShadowRingtone.class,
        ShadowRingtone.Manager.class},
        instrumentedPackages = {"com.google.android.gms.common", "com.google.android.gms.location"})
public class SettingsJobsTest {

    // Built fresh in start and closed in stop, so no screen or band state carries from one test to
    // the next.
    private SettingsRun s;

    @Before
    public void start() {
        s = new SettingsRun();
        s.openSettings();
    }

    @After
    public void stop() {
        s.close();
    }

    // Robolectric's most recently created dialog; tests read it after a tap to reach the dialog
    // that tap opened, even once it has closed, which the isShowing checks rely on.
    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * A goal out of range is refused in the dialog; one in range is shown, sent and posted.
     */
    @Test
    public void goalsAreSetWithinTheirRanges() throws Exception {
        // n is read before any tap and passed to every sent check in this test, so those checks
        // are given the count from before all three goals change.
        int n = s.count();
        s.tapRow("Steps Goal");
        // 999 is below the steps range, so the dialog stays open with the range message, and the
        // next setGoal reads the same dialog again.
        setGoal(null, "999");
        assertTrue(texts(dialog()).contains(s.app.getString(R.string.enter_steps_goal_min_max)));
        setGoal(null, "12000");
        assertFalse(dialog().isShowing());
        assertEquals("12000", s.state("Steps Goal"));
        assertEquals("setSportgoal [12000]", s.sent("setSportgoal", n));
        s.saved("stepsGoal", "12000");

        s.tapRow("Sleep Goal");
        setGoal("0", "45");
        assertTrue(texts(dialog()).contains(s.app.getString(R.string.enter_sleep_goal_min_max)));
        // Eight hours thirty is shown as 08:30 hr but is sent and stored in minutes: 8 × 60 + 30 =
        // 510.
        setGoal("8", "30");
        assertEquals("08:30 hr", s.state("Sleep Goal"));
        assertEquals("setSleepgoal [510]", s.sent("setSleepgoal", n));
        s.saved("sleepGoal", "510");

        s.tapRow("Active Time Goal");
        // 20 is refused and 45 accepted; for this goal only the row and the backend are checked,
        // not a band command.
        setGoal(null, "20");
        assertTrue(texts(dialog()).contains(s.app.getString(R.string.enter_active_time_goal_min_max)));
        setGoal(null, "45");
        assertEquals("45 mins", s.state("Active Time Goal"));
        s.saved("activeTimeGoal", "45");
    }

    /**
     * An alarm is added with its type, time and weekdays, switched off, and deleted.
     */
    @Test
    public void alarmsAreAddedSwitchedAndDeleted() throws Exception {
        int n = s.count();
        Activity other = s.open("Alarm Alert");
        RecyclerView list = other.findViewById(R.id.recycler_view);
        // No alarm yet: only the blank slot to add one
        assertEquals(1, list.getAdapter().getItemCount());
        // Tapping the blank slot opens the editor; saving before a type is chosen only shows the
        // select-type message.
        list.getChildAt(0).performClick();
        s.idle(300);
        other.findViewById(R.id.save).performClick();
        s.idle(300);
        assertTrue(s.texts().contains(s.app.getString(R.string.select_type_of_alarm)));
        other.findViewById(R.id.alert_layout).performClick();
        s.idle(300);
        // Choosing Sport in the type dialog yields alarmType 2 in the command and type 2 in the
        // stored alarm.
        s.tap(dialog().getWindow().getDecorView(), "Sport");
        other.findViewById(R.id.time_layout).performClick();
        s.pickTime(7, 30);
        other.findViewById(R.id.day_layout).performClick();
        other.findViewById(R.id.m).performClick();
        other.findViewById(R.id.f).performClick();
        other.findViewById(R.id.save).performClick();
        s.idle(300);
        // Weekdays run Monday first, so the m and f taps set indices 0 and 4.
        String week = "[true,false,false,false,true,false,false]";
        // The band command and the stored record carry the same alarm under different keys:
        // alarmHour, off_on and alarmType go to the band, while hour, onOff and type go to the
        // backend.
        assertEquals("setAlarm [[{\"alarmHour\":7,\"alarmMinute\":30,\"off_on\":true,\"alarmType\":2,\"week\":" + week + "}]]",
                s.sent("setAlarm", n));
        s.saved("alarm", "[{\"hour\":7,\"minute\":30,\"onOff\":true,\"type\":2,\"week\":" + week + "}]");
        // Back on the list: the alarm and a blank slot
        list = other.findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        List<String> texts = s.texts();
        // The chosen weekdays are summarised as short names joined by a comma.
        assertTrue(texts.contains("Mon,Fri"));

        n = s.count();
        // Switching the alarm off resends the whole alarm list with off_on false and stores onOff
        // false; the new n keeps the save above out of this check.
        views(list.getChildAt(0), Switch.class).get(0).performClick();
        assertTrue(s.sent("setAlarm", n).contains("\"off_on\":false"));
        s.saved("alarm", "[{\"hour\":7,\"minute\":30,\"onOff\":false,\"type\":2,\"week\":" + week + "}]");

        n = s.count();
        // A long press asks for confirmation. After OK the band gets an empty list, the backend an
        // empty array, and only the blank slot is left.
        list.getChildAt(0).performLongClick();
        s.idle(300);
        s.tap(dialog().getWindow().getDecorView(), "OK");
        assertEquals("setAlarm [[]]", s.sent("setAlarm", n));
        s.saved("alarm", "[]");
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /**
     * Do-not-disturb switched on with its hours.
     */
    @Test
    public void doNotDisturbHours() throws Exception {
        assertEquals("OFF", s.state("Do Not Disturb"));
        int n = s.count();
        Activity other = s.open("Do Not Disturb");
        // The status toggle reveals the hours layout, which must be visible before start and end
        // can be picked.
        other.findViewById(R.id.status).performClick();
        assertEquals(View.VISIBLE, other.findViewById(R.id.layout).getVisibility());
        other.findViewById(R.id.start_layout).performClick();
        // 23:15 to 07:00 spans midnight and is sent as picked, with the start later than the end.
        s.pickTime(23, 15);
        other.findViewById(R.id.end_layout).performClick();
        s.pickTime(7, 0);
        other.findViewById(R.id.save).performClick();
        s.idle(300);
        // The band command uses startHour, endHour and onOFf, while the stored record uses shour,
        // ehour and onOff.
        assertEquals("setDisturbMode [{\"startHour\":23,\"startMinute\":15,\"endHour\":7,\"endMinute\":0,\"onOFf\":true}]",
                s.sent("setDisturbMode", n));
        s.saved("dnd", "{\"shour\":23,\"sminute\":15,\"ehour\":7,\"eminute\":0,\"onOff\":true}");
        // Saving finishes the editor, and back then returns to Settings, where the row now reads
        // ON.
        assertTrue(other.isFinishing());
        s.back();
        assertEquals("ON", s.state("Do Not Disturb"));
    }

    /**
     * The sedentary reminder needs a weekday; its interval, hours and days reach the band.
     */
    @Test
    public void sedentaryReminder() throws Exception {
        int n = s.count();
        Activity other = s.open("Sedentary Alert");
        // After switching on, seek bar progress 3 appears as interval 30 in both the command and
        // the stored record.
        other.findViewById(R.id.status).performClick();
        ((SeekBar) other.findViewById(R.id.seekbar)).setProgress(3);
        other.findViewById(R.id.start_layout).performClick();
        s.pickTime(10, 0);
        // Saving with no weekday only shows the one-day message; the sent check after the second
        // save finds that later command.
        other.findViewById(R.id.save).performClick();
        s.idle(300);
        assertTrue(s.texts().contains(s.app.getString(R.string.select_one_day_to_set_alert)));
        other.findViewById(R.id.t).performClick();
        other.findViewById(R.id.th).performClick();
        other.findViewById(R.id.save).performClick();
        s.idle(300);
        // The end time 18:00 was never picked, so it is the screen's default; t and th set Tuesday
        // and Thursday, indices 1 and 3.
        assertEquals("setLongsit [10,0,18,0,30,true,[false,true,false,true,false,false,false]]", s.sent("setLongsit", n));
        s.saved("sedentary", "{\"shour\":10,\"sminute\":0,\"ehour\":18,\"eminute\":0,\"interval\":30,\"onOff\":true,"
                + "\"week\":[false,true,false,true,false,false,false]}");
        s.back();
        assertEquals("ON", s.state("Sedentary Alert"));
    }

    /**
     * Notifications switched on with one app left out; a posted notification of a chosen
     * app reaches the band, one of the app left out does not. The last row is never drawn and
     * keeps its choice.
     */
    @Test
    public void notificationsOfChosenApps() throws Exception {
        Activity other = s.open("Notifications");
        RecyclerView list = other.findViewById(R.id.recycler_view);
        // No view holder exists at position 7, so the true stored for that row below comes from
        // the list's data rather than a bound checkbox.
        assertNull(list.findViewHolderForAdapterPosition(7));
        // The fourth row's checkbox stays disabled while notifications are off.
        CheckBox twitter = views(list.getChildAt(3), CheckBox.class).get(0);
        assertFalse(twitter.isEnabled());
        other.findViewById(R.id.notification_switch).performClick();
        s.idle(300);
        // The app asks for notification access, which the user grants in the system settings
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS",
                shadowOf(s.app).getNextStartedActivity().getAction());
        // This secure setting lists the enabled notification listener components, and adding the
        // app's service there marks access as granted.
        Settings.Secure.putString(s.app.getContentResolver(), "enabled_notification_listeners",
                "com.dortetec.fit/com.dortetec.fit.service.NotificationService");
        // Once access is seen, the rows become enabled and checked, and the switch and all eight
        // apps are stored as true.
        assertTrue(twitter.isEnabled() && twitter.isChecked());
        s.saved("notification", "{\"onOff\":true,\"sms\":true,\"facebook\":true,\"wechat\":true,\"twitter\":true,"
                + "\"whatsapp\":true,\"linkedin\":true,\"instagram\":true,\"messenger\":true}");
        // Unchecking the fourth row leaves that app out, but the Settings row still reads ON
        // because the switch stays on.
        twitter.performClick();
        s.back();
        assertEquals("ON", s.state("Notifications"));
        // The changed choice goes up when Settings shows again
        s.saved("notification", "{\"onOff\":true,\"sms\":true,\"facebook\":true,\"wechat\":true,\"twitter\":false,"
                + "\"whatsapp\":true,\"linkedin\":true,\"instagram\":true,\"messenger\":true}");

        int n = s.count();
        // The service is created directly and its callback is called as the system would, so no
        // real status bar is needed.
        NotificationService listener = Robolectric.buildService(NotificationService.class).create().get();
        listener.onNotificationPosted(posted("com.twitter.android", "Dan", "New follower"));
        listener.onNotificationPosted(posted("com.whatsapp", "Bob", "Lunch?"));
        // Only the notification from the app still checked is sent, with its title as the second
        // field and its text as the fourth; a count of 1 shows the app left out produced nothing.
        assertEquals("setSmsEvt [8,\"Bob\",null,\"Lunch?\"]", s.sent("setSmsEvt", n));
        assertEquals(1, s.times("setSmsEvt", n));
    }

    private StatusBarNotification posted(String app, String title, String text) {
        // This Builder constructor takes a channel id; the title and text set here are what reach
        // the band in setSmsEvt.
        Notification notification = new Notification.Builder(s.app, "chat").setContentTitle(title).setContentText(text).build();
        // The app string is passed as both package and op package, which the listener sees as the
        // posting app; id 1, no tag, uid and pid 0, the current user and the current time fill the
        // rest.
        return new StatusBarNotification(app, app, 1, null, 0, 0, notification, Process.myUserHandle(), null,
                System.currentTimeMillis());
    }

    /**
     * Call alert on; a ringing call reaches the band with the contact's name, but only
     * while the alert is on.
     */
    @Test
    public void callAlertNamesTheCaller() throws Exception {
        // The contact is stored before any ring, so the ringing number can be matched to its name.
        AppRun.contact("Carol", "+14155550100");
        int n = s.count();
        // This first ring comes while the alert is still off; the count of 1 below shows it sent
        // nothing.
        ring("+14155550100");
        s.tapRow("Call Alert");
        assertEquals("ON", s.state("Call Alert"));
        s.saved("callAlert", "true");
        ring("+14155550100");
        // The command carries the contact name found for the number, then the number itself.
        assertEquals("setCallEvt [\"Carol\",\"+14155550100\"]", s.sent("setCallEvt", n));
        assertEquals(1, s.times("setCallEvt", n));
    }

    private void ring(String number) {
        // The ringing state and incoming number travel in a phone-state broadcast; idling
        // afterwards lets the receivers run before the caller checks.
        s.app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        s.idle(300);
    }

    /**
     * A music player is chosen and music control switched on; the band's play and next
     * keys reach it.
     */
    @Test
    public void bandKeysControlTheChosenPlayer() throws Exception {
        // Installed before the Music screen opens, so the player list finds it as its only entry.
        installPlayer("org.example.tunes", "Tunes");
        Activity other = s.open("Music");
        RecyclerView list = other.findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        // Tapping the label picks this player as the default, which the formatted default message
        // confirms.
        s.tap(list.getChildAt(0), "Tunes");
        assertTrue(s.texts().contains(String.format(s.app.getString(R.string.music_default), "Tunes")));
        int n = s.count();
        other.findViewById(R.id.status).performClick();
        assertEquals("setMusicOnoff [true]", s.sent("setMusicOnoff", n));
        // Called only for its check that startMusic was sent; its returned text is not compared.
        s.sent("startMusic", n);
        s.saved("music", "true");
        s.back();
        assertEquals("Tunes (ON)", s.state("Music"));

        AudioManager audio = (AudioManager) s.app.getSystemService(Context.AUDIO_SERVICE);
        // The play key starts the chosen player's launcher activity, and the media keys reach it
        // through the audio manager.
        s.band.press(ProtocolEvt.CTRL_EVT_MUSIC_PLAY_PAUSE);
        s.idle(300);
        assertEquals("org.example.tunes", shadowOf(s.app).getNextStartedActivity().getComponent().getPackageName());
        s.band.press(ProtocolEvt.CTRL_EVT_MUSIC_NEXT);
        s.idle(300);
        List<KeyEvent> keys = shadowOf(audio).getDispatchedMediaKeyEvents();
        // Both presses together dispatch four events; only the first, play, and the last, next,
        // are checked.
        assertEquals(4, keys.size());
        assertEquals(KeyEvent.KEYCODE_MEDIA_PLAY, keys.get(0).getKeyCode());
        assertEquals(KeyEvent.KEYCODE_MEDIA_NEXT, keys.get(3).getKeyCode());
    }

    /**
     * A player app: a launcher activity and a receiver of media buttons.
     */
    private void installPlayer(String app, String label) {
        ShadowPackageManager packages = shadowOf(s.app.getPackageManager());
        ComponentName receiver = new ComponentName(app, app + ".MediaButtonReceiver");
        ActivityInfo info = packages.addReceiverIfNotPresent(receiver);
        // The receiver's label is the name the Music list shows and the default message formats.
        info.nonLocalizedLabel = label;
        packages.addOrUpdateReceiver(info);
        // The media-button filter makes the app count as a player, and the launcher activity below
        // is what the play key starts.
        packages.addIntentFilterForReceiver(receiver, new IntentFilter(Intent.ACTION_MEDIA_BUTTON));
        ComponentName main = new ComponentName(app, app + ".Main");
        packages.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, launcher);
    }

    /**
     * The band's camera key opens the camera; its shutter key counts down and saves a
     * photo.
     */
    @Test
    public void bandCameraKeyTakesAPhoto() {
        int n = s.count();
        s.band.press(ProtocolEvt.CTRL_EVT_PHOTO_OPEN);
        // The camera key brings CameraActivity up, and startPhoto is among the commands sent after
        // n.
        Activity camera = s.reach(CameraActivity.class);
        s.sent("startPhoto", n);
        s.band.press(ProtocolEvt.CTRL_EVT_TAKE_PHOTO);
        TextView timer = camera.findViewById(R.id.timer);
        // The shutter key starts a countdown in the timer view; the test waits to see 3 and then 1
        // before looking for the photo.
        s.waitFor(() -> timer.isShown() && "3".contentEquals(timer.getText()));
        s.waitFor(() -> timer.isShown() && "1".contentEquals(timer.getText()));
        // Photos go to Pictures under external storage, where exactly one non-empty jpg must
        // appear.
        File pictures = new File(Environment.getExternalStorageDirectory(), "Pictures");
        s.waitFor(() -> pictures.list() != null && pictures.list().length == 1);
        assertTrue(pictures.listFiles()[0].getName().endsWith(".jpg"));
        assertTrue(pictures.listFiles()[0].length() > 0);
    }

    /**
     * The band's find-phone key rings the phone and shows the dialog; OK stops the sound.
     */
    @Test
    public void findPhoneRingsUntilOk() {
        s.band.press(ProtocolEvt.CTRL_EVT_FIND_PHONE);
        s.idle(300);
        // Both the dialog type and the ringtone shadow's state are checked, so the sound starts
        // together with the dialog.
        assertTrue(dialog() instanceof FindPhoneDialog && dialog().isShowing());
        assertTrue(ShadowRingtone.isSounding());
        dialog().findViewById(R.id.ok).performClick();
        // The stop is waited for instead of checked at once, because it may finish after the click
        // returns.
        s.waitFor(() -> !ShadowRingtone.isSounding());
        assertFalse(dialog().isShowing());
    }

    /**
     * Weather on sends the weather at the phone's place to the band.
     */
    @Test
    public void weatherReachesTheBand() throws Exception {
        // Port 0 lets the server take a free port, which getPort reads back for the URL.
        WeatherServer weather = WeatherServer.start(0);
        try {
            // The property points the app's weather requests at the local server; finally stops
            // the server and clears the property so later tests see neither.
            System.setProperty("fit.weather.url", "http://127.0.0.1:" + weather.getPort() + "/");
            // The location shadow's last known place is the phone's place for this test.
            ShadowFusedLocationProviderClient.setLastLocation(12.97, 77.59);
            int n = s.count();
            s.tapRow("Weather");
            assertEquals("ON", s.state("Weather"));
            assertEquals("setWeatherOnOff [true]", s.sent("setWeatherOnOff", n));
            // One switch tap sends both the on flag and the weather, which arrives as clear, 27
            // now and a range of 20 to 29.
            assertEquals("setWeather [{\"weatherType\":" + AppConstants.WEATHER_TYPE_CLEAR
                    + ",\"currentTemperature\":27,\"minTemperature\":20,\"maxTemperature\":29}]", s.sent("setWeather", n));
            s.saved("weather", "true");
        } finally {
            weather.stop();
            System.clearProperty("fit.weather.url");
        }
    }

    /**
     * Wrist sense, screen orientation, heart-rate mode and time format flip and reach the
     * band.
     */
    @Test
    public void bandBehaviourRowsFlip() throws Exception {
        // One n covers all four rows, and each row is tapped once from its default.
        int n = s.count();
        s.tapRow("Wrist Sense");
        assertEquals("ON", s.state("Wrist Sense"));
        assertEquals("setUPHandGestrue [true,5]", s.sent("setUPHandGestrue", n));
        s.tapRow("Screen Orientation");
        assertEquals("Horizontal", s.state("Screen Orientation"));
        assertEquals("setDisplayMode [" + Constants.HORIZONTAL_SCREEN_MODE + "]",
                s.sent("setDisplayMode", n));
        s.tapRow("Heart Rate Detection");
        assertEquals("Manual", s.state("Heart Rate Detection"));
        assertEquals("setHeartRateMode [" + Constants.HEARTRATE_MODE_MANUAL + "]",
                s.sent("setHeartRateMode", n));
        s.tapRow("Time Format");
        assertEquals("24h", s.state("Time Format"));
        // The time format goes out as setUint with these four values and, unlike the other three
        // rows, has no saved check.
        assertEquals("setUint [1,72,2,1]", s.sent("setUint", n));
        // The stored values are booleans: wrist sense true, and screen mode and heart-rate mode
        // false after their flips.
        s.saved("wristSense", "true");
        s.saved("screenMode", "false");
        s.saved("hrm", "false");
    }

    /**
     * The band card, a restart, and an unpair that ends on the scan list.
     */
    @Test
    public void bandInfoRestartAndUnpair() throws Exception {
        List<String> texts = s.texts();
        assertTrue(texts.contains("Hug Fit Pro"));
        assertTrue(texts.contains("80%"));
        assertTrue(texts.contains("V42"));
        int n = s.count();
        // Restart needs confirmation. After OK, reStartDevice is sent and the connection drop is
        // waited for, since it comes later.
        s.tapRow("Restart Band");
        s.tap(dialog().getWindow().getDecorView(), "OK");
        s.sent("reStartDevice", n);
        s.waitFor(() -> !BandUtil.isConnectionAvailable());

        // Unpair warns first. After OK the app ends on the scan list, the phone forgets the band,
        // and GET users/bluetooth answers with a status starting 404.
        s.tapRow("Unpair");
        assertTrue(dialog() instanceof UIWarningDialog);
        s.tap(dialog().getWindow().getDecorView(), "OK");
        s.waitFor(this::scanShown);
        assertFalse(BandUtil.bind());
        assertNull(BandUtil.getBTAddress());
        assertTrue(AppRun.http("GET", "users/bluetooth", null).startsWith("404"));
    }

    /**
     * Without the band, a row that needs it changes nothing and says why, and so does a goal
     * dialog left open while the band went away.
     */
    @Test
    public void rowsNeedTheConnectedBand() {
        // The goal dialog is opened while connected, then the band is removed and the loss
        // awaited, so OK meets a dialog left open.
        s.tapRow("Steps Goal");
        s.band.remove();
        s.waitFor(() -> !BandUtil.isConnectionAvailable());
        setGoal(null, "12000");
        // The dialog itself shows the no-connection message instead of closing.
        assertTrue(texts(dialog()).contains(s.app.getString(R.string.connection_not_available)));
        s.tap(dialog().getWindow().getDecorView(), "Cancel");
        s.idle(300);
        // After cancel the row still shows 10000, the goal from before the dialog.
        assertEquals("10000", s.state("Steps Goal"));
        s.tapRow("Wrist Sense");
        // Wrist sense stays OFF, and the Settings screen shows the watch-connection message.
        assertEquals("OFF", s.state("Wrist Sense"));
        assertTrue(s.texts().contains(s.app.getString(R.string.settings_watch_connection_error)));
    }

    // True once a visible BleScanFragment is among the current activity's support fragments;
    // s.current must be a FragmentActivity, or the cast throws.
    private boolean scanShown() {
        for (android.support.v4.app.Fragment fragment : ((android.support.v4.app.FragmentActivity) s.current)
                .getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BleScanFragment && fragment.isVisible()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Types into the goal dialog showing (hours only for sleep) and presses OK.
     */
    private void setGoal(String hours, String value) {
        Dialog goal = dialog();
        assertTrue(goal instanceof GoalSetDialog);
        // fields.get(0) takes the hours and is filled only for sleep, while fields.get(1) takes
        // the value for every goal.
        List<EditText> fields = views(goal.getWindow().getDecorView(), EditText.class);
        if (hours != null) {
            fields.get(0).setText(hours);
        }
        fields.get(1).setText(value);
        // OK is found by its text in the dialog window, and the test then idles so the result
        // shows before its checks.
        s.tap(goal.getWindow().getDecorView(), "OK");
        s.idle(300);
    }

    // Collects the text of each shown TextView in the dialog's window; EditText extends TextView,
    // so typed values are included, while hidden views are left out.
    private static List<String> texts(Dialog dialog) {
        List<String> texts = new java.util.ArrayList<>();
        for (android.widget.TextView view : views(dialog.getWindow().getDecorView(), android.widget.TextView.class)) {
            if (view.isShown()) {
                texts.add(view.getText().toString());
            }
        }
        return texts;
    }
}
