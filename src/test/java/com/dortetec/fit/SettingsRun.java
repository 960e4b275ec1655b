package com.dortetec.fit;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortetec.fit.activity.DashboardActivity;
import com.dortetec.fit.db.paper.PaperDB;
import com.dortetec.fit.fragment.SettingsFragment;
import com.dortetec.fit.preference.BandPreference;
import com.dortetec.fit.util.BandUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.solmeza.multi.nativeprotocol.FakeBand;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The run of the settings tests: a verified account signed in on the phone, whose band is paired
 * on the backend and in range with every function, so the app's start restores it and reaches the
 * dashboard connected.
 */
class SettingsRun extends AppRun {

    final FakeBand band = FakeBand.add("Hug Fit Pro", MAC);
    private Activity dashboard;
    SettingsFragment settings;

    SettingsRun() {
        band.functions.stepCalculation = true;
        band.functions.sleepMonitor = true;
        band.functions.heartRateMonitor = true;
        band.functions.bleControlTakePhoto = true;
        band.functions.bleControlMusic = true;
        band.functions.calling = true;
        band.functions.notice = true;
        band.functions.weather = true;
        band.functions.sedentariness = true;
        band.functions.ancs = true;
        band.functions.upHandGestrue = true;
        band.functions.displayMode = true;
        band.functions.doNotDisturb = true;
        band.functions.alarmCount = 3;
        band.functions.alarmWakeUp = true;
        band.functions.alarmSport = true;
        band.functions.alarmMedicine = true;
        band.info.deivceId = 580;
        band.info.energe = 80;
        band.info.firmwareVersion = 42;
        // The account as registration, verification, the health form and pairing left it, and
        // what the first full sync leaves on the phone besides
        signInPaired();
        BandPreference.getInstance().putBoolean("settings_sync", false);
        BandPreference.getInstance().putLong("sync_time", System.currentTimeMillis());
        PaperDB.getInstance().writeInBand("function_info", band.functions);
    }

    /**
     * Starts the app from the launcher and, once it shows the dashboard with the band connected,
     * opens Settings from the drawer.
     */
    void openSettings() {
        DashboardActivity dashboard = launch(DashboardActivity.class);
        waitFor(() -> BandUtil.isConnectionAvailable() && band.getSetting("getDeviceInfo") != null);
        ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.settings, 0);
        idle(500);
        settings = fragment(SettingsFragment.class);
    }

    /**
     * The settings row with this name, scrolled into view.
     */
    ViewGroup row(String name) {
        RecyclerView list = settings.getView().findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && name.equals(((TextView) ((ViewGroup) holder.itemView).getChildAt(1)).getText().toString())) {
                return (ViewGroup) holder.itemView;
            }
        }
        return null;
    }

    /**
     * What the row says.
     */
    String state(String name) {
        return ((TextView) row(name).getChildAt(2)).getText().toString();
    }

    void tapRow(String name) {
        row(name).performClick();
        idle(300);
    }

    /**
     * Taps a settings row that opens a screen of its own (OtherActivity), as the dashboard goes to
     * the background; returns the new screen.
     */
    Activity open(String name) {
        tapRow(name);
        dashboard = current;
        lifecycle(dashboard).pause();
        Activity other = reach(Activity.class);
        idle(300);
        return other;
    }

    /**
     * Presses back on the screen opened by open(), unless it closed itself; once it finishes, the
     * dashboard comes back.
     */
    void back() {
        Activity other = current;
        if (!other.isFinishing()) {
            other.onBackPressed();
            idle(300);
        }
        if (other.isFinishing()) {
            lifecycle(other).pause().stop().destroy();
            current = dashboard;
            lifecycle(dashboard).resume();
            idle(300);
        }
    }

    /**
     * Picks a time on the time picker that is showing.
     */
    void pickTime(int hour, int minute) {
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(200);
    }

    /**
     * Waits until the band got the command (by its SDK method name) after the first `after`
     * commands, and returns it as "name [arguments as JSON]".
     */
    String sent(String command, int after) {
        waitFor(() -> sentSince(command, after) != null);
        return sentSince(command, after);
    }

    private String sentSince(String command, int after) {
        List<String> commands = band.getCommands();
        String last = null;
        for (int i = after; i < commands.size(); i++) {
            if (commands.get(i).startsWith(command + " ")) {
                last = commands.get(i);
            }
        }
        return last;
    }

    /**
     * How often the band got the command after the first `after` commands.
     */
    int times(String command, int after) {
        List<String> commands = band.getCommands();
        int times = 0;
        for (int i = after; i < commands.size(); i++) {
            if (commands.get(i).startsWith(command + " ")) {
                times++;
            }
        }
        return times;
    }

    int count() {
        return band.getCommands().size();
    }

    /**
     * Waits until the backend holds this value (as JSON) for the setting.
     */
    void saved(String key, String json) {
        long end = System.currentTimeMillis() + 10000;
        String held = null;
        while (System.currentTimeMillis() < end) {
            String answer = http("GET", "health/hugfit/settings", null);
            if (answer.startsWith("200 ")) {
                JsonElement value = new JsonParser().parse(answer.substring(4)).getAsJsonObject().get(key);
                held = String.valueOf(value);
                if (json.equals(held)) {
                    return;
                }
            }
            idle(100);
        }
        throw new AssertionError("backend holds " + key + " = " + held + ", not " + json);
    }
}
