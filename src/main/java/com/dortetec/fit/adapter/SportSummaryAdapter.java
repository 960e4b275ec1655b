/*
 * Shows stored Activity records as grid cells. Each cell is bound with its record and the scope
 * shared by all cells. Tapping a cell passes the record id under "extra" in a Bundle to
 * AppUtil.sportsSummary. addItems replaces the contents in place, sets the scope, scrolls to the
 * top when there are records, and redraws every cell.
 */
package com.dortetec.fit.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortetec.fit.R;
import com.dortetec.fit.binding.ViewHolderBinding;
import com.dortetec.fit.constants.EnumConstants;
import com.dortetec.fit.databinding.ViewSportSummaryGridBinding;
import com.dortetec.fit.db.room.entity.Activity;
import com.dortetec.fit.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class SportSummaryAdapter extends RecyclerView.Adapter {

	private Context context;
	private ArrayList<Activity> arrayList;
	/**
	 * Null until setScope or addItems runs; bound into each cell exactly as stored.
	 */
	private EnumConstants.Scope scope;

	public SportSummaryAdapter(Context context, ArrayList<Activity> arrayList) {
		this.context = context;
		this.arrayList = arrayList;
	}

	/**
	 * Does not notify the adapter, so the new scope only reaches cells bound later; addItems
	 * handles the redraw.
	 */
	public void setScope(EnumConstants.Scope scope) {
		this.scope = scope;
	}

	@SuppressWarnings("deprecation")
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_sport_summary_grid, parent, false);
		return new ViewHolderBinding(viewDataBinding);

	}

	@SuppressLint("SetTextI18n")
	@SuppressWarnings("deprecation")
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		// The record is captured as final so the click always opens the summary for this cell's
		// id.
		final Activity activity = arrayList.get(holder.getAdapterPosition());
		ViewHolderBinding viewHolderMain = (ViewHolderBinding) holder;
		ViewSportSummaryGridBinding viewSportSummaryGridBinding = (ViewSportSummaryGridBinding) viewHolderMain.binding;

		viewSportSummaryGridBinding.setActivity(activity);
		viewSportSummaryGridBinding.setScope(scope);
		viewSportSummaryGridBinding.layoutHandler.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Bundle bundle = new Bundle();
				bundle.putLong("extra", activity.getId());
				AppUtil.sportsSummary(context, bundle);
			}
		});
		viewSportSummaryGridBinding.executePendingBindings();
	}


	@Override
	public int getItemViewType(int position) {
		return position;
	}

	@Override
	public int getItemCount() {
		return arrayList.size();
	}


	public void addItems(RecyclerView girdDashBoard, List<Activity> activities, EnumConstants.Scope scope) {
		// The adapter's list is cleared and refilled in place. If the caller passes that same list
		// object, clear empties it first and the grid ends up with nothing.
		arrayList.clear();
		arrayList.addAll(activities);
		setScope(scope);

		// The grid may be null, and nothing is scrolled when there are no records.
		if (girdDashBoard != null && activities.size() > 0) {
			girdDashBoard.scrollToPosition(0);
		}

		// A full redraw is used because every item and the shared scope may have changed.
		notifyDataSetChanged();
	}

}
