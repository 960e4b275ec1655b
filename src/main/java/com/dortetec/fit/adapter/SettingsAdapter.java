/*
 * Shows a list of SettingsInfo entries in a RecyclerView, one data-bound grid cell per entry, each
 * wrapped in a ViewHolderBinding. Binding a row pushes its entry into the layout and sends taps on
 * the row's root layout to the SettingsListener given at construction. The adapter stores the
 * caller's list itself, not a copy, so later changes to it show once the adapter is notified.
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
import com.dortetec.fit.databinding.ViewSettingsGridBinding;
import com.dortetec.fit.listener.SettingsListener;
import com.dortetec.fit.model.SettingsInfo;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public class SettingsAdapter extends RecyclerView.Adapter {

	private Context mContext;
	private ArrayList<SettingsInfo> arrayList;
	private SettingsListener onClick;


	public SettingsAdapter(Context context, ArrayList<SettingsInfo> arrayList, SettingsListener onClick) {
		this.mContext = context;
		this.arrayList = arrayList;
		this.onClick = onClick;
	}

	@Override
	public int getItemViewType(int position) {
		// Returning the position gives each row its own view type, so a recycled holder is only
		// reused for the same position; every type still inflates the same layout.
		return position;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.view_settings_grid, parent, false);
		return new ViewHolderBinding(viewDataBinding);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		// The entry is looked up by the holder's adapter position and captured as final, so the
		// click listener reports the entry this row was bound with.
		final SettingsInfo settingsInfo = arrayList.get(holder.getAdapterPosition());
		ViewSettingsGridBinding viewSettingsGridBinding = (ViewSettingsGridBinding) (((ViewHolderBinding) holder).binding);

		viewSettingsGridBinding.layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onClick.onClick(settingsInfo);
			}
		});

		viewSettingsGridBinding.setSettingsInfo(settingsInfo);
		// Applies the binding at once so the cell is filled before layout, not on the next frame.
		viewSettingsGridBinding.executePendingBindings();
	}

	@Override
	public int getItemCount() {
		return arrayList.size();
	}
}
