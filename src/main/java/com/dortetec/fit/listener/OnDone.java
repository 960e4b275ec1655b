/*
 * Single-method callback with no arguments that signals completion through done.
 */
package com.dortetec.fit.listener;

public interface OnDone {
    void done();
}
