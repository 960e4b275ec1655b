package com.dortetec.fit;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Robolectric has no Play services location provider: this shadow does the host's part and answers
 * getLastLocation() with the fix a run gives through {@link #setLastLocation} (null: no fix known).
 * Use with {@code @Config(shadows = ShadowFusedLocationProviderClient.class,
 * instrumentedPackages = {"com.google.android.gms.common", "com.google.android.gms.location"})}.
 */
@Implements(FusedLocationProviderClient.class)
public class ShadowFusedLocationProviderClient {

    private static Location lastLocation;

    public static void setLastLocation(double latitude, double longitude) {
        Location location = new Location("fused");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        lastLocation = location;
    }

    @Resetter
    public static void reset() {
        lastLocation = null;
    }

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected Task<Location> getLastLocation() {
        return Tasks.forResult(lastLocation);
    }
}
