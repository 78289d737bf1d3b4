/*
 * Hosts two ContactFragment pages, indices 0 and 1, under a sliding tab bar, and keeps the title
 * bar's right-hand action in step with the visible page. Tab taps and page swipes both call
 * change, which swaps the action label. doTxtRight2 reads the current page to open either
 * SearchFriendsActivity or CreatUserActivity. Toast events received through the Otto subscriber
 * are shown as alerts.
 */
package com.example.commonapp.activity;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.event.ToastEvent;
import com.example.commonapp.fragment.ContactFragment;
import com.example.commonapp.widget.MyPagerAdapter;
import com.example.commonapp.widget.SetTouchScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

public class ContactActivity extends BaseActivity {

    @BindView(R.id.tl_2)
    SlidingTabLayout tl2;
    @BindView(R.id.main_viewPager)
    SetTouchScrollViewPager mainViewPager;

    private String[] mTitles;
    private ArrayList<Fragment> mFragments = new ArrayList<>();


    /**
     * Shows the posted event's content through toastAlert.
     */
    @Subscribe
    public void onToastEvent(ToastEvent ev) {
        toastAlert(ev.getContent());
    }

    @Override
    public void initDate() {
        setTitle(R.string.mine_contact);
        setRight2Txt(R.string.friends_add_title);

        // Titles must line up with mFragments by index: the friends title goes with page 0, the
        // second title with page 1.
        mTitles = new String[]{getResources().getString(R.string.contact_friends),
                getResources().getString(R.string.contact_add),};
        mFragments.add(ContactFragment.newInstance(0));
        mFragments.add(ContactFragment.newInstance(1));

        // Links the adapter to both the pager and the tab bar in one call.
        new MyPagerAdapter(getSupportFragmentManager(), mFragments, mTitles).setViewPager(mainViewPager, tl2);

        // Tab taps and page swipes both route to change, so the label follows the page however it
        // was changed.
        tl2.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                change(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mainViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                change(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void change(int position) {
        // Page 0 shows the add-friend label, and any other page shows the add-family label.
        setRight2Txt(position == 0 ? R.string.friends_add_title : R.string.family_add_title);
    }

    @Override
    protected void doTxtRight2() {

        // Chooses the target at tap time from the current page, so it matches the label that
        // change set.
        jumpToActivity(mainViewPager.getCurrentItem() == 0 ? SearchFriendsActivity.class:CreatUserActivity.class);

    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_contact;
    }
}
