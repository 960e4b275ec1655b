/*
 * Lists notification kinds, each with an on/off checkbox, and saves the choice as one number. The
 * sum of the codes of the enabled entries goes to AppPreference under "notification_selection",
 * and "notification_update" is set to true. Turning on code 2 first asks for the SMS permission
 * through OtherActivity, and that entry is only enabled once the permission is granted. The
 * entries are changed in place, so total works from the rows' current status.
 */
package com.dortetec.fit.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.dortetec.fit.R;
import com.dortetec.fit.activity.OtherActivity;
import com.dortetec.fit.binding.ViewHolderBinding;
import com.dortetec.fit.databinding.ViewNotificationLayoutBinding;
import com.dortetec.fit.model.NotificationInfo;
import com.dortetec.fit.permission.AskForPermissionDialog;
import com.dortetec.fit.permission.AskForPermissionListener;
import com.dortetec.fit.permission.Permission;
import com.dortetec.fit.permission.PermissionCallback;
import com.dortetec.fit.preference.AppPreference;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * The same list the caller passed in; statuses set here are visible to the caller and counted
     * by total.
     */
    private ArrayList<NotificationInfo> notificationInfos;

    public NotificationAdapter(Context context, ArrayList<NotificationInfo> notificationInfos) {
        this.mContext = context;
        this.notificationInfos = notificationInfos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext),
                R.layout.view_notification_layout, parent, false);
        return new ViewHolderBinding(viewDataBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The entry is captured here, so later toggles of this row change this entry.
        final NotificationInfo notificationInfo = notificationInfos.get(holder.getAdapterPosition());
        final ViewNotificationLayoutBinding viewNotificationLayoutBinding = (ViewNotificationLayoutBinding) ((ViewHolderBinding) holder).binding;
        viewNotificationLayoutBinding.setNotification(notificationInfo);
        viewNotificationLayoutBinding.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning on code 2 only starts the permission request, and the total saved just
                // below still leaves it out. With codes 1 and 4 on, checking code 2 first saves 5,
                // and saves 7 only after the grant.
                if (isChecked) {
                    // code 2 (SMS) needs the SMS permission before it can be enabled
                    if (notificationInfo.getCode() == 2) {
                        smsPermission(viewNotificationLayoutBinding, notificationInfo);
                    } else {
                        // Other codes take effect at once, with no permission needed.
                        notificationInfo.setStatus(true);
                    }

                } else {
                    notificationInfo.setStatus(false);
                }
                AppPreference.getInstance().putInt("notification_selection", total());
                AppPreference.getInstance().putBoolean("notification_update", true);
            }
        });
        viewNotificationLayoutBinding.executePendingBindings();
    }

    /**
     * On denial a dialog explains the need. Its ask restarts this method, and its deny unchecks
     * the box, which through the listener turns code 2 off and saves again.
     */
    private void smsPermission(final ViewNotificationLayoutBinding viewNotificationLayoutBinding, final NotificationInfo notificationInfo) {
        ((OtherActivity) mContext).requestPermission(Permission.SMS, new PermissionCallback() {
            @Override
            public void onPermissionResult(boolean granted, boolean neverAskAgain) {

                if (granted) {
                    // Saved again here because the listener's earlier save ran before code 2 was
                    // enabled.
                    notificationInfo.setStatus(true);
                    AppPreference.getInstance().putInt("notification_selection", total());
                    AppPreference.getInstance().putBoolean("notification_update", true);
                } else {
                    if (neverAskAgain) {
                        // Unchecking fires the checkbox listener, which turns code 2 off and saves
                        // again.
                        viewNotificationLayoutBinding.checkbox.setChecked(false);
                    }
                    // The neverAskAgain flag is handed to the dialog, which is shown in both
                    // denial cases.
                    new AskForPermissionDialog(mContext, mContext.getString(R.string.sms_permission_for_notification), neverAskAgain, new AskForPermissionListener() {
                        @Override
                        public void ask() {
                            smsPermission(viewNotificationLayoutBinding, notificationInfo);
                        }

                        @Override
                        public void deny() {
                            viewNotificationLayoutBinding.checkbox.setChecked(false);
                        }
                    }).show();
                }
            }
        });


    }

    /**
     * Sum of the enabled codes of all rows, shown or not. For example, codes 2 and 4 give 6.
     */
    private int total() {
        int total = 0;
        for (NotificationInfo info : notificationInfos) {
            if (info.isStatus()) {
                total += info.getCode();
            }
        }
        return total;
    }

    @Override
    public int getItemViewType(int position) {
        // A view type per position keeps each holder, and its checkbox listener, on one row.
        return position;
    }

    @Override
    public int getItemCount() {
        return notificationInfos.size();
    }
}
