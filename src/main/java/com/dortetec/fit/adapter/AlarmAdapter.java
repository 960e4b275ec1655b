/*
 * Shows stored alarms in a list and lets the user switch, open or delete each one. Switching or
 * deleting changes the shared list in place. The whole list is then passed through
 * BAlarm.removeEmpty and written to PaperDB under "alarms" before SettingsUtil.alarms is called.
 * Both changes need BandUtil to report a connection. The handlers cast the context to
 * OtherActivity, so the adapter must be built with that activity.
 */
package com.dortetec.fit.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.dortetec.fit.R;
import com.dortetec.fit.activity.OtherActivity;
import com.dortetec.fit.binding.ViewHolderBinding;
import com.dortetec.fit.databinding.ViewAlarmListBinding;
import com.dortetec.fit.db.paper.PaperDB;
import com.dortetec.fit.dialog.UIWarningDialog;
import com.dortetec.fit.listener.UIDialogListener;
import com.dortetec.fit.model.BAlarm;
import com.dortetec.fit.util.BandUtil;
import com.dortetec.fit.util.SettingsUtil;

import java.util.ArrayList;

public class AlarmAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Shared with the caller and edited in place by the switch and delete handlers; the stored
     * copy is rewritten from it.
     */
    private ArrayList<BAlarm> arrayList;

    public AlarmAdapter(Context context, ArrayList<BAlarm> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public int getItemViewType(int position) {
        // Giving each position its own view type means a holder is only ever reused for the same
        // row.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.view_alarm_list, parent, false);
        return new ViewHolderBinding(viewDataBinding);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final BAlarm alarm = arrayList.get(holder.getAdapterPosition());
        final ViewAlarmListBinding viewAlarmListBinding = (ViewAlarmListBinding) ((ViewHolderBinding) holder).binding;
        viewAlarmListBinding.setAlarm(alarm);
        viewAlarmListBinding.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                // Without a connection the new state is neither applied to the alarm nor saved,
                // and the screen is left through onBackPressed.
                if (!BandUtil.isConnectionAvailable()) {
                    ((OtherActivity) context).snackBarView(context.getString(R.string.settings_watch_connection_error));
                    ((OtherActivity) context).onBackPressed();
                } else {
                    alarm.setOff_on(isChecked);
                    PaperDB.getInstance().write("alarms", BAlarm.removeEmpty(arrayList));
                    SettingsUtil.alarms(context, true);
                }

            }
        });
        viewAlarmListBinding.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((OtherActivity) context).showAlarm(alarm);
            }
        });

        viewAlarmListBinding.layout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                boolean isLongClick = false;
                // Only alarms with a value of 0 or more can be deleted and consume the long press.
                // For a negative value false is returned, so the framework still delivers the
                // normal click and the alarm opens.
                if (alarm.getValue() >= 0) {
                    if (!BandUtil.isConnectionAvailable()) {
                        ((OtherActivity) context).snackBarView(context.getString(R.string.settings_watch_connection_error));
                    } else {
                        new UIWarningDialog(context, context.getString(R.string.click_ok_to_delete_alarm), new UIDialogListener() {
                            @Override
                            public void ok() {
                                // fall back to removing by position when the alarm object is not found
                                if (arrayList.remove(alarm) || arrayList.remove(holder.getAdapterPosition()) != null) {
                                    // The stored list is updated, the activity is asked to sync,
                                    // and all rows are rebound, since positions after the removed
                                    // row have shifted.
                                    PaperDB.getInstance().write("alarms", BAlarm.removeEmpty(arrayList));
                                    SettingsUtil.alarms(context, true);
                                    ((OtherActivity) context).syncedAfterPaired();
                                    notifyDataSetChanged();
                                } else {
                                    Toast.makeText(context, context.getString(R.string.something_went_wrong_error), Toast.LENGTH_LONG).show();
                                }
                            }
                        }).show();
                    }

                    // The press counts as handled even when a missing connection stops the dialog
                    // from showing.
                    isLongClick = true;
                }
                return isLongClick;
            }
        });
        viewAlarmListBinding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}
