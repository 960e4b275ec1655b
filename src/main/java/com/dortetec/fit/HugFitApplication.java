package com.dortetec.fit;

import android.app.Application;

import com.dortetec.fit.db.room.handlers.DataHandler;
import com.dortetec.fit.preference.AppPreference;
import com.dortetec.fit.preference.BandPreference;

import io.paperdb.Paper;

/**
 * Process-wide Context for the singletons that are used without one (preferences, Paper, Room
 * handlers).
 */
public class HugFitApplication extends Application {

    private static HugFitApplication instance;

    public static HugFitApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Paper.init(this);
        AppPreference.init(this);
        BandPreference.init(this);
        // DataHandler binds its Handler to the looper of its first caller, so it is created here,
        // on the main thread.
        DataHandler.getInstance();
    }
}
