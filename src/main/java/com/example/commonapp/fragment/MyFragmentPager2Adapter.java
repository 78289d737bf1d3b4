/*
 * Feeds a fixed list of fragment instances to a ViewPager2: the page count is the list size, and
 * page i is the instance at index i.
 */
package com.example.commonapp.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * PagerAdapter fragment 切换的适配器
 */
public class MyFragmentPager2Adapter extends FragmentStateAdapter {

    /**
     * Stores the caller's list itself rather than a copy, so its size and order define the pages.
     */
    private List<Fragment> mFragments;
    private List<Integer> mFragmentHashCodes = new ArrayList<>();

    public MyFragmentPager2Adapter(FragmentActivity fragmentActivity, List<Fragment> fragments) {
        super(fragmentActivity);
        this.mFragments = fragments;
        for (int i = 0; i < mFragments.size(); i++) {
            mFragmentHashCodes.add(mFragments.get(i).hashCode());
        }
    }

    @Override
    public Fragment createFragment(int i) {
        return mFragments.get(i);
    }

    @Override
    public int getItemCount() {
        return mFragments.size();
    }
}
