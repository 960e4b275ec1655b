/*
 * Eager singleton that carries out phone-side actions: ending a ringing call through reflection
 * below Android O, and driving the music player whose package name is saved under
 * "music_play_package_name". The music paths launch that player and then send media key presses
 * through sendMusicKeyEvent. That method builds a down and an up KeyEvent and routes each one
 * through dispatchMediaKeyToAudioService. The router turns volume keys into direct adjustments of
 * the music stream and hands every other key to AudioManager. PackageManager is cached on first
 * use, while AudioManager is looked up from the application instance on each call.
 */
package com.dortetec.fit.manager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import com.android.internal.telephony.ITelephony;
import com.dortetec.fit.HugFitApplication;
import com.dortetec.fit.preference.AppPreference;
import com.dortetec.fit.util.StringUtil;
import com.dortetec.fit.util.Trace;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class AppManager {
    private static AppManager appManager = new AppManager();
    private PackageManager packageManager;

    private AppManager() {
    }

    public static AppManager getInstance() {
        return appManager;
    }

    public void rejectCall(Context context) {
        int sdkVersion = Build.VERSION.SDK_INT;
        try {
            // On API 26 and above nothing is done and the method returns silently.
            if (sdkVersion < Build.VERSION_CODES.O) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null) {
                    // Ends the ringing call through the hidden ITelephony interface
                    Class<?> clazz = Class.forName(telephonyManager.getClass().getName());
                    Method method = clazz.getDeclaredMethod("getITelephony");
                    method.setAccessible(true);
                    ITelephony telephonyService = (ITelephony) method.invoke(telephonyManager);
                    ITelephony.class.getMethod("endCall").invoke(telephonyService);
                }
            }
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException | SecurityException e) {
            // Reflection failures are printed and swallowed, so callers get no signal that the
            // call was not ended.
            e.printStackTrace();
        }
    }

    public void playMusic(Context context, int keyEvent) {
        Trace.i("Key event code" + keyEvent);
        String playerPackageName = AppPreference.getInstance().getString("music_play_package_name", null);
        // Nothing happens when no player package is saved. Otherwise the player is brought up,
        // PLAY is sent first if audio is already playing, and then the requested key is sent. For
        // example, KEYCODE_MEDIA_NEXT while music plays yields PLAY and then NEXT.
        if (!StringUtil.isEmpty(playerPackageName)) {
            // getLaunchIntentForPackage returns null when the package has no launchable activity,
            // for example after it is uninstalled, and the start is then skipped.
            Intent intent = getPackageManager().getLaunchIntentForPackage(playerPackageName);
            if (intent != null) {
                context.startActivity(intent);
            }

            if (getAudioManager().isMusicActive()) {
                sendMusicKeyEvent(KeyEvent.KEYCODE_MEDIA_PLAY);
            }
            sendMusicKeyEvent(keyEvent);
        }
    }

    public void playMusicToggle(Context context) {
        Trace.i("The next success");
        String playerPackageName = AppPreference.getInstance().getString("music_play_package_name", "");
        if (!StringUtil.isEmpty(playerPackageName)) {
            Intent intent = getPackageManager().getLaunchIntentForPackage(playerPackageName);
            if (intent != null) {
                context.startActivity(intent);
            }

            // Toggle rule: idle audio gets PLAY and active audio gets PAUSE. isMusicActive
            // reflects music from any app, not only from the saved player.
            if (!getAudioManager().isMusicActive()) {
                sendMusicKeyEvent(KeyEvent.KEYCODE_MEDIA_PLAY);
            } else {
                sendMusicKeyEvent(KeyEvent.KEYCODE_MEDIA_PAUSE);
            }
        }
    }


    private PackageManager getPackageManager() {
        // Looked up once from the application instance and reused on later calls.
        if (packageManager == null) {
            packageManager = HugFitApplication.getInstance().getPackageManager();
        }
        return packageManager;
    }

    private AudioManager getAudioManager() {
        return (AudioManager) (HugFitApplication.getInstance().getSystemService(Context.AUDIO_SERVICE));
    }

    public void sendMusicKeyEvent(int key) {
        KeyEvent event;
        // One timestamp, set one millisecond before now, serves as both the down time and the
        // event time.
        long eventtime = SystemClock.uptimeMillis() - 1;
        event = new KeyEvent(eventtime, eventtime, KeyEvent.ACTION_DOWN, key, 0);
        dispatchMediaKeyToAudioService(event, key);
        // changeAction copies the event with ACTION_UP, so the receiver sees a full press and
        // release of the same key.
        event = KeyEvent.changeAction(event, KeyEvent.ACTION_UP);
        dispatchMediaKeyToAudioService(event, key);
        Trace.i("----AudioManager Send key success----");
    }

    private void dispatchMediaKeyToAudioService(KeyEvent event, int key) {
        // Volume keys do not use the event. Each of the two calls made per press moves the music
        // stream one step and shows the system volume UI.
        if (key == KeyEvent.KEYCODE_VOLUME_UP) {
            (getAudioManager()).adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
        } else if (key == KeyEvent.KEYCODE_VOLUME_DOWN) {
            (getAudioManager()).adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
        } else {
            // Failures from dispatchMediaKeyEvent are printed and swallowed, so this branch never
            // throws to the caller.
            try {
                (getAudioManager()).dispatchMediaKeyEvent(event);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
