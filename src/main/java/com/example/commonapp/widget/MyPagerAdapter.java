/*
 * Hands a list of fragments to a ViewPager page by page and gives the tab strip a title for each
 * page. getCount and getItem read the fragment list, and getPageTitle reads the title array at the
 * same index.
 */
package com.example.commonapp.widget;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

/**
 * Fragment 分页适配器。页数取 fragment 个数（标题可以多于 fragment），标题按位置取自 titles。
 */
public class MyPagerAdapter extends FragmentPagerAdapter {

    private final ArrayList<Fragment> fragments;
    private final String[] titles;

    public MyPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so the pager shows nothing instead of failing.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // When there are fewer titles than pages, the later tabs are left blank. For example,
        // three titles for five pages gives pages 3 and 4 an empty title.
        if (titles == null || position >= titles.length) {
            return "";
        }
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * 绑定 ViewPager 与标签栏：先设置适配器，再让标签栏读取页标题。
     */
    public void setViewPager(ViewPager viewPager, SlidingTabLayout tabLayout) {
        viewPager.setAdapter(this);
        tabLayout.setViewPager(viewPager);
    }
}
