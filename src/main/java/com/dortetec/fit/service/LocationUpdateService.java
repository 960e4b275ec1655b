/*
 * Schedules a periodic job under JOB_ID with start and cancels it with stop. Each run checks the
 * location permission and reads the fused provider's last location. It then uploads the location
 * through SaveLocationModel and calls jobFinished when the upload reports back. onStartJob returns
 * true while this asynchronous work is pending, and each path through the callbacks ends in
 * jobFinished.
 */
package com.dortetec.fit.service;

import android.Manifest;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.arch.lifecycle.Observer;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.JsonObject;
import com.dortetec.fit.constants.AppConstants;
import com.dortetec.fit.viewmodels.SaveLocationModel;

/**
 * Uploads the phone's last known location periodically, some time between BAND_LOCATION_TIME and
 * BAND_LOCATION_INTERVAL after the last run. The server uses it for the "near me" leaderboard.
 * Without a location permission or a known location nothing is sent.
 */
public class LocationUpdateService extends JobService {

    /**
     * JobScheduler keys jobs by id; SyncBandJobService uses 1 and WeatherJobService 2, and
     * scheduling this id again replaces the pending job.
     */
    private static final int JOB_ID = 3;

    public static void start(Context context) {
        JobInfo.Builder builder = new JobInfo.Builder(JOB_ID, new ComponentName(context, LocationUpdateService.class))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        // The constants are in seconds; multiplying by 1000L gives milliseconds and keeps the
        // product in long arithmetic.
        long interval = AppConstants.BAND_LOCATION_INTERVAL * 1000L;
        // Example: with an interval of 3600 s and a time of 1800 s, interval is 3,600,000 ms and
        // flex 1,800,000 ms, so each run falls in the last half hour of its hour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The flex is the window's length, at the end of each interval.
            builder.setPeriodic(interval, interval - AppConstants.BAND_LOCATION_TIME * 1000L);
        } else {
            // Before Android N there is no flex, so each run may come at any point within its
            // interval.
            builder.setPeriodic(interval);
        }
        ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).schedule(builder.build());
    }

    public static void stop(Context context) {
        ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).cancel(JOB_ID);
    }

    @Override
    public boolean onStartJob(final JobParameters params) {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Either fine or coarse location is enough; returning false tells the scheduler no
            // work remains for this run.
            return false;
        }
        LocationServices.getFusedLocationProviderClient(this).getLastLocation()
                .addOnSuccessListener(new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        // getLastLocation yields null when the provider knows no location; false
                        // asks for no retry, and later periodic runs still happen.
                        if (location == null) {
                            jobFinished(params, false);
                            return;
                        }
                        JsonObject locationDataPoint = new JsonObject();
                        locationDataPoint.addProperty("lat", location.getLatitude());
                        locationDataPoint.addProperty("lng", location.getLongitude());
                        // The LiveData reports once the upload ends, and the job finishes whatever
                        // value saved holds.
                        new SaveLocationModel().run(LocationUpdateService.this, locationDataPoint).getData()
                                .observeForever(new Observer<Boolean>() {
                                    @Override
                                    public void onChanged(@Nullable Boolean saved) {
                                        // A failed upload waits for the next run.
                                        jobFinished(params, false);
                                    }
                                });
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        jobFinished(params, false);
                    }
                });
        // True keeps the job running until one of the callbacks calls jobFinished.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // False means a run stopped by the system is not retried; the next periodic run takes its
        // place.
        return false;
    }
}
