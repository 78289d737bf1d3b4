/*
 * Shows one user's health report. initDate sets up a three-column grid and requests the report for
 * the "userpk" and "time" extras of the launching intent, and onNewIntent repeats that request
 * with the new intent's extras. Each request goes through AsyncTaskForPost to "healthReport", and
 * its reply arrives in handlMessage as message 101, which fills the header views and rebuilds the
 * grid list from the returned bean. The bean is kept in a field so the share button can post it to
 * "shareHealthReport", whose reply (message 102) opens a link popup. The history button opens
 * BaogaoHistoryActivity for the same userpk.
 */
package com.example.commonapp.activity;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.adapter.HealthBaogaoAdapter;
import com.example.commonapp.bean.HealthReportBean;
import com.example.commonapp.bean.SharePojo;
import com.example.commonapp.dialog.PopUtil;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.utils.ClickUtil;
import com.example.commonapp.utils.Constant;
import com.example.commonapp.utils.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HealthBaogaoActivity extends BaseActivity {

    @BindView(R.id.btn_left_1)
    ImageView btnLeft1;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.img_sex)
    ImageView imgSex;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_bmi)
    TextView tvBmi;
    @BindView(R.id.img_status)
    ImageView imgStatus;
    @BindView(R.id.img_bg_sex)
    ImageView imgBgSex;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Grid cell values in a fixed order of 14 entries: stature, weight, steps, activity, sleep,
     * sedentary, temperature, heart rate, blood pressure, oxygen, glucose, uric acid, body fat and
     * blood fat. The adapter's item layout must expect this order. The same list instance is
     * handed to the adapter in initDate and again after each refill.
     */
    private List<String> list=new ArrayList<>();
    /**
     * Last report loaded; it is null until a 101 reply with arg1 == 1 delivers a non-null bean,
     * and shareReport does nothing while it is null.
     */
    private HealthReportBean bean;
    private HealthBaogaoAdapter adapter;

    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        // The what codes match the obtainMessage(101) and obtainMessage(102) calls in getReport
        // and shareReport. In both cases arg1 == 1 means success, and otherwise obj is shown as
        // error text via toString.
        switch (msg.what){
            case 101 :
                if (msg.arg1==1){
                    bean= (HealthReportBean) msg.obj;
                    if (bean!=null){
                        tvName.setText(bean.userNickName);
                        // Gender "1" selects the boy icon and background; any other value,
                        // including null, selects the girl ones.
                        imgSex.setImageResource("1".equals(bean.userGender)?R.drawable.icon_boy:R.drawable.icon_girl);
                        imgBgSex.setImageResource("1".equals(bean.userGender)?R.drawable.bg_boy:R.drawable.bg_girl);
                        if (!TextUtils.isEmpty(bean.uploadTime)){
                            tvTime.setVisibility(View.VISIBLE);
                            tvTime.setText("最近更新"+ DateUtil.stamp2ToDate(bean.uploadTime));
                        }else {
                            // INVISIBLE rather than GONE keeps the time row's space, so the header
                            // layout does not shift when uploadTime is empty.
                            tvTime.setVisibility(View.INVISIBLE);
                        }
                        tvAge.setText(bean.age);
                        // An empty bmi shows "--" and hides the status image, which the bmiType
                        // switch below can hide again.
                        tvBmi.setText(!TextUtils.isEmpty(bean.bmi)?bean.bmi:"--");
                        imgStatus.setVisibility(!TextUtils.isEmpty(bean.bmi)?View.VISIBLE:View.INVISIBLE);
                        // The default case runs after the visibility was set from bmi, so an
                        // unknown or missing bmiType hides the image even when a bmi value is present.
                        switch (bean.bmiType == null ? "" : bean.bmiType){
                            case "0":
                                imgStatus.setImageResource(R.drawable.pianshou);
                                break;
                            case "1":
                                imgStatus.setImageResource(R.drawable.zhengchang);
                                break;
                            case "2":
                                imgStatus.setImageResource(R.drawable.guozhong);
                                break;
                            case "3":
                                imgStatus.setImageResource(R.drawable.feipang);
                                break;
                            default:
                                imgStatus.setVisibility(View.INVISIBLE);
                                break;
                        }
                        // The list is cleared before refilling, so a reload from onNewIntent
                        // replaces the cells instead of appending 14 more.
                        list.clear();
                        list.add(bean.userStature);
                        list.add(bean.userWeight);
                        list.add(bean.stepNumber);
                        list.add(bean.activityTime);
                        list.add(bean.sleepTime);
                        list.add(bean.sedentaryTime);
                        list.add(bean.temperature);
                        list.add(bean.heartTate);
                        // Blood pressure is combined into one cell; for example, "120" and "80"
                        // give "120/80". If either value is empty, the whole cell is "--".
                        if (!TextUtils.isEmpty(bean.hypertension)&&!TextUtils.isEmpty(bean.hypotension)){
                            list.add(bean.hypertension+"/"+bean.hypotension);
                        }else {
                            list.add("--");
                        }
                        list.add(bean.bloodOxygen);
                        list.add(bean.bloodGlucose);
                        list.add(bean.lithicAcid);
                        list.add(bean.bodyFat);
                        list.add(bean.bloodFat);
                        adapter.setNewData(list);
                    }
                }else {
                    // The failure branch expects obj to be non-null message text.
                    Constant.showToast(msg.obj.toString());
                }
                break;
            case 102 :
                if (msg.arg1==1){
                    SharePojo pojo= (SharePojo) msg.obj;
                    // The popup title is fixed, while the shared title, image and link come from
                    // the server reply.
                    PopUtil.showLinkPop(mContext,"健康报告",pojo.title,pojo.imgUrl,pojo.url);
                }else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_health_baogao;
    }

    @Override
    public void initDate() {
        // With three columns, the 14 cells fill four full rows and a fifth row of two.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,3));
        adapter=new HealthBaogaoAdapter(R.layout.item_health_baogao);
        recyclerView.setAdapter(adapter);
        // The empty list is bound first so the grid has an adapter before the asynchronous reply
        // fills it.
        adapter.setNewData(list);
        getReport(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getReport(intent);
    }

    @OnClick({R.id.btn_left_1, R.id.tv_share,R.id.tv_history})
    public void onViewClicked(View view) {
        // Repeated taps that ClickUtil reports as too fast are dropped before any request or
        // navigation starts.
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_share :
                shareReport();
                break;
            case R.id.tv_history :
                // The userpk is read from getIntent(), not from the loaded bean, so history can
                // open before any report has loaded.
                startActivity(new Intent(mContext,BaogaoHistoryActivity.class).putExtra("userpk",getIntent().getStringExtra("userpk")));
                break;
        }
    }

    /**
     * When the network is unavailable, only a toast is shown and no request is made. Otherwise the
     * intent's "userpk" and "time" extras become the userPk and localTime body fields, and the
     * reply is parsed into HealthReportBean and posted as message 101.
     */
    private void getReport(Intent intent){
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("userPk", intent.getStringExtra("userpk"));
            map.put("localTime", intent.getStringExtra("time"));
            AsyncTaskForPost task = new AsyncTaskForPost("healthReport", toJson(map), basehandler.obtainMessage(101), HealthReportBean.class);
            task.executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    /**
     * Posts every field of the loaded report, including cholesterol, which the grid never shows,
     * and delivers the reply parsed into SharePojo as message 102.
     */
    private void shareReport(){
        // nothing to share until the report has been loaded
        if (bean == null) {
            return;
        }
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("userPk",bean.userPk);
            map.put("userNickName",bean.userNickName);
            map.put("age",bean.age);
            map.put("userGender",bean.userGender);
            map.put("bmi",bean.bmi);
            map.put("bmiType",bean.bmiType);
            map.put("stepNumber",bean.stepNumber);
            map.put("activityTime",bean.activityTime);
            map.put("sedentaryTime",bean.sedentaryTime);
            map.put("sleepTime",bean.sleepTime);
            map.put("temperature",bean.temperature);
            map.put("userStature",bean.userStature);
            map.put("userWeight",bean.userWeight);
            map.put("bloodGlucose",bean.bloodGlucose);
            map.put("lithicAcid",bean.lithicAcid);
            map.put("bodyFat",bean.bodyFat);
            map.put("bloodFat",bean.bloodFat);
            map.put("cholesterol",bean.cholesterol);
            map.put("heartTate",bean.heartTate);
            map.put("bloodOxygen",bean.bloodOxygen);
            map.put("hypertension",bean.hypertension);
            map.put("hypotension",bean.hypotension);
            map.put("uploadTime",bean.uploadTime);
            AsyncTaskForPost task = new AsyncTaskForPost("shareHealthReport", toJson(map),
                    basehandler.obtainMessage(102), SharePojo.class);
            task.executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }
}
