/*
 * Collects a new mobile number in a cancelable, title-less dialog and passes it to the
 * RegistrationOTPFragment.OnMobileChange callback. The layout is bound to an internal
 * DialogListener and to a ChangeMobileDataErrorHandler that holds the typed number. ok can be
 * reached from the layout or from the keyboard done action on the number field. It reports the
 * number and closes only when both the handler and the mobile number view report valid. Otherwise
 * the dialog stays open and nothing is reported.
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
import com.dortetec.fit.databinding.DialogChangeMobileBinding;
import com.dortetec.fit.fragment.RegistrationOTPFragment;
import com.dortetec.fit.listener.CustomKeyListener;
import com.dortetec.fit.listener.DialogListener;
import com.dortetec.fit.listener.OnDone;

public class ChangeMobileDialog extends Dialog {

  private Context context;
  private DialogChangeMobileBinding dialogChangeMobileBinding;
  private ChangeMobileDataErrorHandler changeMobileDataErrorHandler = new ChangeMobileDataErrorHandler();
  private DialogListener dialogListener;
  private RegistrationOTPFragment.OnMobileChange onMobileChange;

  public ChangeMobileDialog(@NonNull Context context, RegistrationOTPFragment.OnMobileChange onMobileChange) {
    super(context);
    dialogListener = new DialogListener() {
      @Override
      public void ok() {
        // Both checks must pass: the handler's own validation and the widget's isValid. If either
        // fails, ok returns without calling back or dismissing, so the user can edit in place.
        if (changeMobileDataErrorHandler.isValid() &&
            dialogChangeMobileBinding.mobileNumber.isValid()) {
          ChangeMobileDialog.this.onMobileChange.newMobile(changeMobileDataErrorHandler.mobile.get());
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
    this.onMobileChange = onMobileChange;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialogChangeMobileBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_change_mobile, null, false);
    setContentView(dialogChangeMobileBinding.getRoot());
    dialogChangeMobileBinding.setCallback(dialogListener);
    dialogChangeMobileBinding.setData(changeMobileDataErrorHandler);

    // The keyboard done action on the number field goes through the same ok path, so the same
    // validation applies.
    CustomKeyListener.onDone(dialogChangeMobileBinding.mobileNumber.getMobileNumber(), new OnDone() {
      @Override
      public void done() {
        dialogListener.ok();
      }
    });
  }

  @Override
  public void dismiss() {
    // Releases the layout and the adapter once the dialog has closed.
    super.dismiss();
    dialogListener = null;
    dialogChangeMobileBinding = null;
  }
}
