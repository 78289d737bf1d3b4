/*
 * Builds a header screen with a sliding tab bar, a view pager of two child fragments, a post
 * button and a message badge. initDate creates the pager and wires the tab-select and page-change
 * listeners. Those listeners, changeTab and initDate all route through updateTabView, which keeps
 * tab text styles and the post button in step with the current page. The badge is updated only by
 * MsgCountEvent posts on the Otto bus. The click handler checks login first, then the cached
 * "authentication" flag, and only then opens a screen.
 */
package com.example.commonapp.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commonapp.AppApplication;
import com.example.commonapp.AppCache;
import com.example.commonapp.BaseFragment;
import com.example.commonapp.R;
import com.example.commonapp.activity.LoginOtherActivity;
import com.example.commonapp.activity.MsgActivity;
import com.example.commonapp.activity.OauthIdcardActivity;
import com.example.commonapp.activity.TalkPushActivity;
import com.example.commonapp.event.MsgCountEvent;
import com.example.commonapp.utils.Constant;
import com.example.commonapp.widget.MyPagerAdapter;
import com.example.commonapp.widget.SetTouchScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

public class DuTieAllFragment extends BaseFragment {

    @BindView(R.id.tl_2)
    SlidingTabLayout tl2;
    @BindView(R.id.main_viewPager)
    SetTouchScrollViewPager mainViewPager;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_msg_count)
    TextView tvMsgCount;
    /**
     * Titles handed to MyPagerAdapter; the tab-select listener treats the last entry as the tab
     * that requires login.
     */
    private final String[] mTitles = {"广场", "推荐", "消息"};
    /**
     * Cleared before it is refilled in initDate, so running initDate again does not stack
     * duplicate pages into the adapter.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * Called through the Otto bus with the unread count as a string. A logged-out user never sees
     * the badge, whatever the count. "0" hides it, and values above 99 are capped: "150" shows
     * "99+", while "7" shows "7".
     */
    @Subscribe
    public void onMsgCountEvent(MsgCountEvent event) {
        if (!isLogin()) {
            tvMsgCount.setVisibility(View.GONE);
        } else {
            if ("0".equals(event.getCount())) {
                tvMsgCount.setVisibility(View.GONE);
            } else {
                tvMsgCount.setVisibility(View.VISIBLE);
                // The count must be a decimal integer string at this point, because it is parsed
                // to compare against 99.
                tvMsgCount.setText(Integer.parseInt(event.getCount()) > 99 ? "99+" : event.getCount());
            }
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_dutie_all;
    }

    /**
     * Neither parameter is stored and the bundle stays empty, so the "position" lookup in initDate
     * gets the Bundle default of 0.
     */
    public static DuTieAllFragment newInstance(String param1, String param2) {
        DuTieAllFragment fragment = new DuTieAllFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initDate() {
        Constant.print("动态首页initDate");
        // ImmersionBar switches the status bar to dark text and uses statusBarView as the spacer
        // under it, so the header content starts below the bar.
        ImmersionBar.with(this).statusBarView(statusBarView)
                .statusBarDarkFont(true)
                .init();
        mFragments.clear();
        mFragments.add(SquareFragment2.newInstance());
        mFragments.add(RecommendFragment.newInstance());
        // Child pages are kept in getChildFragmentManager so their lifecycle follows this
        // fragment; setViewPager links the adapter to both the pager and the tab strip.
        MyPagerAdapter adapter = new MyPagerAdapter(getChildFragmentManager(), mFragments, mTitles);
        adapter.setViewPager(mainViewPager, tl2);
        mainViewPager.setScanScroll(true);
        if (getArguments().getInt("position") == 99) {
            mainViewPager.setCurrentItem(0);
            updateTabView(0);
        } else {
            mainViewPager.setCurrentItem(0);
            updateTabView(0);
        }
        // Tab taps and pager swipes both call updateTabView, so styling follows the page however
        // it was changed.
        tl2.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                updateTabView(position);
                // Choosing the last tab (messages) while logged out opens the login screen and
                // closes the other non-main activities.
                if (position == mTitles.length - 1) {
                    if (!isLogin()) {
                        Intent intent = new Intent(AppApplication.getInstance().getTopActivity(), LoginOtherActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        AppApplication.getInstance().getTopActivity().startActivity(intent);
                        AppApplication.getInstance().finishNoMainActivity();
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mainViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabView(position);
            }

            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Shows the post button only on page 0. It uses INVISIBLE rather than GONE, so the header
     * keeps its layout. The selected tab gets 19dp bold text and every other tab 14dp normal. The
     * dp values are converted with Constant.dip2px because setTextSize is told the size is in
     * pixels.
     */
    private void updateTabView(int position) {
        if (position == 0) {
            tvAdd.setVisibility(View.VISIBLE);
        } else {
            tvAdd.setVisibility(View.INVISIBLE);
        }
        int tabCount = tl2.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TextView titleView = tl2.getTitleView(i);
            if (i == position) {
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constant.dip2px(mContext, 19));
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constant.dip2px(mContext, 14));
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
        if (position == mFragments.size() - 1) {
            tl2.setMsgMargin(3, 4, 2);
            tl2.setMsgMargin(0, -5, 0);
        } else {
            tl2.setMsgMargin(0, -5, 0);
            tl2.setMsgMargin(3, -5, 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Entry point for outside callers to switch pages. The null check covers calls made before
     * binding, or after unbind has set the bound fields back to null.
     */
    public void changeTab(int position) {
        if (mainViewPager != null) {
            mainViewPager.setCurrentItem(position);
            updateTabView(position);
        }
    }

    /**
     * Both views share this handler. A logged-out user goes to login and an unverified user to the
     * ID screen with "type" 2, before the view id is even checked.
     */
    @OnClick({R.id.img_msg, R.id.tv_add})
    public void onViewClicked(View view) {
        if (!isLogin()) {
            jumptoLogin();
            return;
        }
        if (!AppCache.getBoolean("authentication", false)) {
            startActivity(new Intent(mContext, OauthIdcardActivity.class).putExtra("type", 2));
            return;
        }
        switch (view.getId()) {
            case R.id.img_msg:
                jumpToActivity(MsgActivity.class);
                break;
            case R.id.tv_add:
                // The publish screen opens only from page 0, matching the rule in updateTabView
                // that shows tv_add only there.
                if (mainViewPager.getCurrentItem() == 0)
                    jumpToActivity(TalkPushActivity.class);
                break;
        }
    }
}
