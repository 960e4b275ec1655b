package com.dortetec.fit.service;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import com.dortetec.fit.constants.AppConstants;
import com.dortetec.fit.constants.BandCommands;
import com.dortetec.fit.model.BandCommandModel;

/**
 * Refreshes the weather on the band periodically, some time between BAND_WEATHER_SYNC_TIME and
 * BAND_WEATHER_SYNC_INTERVAL after the last run. Each run queues the WEATHER command, as the
 * settings switch does; the band is sent new weather only while weather_alert is on.
 */
public class WeatherJobService extends JobService {

    private static final int JOB_ID = 2;

    public static void start(Context context) {
        JobInfo.Builder builder = new JobInfo.Builder(JOB_ID, new ComponentName(context, WeatherJobService.class))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        long interval = AppConstants.BAND_WEATHER_SYNC_INTERVAL * 1000L;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The flex is the window's length, at the end of each interval.
            builder.setPeriodic(interval, interval - AppConstants.BAND_WEATHER_SYNC_TIME * 1000L);
        } else {
            builder.setPeriodic(interval);
        }
        ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).schedule(builder.build());
    }

    public static void stop(Context context) {
        ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).cancel(JOB_ID);
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        FitService.addMsgToQueue(this, new BandCommandModel(BandCommands.WEATHER));
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
