/*
 * Screen with a fixed title that fills a vertical RecyclerView with ten default NeiCeBean items,
 * shown through NeiCeAdapter using the item_neice row layout.
 */
package com.example.commonapp.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.adapter.NeiCeAdapter;
import com.example.commonapp.bean.NeiCeBean;

import java.util.ArrayList;
import java.util.List;

public class NeiCeActivity extends BaseActivity {

    private List<NeiCeBean> list=new ArrayList<>();
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private NeiCeAdapter adapter;
    @Override
    public int getLayoutID() {
        return R.layout.activity_nei_ce;
    }

    @Override
    public void initDate() {
        setTitle("内部测试");
        adapter=new NeiCeAdapter(R.layout.item_neice);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Ten beans built with the no-argument constructor and no fields set, so every row shows
        // the same content.
        for (int i=0;i<10;i++){
            NeiCeBean bean=new NeiCeBean();
            list.add(bean);
        }
        // setNewData hands the adapter the list field, so later changes to that list affect what
        // the adapter holds.
        adapter.setNewData(list);
    }
}
