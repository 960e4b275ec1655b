/*
 * Shows a warning with an optional title, an OK action and a cancel button that can be hidden. The
 * short constructor gives a dialog with no title that back or an outside touch can close. The long
 * one gives a dialog that only its buttons can close, with the title and cancel visibility chosen
 * by the caller. onCreate binds the message, title and dialogListener. OK notifies the optional
 * UIDialogListener and then closes; cancel only closes.
 */
package com.dortetec.fit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.dortetec.fit.R;
import com.dortetec.fit.databinding.DialogUiWarningBinding;
import com.dortetec.fit.listener.DialogListener;
import com.dortetec.fit.listener.UIDialogListener;

public class UIWarningDialog extends Dialog {

    private DialogUiWarningBinding dialogUiWarningBinding;
    private Context context;
    private UIDialogListener uiDialogListener;
    private String error;
    private String title;
    /**
     * Defaults to true, so the short constructor always shows the cancel button.
     */
    private boolean canShowCancel = true;

    public UIWarningDialog(@NonNull Context context, String error, UIDialogListener uiDialogListener) {
        super(context);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        this.context = context;
        this.error = error;
        // A null title is passed to the layout as it is.
        this.title = null;
        this.uiDialogListener = uiDialogListener;
    }

    public UIWarningDialog(@NonNull Context context, String title, String error, boolean canShowCancel, UIDialogListener uiDialogListener) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.context = context;
        this.error = error;
        this.title = title;
        this.uiDialogListener = uiDialogListener;
        this.canShowCancel = canShowCancel;
    }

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
        dialogUiWarningBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.dialog_ui_warning,
                null,
                false
        );
        setContentView(dialogUiWarningBinding.getRoot());
        dialogUiWarningBinding.setError(error);
        dialogUiWarningBinding.setTitle(title);
        dialogUiWarningBinding.setCallback(dialogListener);
        // INVISIBLE rather than GONE keeps the button's space, so the layout around it does not
        // shift.
        dialogUiWarningBinding.cancel.setVisibility(canShowCancel ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void dismiss() {
        // The listener, binding and callback are dropped after closing; ok notifies the listener
        // before calling dismiss.
        super.dismiss();
        dialogListener = null;
        dialogUiWarningBinding = null;
        uiDialogListener = null;
    }
}
