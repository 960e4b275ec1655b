package com.dortetec.fit.model;

/**
 * One sport the band can start: its icon, the band's sport type (Constants.SPORT_TYPE_*) and the
 * name shown.
 */
public class SportInfo {
    private int icon;
    private int type;
    private String name;

    public SportInfo(int icon, int type, String name) {
        this.icon = icon;
        this.type = type;
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
