/*
 * Shows a horizontal strip of fixed date items, where one item at a time can be selected and is
 * scrolled into view. The scan icon opens TempCalendarActivity once Constant.checkPermisiion
 * accepts the storage and camera groups. The avatar opens TwbActivity through its ButterKnife
 * binding. A returned "scanResult" extra is written into the nick label.
 */
package com.example.commonapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.commonapp.BaseFragment;
import com.example.commonapp.R;
import com.example.commonapp.activity.TempCalendarActivity;
import com.example.commonapp.activity.TwbActivity;
import com.example.commonapp.adapter.TemDateAdapter;
import com.example.commonapp.bean.TemDate;
import com.example.commonapp.utils.Constant;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.permission.Permission;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link FirstFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FirstFragment extends BaseFragment {
    /**
     * Argument keys shared by newInstance and onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    @BindView(R.id.rv_date)
    RecyclerView rvDate;
    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.nick)
    TextView nick;
    @BindView(R.id.img_scan)
    ImageView imgScan;
    Unbinder unbinder;
    private TemDateAdapter adapter;
    private List<TemDate> list = new ArrayList<>();
    /**
     * Index of the one selected date, or -1 before any tap.
     */
    private int selectedPosition = -1;

    public FirstFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FirstFragment.
     */
    public static FirstFragment newInstance(String param1, String param2) {
        FirstFragment fragment = new FirstFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are optional; without a bundle both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }


    @Override
    public void initDate() {
        imgScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The calendar screen opens only when the check returns true; otherwise the tap
                // does nothing more here.
                if (Constant.checkPermisiion(imgScan, Permission.Group.STORAGE, Permission.Group.CAMERA)) {
                    jumpToActivity(TempCalendarActivity.class);
                }
            }
        });

        // Every smoothScrollToPosition on rvDate goes through this override, so all its smooth
        // scrolls use the custom scroller below.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                LinearSmoothScroller mLinearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    protected int calculateTimeForScrolling(int dx) {
                        // dx 是当前RecyclerView需要滚动的距离
                        Constant.print("当前的" + dx);
                        // The duration is based on a fixed distance rather than the real one: a
                        // 500 px scroll is timed as 2000 px, and a 5000 px scroll as 3000 px, so
                        // long and short scrolls take similar times.
                        return super.calculateTimeForScrolling(dx <= 3000 ? 2000 : 3000);
                    }
                };
                mLinearSmoothScroller.setTargetPosition(position);
                startSmoothScroll(mLinearSmoothScroller);
            }
        };
        rvDate.setLayoutManager(layoutManager);
        adapter = new TemDateAdapter(R.layout.item_temdate);
        rvDate.setAdapter(adapter);


        // Parses eight fixed entries, all unselected, and replaces the empty list, so list and the
        // adapter data are the same objects.
        list = Constant.g.fromJson("[{\"date\":\"08.01\",\"isSelect\":false},{\"date\":\"08.02\",\"isSelect\":false},{\"date\":\"08.03\",\"isSelect\":false},{\"date\":\"08.04\",\"isSelect\":false},{\"date\":\"08.05\",\"isSelect\":false},{\"date\":\"08.06\",\"isSelect\":false},{\"date\":\"08.07\",\"isSelect\":false},{\"date\":\"08.08\",\"isSelect\":false}]"
                , new TypeToken<List<TemDate>>() {
        }.getType());

        adapter.setNewData(list);

        // With more than one item the strip starts by scrolling to the last one; with the eight
        // entries that is position 7.
        if (adapter.getItemCount() > 1) {
            rvDate.smoothScrollToPosition(adapter.getItemCount() - 1);
        }

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The first tap, or a repeat tap on the same item, only sets its flag; otherwise
                // the old item is cleared first. With item 2 selected, tapping 5 clears 2, sets 5
                // and stores 5, and a repeat tap never deselects.
                if (selectedPosition == -1 || selectedPosition == position) {
                    list.get(position).isSelect = true;
                } else {
                    list.get(selectedPosition).isSelect = false;
                    list.get(position).isSelect = true;

                }
                selectedPosition = position;
                adapter.notifyDataSetChanged();
                rvDate.smoothScrollToPosition(position);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public int getLayoutID() {
        return R.layout.fragment_first;
    }

    /**
     * Wired by FirstFragment_ViewBinding through a debounced click listener.
     */
    @OnClick(R.id.img_avatar)
    public void onViewClicked() {
        startActivity(new Intent(mContext, TwbActivity.class));
    }

    /**
     * Any request or result code is accepted; a null intent leaves nick as it is, and a missing
     * extra sets null text.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data==null)
        {return;}
        nick.setText(data.getStringExtra("scanResult"));
    }
}
