/*
 * Shows a health-code card: the photo cached under photo, plus a name, tip text and status style
 * taken from the queryHealthCode reply. initDate loads the photo and posts the request; the reply
 * arrives in handlMessage as message 101, which fills the texts and calls change to restyle the
 * card for the status code. A failed reply still restyles the card, using code 3 so it falls to
 * the no-data look. Tapping the route row opens RouteActivity with type 1.
 */
package com.example.commonapp.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.library.YLCircleImageView;
import com.example.commonapp.AppCache;
import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.bean.UserBean;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.utils.Constant;
import com.example.commonapp.utils.GlideUtil;
import com.example.commonapp.widget.MarqueeTextView;

import java.util.HashMap;

/**
 * 我的健康码
 */
public class MyHealthCodeActivity extends BaseActivity {
    @BindView(R.id.lin_all)
    LinearLayout linAll;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_time)
    TextClock tvTime;
    @BindView(R.id.img_photo)
    YLCircleImageView imgPhoto;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.lin_route)
    LinearLayout linRoute;
    @BindView(R.id.tv_tip)
    MarqueeTextView tvTip;
    @BindView(R.id.lin_tip)
    LinearLayout linTip;

    @Override
    protected void handlMessage(Message message) {
        super.handlMessage(message);
        // Only 101 is handled; arg1 == 1 marks success with a UserBean in obj, otherwise obj
        // carries an error text.
        switch (message.what) {
            case 101:
                if (message.arg1 == 1) {
                    UserBean bean=(UserBean) message.obj;
                    tvName.setText(bean.userRealName);
                    tvTip.setText(bean.reasonContent);
                    // status picks the card style; a value outside 0 to 2, or null, gives the
                    // no-data look.
                    change(bean.status);
                } else {
                    // 3 matches no branch in change, so a failed request shows the no-data look
                    // before the error toast.
                    change("3");
                    Constant.showToast(message.obj.toString());
                }
                break;
        }
    }

    @Override
    public void initDate() {
        setTitle(R.string.healthcode_title);
        // The photo load does not wait for the request, so it is shown whether or not the request
        // succeeds.
        GlideUtil.loadImage(mContext, AppCache.get("photo"), imgPhoto);
        getDate();
    }


    private void getDate(){
        // The request body is an empty map written as JSON; offline, only a toast appears and the
        // card keeps its layout state.
        HashMap<String, Object> par = new HashMap<>();
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            AsyncTaskForPost asyncTaskForPost = new AsyncTaskForPost("queryHealthCode",toJson(par), basehandler.obtainMessage(101),UserBean.class);
            asyncTaskForPost.executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    @OnClick(R.id.lin_route)
    public void onViewClicked() {
        startActivity(new Intent(mContext, RouteActivity.class).putExtra("type",1));
    }

    /**
     * 改变布局
     * 0 未见异常
     * 1 体温预警
     * 2 高温
     * 其他 暂无数据
     */
    private void change(String id){
        // The literal is compared against id, so a null id reaches the last branch without
        // throwing; for example "1" shows the tip row, the warn background and the warning icon
        // left of the text.
        if ("0".equals(id)){
            linTip.setVisibility(View.GONE);
            linAll.setBackgroundResource(R.drawable.bg_healthcode_normal);
            tvStatus.setText("未见异常");
            tvStatus.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_healthcode_nm),null,null,null);
        }else if ("1".equals(id)){
            linTip.setVisibility(View.VISIBLE);
            linAll.setBackgroundResource(R.drawable.bg_healthcode_warn);
            tvStatus.setText("体温预警");
            tvStatus.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_healthcode_warn),null,null,null);
        }else if ("2".equals(id)){
            linTip.setVisibility(View.VISIBLE);
            linAll.setBackgroundResource(R.drawable.bg_healthcode_high);
            tvStatus.setText("体温高温");
            tvStatus.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_healthcode_high),null,null,null);
        }else {
            // The fallback clears the icon and uses a plain gray color as background; the tip row
            // is shown only for codes 1 and 2.
            linTip.setVisibility(View.GONE);
            linAll.setBackgroundResource(R.color.bg_color_gray5);
            tvStatus.setText("暂无数据");
            tvStatus.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_my_health_code;
    }

}
