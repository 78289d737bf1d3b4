/*
 * Runs the family screen: a segmented tab bar over a pager whose one page is a FamilyFragment, and
 * an update card whose visibility follows the server's answer. initDate sets the title, builds the
 * tabs and posts the queryCreatedFamily request, whose reply comes back to handlMessage as message
 * 101. The right title action posts restoreFamily, whose reply (message 102) refreshes the family
 * page. Both requests run on Constant.threadPoolExecutor and report through basehandler, so their
 * results are handled in handlMessage rather than where they are sent. Otto events change the
 * title or show a toast.
 */
package com.example.commonapp.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.bean.UserBean;
import com.example.commonapp.event.FamilyUpdateEvent;
import com.example.commonapp.event.MyInfoEvent;
import com.example.commonapp.event.ToastEvent;
import com.example.commonapp.fragment.FamilyFragment;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.utils.Constant;
import com.example.commonapp.widget.MyPagerAdapter;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;

public class MyFamilyAndOrgActivity extends BaseActivity {
    @BindView(R.id.btn_update)
    Button btnUpdate;
    @BindView(R.id.tab_layout)
    SegmentTabLayout tabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.lin_family)
    LinearLayout linFamily;
    @BindView(R.id.cv_update)
    CardView cvUpdate;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    /**
     * Pages for the pager, in tab order; tabChange adds only index 0, which handlMessage casts to
     * FamilyFragment on message 102.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab labels passed to both the pager adapter and the tab bar, so a label's index is the page
     * index it stands for.
     */
    private final String[] mTitles = {
            "家庭", "组织"
    };

    /**
     * Shows the text carried by any posted ToastEvent as an alert.
     */
    @Subscribe
    public void onToastEvent(ToastEvent event){
        toastAlert(event.getContent());
    }

    @Override
    protected void handlMessage(Message message) {
        super.handlMessage(message);
        // what is the code obtained in getDate (101) or restoreFamily (102); arg1 == 1 marks
        // success, otherwise obj holds an error text that is shown as a toast.
        switch (message.what){
            case 101:
                if (message.arg1 == 1) {
                    UserBean bean = (UserBean) message.obj;
                    // The card is shown only when the parsed UserBean's response flag is true; a
                    // reply with response false hides it with GONE, so it takes no layout space.
                    if (bean.response){
                        cvUpdate.setVisibility(View.VISIBLE);
                    }else {
                        cvUpdate.setVisibility(View.GONE);
                    }
                } else {
                    Constant.showToast(message.obj.toString());
                }
                break;
            case 102:
                // Success reloads the family page; mFragments.get(0) must be the FamilyFragment
                // added in tabChange, so this case relies on initDate having run.
                if (message.arg1 == 1) {
                    ((FamilyFragment)mFragments.get(0)).onRefresh();
                } else {
                    Constant.showToast(message.obj.toString());
                }
                break;
        }
    }

    @Subscribe
    public  void onFamilyUpdateEvent(FamilyUpdateEvent event){
    }

    @Subscribe
    public void onMyInfoEvent(MyInfoEvent event){
        // Replaces the title set in initDate with the prefix 我的 followed by the event's name.
        setTitle("我的"+event.getName());
    }
    @Override
    public void initDate() {
        // The title comes from the launching Intent's name extra; tabChange must run before any
        // restore reply arrives, since message 102 reads mFragments.get(0).
        setTitle(getIntent().getStringExtra("name"));
        // Puts the edit icon at the right of the title text; a click on the title opens
        // InfoMotifyActivity through onViewClicked.
        txtTitle.setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(R.drawable.icon_edit),null);
        tabChange();
        getDate();
    }

    private void tabChange(){
        mFragments.add(FamilyFragment.newInstance(0));
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
        mViewPager.setAdapter(adapter);
        tabLayout.setTabData(mTitles);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab tap moves the pager; the pager listener below moves the tab back, keeping
                // both on one index. A tab with no page of its own goes back to the pager's page.
                mViewPager.setCurrentItem(position);
                tabLayout.setCurrentTab(mViewPager.getCurrentItem());
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                tabLayout.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Posts queryCreatedFamily with an empty JSON object; the reply is parsed into UserBean and
     * delivered as message 101. Without network it only toasts and sends nothing, so the update
     * card keeps the visibility set in the layout.
     */
    private void getDate() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap<String,Object> map = new HashMap<>();
            AsyncTaskForPost asyncTaskForPost = new AsyncTaskForPost("queryCreatedFamily", Constant.g.toJson(map), basehandler.obtainMessage(101), UserBean.class);
            asyncTaskForPost.executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }


    @Override
    protected void doTxtRight2() {
        // Runs the base class's handling first, then asks the server to restore the family.
        super.doTxtRight2();
        restoreFamily();
    }

    /**
     * 恢复家庭
     */
    private void restoreFamily(){
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap<String,Object> map = new HashMap<>();
            // Passes null as the result class; the 102 case in handlMessage reads only arg1 and,
            // on failure, obj's text, never a bean.
            AsyncTaskForPost asyncTaskForPost = new AsyncTaskForPost("restoreFamily", toJson(map), basehandler.obtainMessage(102), null);
            asyncTaskForPost.executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    /**
     * One handler for both bound views, dispatched by id: the card opens UpdateFamilyActivity, the
     * title opens InfoMotifyActivity with type 0.
     */
    @OnClick({ R.id.cv_update, R.id.txt_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cv_update:
                jumpToActivity(UpdateFamilyActivity.class);
                break;
            case R.id.txt_title:
                startActivity(new Intent(mContext,InfoMotifyActivity.class).putExtra("type",0));
                break;
        }
    }

    @Override
    public int getLayoutID() {
        // This layout must hold every id bound in MyFamilyAndOrgActivity_ViewBinding, since each
        // lookup there is required.
        return R.layout.activity_my_family_and_org;
    }

}
