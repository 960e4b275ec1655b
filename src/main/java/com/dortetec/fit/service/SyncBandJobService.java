package com.dortetec.fit.service;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import com.dortetec.fit.band.SyncManager;
import com.dortetec.fit.constants.AppConstants;

/**
 * Syncs the band periodically while FitService runs, some time between BAND_SYNC_TIME and
 * BAND_SYNC_INTERVAL after the last run. Each run queues SyncManager's sync; FitService connects
 * for it.
 */
public class SyncBandJobService extends JobService {

    private static final int JOB_ID = 1;

    public static void start(Context context) {
        JobInfo.Builder builder = new JobInfo.Builder(JOB_ID, new ComponentName(context, SyncBandJobService.class));
        long interval = AppConstants.BAND_SYNC_INTERVAL * 1000L;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The flex is the window's length, at the end of each interval.
            builder.setPeriodic(interval, interval - AppConstants.BAND_SYNC_TIME * 1000L);
        } else {
            builder.setPeriodic(interval);
        }
        ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).schedule(builder.build());
    }

    public static void stop(Context context) {
        ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).cancel(JOB_ID);
    }

    /**
     * Only queues the commands, so the job is done when this returns.
     */
    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        SyncManager.getInstance().sync(this, false);
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        return false;
    }
}
