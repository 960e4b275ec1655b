/*
 * Holds the details of one music player choice: a display name, an icon and the app's package
 * name, each null until its setter is called.
 */
package com.dortetec.fit.model;

import android.graphics.drawable.Drawable;

public class MusicPlayData {
    private String playName;
    private Drawable playIcon;
    private String packageName;

    public String getPlayName() {
        return playName;
    }

    public void setPlayName(String playName) {
        this.playName = playName;
    }

    public Drawable getPlayIcon() {
        return playIcon;
    }

    public void setPlayIcon(Drawable playIcon) {
        this.playIcon = playIcon;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
