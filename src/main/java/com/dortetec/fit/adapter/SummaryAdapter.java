/*
 * Turns each Summary of a list shared with its owner into a data-bound grid tile.
 * onCreateViewHolder inflates view_summary_grid into a ViewHolderBinding, and onBindViewHolder
 * sets the Summary on that binding.
 */
package com.dortetec.fit.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dortetec.fit.R;
import com.dortetec.fit.binding.ViewHolderBinding;
import com.dortetec.fit.databinding.ViewSummaryGridBinding;
import com.dortetec.fit.model.Summary;

import java.util.ArrayList;

/**
 * Tiles of a summary grid. The summaries keep the list and change its tiles in place, then call
 * notifyDataSetChanged.
 */
public class SummaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<Summary> summaryArrayList;

    public SummaryAdapter(Context context, ArrayList<Summary> summaryArrayList) {
        this.context = context;
        this.summaryArrayList = summaryArrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.view_summary_grid, parent, false);
        return new ViewHolderBinding(viewDataBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only builds a ViewHolderBinding around
        // view_summary_grid, whose generated binding is ViewSummaryGridBinding.
        ViewSummaryGridBinding viewSummaryGridBinding = (ViewSummaryGridBinding) ((ViewHolderBinding) holder).binding;
        viewSummaryGridBinding.setSummary(summaryArrayList.get(holder.getAdapterPosition()));
        // Applies the binding now, so a reused tile never shows the previous value.
        viewSummaryGridBinding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // The count is read from the list each time, so tiles the owner adds or removes appear
        // once it notifies the adapter.
        return summaryArrayList.size();
    }
}
