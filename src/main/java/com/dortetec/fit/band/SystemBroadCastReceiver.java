package com.dortetec.fit.band;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.telephony.TelephonyManager;

import com.dortetec.fit.constants.BandCommands;
import com.dortetec.fit.model.BandCommandModel;
import com.dortetec.fit.model.NotificationInfo;
import com.dortetec.fit.preference.AppPreference;
import com.dortetec.fit.service.FitService;
import com.dortetec.fit.util.AppUtil;

/**
 * Listens to the phone while FitService runs: an incoming call (with call_alert on) and a received
 * SMS (with the SMS notification selected) are queued for the band, and Bluetooth going on or off
 * is passed on as the local broadcasts bluetooth_on and bluetooth_off.
 */
public class SystemBroadCastReceiver extends BaseCallback {

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) {
                // Ringing is reported a second time without the number; only the one with the
                // number is sent.
                String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
                if (TelephonyManager.EXTRA_STATE_RINGING.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE))
                        && number != null && AppPreference.getInstance().getBoolean("call_alert")) {
                    BandCommandModel bandCommandModel = new BandCommandModel(BandCommands.CALL);
                    bandCommandModel.setS1(AppUtil.getContactName(context, number));
                    bandCommandModel.setS2(number);
                    FitService.addMsgToQueue(context, bandCommandModel);
                }
            } else if (Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(intent.getAction())) {
                // Same selection as NotificationService uses for the other apps, 510 when unset
                if (AppPreference.getInstance().getBoolean("notification_alert")
                        && AppUtil.getPowers(AppPreference.getInstance().getInt("notification_selection",
                        NotificationInfo.TOTAL)).contains(NotificationInfo.SMS)) {
                    // The parts of one long message all come from the same sender
                    SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
                    if (messages.length > 0) {
                        String number = messages[0].getOriginatingAddress();
                        BandCommandModel bandCommandModel = new BandCommandModel(BandCommands.SMS);
                        bandCommandModel.setS1(AppUtil.getContactName(context, number));
                        bandCommandModel.setS2(number);
                        FitService.addMsgToQueue(context, bandCommandModel);
                    }
                }
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                if (state == BluetoothAdapter.STATE_ON) {
                    broadcast("bluetooth_on");
                } else if (state == BluetoothAdapter.STATE_OFF) {
                    broadcast("bluetooth_off");
                }
            }
        }
    };

    public SystemBroadCastReceiver(Context context) {
        super(context);
    }

    /**
     * System broadcasts, so the receiver is registered with the context, not locally.
     */
    public void start() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        intentFilter.addAction(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        context.registerReceiver(receiver, intentFilter);
    }

    public void stop() {
        context.unregisterReceiver(receiver);
    }
}
