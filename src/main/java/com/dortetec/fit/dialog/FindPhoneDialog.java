/*
 * Shows a non-cancelable, title-less find-phone notice. Back and outside taps are disabled, so the
 * user closes it with its ok button. That button first notifies the optional OnDone callback, then
 * dismisses, and dismiss releases the binding.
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
import com.dortetec.fit.databinding.DialogFindPhoneBinding;
import com.dortetec.fit.listener.OnDone;

public class FindPhoneDialog extends Dialog {

  private Context context;
  private DialogFindPhoneBinding dialogFindPhoneBinding;
  private OnDone onDone;

  public FindPhoneDialog(@NonNull Context context, OnDone onDone) {
    super(context);
    setCancelable(false);
    setCanceledOnTouchOutside(false);
    this.context = context;
    this.onDone = onDone;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialogFindPhoneBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_find_phone, null, false);
    setContentView(dialogFindPhoneBinding.getRoot());

    dialogFindPhoneBinding.ok.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The callback is optional. With a null onDone the button still closes the dialog.
        if (onDone != null) {
          onDone.done();
        }
        dismiss();
      }
    });
  }

  @Override
  public void dismiss() {
    super.dismiss();
    dialogFindPhoneBinding = null;
  }
}
