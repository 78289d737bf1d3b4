/*
 * Shows a looping image banner fed by a network request above a two-page tab pager. initDate sets
 * up the status bar, calls initBanner (which fires the first banner request and styles the
 * indicator) and then builds the pager. getBannerDate posts an async request tagged with message
 * code 101. handlMessage rebinds the banner only when the returned list's JSON differs from the
 * one already shown. The banner is refetched on a login event and whenever the fragment is
 * unhidden, and its auto-loop runs only between onStart and onStop.
 */
package com.example.commonapp.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.commonapp.BaseFragment;
import com.example.commonapp.R;
import com.example.commonapp.bean.BannerBean;
import com.example.commonapp.event.LogInEvent;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.utils.Constant;
import com.example.commonapp.widget.MyPagerAdapter;
import com.example.commonapp.widget.SetTouchScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.squareup.otto.Subscribe;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link HealthFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class HealthFragment extends BaseFragment {

    /**
     * View fields are filled by HealthFragment_ViewBinding and reset to null by its unbind, so
     * they are usable only while the view is bound.
     */
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tl_2)
    SlidingTabLayout tl2;
    @BindView(R.id.main_viewPager)
    SetTouchScrollViewPager mainViewPager;
    @BindView(R.id.indicator)
    RectangleIndicator indicator;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    /**
     * Pages for the view pager; their order must match the titles built in initDate.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Banner list currently displayed, kept only so that handlMessage can detect an unchanged
     * reply.
     */
    private List<BannerBean> bannerBeanList = new ArrayList<>();


    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        // Code 101 is the one getBannerDate requests through basehandler.obtainMessage, and arg1
        // must also be 1 before obj is read.
        if (msg.what == 101 && msg.arg1 == 1) {
            List<BannerBean> datas = (List<BannerBean>) msg.obj;

            // Login and unhide both refetch, so an identical reply is common; comparing JSON skips
            // rebuilding the adapter when nothing changed, e.g. the same two items fetched twice.
            if (toJson(datas).equals(toJson(bannerBeanList))) {
                return;
            }
            bannerBeanList = datas;

            // The data and a fresh adapter over the same list are set on every change, so the old
            // adapter is replaced outright.
            banner.setDatas(datas);
            banner.setAdapter(new BannerImageAdapter<BannerBean>(datas) {
                        // Each page loads its item's bannerUrl into the holder's image view with
                        // Glide, using the item view as the request's lifecycle owner.
                        @Override
                        public void onBindView(BannerImageHolder holder, BannerBean data, int position, int size) {
                            //图片加载自己实现
                            Glide.with(holder.itemView)
                                    .load(data.bannerUrl)
                                    .into(holder.imageView);
                        }
                    })
                    .setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(Object data, int position) {
                            //todo 点击

                        }
                    });
        }

    }

    /**
     * Otto subscriber, so it runs only for LogInEvent posts on a bus this fragment is registered
     * with; it refetches banner data for the logged-in state.
     */
    @Subscribe
    public void onLogInEvent(LogInEvent event){

        getBannerDate();


    }

    public HealthFragment() {
        // Required empty public constructor
    }

    /**
     * Returns a fragment with an empty argument bundle; no parameters are passed.
     */
    public static HealthFragment newInstance() {
        HealthFragment fragment = new HealthFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initDate() {
        ImmersionBar.with(this).statusBarView(statusBarView).statusBarDarkFont(true).init();

        initBanner();
        // First page; the index of each fragment pairs with the title at the same index.
        mFragments.add(HealthCheckFragment.newInstance(null, null));
        mFragments.add(HealthServiceFragment.newInstance(null, null));


        final String[] mTitles = {
                "我的应用", "健康服务"
        };
        // Uses the child fragment manager because these pages live inside this fragment, and
        // setViewPager ties the pager to the sliding tab layout.
        MyPagerAdapter adapter = new MyPagerAdapter(getChildFragmentManager(), mFragments, mTitles);
        adapter.setViewPager(mainViewPager,tl2);
    }

    /**
     * The request starts first, but its reply arrives asynchronously, so the indicator styling
     * below is always applied before any data is bound.
     */
    private void initBanner() {


        getBannerDate();

        indicator.setVisibility(View.VISIBLE);

        //轮播图片指示器
        banner.setIndicator(indicator,false);
        // Spacing is 5 dp, and the normal and selected widths are both 15 dp, so the active bar
        // differs from the others only in its indicator state, not in size.
        banner.setIndicatorSpace(BannerUtils.dp2px(5));

        banner.setIndicatorNormalWidth(BannerUtils.dp2px(15));
        banner.setIndicatorSelectedWidth(BannerUtils.dp2px(15));

        //是否自动播放

        banner.isAutoLoop(true);

    }

    /**
     * When IsWebCanBeUse reports no network, nothing is sent and the banner keeps whatever list it
     * had.
     */
    private void getBannerDate() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)){


            // An empty map serialises to a request body with no fields.
            Map<String, Object> map = new HashMap<>();

            // The reply type is List<BannerBean>, matching the cast in handlMessage; the task runs
            // on the shared Constant thread pool rather than the serial default.
            AsyncTaskForPost yueCheVIPusinessCoupon = new AsyncTaskForPost("selectShowBanner", toJson(map), basehandler.obtainMessage(101), new TypeToken<List<BannerBean>>() {}.getType());
            yueCheVIPusinessCoupon.executeOnExecutor(Constant.threadPoolExecutor);
        }
    }

    /**
     * Auto-loop runs only while the fragment is started; onStop pauses it.
     */
    @Override
    public void onStart() {
        super.onStart();

        banner.start();
    }

    /**
     * Called on show/hide transactions, where onStart is not re-run, so becoming visible again
     * triggers a refresh here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden){
            getBannerDate();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stop();
    }

    /**
     * The layout must contain every id bound in HealthFragment_ViewBinding.
     */
    @Override
    public int getLayoutID() {
        return R.layout.fragment_health;
    }
}
