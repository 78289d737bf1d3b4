/*
 * Lets the user write a post made of body text, one topic and up to a grid of picked images, then
 * sends it all in one request. The topic comes from the "data" extra at launch, or from
 * TalkRecommondListActivity started with request code 101. Images come from PhotoUtil's picker,
 * whose MyResultCallback replaces the adapter data and rebuilds the Base64 list. That list and the
 * adapter data stay index-aligned: a delete from the item button or from the preview broadcast
 * removes the same position from both. push posts to "saveArticle", and the reply comes back
 * through handlMessage with what 101.
 */
package com.example.commonapp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.adapter.TalkPushAdapter;
import com.example.commonapp.bean.TalkBean;
import com.example.commonapp.dialog.DialogUtil;
import com.example.commonapp.event.AttentionEvent;
import com.example.commonapp.event.bus.BusProvider;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.utils.ClickUtil;
import com.example.commonapp.utils.Constant;
import com.example.commonapp.utils.GlideUtil;
import com.example.commonapp.utils.PhotoUtil;
import com.luck.picture.lib.broadcast.BroadcastManager;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.yanzhenjie.permission.Permission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TalkPushActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    EditText tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.lin_talk)
    LinearLayout linTalk;
    @BindView(R.id.btn_done)
    Button btnDone;
    @BindView(R.id.tv_done)
    TextView tvDone;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    /**
     * Holds the picked LocalMedia items for the three-column grid; its footer is the add tile that
     * opens the picker.
     */
    TalkPushAdapter adapter;
    /**
     * Base64 strings of the picked images, in the same order as the adapter data, sent as
     * "imgFiles".
     */
    private List<String> list = new ArrayList<>();
    /**
     * Selected topic; its id is sent as "topicId" and forwarded to QrResultActivity after a
     * successful post.
     */
    private TalkBean bean;

    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        // Closes the loading dialog that push opened, before any branch runs, so failures close it
        // too.
        mProgressLoadingDialog.dismiss();
        switch (msg.what) {
            case 101:
                // arg1 == 1 marks success: an AttentionEvent goes out on the bus, QrResultActivity
                // opens with type 6 and the topic id, and this screen finishes. Otherwise the
                // server message in msg.obj is shown as a toast.
                if (msg.arg1 == 1) {
                    //更新动态状态
                    BusProvider.getInstance().post(new AttentionEvent());
                    startActivity(new Intent(mContext, QrResultActivity.class).putExtra("type", 6).putExtra("id", bean.id));
                    finish();
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_talk_push;
    }

    @Override
    public void initDate() {
        setTitle("发布动态");
        bean = (TalkBean) getIntent().getSerializableExtra("data");
        // A topic passed in at launch fills the topic label and clears the hint, so the user does
        // not have to choose one.
        if (bean != null) {
            tvName.setText(bean.title);
            tvHint.setText("");
        }
        addTextchange(tvTitle);
        addTextchange(tvName);


        // The grid uses three columns.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,3));
        adapter = new TalkPushAdapter(R.layout.item_talk_push);
        recyclerView.setAdapter(adapter);

        View footView = LayoutInflater.from(mContext).inflate(R.layout.foot_push_add, null);
        adapter.addFooterView(footView);
        // Flow mode lays the add tile out as a grid cell after the images instead of as a
        // full-width row.
        adapter.setFooterViewAsFlow(true);
        // The listener sits on the footer container, not on the inflated view, so it also covers
        // the add tiles that the delete paths inflate again later.
        adapter.getFooterLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens only once storage and camera permissions both pass the check;
                // its result arrives in MyResultCallback.onResult.
                if (Constant.checkPermisiion(view, Permission.Group.STORAGE, Permission.Group.CAMERA)) {

                    new PhotoUtil().gotoCamera(mContext, adapter, new MyResultCallback());
                }
            }
        });
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        //注册回调
        BroadcastManager.getInstance(mContext).registerReceiver(broadcastReceiver, "com.luck.picture.lib.action.delete_preview_position");

    }

    @OnClick({R.id.lin_talk, R.id.tv_cancle, R.id.tv_done})
    public void onViewClicked(View view) {
        // Repeated fast taps are dropped so that a double tap cannot start two screens or two
        // posts.
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.lin_talk:
                // Type 3 opens the list in pick-a-topic mode; the chosen topic returns in
                // onActivityResult under request code 101.
                Intent intent = new Intent(mContext, TalkRecommondListActivity.class).putExtra("type", 3);
                startActivityForResult(intent, 101);
                break;
            case R.id.tv_cancle:
                // A confirm dialog appears only when there is body text or at least one image; an
                // empty draft closes at once. onBackPressed applies the same rule.
                if (!TextUtils.isEmpty(getTv(tvTitle))||list.size()>0){
                    DialogUtil.showMessageDialog(mContext, "", new SpannableString("内容将被丢弃，退出编辑？"), "继续编辑", "退出", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    });
                }else {
                    finish();
                }
                break;
            case R.id.tv_done:
                push();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the current topic unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 101:
                bean = (TalkBean) data.getSerializableExtra("data");
                tvName.setText(bean.title);
                tvHint.setText("");
                break;
        }
    }

    /**
     * Receives the picker's selection and turns it into the Base64 list that push sends.
     */
    public class MyResultCallback implements OnResultCallbackListener<LocalMedia> {

        @Override
        public void onResult(List<LocalMedia> result) {
            // setNewData replaces the whole grid, so the result is treated as the full selection,
            // not something added to it. When 6 or more items are present the add tile is removed;
            // a delete puts it back.
            adapter.setNewData(result);
            Constant.print(adapter.getData().size() + "个数" + result.size());
            if (adapter.getData().size() >= 6) {
                adapter.removeAllFooterView();
            }
            // The list is rebuilt from scratch in adapter order. The compressed file is used when
            // the item reports isCompressed, and the real path otherwise. The encoding runs inside
            // this callback, with timestamps printed before and after.
            list.clear();
            Constant.print("时间"+System.currentTimeMillis());
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).isCompressed()) {
                    list.add(GlideUtil.imageToBase64(adapter.getData().get(i).getCompressPath()));

                } else {
                    Constant.print("完成");
                    list.add(GlideUtil.imageToBase64(adapter.getData().get(i).getRealPath()));
                }
            }
            Constant.print("1时间"+System.currentTimeMillis());
        }

        /**
         * Cancelling the picker keeps the previous selection and list.
         */
        @Override
        public void onCancel() {
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        if (ClickUtil.isFastClick()) {
            return;
        }
        // Opens the large preview at the tapped position; deletes made there come back through
        // broadcastReceiver.
        new PhotoUtil().gotoBig(mContext, adapter, position);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        switch (view.getId()) {
            case R.id.img_choice:
                // Both collections lose the same index to keep them aligned. For example, with
                // three images, deleting position 1 leaves the former items 0 and 2 in both.
                list.remove(position);
                adapter.remove(position);
                // Puts the add tile back if it had been removed at the 6-image cap.
                if (adapter.getFooterLayoutCount() == 0) {
                    adapter.addFooterView(LayoutInflater.from(mContext).inflate(R.layout.foot_push_add, null));
                }


                break;
        }
    }

    /**
     * 发布动态
     */
    private void push() {
        // With no network, only a toast is shown and no request is built.
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            mProgressLoadingDialog.show();
            Constant.print("22啦啦啦" + list.size());
            Constant.print("开始");
            // The body text, topic id and Base64 image list are sent as one JSON map. A null
            // result type is passed, so handlMessage only reads arg1 and obj.
            Map param = new HashMap();
            param.put("content", getTv(tvTitle));
            param.put("topicId", bean.id);
            param.put("imgFiles", list);
            AsyncTaskForPost mAuthTaskForPost = new AsyncTaskForPost("saveArticle", toJson(param), basehandler.obtainMessage(101), null);
            mAuthTaskForPost.setLogNo();
            // The request runs on the shared thread pool, and its result is posted to basehandler
            // as message 101.
            mAuthTaskForPost.executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    @Override
    public void checkStatus() {
        super.checkStatus();
        // Done is enabled only when the body is non-empty and the topic label is neither empty nor
        // the placeholder label.
        if (TextUtils.isEmpty(getTv(tvTitle)) || TextUtils.isEmpty(getTv(tvName))||"选择话题".equals(getTv(tvName))) {
            tvDone.setEnabled(false);
        } else {
            tvDone.setEnabled(true);
        }
    }

    @Override
    public void onBackPressed() {
        // Back press follows the same discard rule as the cancel button.
        if (!TextUtils.isEmpty(getTv(tvTitle))||list.size()>0) {
            DialogUtil.showMessageDialog(mContext, "", new SpannableString("内容将被丢弃，退出编辑？"), "继续编辑", "退出", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        } else {
            finish();
        }
    }

    /**
     * 删除图片回调
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Constant.print("666啦啦啦");
            String action = intent.getAction();
            // Intents with no action are ignored.
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if ("com.luck.picture.lib.action.delete_preview_position".equals(action)) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    // The position comes from the preview screen; Bundle.getInt returns 0 if the
                    // key is missing. It is removed from both collections, as in onItemChildClick.
                    int position = extras.getInt("position");
                    list.remove(position);
                    adapter.remove(position);
                    Constant.print("啦啦啦" + list.size());
                    if (adapter.getFooterLayoutCount() == 0) {
                        adapter.addFooterView(LayoutInflater.from(mContext).inflate(R.layout.foot_push_add, null));
                    }


                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Constant.print("啦啦啦onDestroy");
        // Unregisters the receiver with the same action it was registered under in initDate.
        if (broadcastReceiver != null) {
            BroadcastManager.getInstance(mContext).unregisterReceiver(broadcastReceiver, "com.luck.picture.lib.action.delete_preview_position");
        }
    }
}
