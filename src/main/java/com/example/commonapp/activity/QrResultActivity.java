/*
 * Shows the result screen for a scan or action, chosen by the "type" and "status" extras. For
 * post-bar (type 3) and friend (type 5) codes it also fetches details and lets the button send a
 * join or add request. initDate reads the extras and change() either fills the views or starts a
 * lookup; lookup replies arrive in handlMessage as messages 101 and 103, and request replies as
 * 102 and 105. The button label set by a reply is the state onViewClicked checks to choose between
 * sending a request and closing. The DuTieBean stored from reply 103 supplies the ID used by
 * dutieJoin.
 */
package com.example.commonapp.activity;

import android.content.Intent;
import android.os.Message;
import android.text.Html;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.library.YLCircleImageView;
import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.bean.DuTieBean;
import com.example.commonapp.bean.MembersBean;
import com.example.commonapp.event.DeviceBindEvent;
import com.example.commonapp.event.ToastEvent;
import com.example.commonapp.event.bus.BusProvider;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.utils.Constant;
import com.example.commonapp.utils.DateUtil;
import com.example.commonapp.utils.GlideUtil;

import java.util.HashMap;

public class QrResultActivity extends BaseActivity {


    /**
     * 二维码状态
     */
    @BindView(R.id.img_status)
    YLCircleImageView imgStatus;
    /**
     * 二维码验证提示
     */
    @BindView(R.id.tv_status)
    TextView tvStatus;
    /**
     * 二维码备注
     */
    @BindView(R.id.tv_remarks)
    TextView tvRemarks;
    /**
     * 完成
     */
    @BindView(R.id.btn_done)
    Button btnDone;
    /**
     * initDate overwrites this with -1 when no type extra is given; -1 matches no case, so the
     * layout defaults stay and the button just closes the screen.
     */
    private int type = 1;//1设备
    /**
     * initDate replaces this with 0 when the extra is missing, so a caller without a status gets
     * the status-0 branches.
     */
    private int status = -1;

    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        switch (msg.what) {
            case 101:
                // Friend lookup succeeded: the avatar loads, and an existing friendship sets the
                // label to "back" so onViewClicked closes instead of sending a request. Otherwise
                // the "confirm add" label makes the next click call friendJoin.
                if (msg.arg1 == 1) {
                    MembersBean bean = (MembersBean) msg.obj;
                    GlideUtil.loadImage(mContext, bean.userAccountAvatar, imgStatus);
                    if (bean.friendRelationship == true) {
                        tvStatus.setText(Html.fromHtml("您和<font color='#ffc90e'>【" + bean.userNickName + "】</font>已是好友关系"));
                        tvRemarks.setText("请勿重复添加");
                        btnDone.setText("返回");
                    } else {
                        tvStatus.setText(Html.fromHtml("申请添加<font color='#ffc90e'>【" + bean.userNickName + "】</font>为好友"));
                        tvRemarks.setText("等待对方确认后即可成为好友");
                        btnDone.setText("确认添加");
                    }
                } else {
                    // Failed lookup: error image, empty texts, "back" label and the server message
                    // as a toast.
                    imgStatus.setImageResource(R.drawable.code_error);
                    tvStatus.setText("");
                    tvRemarks.setText("");
                    btnDone.setText("返回");
                    Constant.showToast(msg.obj.toString());
                }
                break;
            case 102:
                // A sent request posts a toast and closes; a failure only toasts and keeps the
                // screen open so the button can be pressed again.
                if (msg.arg1 == 1) {
                    BusProvider.getInstance().post(new ToastEvent(("已向对方发送申请")));
                    finish();
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
            case 103:
                if (msg.arg1 == 1) {
                    // Kept in the bean field for dutieJoin. The "apply to join" label is only set
                    // on this success path, so a click that calls dutieJoin always has a bean.
                    bean = (DuTieBean) msg.obj;
                    imgStatus.setImageResource(R.drawable.code_ok);
                    tvStatus.setText(Html.fromHtml("<font color='#ffc90e'>【" + bean.postBarName + "】</font>"));
                    // The remarks show the post bar's creation time, formatted by DateUtil, and
                    // its member count.
                    tvRemarks.setText("创建时间: " + DateUtil.stamp2ToDate(bean.createTime) + "    成员:" + bean.postBarMembers);
                    btnDone.setText("申请加入");
                } else {
                    imgStatus.setImageResource(R.drawable.code_error);
                    tvStatus.setText("");
                    tvRemarks.setText("");
                    btnDone.setText(R.string.confirm1);
                }
                break;
            case 105:
                if (msg.arg1 == 1) {
                    BusProvider.getInstance().post(new ToastEvent(("已向对方发送申请")));
                    finish();
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_qr_result;
    }

    private DuTieBean bean;

    @Override
    public void initDate() {
        type = getIntent().getIntExtra("type", -1);
        Constant.print("扫描" + type);
        // The scanned text that QRActivity passes on; friend and post-bar lookups and the friend
        // request send it.
        code = getIntent().getStringExtra("scanResult");
        status = getIntent().getIntExtra("status", 0);
        change();
    }

    private String code;

    private void change() {
        switch (type) {
            // Status 0 means a new binding: the screen shows success and posts a DeviceBindEvent,
            // which closes a subscribed QRActivity. Any other status means the device is already
            // bound.
            case 1://设备
                if (status == 0) {
                    setTitle(R.string.device_add_title);
                    imgStatus.setImageResource(R.drawable.icon_bind_ok);
                    tvStatus.setText("设备绑定成功");
                    tvRemarks.setText("现在可以为您及家人监测身体健康了");
                    BusProvider.getInstance().post(new DeviceBindEvent());
                } else {
                    imgStatus.setImageResource(R.drawable.icon_qr_binded);
                    tvStatus.setText("该设备已被绑定");
                    tvRemarks.setText("请勿重复绑定");
                }
                break;
            case 2://加入家庭
                // Uses the "name" extra in every branch: status 0 means the request is pending, 2
                // means already joined, and any other value means the member limit is reached.
                if (status == 0) {
                    imgStatus.setImageResource(R.drawable.icon_apply_tip);
                    tvStatus.setText(Html.fromHtml("申请加入 <font color='#ffc90e'>【" + getIntent().getStringExtra("name") + "】</font>"));
                    tvRemarks.setText("等待创建人确认后即可加入");
                } else if (status == 2) {
                    imgStatus.setImageResource(R.drawable.icon_bind_ok);
                    tvStatus.setText(Html.fromHtml("您已加入 <font color='#ffc90e'>【" + getIntent().getStringExtra("name") + "】</font>"));
                    tvRemarks.setText("请勿重复添加");
                } else {
                    imgStatus.setImageResource(R.drawable.icon_family_limit);
                    tvStatus.setText(Html.fromHtml("<font color='#ffc90e'>【" + getIntent().getStringExtra("name") + "】</font>添加人数已达上限"));
                    tvRemarks.setText("请联系创建人进行调整");
                }

                break;
            case 3://蛋贴
                // Radius 0 shows the status image without rounding; the lookup only runs when
                // status is 0.
                imgStatus.setRadius(0);
                if (status == 0) {
                    dutieScan();
                }
                break;
            case 5://添加好友


                if (status == 0) {
                    friendScan();
                }
                break;
            case 6:
                imgStatus.setImageResource(R.drawable.icon_bind_ok);
                tvStatus.setText("发布成功");
                tvRemarks.setText("快来喊你的小伙伴来点个赞");
                btnDone.setText("查看话题");
                break;
            case 7:
                imgStatus.setImageResource(R.drawable.icon_bind_ok);
                tvStatus.setText("删除成功");
                tvRemarks.setText("");
                btnDone.setText("返回");
                break;
            case 8:
                imgStatus.setImageResource(R.drawable.icon_bind_ok);
                tvStatus.setText("退出家庭成功");
                tvRemarks.setText("");
                btnDone.setText("返回");
                break;
        }
    }


    private void friendScan() {
        // Looks up the friend code as userQrCode; the reply comes back as message 101 with a
        // MembersBean. When offline it only toasts, and the screen keeps its layout defaults.
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("userQrCode", code);
            new AsyncTaskForPost("findFriendByUserQrCode", toJson(map), basehandler.obtainMessage(101), MembersBean.class).executeOnExecutor(Constant.threadPoolExecutor, new Integer[0]);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    private void friendJoin() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("userQrCode", code);
            // Sends the same code to add the friend; no response class is given, and handlMessage
            // reads only arg1 and obj's text for message 102.
            new AsyncTaskForPost("scanCodeToAddFriends", toJson(map), basehandler.obtainMessage(102), null).executeOnExecutor(Constant.threadPoolExecutor, new Integer[0]);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    private void dutieScan() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("postBarQrCode", code);
            // Fetches the post bar's details for the code as message 103, parsed into DuTieBean.
            new AsyncTaskForPost("selectScanCodeDetails", toJson(map), basehandler.obtainMessage(103), DuTieBean.class).executeOnExecutor(Constant.threadPoolExecutor, new Integer[0]);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    private void dutieJoin() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap<String, String> map = new HashMap<>();
            // Reads postBarId from the bean stored by the message-103 reply; the result returns as
            // message 105.
            map.put("postBarId", bean.postBarId);
            new AsyncTaskForPost("applyToJoinPostBar", toJson(map), basehandler.obtainMessage(105), null).executeOnExecutor(Constant.threadPoolExecutor, new Integer[0]);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    @Override
    protected void doTxtRight2() {
        super.doTxtRight2();
    }

    @OnClick(R.id.btn_done)
    public void onViewClicked() {
        Constant.print("点击" + type);
        switch (type) {
            case 1://设备绑定
                // CLEAR_TOP brings back an existing DeviceListDetailActivity and closes the
                // activities above it in its task; this screen does not call finish itself.
                Intent intent = new Intent(mContext, DeviceListDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case 3://蛋贴加入
                // The button label set in handlMessage decides the action: "apply to join" sends
                // the request, and any other label closes the screen.
                if ("申请加入".equals(getTv(btnDone))) {
                    dutieJoin();
                } else {
                    finish();
                }
                break;
            case 5://添加好友
                if ("确认添加".equals(getTv(btnDone))) {
                    friendJoin();
                } else {
                    finish();
                }
                break;
            case 6://查看话题
                Intent intent2 = new Intent(mContext, TalkDetailActivity.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Passes the "id" extra it was started with to the topic screen, then closes.
                intent2.putExtra("id", getIntent().getStringExtra("id"));
                startActivity(intent2);
                finish();
                break;
            default:
                finish();
                break;
        }
    }
}
