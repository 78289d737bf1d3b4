/*
 * Shows one fragment at a time from an ordered tab list inside the container view id, using the
 * host activity's support FragmentManager or a parent fragment's child manager. addFragment
 * registers tabs in order and reuses any instance the manager already holds under the class-name
 * tag. onCheckedChanged then adds the chosen tab on first use, shows it, hides the other added
 * tabs and commits allowing state loss. An index becomes selectable only after the matching
 * addFragment call.
 */
package com.example.commonapp.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class FragmentUtil {
    /**
     * Exactly one of activity and parent is set, by the constructor used; getFragmentManager
     * checks activity first.
     */
    private FragmentActivity activity;
    private Fragment parent;

    //选项卡集合
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private int content;//选项卡承载的父布局
    private int size;
    /**
     * -1 until the first successful onCheckedChanged; showTab updates it.
     */
    public int currentTab = -1;//当前选择的选项卡
    /**
     * Begun in onCheckedChanged and used by showTab before the commit, so showTab depends on that
     * method having started it.
     */
    private FragmentTransaction ft;

    public FragmentUtil(FragmentActivity activity,
                        int content) {
        this.activity = activity;

        this.content = content;
    }

    public FragmentUtil(Fragment parent, int content) {
        this.parent = parent;

        this.content = content;
    }

    /**
     * 添加选项卡
     *
     *
     */
    public Fragment addFragment(Fragment fragment) {

        // The tag is the fully qualified class name, the same tag used by ft.add, so an instance
        // the manager already holds replaces the one passed in and the list stays in step with the
        // manager.
        Fragment temp = isHasAdded(fragment.getClass().getName());

        if (temp != null) {
            fragment = temp;
        }
        fragments.add(fragment);
        size = fragments.size();
        return fragment;
    }

    private FragmentManager getFragmentManager() {

        if (activity != null) {
            return activity.getSupportFragmentManager();
        }
        if (parent != null) {
            return parent.getChildFragmentManager();
        }

        return null;
    }

    /**
     * 状态改变
     *
     */
    public void onCheckedChanged(int index) {

        if (currentTab == index) {
            return;
        }
        if (getFragmentManager() == null) {
            return;
        }

        if (index < 0 || index >= fragments.size()) {
            return;
        }
        ft = getFragmentManager().beginTransaction();
        Fragment fragment = fragments.get(index);
        if (currentTab > -1) {
            // hide and show do not move fragments through pause and resume, so onPause and
            // onResume are called directly on the outgoing and incoming tabs.
            getCurrentFragment().onPause();
        }
        Constant.print("添加"+fragment.isAdded());
        if (fragment.isAdded()) {
            fragment.onResume();
        } else {
            ft.add(content, fragment, fragment.getClass().getName());
        }

        showTab(index);
        // commitAllowingStateLoss lets a switch go through even after the host has saved its
        // state.
        ft.commitAllowingStateLoss();
    }

    /**
     * 得到当前的fragment
     * @return
     */
    private Fragment getCurrentFragment() {
        return fragments.get(currentTab);
    }

    private void showTab(int idx) {
        for (int i = 0; i < size; i++) {
            Fragment fragment = fragments.get(i);
            if (idx == i) {
                ft.show(fragment);
            } else {
                if (fragment.isAdded()) {
                    ft.hide(fragment);
                }

            }
        }
        currentTab = idx;
    }

    /**
     * 判断是否添加过，如果添加过就直接返回这个fragment，如果没有就返回空
     *
     * @param tag fragment的标识
     */
    public Fragment isHasAdded(String tag) {
        if (getFragmentManager() == null) {
            return null;
        }
        Fragment fragment = getFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            return fragment;
        } else {
            return null;
        }
    }
}
