/*
 * Shows an error message with OK and cancel actions. The message-only constructor makes a dialog
 * that back or an outside touch can close. The other constructor sets whether it can be closed
 * that way and takes an optional UIDialogListener. onCreate binds the message and dialogListener
 * to the layout. OK notifies the listener if there is one and then closes; cancel only closes,
 * without notifying it.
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
import com.dortetec.fit.databinding.DialogUiErrorBinding;
import com.dortetec.fit.listener.DialogListener;
import com.dortetec.fit.listener.UIDialogListener;

public class UIErrorDialog extends Dialog {

    private DialogUiErrorBinding dialogUiErrorBinding;
    private Context context;
    private String error;
    /**
     * Null when the message-only constructor is used, hence the null check in ok.
     */
    private UIDialogListener uiDialogListener;

    public UIErrorDialog(@NonNull Context context, String error) {
        super(context);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        this.context = context;
        this.error = error;
    }

    public UIErrorDialog(@NonNull Context context, boolean cancelable, String error, UIDialogListener uiDialogListener) {
        super(context);
        setCancelable(cancelable);
        // One flag controls both closing by back press and closing by an outside touch.
        setCanceledOnTouchOutside(cancelable);
        this.context = context;
        this.error = error;
        this.uiDialogListener = uiDialogListener;
    }

    /**
     * Although declared after the constructors, this field is set before any constructor body
     * runs, as with all Java instance initializers, so it is ready when onCreate binds it.
     */
    private DialogListener dialogListener = new DialogListener() {
        @Override
        public void ok() {
            if (uiDialogListener != null) {
                uiDialogListener.ok();
            }
            dismiss();
        }

        @Override
        public void cancel() {
            dismiss();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogUiErrorBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.dialog_ui_error,
                null,
                false
        );
        setContentView(dialogUiErrorBinding.getRoot());
        dialogUiErrorBinding.setError(error);
        dialogUiErrorBinding.setCallback(dialogListener);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        dialogListener = null;
        dialogUiErrorBinding = null;
        uiDialogListener = null;
    }
}
