/*
 * Callback that SmsReceiver calls with the extracted code, or "-1" if none.
 */
package com.dortetec.fit.receiver;

public interface SmsListener {
    void messageReceived(String otp);
}
