/*
 * Lists SportInfo entries. Tapping a row opens a UIWarningDialog that names the sport. Confirming
 * the dialog sends the band a start command for that sport type through ProtocolUtils and then
 * backs out of the current screen. The context must be a DashboardActivity, because the confirm
 * path casts it to one.
 */
package com.dortetec.fit.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortetec.fit.R;
import com.dortetec.fit.activity.DashboardActivity;
import com.dortetec.fit.binding.ViewHolderBinding;
import com.dortetec.fit.databinding.ViewSportLayoutBinding;
import com.dortetec.fit.dialog.UIWarningDialog;
import com.dortetec.fit.listener.UIDialogListener;
import com.dortetec.fit.model.SportInfo;
import com.solmeza.multi.entity.SwitchDataAppStart;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

@SuppressWarnings("ALL")
public class SportAdapter extends RecyclerView.Adapter {

	private Context context;
	private ArrayList<SportInfo> sportInfos;

	public SportAdapter(Context context, ArrayList<SportInfo> sportInfos) {
		this.context = context;
		this.sportInfos = sportInfos;
	}

	@SuppressWarnings("deprecation")
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_sport_layout, parent, false);
		return new ViewHolderBinding(viewDataBinding);

	}

	@SuppressLint("SetTextI18n")
	@SuppressWarnings("deprecation")
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		// The entry is read by adapter position and held as final so both nested listeners act on
		// the sport this row was bound with.
		final SportInfo sportInfo = sportInfos.get(holder.getAdapterPosition());
		ViewSportLayoutBinding viewSportLayoutBinding = (ViewSportLayoutBinding) (((ViewHolderBinding) holder).binding);

		viewSportLayoutBinding.setSport(sportInfo);

		viewSportLayoutBinding.layoutHandler.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				UIWarningDialog uiWarningDialog = new UIWarningDialog(context, context.getString(R.string.new_activity),
						String.format(Locale.getDefault(), context.getString(R.string.activity_start_warning_text), sportInfo.getName()),
						true, new UIDialogListener() {
							@Override
							public void ok() {
								SwitchDataAppStart data = new SwitchDataAppStart();
								// The start time is taken from the phone clock when the user
								// confirms, not when the row was bound; only day of month, hour,
								// minute and second go into the command, so month and year are not
								// sent.
								Calendar calendar = Calendar.getInstance();
								data.day = calendar.get(Calendar.DAY_OF_MONTH);
								data.hour = calendar.get(Calendar.HOUR_OF_DAY);
								data.minute = calendar.get(Calendar.MINUTE);
								data.second = calendar.get(Calendar.SECOND);
								data.sportType = sportInfo.getType();
								data.force_start = 0;
								// The command is handed to the shared ProtocolUtils instance
								// before the screen is closed.
								ProtocolUtils.getInstance().appSwitchDataStart(data);
								((DashboardActivity)context).onBackPressed();
							}
						});

				uiWarningDialog.show();
			}
		});
		// Applies the binding now so the row shows its sport before layout.
		viewSportLayoutBinding.executePendingBindings();
	}


	@Override
	public int getItemViewType(int position) {
		// One view type per position, so a holder is only recycled for the same row.
		return position;
	}

	@Override
	public int getItemCount() {
		return sportInfos.size();
	}
}
