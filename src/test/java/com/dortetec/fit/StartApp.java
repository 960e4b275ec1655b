package com.dortetec.fit;

import com.solmeza.multi.nativeprotocol.FakeBand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start command (see README): launches the launcher activity under Robolectric with the
 * backend stand-in and a stand-in band in range, and prints each screen the app reaches with the
 * texts it shows. Not part of the test suite (surefire runs *Test classes only).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowGoogleApiAvailability.class, instrumentedPackages = "com.google.android.gms.common")
public class StartApp {

    @Test
    public void start() {
        AppRun run = new AppRun().grantAll();
        FakeBand.add("Hug Fit", "C1:22:33:44:55:66");
        run.launch();
        System.out.println("Screen reached: " + run.current.getClass().getSimpleName());
        for (String text : run.texts()) {
            System.out.println("  " + text);
        }
    }
}
