/*
 * Single-method callback, syncConfig, with no arguments and no result.
 */
package com.dortetec.fit.listener;

public interface BandListener {
    void syncConfig();
}
