/*
 * Shows one topic, with its title, description, image and a follow toggle, above two tab pages of
 * TalkDetailFragment for the topic id passed in the intent extra "id". initDate() builds the pages
 * and sends a "selectByTopicId" request, whose reply reaches handlMessage as what 101 and fills
 * the header. The follow button sends "concern", and that reply arrives as what 106. The follow
 * state lives only in tvAttention's text, which the click handlers read back. A successful change
 * posts an AttentionEvent, and onAttentionEvent re-fetches the topic.
 */
package com.example.commonapp.activity;

import android.content.Intent;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.bean.TalkBean;
import com.example.commonapp.dialog.DialogUtil;
import com.example.commonapp.event.AttentionEvent;
import com.example.commonapp.event.bus.BusProvider;
import com.example.commonapp.fragment.TalkDetailFragment;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.utils.Constant;
import com.example.commonapp.utils.GlideUtil;
import com.example.commonapp.widget.MyPagerAdapter;
import com.example.commonapp.widget.SetTouchScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;

public class TalkDetailActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.tl_2)
    SlidingTabLayout tl2;
    @BindView(R.id.main_viewPager)
    SetTouchScrollViewPager mainViewPager;
    @BindView(R.id.btn_done)
    Button btnDone;
    @BindView(R.id.img_photo)
    ImageView imgPhoto;

    /**
     * Index 0 pairs with the type-1 fragment and index 1 with the type-2 fragment added in
     * initDate().
     */
    private final String[] mTitles = {"最新", "热门"};

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Set only by a successful 101 reply; the publish action passes it to TalkPushActivity.
     */
    private TalkBean bean;

    //Handler处理返回
    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        // arg1 == 1 marks success for both requests; any other 101 result is ignored, while a
        // failed 106 shows obj as a toast.
        switch (msg.what) {
            case 101:
                if (msg.arg1 == 1) {
                    bean = (TalkBean) msg.obj;
                    tvName.setText("#" + bean.title);
                    tvContent.setText(bean.content);
                    tvAttention.setText(bean.isAttention ? "已关注" : "关注话题");
                    GlideUtil.loadImage(mContext, bean.imgAddr, imgPhoto);
                }
                break;
            case 106:
                if (msg.arg1 == 1) {
                    // arg2 carries the type sent by attention(): 1 shows the followed label and 2
                    // the follow prompt. For example, confirming an unfollow sends 2 and brings
                    // the prompt back.
                    tvAttention.setText(msg.arg2 == 1 ? "已关注" : "关注话题");
                    BusProvider.getInstance().post(new AttentionEvent());
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_talk_detail;
    }

    @Override
    public void initDate() {
        // Cleared first so that a repeated initDate() does not append a second pair of fragments.
        mFragments.clear();
        mFragments.add(TalkDetailFragment.newInstance(1, getIntent().getStringExtra("id")));
        mFragments.add(TalkDetailFragment.newInstance(2, getIntent().getStringExtra("id")));
        new MyPagerAdapter(getSupportFragmentManager(), mFragments, mTitles).setViewPager(mainViewPager, tl2);
        mainViewPager.setCurrentItem(0);
        // Called directly because the listeners below are attached after the first page is set and
        // would not fire for it.
        updateTabView(0);
        tl2.setOnTabSelectListener(new OnTabSelectListener() {
            public void onTabSelect(int position) {
                updateTabView(position);
            }

            public void onTabReselect(int position) {
            }
        });
        // Both this listener and the tab listener call updateTabView, so the enlarged title
        // follows the page whether the user taps a tab or swipes.
        mainViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateTabView(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        getTalkInfo();
    }

    //Item内部控件点击事件
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        // Opens another instance of this screen for the tapped item, treating the adapter's data
        // as TalkBean objects.
        startActivity(new Intent(mContext, TalkDetailActivity.class).putExtra("id", ((TalkBean) adapter.getData().get(position)).id));
    }

    @OnClick({R.id.btn_left_1, R.id.tv_attention, R.id.btn_done, R.id.img_push})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_done:
            case R.id.img_push:
                // Publishing requires following. Otherwise a dialog offers to follow, its button
                // clicks tvAttention to take the attention(1) branch below, and the method returns
                // without opening the publish screen.
                if (!"已关注".equals(getTv(tvAttention))) {
                    DialogUtil.showTempApplyDialog(mContext, getString(R.string.talk_push_title_tip), getString(R.string.talk_push_content_tip), getString(R.string.talk_attention), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tvAttention.performClick();
                        }
                    });
                    return;
                }
                startActivity(new Intent(mContext, TalkPushActivity.class).putExtra("data", bean));
                break;
            case R.id.btn_left_1:
                finish();
                break;
            case R.id.tv_attention:
                if ("已关注".equals(getTv(tvAttention))) {
                    // The topic name is HTML-escaped so that characters such as < or & are shown
                    // as text instead of being parsed by Html.fromHtml. Only the confirm button
                    // sends type 2.
                    DialogUtil.showExitDialog(mContext, getString(R.string.attention_cancle), Html.fromHtml("确定取消关注<br><b><font color='#ffc90e' size='25'>" + TextUtils.htmlEncode(getTv(tvName)) + "</b></font>"), "继续关注", "确认取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            attention(2);
                        }
                    }, null);
                } else {
                    attention(1);
                }
                break;
        }
    }

    /**
     * 事件接收
     */
    @Subscribe
    public void onAttentionEvent(AttentionEvent event) {
        getTalkInfo();
    }


    /**
     * 获取话题详情
     */
    private void getTalkInfo() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap map = new HashMap<>();
            map.put("topicId", getIntent().getStringExtra("id"));
            // The reply is parsed as TalkBean and delivered to basehandler as what 101; with no
            // network, only a toast is shown.
            new AsyncTaskForPost("selectByTopicId", toJson(map), basehandler.obtainMessage(101), TalkBean.class).executeOnExecutor(Constant.threadPoolExecutor, new Integer[0]);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    /**
     * 关注
     */
    private void attention(int type) {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap map = new HashMap<>();
            map.put("topicId", getIntent().getStringExtra("id"));
            map.put("type", "" + type);
            // arg2 carries the type so handlMessage knows which label to show; arg1 starts at -1.
            new AsyncTaskForPost("concern", toJson(map), basehandler.obtainMessage(106, -1, type), null).executeOnExecutor(Constant.threadPoolExecutor, new Integer[0]);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    private void updateTabView(int position) {
        // Sizes are converted from dp and set in pixels: 19 dp for the selected tab and 14 dp for
        // every other tab.
        for (int i = 0, length = tl2.getTabCount(); i < length; i++) {
            TextView view = tl2.getTitleView(i);
            if (i == position)
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constant.dp2px(19.0F));
            else
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, Constant.dp2px(14.0F));
        }
    }
}
