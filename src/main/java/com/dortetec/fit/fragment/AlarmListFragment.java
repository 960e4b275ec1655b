/*
 * Lists the saved alarms from PaperDB in a RecyclerView. When the band's alarm limit is not yet
 * reached, one blank BAlarm is added at the end as a slot for a new alarm. The list is reloaded on
 * each visible resume, so edits saved in AlarmFragment show up on return.
 */
package com.dortetec.fit.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortetec.fit.R;
import com.dortetec.fit.activity.OtherActivity;
import com.dortetec.fit.adapter.AlarmAdapter;
import com.dortetec.fit.databinding.FragmentAlarmListBinding;
import com.dortetec.fit.db.paper.PaperDB;
import com.dortetec.fit.model.BAlarm;
import com.solmeza.multi.nativedatabase.FunctionInfos;

import java.util.ArrayList;

public class AlarmListFragment extends BaseFragment {
    private AlarmAdapter alarmAdapter;
    private FragmentAlarmListBinding fragmentAlarmListBinding;
    /**
     * One list is shared with AlarmAdapter, so it is refilled in place instead of replaced.
     */
    private ArrayList<BAlarm> alarmArrayList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentAlarmListBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_alarm_list,
                container, false);
        observeClick(fragmentAlarmListBinding.getRoot());
        init();
        return fragmentAlarmListBinding.getRoot();
    }

    private void init() {
        alarmAdapter = new AlarmAdapter(context, alarmArrayList);
        fragmentAlarmListBinding.recyclerView.setHasFixedSize(true);
        fragmentAlarmListBinding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        fragmentAlarmListBinding.recyclerView.setAdapter(alarmAdapter);
    }

    @Override
    public void resume() {
        if (getUserVisibleHint()) {
            ((OtherActivity) context).setTitle(getString(R.string.alarm_list));
            setData();
        }
    }

    private void setData() {
        FunctionInfos functionInfos = PaperDB.getInstance().getInBand().read("function_info");
        // Clearing first stops each resume from adding the stored alarms, and the blank slot, a
        // second time.
        alarmArrayList.clear();
        alarmArrayList.addAll(PaperDB.getInstance().get().read("alarms", new ArrayList<>()));
        // The limit is the band's alarmCount, or 10 when no function_info is stored. For example,
        // 3 stored alarms against a limit of 10 adds one blank entry, while 10 stored adds none.
        if (alarmArrayList.size() < (functionInfos == null ? 10 : functionInfos.alarmCount)) {
            alarmArrayList.add(new BAlarm());
        }
        alarmAdapter.notifyDataSetChanged();
    }
}
