/*
 * Shows one body measure as day, week and month charts. initDate maps the "type" extra to a title
 * and builds three ChartFragments for the same user, type and "usertype", differing only in period
 * index 0, 1 or 2. These fragments go into a pager that is driven by the tab clicks. Each tab
 * click calls change to restyle the labels and then moves the pager to the same index. ToastEvent
 * messages received through the Otto subscriber are shown with toastAlert.
 */
package com.example.commonapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.event.ToastEvent;
import com.example.commonapp.fragment.ChartFragment;
import com.example.commonapp.widget.MyPagerAdapter;
import com.example.commonapp.widget.SetTouchScrollViewPager;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

public class HealthDetailActivity extends BaseActivity {

    @BindView(R.id.btn_left_1)
    ImageView btnLeft1;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.line_day)
    View lineDay;
    @BindView(R.id.lin_day)
    LinearLayout linDay;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.line_week)
    View lineWeek;
    @BindView(R.id.lin_week)
    LinearLayout linWeek;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.line_month)
    View lineMonth;
    @BindView(R.id.lin_month)
    LinearLayout linMonth;
    @BindView(R.id.rel_top)
    RelativeLayout relTop;
    @BindView(R.id.mViewPager)
    SetTouchScrollViewPager mViewPager;
    private int bodyType;
    /**
     * Page order is day, week, month; it must line up with mTitles and with the indexes used in
     * onViewClicked and change.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private final String[] mTitles = {
            "日"
            , "周"
            , "月"
    };



    @Override
    public int getLayoutID() {
        return R.layout.activity_route_detail;
    }

    @Override
    public void initDate() {
        // The type is -1 when the extra is missing. Values outside 0 to 3 leave the title
        // unchanged but are still passed to every fragment.
        bodyType = getIntent().getIntExtra("type", -1);
        switch (bodyType) {
            case 0:
                txtTitle.setText("步数");
                break;
            case 1:
                txtTitle.setText("睡眠");
                break;
            case 2:
                txtTitle.setText("久坐");
                break;
            case 3:
                txtTitle.setText("活动时长");
                break;
        }
        // The second argument is the period index, which equals this fragment's page position.
        mFragments.add(ChartFragment.newInstance(getIntent().getStringExtra("userpk"), 0, bodyType, getIntent().getStringExtra("usertype")));
        mFragments.add(ChartFragment.newInstance(getIntent().getStringExtra("userpk"), 1, bodyType, getIntent().getStringExtra("usertype")));
        mFragments.add(ChartFragment.newInstance(getIntent().getStringExtra("userpk"), 2, bodyType, getIntent().getStringExtra("usertype")));
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
        mViewPager.setAdapter(adapter);
        mViewPager.setScanScroll(false);
        // With only three pages, a limit of 3 keeps every chart fragment alive, so switching tabs
        // does not recreate them.
        mViewPager.setOffscreenPageLimit(3);
    }

    @Subscribe
    public void onToastEvent(ToastEvent toastEvent) {
        // Displays the text carried by a ToastEvent from the Otto bus.
        toastAlert(toastEvent.getContent());
    }

    @OnClick({R.id.lin_day, R.id.lin_month, R.id.lin_week})
    public void onViewClicked(View view) {
        // The week tab maps to index 1 and the month tab to index 2. change and setCurrentItem get
        // the same number so the highlighted label and the shown page stay in step.
        switch (view.getId()) {
            case R.id.lin_day:
                change(0);
                mViewPager.setCurrentItem(0);
                break;
            case R.id.lin_month:
                change(2);
                mViewPager.setCurrentItem(2);
                break;
            case R.id.lin_week:
                change(1);
                mViewPager.setCurrentItem(1);
                break;
        }
    }

    /**
     * Makes label n white with its underline visible, and the other two labels black1 with their
     * underlines INVISIBLE, which keeps their space so the tabs do not shift. An n outside 0 to 2
     * changes nothing.
     */
    private void change(int n) {
        switch (n) {
            case 0:
                tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.font_color_white));
                tvWeek.setTextColor(ContextCompat.getColor(mContext, R.color.font_color_black1));
                tvMonth.setTextColor(ContextCompat.getColor(mContext, R.color.font_color_black1));
                lineDay.setVisibility(View.VISIBLE);
                lineWeek.setVisibility(View.INVISIBLE);
                lineMonth.setVisibility(View.INVISIBLE);
                break;
            case 1:
                tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.font_color_black1));
                tvWeek.setTextColor(ContextCompat.getColor(mContext, R.color.font_color_white));
                tvMonth.setTextColor(ContextCompat.getColor(mContext, R.color.font_color_black1));
                lineDay.setVisibility(View.INVISIBLE);
                lineWeek.setVisibility(View.VISIBLE);
                lineMonth.setVisibility(View.INVISIBLE);
                break;
            case 2:
                tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.font_color_black1));
                tvWeek.setTextColor(ContextCompat.getColor(mContext, R.color.font_color_black1));
                tvMonth.setTextColor(ContextCompat.getColor(mContext, R.color.font_color_white));
                lineDay.setVisibility(View.INVISIBLE);
                lineWeek.setVisibility(View.INVISIBLE);
                lineMonth.setVisibility(View.VISIBLE);
                break;
        }
    }
}
