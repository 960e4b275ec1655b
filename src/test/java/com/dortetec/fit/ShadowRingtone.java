package com.dortetec.fit;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * The phone's ringtone and speaker: Robolectric has no ringtone and plays no sound, so this shadow
 * only keeps whether a ringtone sounds. Use it together with {@link Manager}.
 */
@Implements(Ringtone.class)
public class ShadowRingtone {

    private static boolean sounding;

    static boolean isSounding() {
        return sounding;
    }

    @Resetter
    public static void reset() {
        sounding = false;
    }

    @Implementation
    protected void play() {
        sounding = true;
    }

    @Implementation
    protected void stop() {
        sounding = false;
    }

    /**
     * Every ringtone URI gives a ringtone.
     */
    @Implements(RingtoneManager.class)
    public static class Manager {

        @Implementation
        protected static Ringtone getRingtone(Context context, Uri uri) {
            return new Ringtone(context, true);
        }
    }
}
