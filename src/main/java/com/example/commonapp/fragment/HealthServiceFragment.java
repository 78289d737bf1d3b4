/*
 * Shows health service entries as a four-column grid and opens a web view page when an entry is
 * tapped. initDate builds the adapter, fills it with a single entry and installs a click handler
 * that ignores rapid repeat taps. Only position 0 leads anywhere, to WebViewActivity with type 3
 * and a url extra.
 */
package com.example.commonapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.commonapp.BaseFragment;
import com.example.commonapp.R;
import com.example.commonapp.activity.WebViewActivity;
import com.example.commonapp.adapter.HealthServiceAdapter;
import com.example.commonapp.bean.HealthCheckBean;
import com.example.commonapp.utils.ClickUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link androidx.fragment.app.Fragment} subclass.
 * Use the {@link HealthServiceFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class HealthServiceFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private HealthServiceAdapter adapter;
    /**
     * Backing list handed to the adapter; entries are added in initDate, so each initDate call
     * appends another copy.
     */
    private List<HealthCheckBean> list = new ArrayList<>();


    public HealthServiceFragment() {
        // Required empty public constructor
    }

    /**
     * Both parameters are ignored and the argument bundle is empty.
     */
    public static HealthServiceFragment newInstance(String param1, String param2) {
        HealthServiceFragment fragment = new HealthServiceFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initDate() {
        // Four columns, so one entry fills a quarter of the first row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        adapter = new HealthServiceAdapter(R.layout.item_health_service);
        recyclerView.setAdapter(adapter);

        // The empty second value and the drawable make up the entry's text and icon for
        // HealthServiceAdapter.
        list.add(new HealthCheckBean("疫情数据", "",R.drawable.icon_yiqing));
        adapter.setNewData(list);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // isFastClick returning true means the tap came too soon after the last one, and
                // it is ignored.
                if (ClickUtil.isFastClick()){
                    return;
                }

                // Position 0 is the entry added above; any other position would do nothing.
                if (position == 0){
                    startActivity(new Intent(mContext, WebViewActivity.class)
                            .putExtra("type",3)
                            .putExtra("url","http://epidemic.example"));
                }

            }
        });

    }

    /**
     * The layout supplies the recyclerView id bound above.
     */
    @Override
    public int getLayoutID() {
        return R.layout.fragment_health_check;
    }
}
