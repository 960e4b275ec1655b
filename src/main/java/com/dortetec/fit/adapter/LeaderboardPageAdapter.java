package com.dortetec.fit.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.dortetec.fit.R;
import com.dortetec.fit.fragment.LeaderboardViewPagerFragment;

/**
 * The three leaderboard pages: 0 is global, 1 is friends and 2 is near me. Each page gets its
 * position as the int argument "extra".
 */
public class LeaderboardPageAdapter extends FragmentStatePagerAdapter {

    private static final int[] TITLES = {R.string.uia_global, R.string.uia_friends, R.string.uia_near_me};

    private Context context;

    /**
     * The last page the pager built or restored for each position; null until the pager first asks for it.
     */
    private LeaderboardViewPagerFragment[] pages = new LeaderboardViewPagerFragment[TITLES.length];

    public LeaderboardPageAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        LeaderboardViewPagerFragment fragment = new LeaderboardViewPagerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("extra", position);
        fragment.setArguments(bundle);
        pages[position] = fragment;
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        pages[position] = (LeaderboardViewPagerFragment) item;
        return item;
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(TITLES[position]);
    }

    /**
     * Reloads every page built so far; pages not created yet load fresh data when they are.
     */
    public void refresh() {
        for (LeaderboardViewPagerFragment page : pages) {
            if (page != null) {
                page.refresh();
            }
        }
    }
}
