/*
 * Shows which phone app notifications are forwarded, one row per app with a value from 2 to 256
 * and an enabled flag, in a recycler view. resume rebuilds the rows from the stored
 * notification_selection value when the page is visible and always registers a local receiver,
 * which pause unregisters. The receiver turns every row on or off when notification.status.on or
 * notification.status.off is broadcast. Both the receiver and setData change notificationInfos in
 * place and then call notifyDataSetChanged on the adapter built over it.
 */
package com.dortetec.fit.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortetec.fit.R;
import com.dortetec.fit.activity.OtherActivity;
import com.dortetec.fit.adapter.NotificationAdapter;
import com.dortetec.fit.databinding.FragmentNotificationsBinding;
import com.dortetec.fit.model.NotificationInfo;
import com.dortetec.fit.permission.Permission;
import com.dortetec.fit.permission.PermissionUtils;
import com.dortetec.fit.preference.AppPreference;
import com.dortetec.fit.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class NotificationsFragment extends BaseFragment {

  private FragmentNotificationsBinding fragmentNotificationsBinding;

  private NotificationAdapter notificationAdapter;
  private ArrayList<NotificationInfo> notificationInfos = new ArrayList<>();

  /**
   * Does nothing until init has created the adapter, and flips only each row's enable flag,
   * leaving the stored selection untouched.
   */
  private BroadcastReceiver broadcastReceiver =
      new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
          if ("notification.status.on".equals(intent.getAction())) {
            if (notificationAdapter != null) {
              for (NotificationInfo notificationInfo : notificationInfos) {
                notificationInfo.setEnable(true);
              }
              notificationAdapter.notifyDataSetChanged();
            }
          } else if ("notification.status.off".equals(intent.getAction())) {
            if (notificationAdapter != null) {
              for (NotificationInfo notificationInfo : notificationInfos) {
                notificationInfo.setEnable(false);
              }
              notificationAdapter.notifyDataSetChanged();
            }
          }
        }
      };

  @Override
  public void pause() {
    LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcastReceiver);
  }

  @Override
  public void resume() {
    if (getUserVisibleHint()) {
      ((OtherActivity) context).setTitle(getString(R.string.notifications));
      setData();
    }
    // The receiver is registered on every resume, visible or not, and paired with the unregister
    // in pause so it is never left registered twice.
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("notification.status.on");
    intentFilter.addAction("notification.status.off");
    LocalBroadcastManager.getInstance(context).registerReceiver(broadcastReceiver, intentFilter);
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    fragmentNotificationsBinding =
        DataBindingUtil.inflate(inflater, R.layout.fragment_notifications, container, false);
    observeClick(fragmentNotificationsBinding.getRoot());
    init();
    return fragmentNotificationsBinding.getRoot();
  }

  private void init() {
    notificationAdapter = new NotificationAdapter(context, notificationInfos);
    fragmentNotificationsBinding.recyclerView.setHasFixedSize(true);
    fragmentNotificationsBinding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
    fragmentNotificationsBinding.recyclerView.setAdapter(notificationAdapter);
  }

  private void setData() {
    notificationInfos.clear();
    int total =
        AppPreference.getInstance()
            .getInt("notification_selection", 510); // till power of 8
    List<Integer> ns = AppUtil.getPowers(total);
    // Without SMS permission the value 2 is dropped so the SMS row shows unselected; removal goes
    // by index because ns.remove(2) would pick the int overload and remove the element at position
    // 2.
    if (!PermissionUtils.isGranted(context, Permission.SMS)) {
      int index = ns.indexOf(2);
      if (index != -1) {
        ns.remove(index);
      }
    }
    // Each row keeps its own value and is marked selected only if that value survived in ns.
    notificationInfos.add(
        new NotificationInfo(R.drawable.sms, getString(R.string.sms), 2, ns.contains(2)));

    notificationInfos.add(
        new NotificationInfo(R.drawable.facebook, getString(R.string.facebook), 4, ns.contains(4)));

    notificationInfos.add(
        new NotificationInfo(R.drawable.wechat, getString(R.string.wechat), 8, ns.contains(8)));
    notificationInfos.add(
        new NotificationInfo(R.drawable.twitter, getString(R.string.twitter), 16, ns.contains(16)));
    notificationInfos.add(
        new NotificationInfo(
            R.drawable.whatsapp, getString(R.string.whatsapp), 32, ns.contains(32)));
    notificationInfos.add(
        new NotificationInfo(R.drawable.linkedin, getString(R.string.linkedin), 64, ns.contains(64)));
    notificationInfos.add(
        new NotificationInfo(
            R.drawable.instagram, getString(R.string.instagram), 128, ns.contains(128)));
    notificationInfos.add(
        new NotificationInfo(
            R.drawable.messenger, getString(R.string.messenger), 256, ns.contains(256)));
    // When notification_alert is off, every row is disabled regardless of its selection.
    if (!AppPreference.getInstance().getBoolean("notification_alert")) {
      for (NotificationInfo info : notificationInfos) {
        info.setEnable(false);
      }
    }
    // Guarded because the list can only be refreshed once init has built the adapter.
    if (notificationAdapter != null) {
      notificationAdapter.notifyDataSetChanged();
    }
  }
}
