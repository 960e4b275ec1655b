/*
 * Two-method callback, ok and cancel, neither taking arguments nor returning anything.
 */
package com.dortetec.fit.listener;

public interface DialogListener {
    void ok();

    void cancel();
}
