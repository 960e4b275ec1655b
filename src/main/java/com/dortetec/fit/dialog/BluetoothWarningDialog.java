/*
 * Shows a non-cancelable, title-less Bluetooth warning whose layout actions reach an internal
 * DialogListener through data binding. That listener forwards ok to the caller's UIDialogListener,
 * if one was given, and closes the dialog on either ok or cancel. Back press and outside taps are
 * turned off, so the user closes it through those layout actions. dismiss clears the binding and
 * both listeners.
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
import com.dortetec.fit.databinding.DialogBluetoothWarningBinding;
import com.dortetec.fit.listener.DialogListener;
import com.dortetec.fit.listener.UIDialogListener;

public class BluetoothWarningDialog extends Dialog {

  private Context context;
  private DialogBluetoothWarningBinding dialogBluetoothWarningBinding;
  private DialogListener dialogListener;
  private UIDialogListener uiDialogListener;

  public BluetoothWarningDialog(@NonNull Context context, UIDialogListener uiDialogListener) {
    super(context);
    // The adapter stands between the layout and the caller's listener, so the dialog can close
    // itself after forwarding.
    dialogListener = new DialogListener() {
      @Override
      public void ok() {
        // The null check covers a caller that passes no listener. Forwarding comes before dismiss
        // because dismiss nulls uiDialogListener.
        if (BluetoothWarningDialog.this.uiDialogListener != null) {
          BluetoothWarningDialog.this.uiDialogListener.ok();
        }

        dismiss();
      }

      @Override
      public void cancel() {
        dismiss();
      }
    };

    setCancelable(false);
    setCanceledOnTouchOutside(false);
    this.context = context;
    this.uiDialogListener = uiDialogListener;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialogBluetoothWarningBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_bluetooth_warning, null, false);
    setContentView(dialogBluetoothWarningBinding.getRoot());

    dialogBluetoothWarningBinding.setCallback(dialogListener);
  }

  @Override
  public void dismiss() {
    // Nulling the listeners after closing drops the references to the caller along with the
    // inflated views.
    super.dismiss();
    dialogListener = null;
    dialogBluetoothWarningBinding = null;
    uiDialogListener = null;
  }
}
