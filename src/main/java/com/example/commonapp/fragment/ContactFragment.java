/*
 * Lists one group of address-book contacts: those with userType "2" or those with userType "1",
 * depending on the type argument. The list is sorted with PinyinComparator, and a side bar jumps
 * to a letter. getDate fetches the whole address book. handlMessage filters it by type, gives each
 * contact an index letter, sorts it and hands it to the adapter, or shows an error view on
 * failure. contactBeanList is the shared state that the adapter, the side bar and item clicks all
 * index into, and bus events trigger a fresh fetch.
 */
package com.example.commonapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.commonapp.BaseFragment;
import com.example.commonapp.R;
import com.example.commonapp.activity.CreatUserActivity;
import com.example.commonapp.activity.FriendsInfoActivity;
import com.example.commonapp.activity.SearchFriendsActivity;
import com.example.commonapp.activity.UserAddInfoActivity;
import com.example.commonapp.adapter.ContactAdapter;
import com.example.commonapp.bean.ContactBean;
import com.example.commonapp.bean.PinyinComparator;
import com.example.commonapp.event.ContactInfoEvent;
import com.example.commonapp.event.RefreshEvent;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.utils.CharacterParser;
import com.example.commonapp.utils.Constant;
import com.gjiazhe.wavesidebar.WaveSideBar;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ContactFragment extends BaseFragment {

    @BindView(R.id.rv_contact)
    RecyclerView rvContact;
    @BindView(R.id.side_bar)
    WaveSideBar sideBar;
    private ContactAdapter contactAdapter;
    /**
     * Rebuilt on every successful reply and given to the adapter in this order, so list positions
     * match row positions.
     */
    private List<ContactBean> contactBeanList = new ArrayList<>();
    /**
     * Taken from the arguments; it decides which userType is kept, the empty-view image and text,
     * and which screen a click or the empty-view button opens.
     */
    private int type;

    private PinyinComparator pinyinComparator;
    private CharacterParser characterParser;

    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        if (msg.what == 101) {
            if (msg.arg1 == 1) {
                // The request map is empty, so the server returns every contact and filtering
                // happens here; a type other than 0 or 1 keeps no contacts.
                List<ContactBean> tempList = (List<ContactBean>) msg.obj;
                contactBeanList.clear();
                for (ContactBean bean : tempList) {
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
                for (ContactBean contactBean : contactBeanList) {
                    // A non-empty comment name takes precedence over the nickname. For example, if
                    // getSelling returns text starting with "z", the index becomes "Z", while a
                    // leading digit gives "#".
                    String name = TextUtils.isEmpty(contactBean.userComments) ? contactBean.userNickName : contactBean.userComments;
                    String pinyin = characterParser.getSelling(name);
                    String sortString = pinyin.substring(0, 1).toUpperCase();
                    // 正则表达式，判断首字母是否是英文字母
                    if (sortString.matches("[A-Z]")) {
                        contactBean.index = sortString.toUpperCase();
                    } else {
                        contactBean.index = "#";
                    }
                }
                // Sorting runs after the indexes are set, so the side bar's scan finds the first
                // entry of each letter group.
                Collections.sort(contactBeanList, pinyinComparator);
                contactAdapter.setNewData(contactBeanList);
                setEmptyView();
            } else {
                // On failure contactBeanList is left as it was and the adapter shows the error
                // state.
                setErrorListView(contactAdapter);
            }
        }
    }

    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        // Refreshes only while isActivityTop reports true.
        if (isActivityTop())
            getDate();
    }

    @Subscribe
    public void onContactInfoEvent(ContactInfoEvent event) {
        // Each event carries a type, and only the fragment with the matching type fetches again.
        if (type == event.getType()) {
            getDate();
        }
    }


    public static ContactFragment newInstance(int type) {

        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        ContactFragment contactFragment = new ContactFragment();
        contactFragment.setArguments(bundle);
        return contactFragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_contact_layout;
    }

    @Override
    public void initDate() {
        type = getArguments().getInt("type");
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        rvContact.setLayoutManager(new LinearLayoutManager(mContext));
        contactAdapter = new ContactAdapter(R.layout.item_contact);
        rvContact.setAdapter(contactAdapter);
        getDate();
        // The fragment itself receives item clicks through onItemClick.
        contactAdapter.setOnItemClickListener(this);
        sideBar.setIndexItems(ContactBean.DEFAULT_INDEX_ITEMS);
        sideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                // Scans from the top for the first contact with the selected index and scrolls it
                // to the top with no offset; if no contact has that letter, nothing happens.
                for (int i = 0; i < contactBeanList.size(); i++) {
                    ContactBean person = contactBeanList.get(i);
                    if (person.index.equals(index)) {
                        ((LinearLayoutManager) rvContact.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                        return;
                    }
                }
            }
        });
    }

    private void getDate() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap<String, Object> map = new HashMap<>();
            // The TypeToken subclass keeps the generic List<ContactBean> type for parsing, which a
            // plain class literal would lose.
            new AsyncTaskForPost("queryAllAddressBookUserInfo", toJson(map), basehandler.obtainMessage(101), new TypeToken<List<ContactBean>>() {
            }.getType()).executeOnExecutor(Constant.threadPoolExecutor, new Integer[0]);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        if (type == 0) {
            // The position indexes contactBeanList, the list the adapter was filled from; userPk
            // is sent under the key "id".
            startActivity(new Intent(mContext, FriendsInfoActivity.class)
                    .putExtra("id", contactBeanList.get(position).userPk));
        } else {
            startActivity(new Intent(mContext, UserAddInfoActivity.class)
                    .putExtra("id", contactBeanList.get(position).userPk));
        }
    }

    @Override
    public void setEmptyView() {
        super.setEmptyView();
        // Built again after every successful load and handed to the adapter, which shows it only
        // while the list has no rows.
        View view = getLayoutInflater().inflate(R.layout.empty_layout, null);
        ImageView imageView = view.findViewById(R.id.img_empty);
        imageView.setImageResource(type == 0 ? R.drawable.icon_contactfriend_empty : R.drawable.icon_contactfamily_empty);
        Button button = view.findViewById(R.id.btn_done);
        button.setText(type == 0 ? R.string.friends_add_title : R.string.family_add_title);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpToActivity(type == 0 ? SearchFriendsActivity.class : CreatUserActivity.class);
            }
        });
        contactAdapter.setEmptyView(view);
    }
}
