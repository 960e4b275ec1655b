/*
 * Shows a non-cancelable, title-less GPS prompt whose layout actions reach an internal
 * DialogListener through data binding. ok forwards to the caller's UIDialogListener and then
 * closes, while cancel only closes. Back and outside taps are disabled, so those layout actions
 * close it. dismiss clears the binding and both listeners.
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
import com.dortetec.fit.databinding.DialogGpsBinding;
import com.dortetec.fit.listener.DialogListener;
import com.dortetec.fit.listener.UIDialogListener;

public class GPSDialog extends Dialog {

  private Context context;
  private DialogGpsBinding dialogGpsBinding;
  private DialogListener dialogListener;
  private UIDialogListener uiDialogListener;

  public GPSDialog(@NonNull Context context, UIDialogListener uiDialogListener) {
    super(context);
    dialogListener = new DialogListener() {
      @Override
      public void ok() {
        // The caller is notified before dismiss because dismiss nulls uiDialogListener.
        GPSDialog.this.uiDialogListener.ok();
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
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialogGpsBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_gps, null, false);
    setContentView(dialogGpsBinding.getRoot());

    dialogGpsBinding.setCallback(dialogListener);
  }

  @Override
  public void dismiss() {
    // Nulling the listeners after closing drops the references to the caller along with the
    // inflated views.
    super.dismiss();
    dialogListener = null;
    dialogGpsBinding = null;
    uiDialogListener = null;
  }
}
