/*
 * Same shape as DialogListener: separate ok and cancel methods without arguments.
 */
package com.dortetec.fit.listener;

public interface OKCancelListener {
    void ok();

    void cancel();
}
