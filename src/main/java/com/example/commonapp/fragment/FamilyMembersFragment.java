/*
 * Shows the friends or family contacts linked to one family, picked by the "type" and "id"
 * arguments. getDate posts the family key to "queryFriendsToFamily", and the reply comes back to
 * handlMessage as message 101. There the list is filtered by userType, given a first-letter index
 * and sorted before it reaches the adapter. The WaveSideBar scrolls to the first row of a tapped
 * letter. Row taps and the bus events keep each bean's isSelect flag in step with other listeners
 * through FamilySelectEvent, where type 2 means selected and type 1 means deselected.
 */
package com.example.commonapp.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.commonapp.BaseFragment;
import com.example.commonapp.R;
import com.example.commonapp.activity.CreatUserActivity;
import com.example.commonapp.activity.SearchFriendsActivity;
import com.example.commonapp.adapter.FamilyUserAddAdapter;
import com.example.commonapp.bean.ContactBean;
import com.example.commonapp.bean.PinyinComparator;
import com.example.commonapp.event.ContactInfoEvent;
import com.example.commonapp.event.FamilySelectEvent;
import com.example.commonapp.event.RefreshEvent;
import com.example.commonapp.event.bus.BusProvider;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.utils.CharacterParser;
import com.example.commonapp.utils.ClickUtil;
import com.example.commonapp.utils.Constant;
import com.gjiazhe.wavesidebar.WaveSideBar;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class FamilyMembersFragment extends BaseFragment {


    @BindView(R.id.rv_contact)
    RecyclerView rvContact;
    @BindView(R.id.side_bar)
    WaveSideBar sideBar;
    // 0好友 1家人
    private int type;
    private FamilyUserAddAdapter contactAdapter;
    /**
     * Holds only the filtered, sorted rows, so adapter positions, side-bar lookups and click
     * positions all index this list.
     */
    private List<ContactBean> contactBeanList = new ArrayList<>();
    private PinyinComparator pinyinComparator;
    private CharacterParser characterParser;

    public FamilyMembersFragment() {
    }

    /**
     * Message 101 carries the reply of getDate; arg1 of 1 means obj holds the parsed
     * List<ContactBean>, and any other value shows the adapter's error view.
     */
    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        if (msg.what == 101) {
            if (msg.arg1 == 1) {
                List<ContactBean> list = (List<ContactBean>) msg.obj;
                // Before the old rows are dropped, each still-selected bean is announced as
                // deselected (event type 1) so listeners release it.
                for (ContactBean bean : contactBeanList) {
                    if (bean.isSelect) {
                        BusProvider.getInstance().post(new FamilySelectEvent(1, bean));
                    }
                }
                contactBeanList.clear();
                // Type 0 keeps beans whose userType is "2" and type 1 keeps userType "1"; the same
                // mapping is used in onFamilySelectEvent.
                for (ContactBean bean : list) {
                    if (type == 0) {
                        if ("2".equals(bean.userType)) {
                            contactBeanList.add(bean);
                        }
                    } else if (type == 1) {
                        if ("1".equals(bean.userType)) {
                            contactBeanList.add(bean);
                        }
                    }
                }
                for (ContactBean bean : contactBeanList) {
                    // Takes the first pinyin letter of the nickname: a pinyin of "zhang" gives
                    // "Z", while a name whose pinyin starts with a digit or symbol gets "#".
                    String pinyin = characterParser.getSelling(bean.userNickName);
                    String Fpinyin = pinyin.substring(0, 1).toUpperCase();

                    // 正则表达式，判断首字母是否是英文字母
                    if (Fpinyin.matches("[A-Z]")) {
                        bean.index = Fpinyin.toUpperCase();
                    } else {
                        bean.index = "#";
                    }
                }
                // Sorting groups rows by index so the side bar's first match for a letter is the
                // start of that group.
                Collections.sort(contactBeanList, pinyinComparator);
                contactAdapter.setNewData(contactBeanList);
                setEmptyView();
            } else {
                setErrorListView(contactAdapter);
            }
        }
    }


    /**
     * Reloads only while isActivityTop() holds, so hidden screens skip the request.
     */
    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        if (isActivityTop()) {
            getDate();
        }
    }


    /**
     * Only the tab whose type matches the event reloads.
     */
    @Subscribe
    public void onContactInfoEvent(ContactInfoEvent event) {
        if (type == event.getType()) {
            getDate();
        }
    }



    /**
     * A type 1 (deselect) event clears isSelect on this list's copy of the bean, routed by
     * userType to the tab that shows it; indexOf finds the entry through ContactBean's equals.
     */
    @Subscribe
    public void onFamilySelectEvent(FamilySelectEvent event) {
        if (event.getType() == 1) {
            if ("2".equals(event.getBean().userType)) {
                if (type == 0) {
                    contactBeanList.get(contactBeanList.indexOf(event.getBean())).isSelect = false;
                    contactAdapter.notifyDataSetChanged();
                }
            } else if ("1".equals(event.getBean().userType)) {
                if (type == 1) {
                    contactBeanList.get(contactBeanList.indexOf(event.getBean())).isSelect = false;
                    contactAdapter.notifyDataSetChanged();
                }

            }

        }
    }

    /**
     * 0好友 1家人   id为家庭pk值
     *
     * @param param
     * @param param2
     * @return
     */
    public static FamilyMembersFragment newInstance(int param, String param2) {
        FamilyMembersFragment fragment = new FamilyMembersFragment();
        Bundle args = new Bundle();
        args.putInt("type", param);
        args.putString("id", param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initDate() {
        type = getArguments().getInt("type");
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        rvContact.setLayoutManager(new LinearLayoutManager(mContext));
        contactAdapter = new FamilyUserAddAdapter(R.layout.item_family_useradd);
        rvContact.setAdapter(contactAdapter);
        getDate();
        contactAdapter.setOnItemClickListener(this::onItemClick);
        sideBar.setIndexItems(ContactBean.DEFAULT_INDEX_ITEMS);
        // Scans from the top for the first row whose index equals the tapped letter and puts it at
        // the top of the list; if no row matches, nothing scrolls.
        sideBar.setOnSelectIndexItemListener(index -> {

            for (int i = 0; i < contactBeanList.size(); i++) {
                if (contactBeanList.get(i).index.equals(index)) {

                    ((LinearLayoutManager) rvContact.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                    return;
                }
            }
        });
    }


    /**
     * Sends {"familyPk": id} on the shared thread pool; the reply is parsed as List<ContactBean>
     * into message 101. Without a network only a toast appears and the list is left as it was.
     */
    private void getDate() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("familyPk", getArguments().getString("id"));
            new AsyncTaskForPost("queryFriendsToFamily"
                    , toJson(hashMap)
                    , basehandler.obtainMessage(101)
                    , new TypeToken<List<ContactBean>>() {
            }.getType()).executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }
   @Override
   public int getLayoutID() {
   return R.layout.fragment_contact_layout;
   }

    /**
     * Rapid repeat taps and rows with hasJoined set are ignored; otherwise the flag flips and the
     * new state is posted, 2 for now selected and 1 for now deselected.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        if (ClickUtil.isFastClick()) {
            return;
        }
        if (contactBeanList.get(position).hasJoined) {
            return;
        }
        contactBeanList.get(position).isSelect = !contactBeanList.get(position).isSelect;
        contactAdapter.notifyDataSetChanged();
        BusProvider.getInstance().post(new FamilySelectEvent(contactBeanList.get(position).isSelect ? 2 : 1, contactBeanList.get(position)));
    }

    @Override
    public void setEmptyView() {
        super.setEmptyView();
        View empty = getLayoutInflater().inflate(R.layout.empty_layout, null);
        ((ImageView) empty.findViewById(R.id.img_empty)).setImageResource(type == 0 ? R.drawable.icon_contactfriend_empty : R.drawable.icon_contactfamily_empty);
        ((TextView) empty.findViewById(R.id.tv_empty)).setVisibility(View.VISIBLE);
        Button btn = empty.findViewById(R.id.btn_done);
        btn.setText(type == 0 ? R.string.friends_add_title : R.string.family_add_title);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToActivity(type == 0 ? SearchFriendsActivity.class : CreatUserActivity.class);
            }
        });
        contactAdapter.setEmptyView(empty);
    }
}
