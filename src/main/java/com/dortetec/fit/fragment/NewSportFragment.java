/*
 * Shows eight sport types, each with icon, type constant and label, in a recycler view. setData
 * runs before init so the list is already filled when SportAdapter is built over it. The entries
 * are added only when a function_info record exists in the band-specific store or, failing that,
 * in the default store, in which case it is first copied into the band store; with neither, the
 * screen stays empty.
 */
package com.dortetec.fit.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortetec.fit.R;
import com.dortetec.fit.activity.DashboardActivity;
import com.dortetec.fit.adapter.SportAdapter;
import com.dortetec.fit.databinding.FragmentNewSportBinding;
import com.dortetec.fit.db.paper.PaperDB;
import com.dortetec.fit.model.SportInfo;
import com.solmeza.multi.config.Constants;
import com.solmeza.multi.nativedatabase.FunctionInfos;

import java.util.ArrayList;

public class NewSportFragment extends BaseFragment {

  private FragmentNewSportBinding fragmentNewSportBinding;
  private ArrayList<SportInfo> sportInfos = new ArrayList<>();

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    fragmentNewSportBinding =
        DataBindingUtil.inflate(inflater, R.layout.fragment_new_sport, container, false);
    setData();
    init();
    observeClick(fragmentNewSportBinding.getRoot());
    return fragmentNewSportBinding.getRoot();
  }

  private void init() {
    SportAdapter sportAdapter = new SportAdapter(context, sportInfos);
    fragmentNewSportBinding.recyclerView.setHasFixedSize(true);
    fragmentNewSportBinding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
    fragmentNewSportBinding.recyclerView.setAdapter(sportAdapter);
  }

  @Override
  public void resume() {
    // Sets the title only while this page is the one the user sees; context must be a
    // DashboardActivity.
    if (getUserVisibleHint()) {
      ((DashboardActivity) context).setTitle(getString(R.string.sport));
    }
  }

  private void setData() {
    // Cleared first so a repeated call does not duplicate the eight entries.
    sportInfos.clear();
    // band-specific store
    FunctionInfos functionInfos = PaperDB.getInstance().getInBand().read("function_info", null);
    if (functionInfos == null) {
      // fall back to the default store
      functionInfos = PaperDB.getInstance().get().read("function_info");
      if (functionInfos == null) {
        return;
      }
      // save
      PaperDB.getInstance().writeInBand("function_info", functionInfos);
    }
    sportInfos.add(
        new SportInfo(R.drawable.add_sel_walk, Constants.SPORT_TYPE_WALK, getString(R.string.walk)));
    sportInfos.add(
        new SportInfo(R.drawable.add_sel_run, Constants.SPORT_TYPE_RUN, getString(R.string.run)));
    sportInfos.add(
        new SportInfo(
            R.drawable.add_sel_bike, Constants.SPORT_TYPE_CYCLING, getString(R.string.cycle)));
    sportInfos.add(
        new SportInfo(
            R.drawable.add_sel_onfoot, Constants.SPORT_TYPE_ONFOOT, getString(R.string.hiking)));
    sportInfos.add(
        new SportInfo(
            R.drawable.add_sel_badminton,
            Constants.SPORT_TYPE_BADMINTON,
            getString(R.string.badminton)));
    sportInfos.add(
        new SportInfo(
            R.drawable.add_sel_body, Constants.SPORT_TYPE_FITNESS, getString(R.string.workout)));
    sportInfos.add(
        new SportInfo(
            R.drawable.add_sel_treadmill,
            Constants.SPORT_TYPE_TREADMILL,
            getString(R.string.treadmill)));
    sportInfos.add(
        new SportInfo(
            R.drawable.add_sel_basketball,
            Constants.SPORT_TYPE_BASKETBALL,
            getString(R.string.basketball)));
  }
}
