/*
 * Lets the user pick contacts and add them to a family whose key arrives as the intent's "id"
 * extra. Two FamilyMembersFragment pages sit in a tabbed pager. Picks travel over the Otto bus as
 * FamilySelectEvent; this activity collects them into selectList and shows them as a horizontal
 * row. The done button sends every picked userPk in one request. A successful reply posts
 * FamilyInfoEvent and closes the screen.
 */
package com.example.commonapp.activity;

import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.adapter.ContactSelectAdapter;
import com.example.commonapp.bean.ContactBean;
import com.example.commonapp.event.FamilyInfoEvent;
import com.example.commonapp.event.FamilySelectEvent;
import com.example.commonapp.event.bus.BusProvider;
import com.example.commonapp.fragment.FamilyMembersFragment;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.utils.Constant;
import com.example.commonapp.widget.MyPagerAdapter;
import com.example.commonapp.widget.SetTouchScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加家庭成员
 */
public class FamilyMembersAddActivity extends BaseActivity {

    @BindView(R.id.tl_2)
    SlidingTabLayout tl2;
    @BindView(R.id.main_viewPager)
    SetTouchScrollViewPager mainViewPager;
    @BindView(R.id.rv_choice)
    RecyclerView rvSelect;
    @BindView(R.id.btn_done)
    Button btnDone;
    @BindView(R.id.lin_select)
    LinearLayout linSelect;
    private String[] mTitles;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ContactSelectAdapter selectAdapter;
    /**
     * Shared with selectAdapter through setNewData, so changes made here show up after
     * notifyDataSetChanged.
     */
    private List<ContactBean> selectList = new ArrayList<>();


    @Override
    public int getLayoutID() {
        return R.layout.activity_family_membersadd;
    }


    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        switch (msg.what) {
            // An arg1 of 1 marks success; otherwise obj carries the text shown in the toast.
            case 102:
                if (msg.arg1 == 1) {
                    BusProvider.getInstance().post(new FamilyInfoEvent());
                    finish();
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
        }
    }


    @Override
    public void initDate() {

        setTitle("添加家庭成员");
        setRight2Txt(R.string.friends_add_title);
        rvSelect.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
        selectAdapter = new ContactSelectAdapter(R.layout.item_contact_select);
        rvSelect.setAdapter(selectAdapter);
        selectAdapter.setOnItemChildClickListener(this);
        selectAdapter.setNewData(selectList);
        mTitles = new String[]{getResources().getString(R.string.contact_friends), getResources().getString(R.string.contact_add)};
        // Both pages get the same family key. The values 0 and 1 select the page kind, in the same
        // order as mTitles.
        mFragments.add(FamilyMembersFragment.newInstance(0, getIntent().getStringExtra("id")));
        mFragments.add(FamilyMembersFragment.newInstance(1, getIntent().getStringExtra("id")));
        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
        pagerAdapter.setViewPager(mainViewPager, tl2);
        //切换页面
        tl2.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                change(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        //页面监听
        mainViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                change(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void change(int i) {
        // Page 0 gets friends_add_title and every other page gets family_add_title. doTxtRight2
        // uses the same split to choose SearchFriendsActivity or CreatUserActivity.
        setRight2Txt(i == 0 ? R.string.friends_add_title : R.string.family_add_title);
    }


    @Override
    protected void doTxtRight2() {
        jumpToActivity(mainViewPager.getCurrentItem() == 0 ? SearchFriendsActivity.class : CreatUserActivity.class);
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        // Tapping a picked contact posts a type-1 event carrying that contact. onFamilySelectEvent
        // treats any type other than 2 as a removal.
        BusProvider.getInstance().post(new FamilySelectEvent(1, selectList.get(position)));
    }

    @Subscribe
    public void onFamilySelectEvent(FamilySelectEvent event) {
        // Type 2 adds and anything else removes. add does no duplicate check, and remove matches
        // by equals, so the event's bean must equal the one stored.
        if (event.getType() == 2) {
            selectList.add(event.getBean());
        } else {
            selectList.remove(event.getBean());
        }
        selectAdapter.notifyDataSetChanged();
        // The row shows only while something is picked and scrolls to the newest entry; with 3
        // picks, for example, it scrolls to position 2.
        if (selectList.size() > 0) {
            linSelect.setVisibility(View.VISIBLE);
            rvSelect.smoothScrollToPosition(selectList.size() - 1);
        } else {
            linSelect.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btn_done)
    public void onViewClicked() {

        addToFamily();
    }


    //添加到家庭
    private void addToFamily() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            // ids keeps selectList order, and an empty selection yields an empty array.
            String[] ids = new String[selectList.size()];
            for (int i = 0; i < selectList.size(); i++) {
                ids[i] = selectList.get(i).userPk;
            }
            Map<String, Object> map = new HashMap<>();
            // The values mix an array and a string, so the map is Map<String, Object> and is
            // serialized with Constant.g.
            map.put("userPks", ids);
            map.put("familyPk", getIntent().getStringExtra("id"));
            new AsyncTaskForPost("addFriendsToFamily", Constant.g.toJson(map), basehandler.obtainMessage(102),null).executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }


}
