/*
 * Single-method callback that reports through a boolean whether the switch is now selected.
 */
package com.dortetec.fit.listener;

public interface ToggleSwitchListener {
    void onSelected(boolean selected);
}
