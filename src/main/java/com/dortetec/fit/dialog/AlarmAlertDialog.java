/*
 * Shows a cancelable, title-less alarm alert whose layout is bound to stored function info and to
 * a listener from the caller. onCreate inflates the data-binding layout and reads the
 * "function_info" entry from PaperDB's in-band store. It hands both that info and the callback to
 * the binding, so the layout itself wires any button actions.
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
import com.dortetec.fit.databinding.DialogAlarmAlertBinding;
import com.dortetec.fit.db.paper.PaperDB;
import com.dortetec.fit.listener.AlarmAlertListener;
import com.solmeza.multi.nativedatabase.FunctionInfos;

public class AlarmAlertDialog extends Dialog {

  private Context context;
  private DialogAlarmAlertBinding dialogAlarmAlertBinding;
  private AlarmAlertListener callback;

  public AlarmAlertDialog(@NonNull Context context, AlarmAlertListener callback) {
    super(context);
    setCancelable(true);
    setCanceledOnTouchOutside(true);
    this.context = context;
    this.callback = callback;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialogAlarmAlertBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_alarm_alert, null, false);
    setContentView(dialogAlarmAlertBinding.getRoot());

    // A new FunctionInfos is passed as the default, so when the key has not been written yet the
    // binding gets an empty object rather than nothing.
    dialogAlarmAlertBinding.setInfo(PaperDB.getInstance().getInBand().read("function_info", new FunctionInfos()));
    dialogAlarmAlertBinding.setCallback(callback);
  }

  @Override
  public void dismiss() {
    // Clearing the binding after super.dismiss releases the inflated views this dialog holds.
    super.dismiss();
    dialogAlarmAlertBinding = null;
  }
}
