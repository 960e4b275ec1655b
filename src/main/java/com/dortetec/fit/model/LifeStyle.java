/*
 * Holds a lifestyle level loaded from the "lifestyle" preference.
 */
package com.dortetec.fit.model;

import com.dortetec.fit.constants.EnumConstants;
import com.dortetec.fit.preference.AppPreference;

public class LifeStyle {
    private EnumConstants.LifeStyleType lifeStyle;

    public EnumConstants.LifeStyleType getLifeStyle() {
        return lifeStyle;
    }

    public void setLifeStyle(EnumConstants.LifeStyleType lifeStyle) {
        this.lifeStyle = lifeStyle;
    }

    /**
     * Maps a stored 0, 1 or 2 to SEDENTARY, ACTIVE or VERYACTIVE. Any other number leaves the
     * current value in place, which is null on a new object. Returns this so calls can be chained.
     */
    public LifeStyle setData() {
        int lifeStyle = AppPreference.getInstance().getInt("lifestyle");
        if (lifeStyle == 0) {
            setLifeStyle(EnumConstants.LifeStyleType.SEDENTARY);
        } else if (lifeStyle == 1) {
            setLifeStyle(EnumConstants.LifeStyleType.ACTIVE);
        } else if (lifeStyle == 2) {
            setLifeStyle(EnumConstants.LifeStyleType.VERYACTIVE);
        }
        return this;
    }
}
