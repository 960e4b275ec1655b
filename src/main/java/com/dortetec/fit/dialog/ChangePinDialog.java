/*
 * Collects an old and a new PIN in a cancelable, title-less dialog and reports both to an
 * OnChangePin callback. The layout is bound to an internal DialogListener and to a
 * ChangePinDataErrorHandler holding the entered values. ok passes oldPin and newPin on only when
 * the handler reports valid, then closes the dialog.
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
import com.dortetec.fit.binding_model.ChangePinDataErrorHandler;
import com.dortetec.fit.databinding.DialogChangePinBinding;
import com.dortetec.fit.listener.DialogListener;
import com.dortetec.fit.listener.OnChangePin;
import com.dortetec.fit.widget.Pinview;

public class ChangePinDialog extends Dialog {

  private Context context;
  private DialogChangePinBinding dialogChangePinBinding;
  private ChangePinDataErrorHandler changePinDataErrorHandler = new ChangePinDataErrorHandler();
  private DialogListener dialogListener;
  private OnChangePin onChangePin;

  public ChangePinDialog(@NonNull Context context, OnChangePin onChangePin) {
    super(context);
    dialogListener = new DialogListener() {
      @Override
      public void ok() {
        // A failed check returns without calling back or dismissing, so the user can correct the
        // PINs in the open dialog.
        if(changePinDataErrorHandler.isValid()) {
          ChangePinDialog.this.onChangePin.changed(changePinDataErrorHandler.oldPin.get(), changePinDataErrorHandler.newPin.get());
          dismiss();
        }
      }

      @Override
      public void cancel() {
        dismiss();
      }
    };

    setCancelable(true);
    setCanceledOnTouchOutside(true);
    this.context = context;
    this.onChangePin = onChangePin;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialogChangePinBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_change_pin, null, false);
    setContentView(dialogChangePinBinding.getRoot());

    dialogChangePinBinding.setCallback(dialogListener);
    dialogChangePinBinding.setData(changePinDataErrorHandler);

    // Finishing entry in the confirm-new-PIN view runs the same ok path. This submits without a
    // button press, still gated by isValid.
    dialogChangePinBinding.confirmNewPin.getPinView().setOnDone(new Pinview.OnDone() {
      @Override
      public void done() {
        dialogListener.ok();
      }
    });
  }

  @Override
  public void dismiss() {
    super.dismiss();
    // Clearing onChangePin along with the adapter and binding drops the reference to the caller
    // once closed.
    dialogListener = null;
    dialogChangePinBinding = null;
    onChangePin = null;
  }
}
