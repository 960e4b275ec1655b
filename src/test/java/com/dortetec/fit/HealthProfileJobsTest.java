/*
 * Drives the health-profile form through the whole app. Each test signs in a user through a fresh
 * DashRun, pairs the band from the scan screen and fills the form that follows. It then checks
 * three places: the screen, the backend (through AppRun.http), and the settings the app sent to
 * the band (through FakeBand.getSetting). The second test also reopens the saved profile from the
 * drawer and converts its units both ways.
 */
package com.dortetec.fit;

import android.support.design.widget.NavigationView;
import android.widget.EditText;

import com.dortetec.fit.activity.DashboardActivity;
import com.dortetec.fit.fragment.DashboardFragment;
import com.dortetec.fit.fragment.UserInfoFragment;
import com.dortetec.fit.preference.AppPreference;
import com.solmeza.multi.nativedatabase.Userinfos;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Calendar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The health profile, from the app's start with a band paired from the scan screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1000dp", shadows = ShadowGoogleApiAvailability.class, instrumentedPackages = "com.google.android.gms.common")
public class HealthProfileJobsTest {

    /**
     * Each test assigns this as its first step, and stop closes it after the test.
     */
    private DashRun d;

    @After
    public void stop() {
        // The run is closed even when the test fails, so the next test does not meet the band or
        // screen left behind.
        d.close();
    }

