/*
 * Single-method callback offering only ok, with no cancel counterpart.
 */
package com.dortetec.fit.listener;

public interface UIDialogListener {
    void ok();
}
