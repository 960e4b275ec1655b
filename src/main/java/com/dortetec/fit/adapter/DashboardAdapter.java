/*
 * Fills the dashboard grid with one cell per DashboardInfo and reports taps through the OnClick
 * callback given to the constructor. A tap passes only the cell's type, so the receiver tells
 * cells apart by type rather than by position.
 */
package com.dortetec.fit.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortetec.fit.R;
import com.dortetec.fit.binding.ViewHolderBinding;
import com.dortetec.fit.databinding.ViewDashboardGridBinding;
import com.dortetec.fit.listener.OnClick;
import com.dortetec.fit.model.DashboardInfo;

import java.util.ArrayList;

public class DashboardAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private ArrayList<DashboardInfo> arrayList;
    private OnClick onClick;

    public DashboardAdapter(Context context, ArrayList<DashboardInfo> dashboardInfoArrayList, OnClick onClick) {
        this.mContext = context;
        this.arrayList = dashboardInfoArrayList;
        this.onClick = onClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext),
                R.layout.view_dashboard_grid, parent, false);
        return new ViewHolderBinding(viewDataBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Reads the row through getAdapterPosition, the holder's current place in the adapter,
        // rather than the position argument.
        final DashboardInfo dashboardInfo = arrayList.get(holder.getAdapterPosition());
        final ViewDashboardGridBinding viewDashboardGridBinding = (ViewDashboardGridBinding) ((ViewHolderBinding) holder).binding;


        viewDashboardGridBinding.layoutHandler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dashboardInfo is captured at bind time, so a cell reports the type it was bound
                // with.
                onClick.clicked(dashboardInfo.getType());
            }
        });

        viewDashboardGridBinding.setDashboardInfo(dashboardInfo);
        viewDashboardGridBinding.executePendingBindings();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position has its own view type, so a holder is never reused for another cell.
        return position;
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}
