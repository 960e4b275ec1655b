package com.dortetec.fit.model;

import android.graphics.drawable.Drawable;

/**
 * One settings row: icon, name and the text for each state. The row shows onText while status is
 * true and offText otherwise; a null text shows nothing. The name is the key SettingsFragment
 * matches rows by.
 */
public class SettingsInfo {
    private Drawable icon;
    private String name;
    private String onText;
    private String offText;
    private boolean status;

    public SettingsInfo(Drawable icon, String name, String onText, String offText, boolean status) {
        this.icon = icon;
        this.name = name;
        this.onText = onText;
        this.offText = offText;
        this.status = status;
    }

    /**
     * Status starts false, so offText is shown.
     */
    public SettingsInfo(Drawable icon, String name, String onText, String offText) {
        this(icon, name, onText, offText, false);
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getOnText() {
        return onText;
    }

    public String getOffText() {
        return offText;
    }

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
