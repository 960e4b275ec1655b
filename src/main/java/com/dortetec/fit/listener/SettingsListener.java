/*
 * Callback that passes a SettingsInfo model object to its onClick method.
 */
package com.dortetec.fit.listener;

import com.dortetec.fit.model.SettingsInfo;

public interface SettingsListener {
    void onClick(SettingsInfo settingsInfo);
}
