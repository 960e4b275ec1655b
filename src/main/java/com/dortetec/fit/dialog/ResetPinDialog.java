/*
 * Collects a new PIN in a dialog that back presses and outside touches cannot close, and hands it
 * encrypted to an OnResetPin callback. The layout is bound to a ResetPinDataErrorHandler, which
 * holds the entered pin and decides whether it is valid, and to dialogListener for the buttons.
 * The OK button and the done event of the pin view both take the same ok path; invalid input
 * leaves the dialog open.
 */
package com.dortetec.fit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.Window;

import com.dortetec.fit.R;
import com.dortetec.fit.binding_model.ResetPinDataErrorHandler;
import com.dortetec.fit.databinding.DialogResetPinBinding;
import com.dortetec.fit.listener.DialogListener;
import com.dortetec.fit.listener.OnResetPin;
import com.dortetec.fit.util.EncryptionUtil;
import com.dortetec.fit.widget.Pinview;

public class ResetPinDialog extends Dialog {

    private DialogResetPinBinding dialogResetPinBinding;
    private Context context;
    private OnResetPin onResetPin;
    /**
     * Created with the dialog, so each instance starts with a fresh entry state.
     */
    private ResetPinDataErrorHandler resetPinDataErrorHandler = new ResetPinDataErrorHandler();


    private DialogListener dialogListener = new DialogListener() {
        @Override
        public void ok() {
            if (resetPinDataErrorHandler.isValid()) {
                // Only the encrypted form of the pin reaches the callback.
                onResetPin.newPin(EncryptionUtil.encrypt(resetPinDataErrorHandler.pin.get()));
                dismiss();
            }
        }

        @Override
        public void cancel() {
            dismiss();
        }
    };

    public ResetPinDialog(@NonNull Context context, OnResetPin onResetPin) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.context = context;
        this.onResetPin = onResetPin;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogResetPinBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.dialog_reset_pin,
                null,
                false
        );
        setContentView(dialogResetPinBinding.getRoot());
        dialogResetPinBinding.setCallback(dialogListener);
        dialogResetPinBinding.setData(resetPinDataErrorHandler);
        // Finishing entry in the pin view submits, the same as pressing OK.
        dialogResetPinBinding.otp.getPinView().setOnDone(new Pinview.OnDone() {
            @Override
            public void done() {
                dialogListener.ok();
            }
        });
    }

    /**
     * Clears the listener, binding and callback after closing; this is why ok calls onResetPin
     * before dismiss.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        dialogListener = null;
        dialogResetPinBinding = null;
        onResetPin = null;
    }
}
