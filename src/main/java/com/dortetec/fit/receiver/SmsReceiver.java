/*
 * Pulls a five-digit code out of incoming SMS messages and hands it to every listener in a shared
 * static list. onReceive checks the action, then parseSms joins the message parts and reads the
 * sender. Only messages whose sender contains "EXSNDR" and whose body mentions both "activation"
 * and "registration" go on to the digit scan. Listeners are added with bindListener and should be
 * removed with unBindListener, since the list outlives any receiver instance.
 */
package com.dortetec.fit.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.telephony.SmsMessage;

import java.util.concurrent.CopyOnWriteArrayList;

public class SmsReceiver extends BroadcastReceiver {
    private static final String SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED";

    /**
     * Static, so listeners bound from elsewhere reach whichever receiver instance handles a
     * broadcast; copy-on-write lets a listener unbind itself during notification without breaking
     * the loop.
     */
    private static CopyOnWriteArrayList<SmsListener> mListener = new CopyOnWriteArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent != null && SMS_RECEIVED.equals(intent.getAction())) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String[] smsPrams = parseSms(bundle);
                // When there were no PDUs both entries are null, and the null check on the sender
                // short-circuits before isEmpty runs on the body.
                if (smsPrams[0] != null && smsPrams[0].contains("EXSNDR") && !smsPrams[1].isEmpty()) {
                    String messagebody = smsPrams[1];
                    if (messagebody.contains("activation") && messagebody.contains("registration")) {
                        String mySmsOTP = null;
                        // Splits on runs of non-digits. For example, "Code 12345 for activation"
                        // gives ["", "12345"]; the empty entry is not five digits long. The text
                        // is kept, so leading zeros such as in "01234" are preserved.
                        String[] numberStringArray = messagebody.trim().split("\\D+");
                        // the first five digit number is the OTP
                        for (String number : numberStringArray) {
                            // Only runs of exactly five digits count, so "123456" or "1234" are
                            // skipped.
                            if (number.length() == 5) {
                                if (mySmsOTP == null)
                                    mySmsOTP = number;
                            }
                        }
                        // Listeners receive "-1" when no five-digit run was found.
                        if (mListener != null)
                            for (SmsListener smsListener : mListener)
                                smsListener.messageReceived(mySmsOTP != null ? mySmsOTP : "-1");
                    }
                }
            }
        }
    }


    public static void unBindListener(SmsListener smsListener) {
        mListener.remove(smsListener);
    }

    public static void bindListener(SmsListener smsListener) {
        // The contains check, which relies on equals, keeps a listener bound twice from being
        // notified twice.
        if (!mListener.contains(smsListener))
            mListener.add(smsListener);
    }

    @NonNull
    private String[] parseSms(Bundle bundle) {
        SmsMessage[] msgs = null;
        String[] smsParamArr = new String[2];
        if (bundle != null) {
            //---retrieve the SMS message received---
            Object[] pdus = (Object[]) bundle.get("pdus");
            if (pdus == null || pdus.length == 0) {
                // Returns both entries null, which onReceive treats as no match.
                return smsParamArr;
            }
            msgs = new SmsMessage[pdus.length];
            StringBuilder stringBuilder = new StringBuilder();
            // A long SMS arrives as several PDUs; their bodies are appended in order to rebuild
            // the full text.
            for (int i = 0; i < pdus.length; i++) {
                msgs[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
                stringBuilder.append(msgs[i].getMessageBody());
            }
            // The sender is read from the first part only.
            String number = msgs[0].getOriginatingAddress();
            String messageBody = stringBuilder.toString();
            smsParamArr[0] = number;
            smsParamArr[1] = messageBody;

        }
        return smsParamArr;
    }

}
