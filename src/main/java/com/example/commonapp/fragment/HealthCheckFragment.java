/*
 * Lists two fixed product cards in a two-column grid. Only the first card leads anywhere: after
 * network and login checks it opens TwbActivity when the cached "authentication" flag is true, and
 * otherwise opens OauthIdcardActivity with type 2. getNotificationTone opens the system
 * notification-sound picker with request code 100, and onActivityResult only prints the URI that
 * was picked.
 */
package com.example.commonapp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.commonapp.AppCache;
import com.example.commonapp.BaseFragment;
import com.example.commonapp.R;
import com.example.commonapp.activity.OauthIdcardActivity;
import com.example.commonapp.activity.TwbActivity;
import com.example.commonapp.adapter.HealthCheckAdapter;
import com.example.commonapp.bean.HealthCheckBean;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.utils.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link HealthCheckFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class HealthCheckFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private HealthCheckAdapter adapter;
    private List<HealthCheckBean> list = new ArrayList<>();
    private String notificationPath;

    public HealthCheckFragment() {

    }

    /**
     * Only an empty arguments bundle is set; param1 and param2 are not stored.
     */
    public static HealthCheckFragment newInstance(String param1, String param2) {
        HealthCheckFragment fragment = new HealthCheckFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initDate() {
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        adapter = new HealthCheckAdapter(R.layout.item_health_check);
        recyclerView.setAdapter(adapter);
        // The card order fixes the click positions: index 0 is the card that opens a screen.
        list.add(new HealthCheckBean("惕温宝", "实时体温监测", R.mipmap.icon_logo_round));
        list.add(new HealthCheckBean("惕温宝Pro", "全面监测身体状态", R.mipmap.icon_logo_pro));
        adapter.setNewData(list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The network check comes first, so a user who is offline sees only the toast even
                // when not logged in.
                if (position == 0) {
                    if (!IsWebCanBeUse.isWebCanBeUse(mContext)) {
                        Constant.showToast(R.string.no_netwowk);
                        return;
                    }
                    if (isLogin()) {
                        // The "authentication" flag defaults to false, so a user with no cached
                        // value is sent to OauthIdcardActivity with type 2.
                        if (AppCache.getBoolean("authentication", false)) {
                            jumpToActivity(TwbActivity.class);
                        } else {
                            startActivity(new Intent(mContext, OauthIdcardActivity.class).putExtra("type", 2));
                        }
                    } else {
                        jumptoLogin();
                    }

                } else {
                    Constant.showToast("敬请期待");
                }
            }
        });

    }

    /**
     * The picker opens with the URI cached under "soundswitch" already chosen, or the system
     * default notification sound when none is cached. Its result returns to onActivityResult under
     * request code 100.
     */
    private void getNotificationTone() {
        notificationPath = AppCache.get("soundswitch");
        Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "选择提示音");
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, notificationPath != null ? Uri.parse(notificationPath) : RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        startActivityForResult(intent, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results return here, before data is read.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 100) {

            // The picked URI is only printed; nothing is saved back to "soundswitch".
            Constant.print("地址" + ((Uri) data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)));
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_health_check;
    }
}
