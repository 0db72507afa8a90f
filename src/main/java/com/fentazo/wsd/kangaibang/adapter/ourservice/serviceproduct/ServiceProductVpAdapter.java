package com.fentazo.wsd.kangaibang.adapter.ourservice.serviceproduct;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the product screen: one fragment per tab, titles[i] naming page i.
 */
public class ServiceProductVpAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private String[] titles;

    public ServiceProductVpAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        // The old behaviour: ServiceDetialFragment loads in setUserVisibleHint.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
