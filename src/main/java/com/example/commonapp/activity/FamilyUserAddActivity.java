/*
 * Lists friends who can be added to a family, sorted by the pinyin initial of their nick names,
 * with a letter side bar for jumping. The user picks contacts into a horizontal strip. initDate
 * sets up both lists and requests the candidates, and their reply, message 101, tags each contact
 * with an index letter before sorting. Taps on either list keep the isSelect flags and selectList
 * in step. The done button, chosen by the "type" extra, either posts the picked keys (reply 102)
 * or shows an invite dialog. The right toolbar button opens another screen chosen by the same
 * type.
 */
package com.example.commonapp.activity;

import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.adapter.ContactSelectAdapter;
import com.example.commonapp.adapter.FamilyUserAddAdapter;
import com.example.commonapp.bean.ContactBean;
import com.example.commonapp.bean.PinyinComparator;
import com.example.commonapp.dialog.DialogUtil;
import com.example.commonapp.event.FamilyInfoEvent;
import com.example.commonapp.event.bus.BusProvider;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.utils.CharacterParser;
import com.example.commonapp.utils.ClickUtil;
import com.example.commonapp.utils.Constant;
import com.gjiazhe.wavesidebar.WaveSideBar;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FamilyUserAddActivity extends BaseActivity {

    @BindView(R.id.rv_choice)
    RecyclerView rvSelect;
    @BindView(R.id.btn_done)
    Button btnDone;
    @BindView(R.id.rv_contact)
    RecyclerView rvContact;
    @BindView(R.id.side_bar)
    WaveSideBar sideBar;
    @BindView(R.id.lin_select)
    LinearLayout linSelect;

    /**
     * Candidates in display order; click positions from contactAdapter index into this list.
     */
    private List<ContactBean> contactBeanList = new ArrayList<>();
    /**
     * Picked contacts in pick order. Each entry is an object taken from contactBeanList.
     */
    private List<ContactBean> selectList = new ArrayList<>();
    private FamilyUserAddAdapter contactAdapter;
    private ContactSelectAdapter selectAdapter;
    private PinyinComparator pinyinComparator;
    private CharacterParser characterParser;
    /**
     * 1 sends the picks through addToFamily and 2 shows the invite dialog. Any other value,
     * including the default -1, makes both the done button and the right button do nothing.
     */
    private int type;

    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        switch (msg.what) {
            case 101:
                if (msg.arg1 == 1) {
                    contactBeanList.clear();
                    contactBeanList.addAll((List<ContactBean>) msg.obj);
                    for (ContactBean item : contactBeanList) {
                        // The index is the upper-cased first pinyin letter, or "#" when it is not
                        // A to Z. For example, a nick whose pinyin starts with "li" gets "L".
                        String pinyin = characterParser.getSelling(item.userNickName);
                        String sortString = pinyin.substring(0, 1).toUpperCase();
                        if (sortString.matches("[A-Z]")) item.index = sortString.toUpperCase();
                        else item.index = "#";
                    }
                    // pinyinComparator sets the final order, and the side bar scrolls to the first
                    // item whose index matches.
                    Collections.sort(contactBeanList, pinyinComparator);
                    contactAdapter.setNewData(contactBeanList);
                }
                break;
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
    public int getLayoutID() {
        return R.layout.activity_familyuser_add;
    }

    @Override
    public void initDate() {
        setTitle(R.string.creat_user_title);
        type=getIntent().getIntExtra("type",-1);
        setRight2Btn(R.drawable.icon_friends_add);
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        rvSelect.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        selectAdapter = new ContactSelectAdapter(R.layout.item_contact_select);
        rvSelect.setAdapter(selectAdapter);
        selectAdapter.setOnItemChildClickListener(this);
        selectAdapter.setNewData(selectList);
        rvContact.setLayoutManager(new LinearLayoutManager(mContext));
        contactAdapter = new FamilyUserAddAdapter(R.layout.item_family_useradd);
        rvContact.setAdapter(contactAdapter);
        // The candidate request is sent before the click listener is attached; its reply is
        // handled later in handlMessage.
        getDate();
        contactAdapter.setOnItemChildClickListener(this);
        sideBar.setIndexItems(ContactBean.DEFAULT_INDEX_ITEMS);
        sideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                // Puts the first contact with the chosen index at the top of the list. A letter
                // with no contacts leaves the list where it is.
                for (int i = 0; i < contactBeanList.size(); i++) {
                    if (contactBeanList.get(i).index.equals(index)) {
                        LinearLayoutManager manager = (LinearLayoutManager) rvContact.getLayoutManager();
                        manager.scrollToPositionWithOffset(i, 0);
                        return;
                    }
                }
            }
        });
    }

    /**
     * Requests candidates for the family given by the "id" extra. The TypeToken makes the reply
     * arrive as a List<ContactBean> in message 101.
     */
    private void getDate() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            Map<String, String> childrenMap = new HashMap<>();
            childrenMap.put("familyPk", getIntent().getStringExtra("id"));
            AsyncTaskForPost post = new AsyncTaskForPost("queryFriendsToFamily", toJson(childrenMap),
                    basehandler.obtainMessage(101),
                    new TypeToken<List<ContactBean>>() {
                    }.getType());
            post.executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        // Taps that come too quickly after the last one are ignored.
        if (ClickUtil.isFastClick()) return;
        if (view.getId() == R.id.img_choice) {
            // Contacts that have already joined cannot be toggled.
            if (contactBeanList.get(position).hasJoined) return;
            contactBeanList.get(position).isSelect = !contactBeanList.get(position).isSelect;
            // Tapping an unselected contact sets isSelect and appends it to the strip. Tapping it
            // again clears the flag and removes that object.
            if (contactBeanList.get(position).isSelect) selectList.add(contactBeanList.get(position));
            else selectList.remove(contactBeanList.get(position));
        } else if (view.getId() == R.id.img_photo) {
            // Here position indexes selectList. The matching candidate is found with indexOf and
            // its flag is cleared before removal, so both lists stay consistent.
            contactBeanList.get(contactBeanList.indexOf(selectList.get(position))).isSelect = false;
            selectList.remove(position);
        }
        contactAdapter.notifyDataSetChanged();
        selectAdapter.notifyDataSetChanged();
        // The strip shows only while something is picked, and it scrolls to the newest pick.
        if (selectList.size() > 0) {
            linSelect.setVisibility(View.VISIBLE);
            rvSelect.smoothScrollToPosition(selectList.size() - 1);
        } else linSelect.setVisibility(View.GONE);

    }

    @OnClick(R.id.btn_done)
    public void onViewClicked() {
        if (ClickUtil.isFastClick()) return;
        if(type==1){
            addToFamily();
        }else if(type==2){ //去邀请
            // Type 2 shows an invitation dialog with cancel and confirm buttons.
            DialogUtil.showExitDialog(mContext, "邀请对方加入度贴", Html.fromHtml("邀请对方加入<br><font color='#0064ff'>[示例公司日常体温圈]</font>"),
                    getString(R.string.cancel), getString(R.string.confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
        }
    }

    private void addToFamily(){
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            // Keys are sent in pick order, along with the family key. For example, two picks "a"
            // and "b" give "userPks":["a","b"], and no picks send an empty array.
            String[] pks = new String[selectList.size()];
            for (int i = 0; i < selectList.size(); i++) {
                pks[i] = selectList.get(i).userPk;
            }
            Map<String, Object> childrenMap = new HashMap<>();
            childrenMap.put("familyPk", getIntent().getStringExtra("id"));
            childrenMap.put("userPks", pks);
            // The reply comes back as message 102; on success it posts FamilyInfoEvent and closes
            // the screen.
            AsyncTaskForPost post = new AsyncTaskForPost("addFriendsToFamily", Constant.g.toJson(childrenMap),
                    basehandler.obtainMessage(102), null);
            post.executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    @Override
    protected void doRight2() {
        super.doRight2();
        if (type == 1) {

            jumpToActivity(CreatUserActivity.class);

        } else if (type == 2) {

            jumpToActivity(SearchFriendsActivity.class);

        }
    }

}
