/*
 * Shows a three-page introduction and sets the first-run flag to false as soon as the screen
 * opens. Tapping the enter button on the last page moves to MainActivity. Reaching the last page
 * sends a one-time download report with the platform and phone model. The page listener keeps
 * currentItem up to date, and the touch listener reads it while recording swipe coordinates
 * without consuming events.
 */
package com.example.commonapp.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commonapp.AppCache;
import com.example.commonapp.BaseActivity;
import com.example.commonapp.Macro;
import com.example.commonapp.MainActivity;
import com.example.commonapp.R;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.utils.Constant;
import com.example.commonapp.utils.RomUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GuideActivity extends BaseActivity {


    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.btn_enter)
    TextView btnEnter;


    private List<View> mList = new ArrayList<>();
    private View view1;
    private View view2;
    private View view3;
    private int currentItem;
    /**
     * Set to true once the report is sent. It stays false while offline, so a later visit to the
     * last page tries again.
     */
    private boolean downloadReported;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is cleared before any page shows, so leaving the guide early still counts as
        // having seen it.
        AppCache.save(Macro.IS_FIRST_FLAG,false);
        // initView fills the pager before initDate attaches the touch listener to it.
        initView();
        initDate();
    }

    @Override
    public void initDate() {

        // The anonymous listener keeps the start and end points across events in its own fields.
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            float startX;
            float startY;
            float endX;
            float endY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:

                        endX = event.getX();
                        endY = event.getY();
                        // Screen width in pixels, taken from the default display.
                        WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                        Display display = windowManager.getDefaultDisplay();
                        Point size = new Point();
                        display.getSize(size);
                        int width = size.x;

                        // This applies only on the last page, as tracked by onPageSelected.
                        if (currentItem == mList.size() - 1) {
                            int quarterWidth = width / 4;
                        }
                        break;
                }
                // Returning false leaves every event to the ViewPager, so this listener never
                // blocks swiping.
                return false;
            }
        });

    }

    private void initView() {
        // 实例化
        mViewPager = (ViewPager) findViewById(R.id.mViewPager);

        // 加载ViewPager的布局
        view1 = View.inflate(this, R.layout.guide_one, null);
        // The three layouts are inflated once with no parent, and the adapter reuses these same
        // instances.
        view2 = View.inflate(this, R.layout.guide_two, null);
        view3 = View.inflate(this, R.layout.guide_three, null);

        // 将要分页显示的view添加到mList
        mList.add(view1);
        mList.add(view2);
        mList.add(view3);

        // 填充ViewPager的数据适配
        mViewPager.setAdapter(new GuideAdapter());


        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentItem in step for the touch listener.
                currentItem = position;


                switch (position) {
                    case 0:
                    case 1:
                        // The enter button is hidden on the first two pages.
                        btnEnter.setVisibility(View.GONE);
                        break;
                    case 2:
                        btnEnter.setVisibility(View.VISIBLE);
                        // The download report is sent the first time the last page is selected
                        // while online; swiping away and back does not send it again.
                        getDate();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    /**
     * Pages over the prebuilt mList views. Each view is its own page key, so isViewFromObject is
     * an identity check.
     */
    class GuideAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the stored view; ViewPager removes it through destroyItem before the same
            // position is instantiated again.
            container.addView(mList.get(position));
            return mList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            container.removeView(mList.get(position));
        }
    }


    @OnClick(R.id.btn_enter)
    @Override
    public void onClick(View view) {
        // The id check keeps any other view routed to onClick from opening MainActivity.
        if (view.getId() == R.id.btn_enter) {
            startActivity(new Intent(this, MainActivity.class));
            // finish takes the guide off the back stack, so Back from MainActivity does not return
            // here.
            finish();
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_guide;
    }


    private void getDate() {
        // Example: reaching the last page offline sends nothing and the flag stays false. Reaching
        // it later online sends once and sets the flag, and further visits skip it.
        if (!downloadReported && IsWebCanBeUse.isWebCanBeUse(mContext)) {
            downloadReported = true;
            HashMap<Object, Object> hashMap = new HashMap<>();
            hashMap.put("downloadLoginPlatform", "1");//1 android
            hashMap.put("phoneModel", RomUtil.getPhone());//设备型号
            // The reply goes to basehandler as what 101.
            AsyncTaskForPost asyncTaskForPost = new AsyncTaskForPost("updateAppDownloads", toJson(hashMap), basehandler.obtainMessage(101), null);
            asyncTaskForPost.executeOnExecutor(Constant.threadPoolExecutor);
        }
    }
}
