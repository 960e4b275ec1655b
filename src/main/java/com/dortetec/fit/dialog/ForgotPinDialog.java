/*
 * Asks for the mobile number that a forgotten PIN should be sent to and reports it to the
 * SignInFragment.OnForgotPIN callback. The field is prefilled with the number given to the
 * constructor. The layout is bound to an internal DialogListener and to a
 * ChangeMobileDataErrorHandler holding the number. ok can come from the layout or from the
 * keyboard done action. It calls sendTo with the handler's number only when the handler reports
 * valid, then closes the dialog.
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
import com.dortetec.fit.binding_model.ChangeMobileDataErrorHandler;
import com.dortetec.fit.databinding.DialogForgotPinBinding;
import com.dortetec.fit.fragment.SignInFragment;
import com.dortetec.fit.listener.CustomKeyListener;
import com.dortetec.fit.listener.DialogListener;
import com.dortetec.fit.listener.OnDone;

public class ForgotPinDialog extends Dialog {

  private Context context;
  private DialogForgotPinBinding dialogForgotPinBinding;
  private ChangeMobileDataErrorHandler changeMobileDataErrorHandler = new ChangeMobileDataErrorHandler();
  private DialogListener dialogListener;
  private SignInFragment.OnForgotPIN forgotPIN;

  public ForgotPinDialog(@NonNull Context context, String mobile, SignInFragment.OnForgotPIN forgotPIN) {
    super(context);
    dialogListener = new DialogListener() {
      @Override
      public void ok() {
        // Validation rests on the handler alone. If it fails, ok returns without sending or
        // dismissing.
        if (changeMobileDataErrorHandler.isValid()) {
          ForgotPinDialog.this.forgotPIN.sendTo(changeMobileDataErrorHandler.mobile.get());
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
    this.forgotPIN = forgotPIN;
    // The number is set before onCreate binds the handler, so the field shows it once the layout
    // is bound.
    changeMobileDataErrorHandler.mobile.set(mobile);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialogForgotPinBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_forgot_pin, null, false);
    setContentView(dialogForgotPinBinding.getRoot());

    dialogForgotPinBinding.setCallback(dialogListener);
    dialogForgotPinBinding.setData(changeMobileDataErrorHandler);

    // The keyboard done action on the number field goes through the same validated ok path.
    CustomKeyListener.onDone(dialogForgotPinBinding.mobileNumber.getMobileNumber(), new OnDone() {
      @Override
      public void done() {
        dialogListener.ok();
      }
    });
  }

  @Override
  public void dismiss() {
    // Releases the adapter and the inflated views once the dialog has closed.
    super.dismiss();
    dialogListener = null;
    dialogForgotPinBinding = null;
  }
}
