package com.dortetec.fit;

import com.solmeza.multi.nativeprotocol.FakeBand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start command (see README): launches the launcher activity under Robolectric with the
 * backend stand-in and a stand-in band in range, opens the screens and runs the services the app
 * starts, and prints the screen it reaches with the texts it shows. Not part of the test suite
 * (surefire runs *Test classes only).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowGoogleApiAvailability.class, instrumentedPackages = "com.google.android.gms.common")
public class StartApp {

    @Test
    public void start() {
        AppRun run = new AppRun();
        FakeBand.add("Hug Fit", AppRun.MAC);
        run.launch();
        System.out.println("Screen reached: " + run.current.getClass().getSimpleName());
        for (String text : run.texts()) {
            System.out.println("  " + text);
        }
        run.close();
    }
}
