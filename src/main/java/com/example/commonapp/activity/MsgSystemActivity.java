/*
 * Shows one message list, chosen by the launching intent's "type" extra, inside a tab strip and
 * pager. initDate reads the extra and picks a screen title from it. It builds a single
 * MsgSystemFragment for that type and hands it, with the tab titles, to MyPagerAdapter, which
 * wires the pager and tab layout together. It then turns pager swiping off.
 */
package com.example.commonapp.activity;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.event.DotEvent;
import com.example.commonapp.fragment.MsgSystemFragment;
import com.example.commonapp.utils.Constant;
import com.example.commonapp.widget.MyPagerAdapter;
import com.example.commonapp.widget.SetTouchScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

/**
 * 系统消息
 */
public class MsgSystemActivity extends BaseActivity {

    private final String[] mTitles = {
            "动态", "申请", "推送"
    };

    @BindView(R.id.tl_2)
    SlidingTabLayout tl2;
    @BindView(R.id.main_viewPager)
    SetTouchScrollViewPager mainViewPager;

    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Subscribe
    public void onDotEvent(DotEvent event) {
    }

    @Override
    public void initDate() {
		Constant.print("得到" + getIntent().getStringExtra("type"));
		String type;
		// A missing extra falls back to "0". A value other than 0, 4, 5 or 6 keeps the default
		// title, and a non-numeric value makes the parseInt below throw NumberFormatException.
		if (getIntent().getStringExtra("type") == null) {
			type = "0";
		} else {
			type = getIntent().getStringExtra("type");
		}
		switch (type) {
			case "0":
				setTitle("推送消息");
				break;
			case "4":
				setTitle("账号通知");
				break;
			case "5":
				setTitle("申请消息");
				break;
			case "6":
				setTitle("设备消息");
				break;
		}
		// Clearing first keeps a repeated initDate from stacking a second fragment into the
		// adapter.
		mFragments.clear();
		mFragments.add(MsgSystemFragment.newInstance(Integer.parseInt(type)));

		new MyPagerAdapter(getSupportFragmentManager(), mFragments, mTitles)
				.setViewPager(mainViewPager, tl2);

		mainViewPager.setScanScroll(false);
	}

    @Override
    public int getLayoutID() {
        return R.layout.activity_msg_system;
    }


}
