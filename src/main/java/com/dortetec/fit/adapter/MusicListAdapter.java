/*
 * Lists music players and marks the one whose package name is stored in AppPreference as selected.
 * Tapping a row saves its package and play name, tells the PlayerCallBack, and rebinds every row
 * so that the mark moves from the old choice to the new one. setMusicPlayList swaps in a new list
 * and refreshes the same way.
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
import com.dortetec.fit.databinding.MusicControlItemBinding;
import com.dortetec.fit.fragment.MusicFragment;
import com.dortetec.fit.model.MusicPlayData;
import com.dortetec.fit.preference.AppPreference;
import com.dortetec.fit.util.Trace;

import java.util.ArrayList;

public class MusicListAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<MusicPlayData> musicPlayList;
    private MusicFragment.PlayerCallBack playerCallBack;

    public MusicListAdapter(Context context, ArrayList<MusicPlayData> arrayList, MusicFragment.PlayerCallBack callBack) {
        this.context = context;
        this.musicPlayList = arrayList;
        this.playerCallBack = callBack;
    }

    public void setMusicPlayList(ArrayList<MusicPlayData> musicPlayList) {
        this.musicPlayList = musicPlayList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position keeps each holder tied to one row.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.music_control_item, parent, false);
        return new ViewHolderBinding(viewDataBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MusicPlayData playItem = musicPlayList.get(holder.getAdapterPosition());
        final MusicControlItemBinding musicControlItemBinding = (MusicControlItemBinding) ((ViewHolderBinding) holder).binding;
        musicControlItemBinding.setMusic(playItem);
        // The stored package name is read on every bind, so a row's mark only changes when the row
        // is bound again.
        musicControlItemBinding.setPlayerSelected(AppPreference.getInstance().getString("music_play_package_name", "").equals(playItem.getPackageName()));
        musicControlItemBinding.playSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are saved before onSelect is called, so the callback can already
                // read the new choice from AppPreference.
                AppPreference.getInstance().putString("music_play_package_name", playItem.getPackageName());
                AppPreference.getInstance().putString("music_play_name", playItem.getPlayName());
                playerCallBack.onSelect(playItem.getPlayName());
                Trace.i("Save the package name of the player:"+AppPreference.getInstance().getString("music_play_package_name")+",data.getPlayName():"+playItem.getPlayName());

                // Rebinding all rows is needed because the previously selected row, wherever it
                // is, must lose its mark.
                notifyDataSetChanged();
            }
        });
        musicControlItemBinding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return musicPlayList.size();
    }
}
