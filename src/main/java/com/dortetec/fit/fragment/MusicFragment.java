/*
 * Lets the user turn the watch's music control on or off and shows which music player is selected,
 * listing the available players in a recycler view. init wires the adapter, whose selection
 * callback updates the label, and the switch listener, which stores the setting and pushes it to
 * the band only when the watch connection check succeeds, otherwise showing an error and leaving
 * the screen. resume reloads the player list and current selection only while this page is the one
 * the user sees.
 */
package com.dortetec.fit.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.dortetec.fit.R;
import com.dortetec.fit.activity.OtherActivity;
import com.dortetec.fit.adapter.MusicListAdapter;
import com.dortetec.fit.databinding.FragmentMusicBinding;
import com.dortetec.fit.model.MusicPlayData;
import com.dortetec.fit.preference.AppPreference;
import com.dortetec.fit.preference.BandPreference;
import com.dortetec.fit.util.MusicUtil;
import com.dortetec.fit.util.SettingsUtil;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;

import java.util.ArrayList;
import java.util.Locale;

public class MusicFragment extends BaseFragment {

  public interface PlayerCallBack {

    void onSelect(String musicName);
  }

  private FragmentMusicBinding fragmentMusicBinding;
  private MusicListAdapter musicListAdapter;
  private ArrayList<MusicPlayData> musicPlayList = new ArrayList<>();

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    fragmentMusicBinding =
        DataBindingUtil.inflate(inflater, R.layout.fragment_music, container, false);
    observeClick(fragmentMusicBinding.getRoot());

    init();
    return fragmentMusicBinding.getRoot();
  }

  private void init() {
    musicListAdapter =
        new MusicListAdapter(
            context,
            musicPlayList,
            new PlayerCallBack() {
              @Override
              public void onSelect(String musicName) {
                selectMusicPlay(musicName);
              }
            });
    fragmentMusicBinding.recyclerView.setHasFixedSize(true);
    fragmentMusicBinding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
    fragmentMusicBinding.recyclerView.setAdapter(musicListAdapter);
    // The listener is attached before the stored value is restored below, so a restored value that
    // differs from the switch's current state runs this listener too, connection check included.
    fragmentMusicBinding.status.setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            if (ProtocolUtils.getInstance().isAvailable() != ProtocolUtils.SUCCESS) {
              snackBarView(getString(R.string.settings_watch_connection_error));
              ((OtherActivity) context).onBackPressed();
            } else {
              AppPreference.getInstance().putBoolean("music", isChecked);
              BandPreference.getInstance().putBoolean("refresh_settings", true);
              SettingsUtil.music(context, true);
            }
          }
        });
    fragmentMusicBinding.status.setChecked(
        AppPreference.getInstance().getBoolean("music"));
  }

  @Override
  public void resume() {
    if (getUserVisibleHint()) {
      ((OtherActivity) context).setTitle(getString(R.string.music_control));
      setData();
    }
  }

  private void setData() {
    musicPlayList = MusicUtil.getMusicPlayLists();
    selectMusicPlay(MusicUtil.getSelectedMusic());
    // setData replaces the musicPlayList reference, so the adapter is handed the new list
    // explicitly instead of relying on the one it was built with.
    musicListAdapter.setMusicPlayList(musicPlayList);
  }

  private void selectMusicPlay(String musicName) {
    // Fills the music_default format string with the player name using the device's default
    // locale.
    fragmentMusicBinding.musicSelected.setText(
        String.format(Locale.getDefault(), getString(R.string.music_default), musicName));
  }
}
