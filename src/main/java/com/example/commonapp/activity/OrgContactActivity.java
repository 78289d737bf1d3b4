/*
 * Loads the members of one organization, whose id comes from the intent extra "id". It shows them
 * sorted by the pinyin of their nicknames, with a letter side bar for jumping. getDate posts
 * "queryOrganizationMembers", and the reply returns to handlMessage as message 101. There
 * contactBeanList is replaced, each entry gets an index letter, and the list is sorted and given
 * to the adapter. An OrgInfoEvent reloads the list, a row tap opens that member's details, and the
 * search field passes the whole list to SearchOrgMemberActivity.
 */
package com.example.commonapp.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.adapter.ContactSelectAdapter;
import com.example.commonapp.adapter.OrgContactAdapter;
import com.example.commonapp.bean.ContactBean;
import com.example.commonapp.bean.PinyinComparator;
import com.example.commonapp.event.OrgInfoEvent;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.utils.CharacterParser;
import com.example.commonapp.utils.ClickUtil;
import com.example.commonapp.utils.Constant;
import com.gjiazhe.wavesidebar.WaveSideBar;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Subscribe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 组织架构成员信息
 */

public class OrgContactActivity extends BaseActivity {
    @BindView(R.id.rv_contact)
    RecyclerView rvContact;
    @BindView(R.id.side_bar)
    WaveSideBar sideBar;
    private ContactSelectAdapter selectAdapter;
    private OrgContactAdapter contactAdapter;
    /**
     * The side bar looks up positions in this list, so it must stay in the same sorted order that
     * was handed to the adapter.
     */
    private List<ContactBean> contactBeanList = new ArrayList<>();//全部通讯录内容

    private CharacterParser characterParser;

    private PinyinComparator pinyinComparator;

    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        if (msg.what == 101) {
            if (msg.arg1 == 1) {
                // Clearing first makes each reply replace the list rather than append to it, e.g.
                // after a reload triggered by OrgInfoEvent.
                contactBeanList.clear();
                contactBeanList.addAll((List<ContactBean>) msg.obj);
                for (ContactBean contactBean : contactBeanList) {
                    String pinyin = characterParser.getSelling(contactBean.userNickName);
                    // The first pinyin letter, upper-cased, becomes the index: a nickname whose
                    // pinyin starts with "z" gets "Z", a digit or symbol gets "#". getSelling must
                    // return at least one character here, or substring(0, 1) throws.
                    String sortString = pinyin.substring(0, 1).toUpperCase();
                    if (sortString.matches("[A-Z]")) {
                        contactBean.index = (sortString.toUpperCase());
                    } else {
                        contactBean.index = ("#");
                    }
                }
                //排序
                Collections.sort(contactBeanList, pinyinComparator);
                contactAdapter.setNewData(contactBeanList);
            }
        }
    }

    /**
     * Any OrgInfoEvent on the bus triggers a full reload through getDate.
     */
    @Subscribe
    public void onOrgInfoEvent(OrgInfoEvent manager){
        getDate();
    }

    @Override
    public void initDate() {
        setTitle(R.string.mine_org);

        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        rvContact.setLayoutManager(new LinearLayoutManager(mContext));
        contactAdapter = new OrgContactAdapter(R.layout.item_org_contact);
        rvContact.setAdapter(contactAdapter);
        // getDate only starts the request; the list fills when message 101 arrives, and the
        // adapter set just above is already in place by then.
        getDate();
        contactAdapter.setOnItemClickListener(this);

        sideBar.setIndexItems(ContactBean.DEFAULT_INDEX_ITEMS);
        sideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                // Scrolls so that the first entry with the chosen index is at the top; this works
                // because the list is sorted by index, and if no entry has that letter nothing
                // moves.
                for (int i = 0; i < contactBeanList.size(); i++) {
                    if (contactBeanList.get(i).index.equals(index)) {
                        ((LinearLayoutManager) rvContact.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                        break;
                    }
                }
            }
        });
    }

    private void getDate() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            Map<String, String> map = new HashMap<>();
            map.put("comId", getIntent().getStringExtra("id"));
            // The TypeToken tells the task to parse the reply as List<ContactBean>, which is the
            // type handlMessage casts msg.obj to.
            new AsyncTaskForPost("queryOrganizationMembers", toJson(map), basehandler.obtainMessage(101), new TypeToken<List<ContactBean>>() {
            }.getType()).executeOnExecutor(Constant.threadPoolExecutor, new Integer[0]);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        if (ClickUtil.isFastClick()) return;
        // The tapped row's own item is passed as a Serializable extra, read from the adapter's
        // data at that position.
        startActivity(new Intent(mContext, OrgMembersInfoActivity.class).putExtra("data", (Serializable) adapter.getData().get(position)));
    }

    @OnClick(R.id.et_search)
    public void onViewClicked() {
        if (ClickUtil.isFastClick()) return;
        // The whole list goes to search as one Serializable extra; it is empty until the first
        // reply has arrived.
        startActivity(new Intent(mContext, SearchOrgMemberActivity.class).putExtra("data", (Serializable) contactBeanList));
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_org_contact;
    }
}