    @Test
    public void firstTimeUserFillsHealthProfile() {
        d = new DashRun().signIn("+44");
        // pair returns once the form is on top, so the fields below exist when fillMetric looks
        // them up.
        d.pair();
        // A missing lifestyle is refused: nothing is saved
        d.fillMetric("30", "175", "70", null);
        d.tap("Save");
        // The form stays on top and shows its prompt instead of sending anything.
        assertTrue(d.texts().contains("Select lifestyle"));
        assertTrue(d.top() instanceof UserInfoFragment);
        // A 404 for the profile shows the refused save reached nothing on the backend.
        assertTrue(AppRun.http("GET", "health/profiles/v2", null).startsWith("404"));

        d.tap("Active");
        d.tap("Save");
        d.waitFor(() -> d.top() instanceof DashboardFragment);
        // The bmr in the reply is worked out by the backend from height, weight, gender and age;
        // the app does not send it.
        assertEquals("200 {\"height\":175.0,\"weight\":70.0,\"gender\":\"MALE\",\"age\":30,\"system\":\"METRIC\",\"bmr\":1649}",
                AppRun.http("GET", "health/profiles/v2", null));
        assertEquals("200 {\"lifeStyle\":\"ACTIVE\"}", AppRun.http("GET", "health/goals/lifestyle", null));
        // The app copies the backend's bmr into preferences, where DataUtil.getRestingCalories
        // reads it.
        assertEquals(1649, AppPreference.getInstance().getInt("bmr"));
        // The band is told the user (cm, kg x 100, born 30 years ago) and metric units
        d.waitFor(() -> d.band.getSetting("setUint") != null);
        Userinfos user = (Userinfos) d.band.getSetting("setUserinfo");
        assertEquals(175, user.getHeight());
        // Weight goes to the band in hundredths of a kilogram: 70 kg becomes 7000.
        assertEquals(7000, user.getWeight());
        assertEquals(0, user.getGender());
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 30, user.getYear());
        // The first element is the unit mode: 1 for metric here and 2 for imperial in the next
        // test.
        assertArrayEquals(new Object[]{1, 72, 2, 2}, (Object[]) d.band.getSetting("setUint"));
    }

    @Test
    public void usMobileFillsImperialThenEditsMetricFromProfile() {
        // A "+1" country code is the only difference from the first test's setup, and it selects
        // imperial units.
        d = new DashRun().signIn("+1");
        DashboardActivity dashboard = d.pair();
        // A +1 mobile opens the form in feet, inches and pounds
        assertTrue(dashboard.findViewById(R.id.ft).isShown());
        assertTrue(dashboard.findViewById(R.id.lb).isShown());
        ((EditText) dashboard.findViewById(R.id.age)).setText("40");
        d.tap("Female");
        ((EditText) dashboard.findViewById(R.id.ft)).setText("5");
        ((EditText) dashboard.findViewById(R.id.in)).setText("9");
        ((EditText) dashboard.findViewById(R.id.lb)).setText("154");
        d.tap("Very active");
        d.tap("Save");
        d.waitFor(() -> d.top() instanceof DashboardFragment);
        // Imperial values are stored as typed: 5 ft 9 in becomes 69 inches, and 154 lb stays 154.
        assertEquals("200 {\"height\":69.0,\"weight\":154.0,\"gender\":\"FEMALE\",\"age\":40,\"system\":\"IMPERIAL\",\"bmr\":1433}",
                AppRun.http("GET", "health/profiles/v2", null));
        // The band always gets centimetres and kilograms, and the imperial unit mode
        d.waitFor(() -> d.band.getSetting("setUint") != null);
        // 69 in × 2.54 = 175.26 cm, which is sent as 175.
        assertEquals(175, ((Userinfos) d.band.getSetting("setUserinfo")).getHeight());
        // 154 lb is 69.85 kg, sent as 6985 hundredths.
        assertEquals(6985, ((Userinfos) d.band.getSetting("setUserinfo")).getWeight());
        assertArrayEquals(new Object[]{2, 72, 2, 2}, (Object[]) d.band.getSetting("setUint"));

        // Profile screen (drawer header), then its health-profile button: the saved values load
        ((NavigationView) dashboard.findViewById(R.id.nav_view)).getHeaderView(0).performClick();
        // The idle gives the profile screen time to open before its button is clicked.
        d.idle(300);
        dashboard.findViewById(R.id.health_profile).performClick();
        d.waitFor(() -> d.top() instanceof UserInfoFragment);
        // The reopened form keeps the saved imperial pound value.
        assertEquals("154", ((EditText) dashboard.findViewById(R.id.lb)).getText().toString());
        // Switching to centimetres converts both fields
        d.tap("cm");
        // 175.26 cm shows as 175, and 69.85 kg shows as 70.
        assertEquals("175", ((EditText) dashboard.findViewById(R.id.cm)).getText().toString());
        assertEquals("70", ((EditText) dashboard.findViewById(R.id.kg)).getText().toString());
        d.tap("Save");
        d.waitFor(() -> d.texts().contains("Health profile saved."));
        assertTrue(AppRun.http("GET", "health/profiles/v2", null).contains("\"height\":175.0,\"weight\":70.0,\"gender\":\"FEMALE\",\"age\":40,\"system\":\"METRIC\""));
        // The wait ends once the band's unit mode has gone back to 1 (metric).
        d.waitFor(() -> ((Object[]) d.band.getSetting("setUint"))[0].equals(1));
        // The weight is now a whole 70 kg, so the band gets 7000 rather than 6985.
        assertEquals(7000, ((Userinfos) d.band.getSetting("setUserinfo")).getWeight());
        // Saving it unchanged sends nothing
        int sent = d.commands.size();
        d.tap("Save");
        d.waitFor(() -> d.texts().contains("No changes to save."));
        assertEquals(sent, d.commands.size());
        // And back to feet: 182 cm is 5 ft 11.65 in, which rounds up to a whole foot
        ((EditText) dashboard.findViewById(R.id.cm)).setText("182");
        // The inches round to 12 and carry into the feet. The pounds stay 154 because 70 kg is
        // 154.32 lb.
        d.tap("ft");
        assertEquals("6", ((EditText) dashboard.findViewById(R.id.ft)).getText().toString());
        assertEquals("0", ((EditText) dashboard.findViewById(R.id.in)).getText().toString());
        assertEquals("154", ((EditText) dashboard.findViewById(R.id.lb)).getText().toString());
    }
}
