/*
 * Shows the details of one DuTie entry, chosen by the "id" extra: its name, creation date, member
 * grid, a QR code row, and a disband button. initDate sets up the adapter and calls getDate, whose
 * reply arrives as message 101 and fills the views and the bean field. Confirming the disband
 * dialog calls dutieDismiss. Its reply, message 102, posts bus events and closes the screen. bean
 * stays null until the first successful load, and the QR row checks for that.
 */
package com.example.commonapp.activity;

import android.content.Intent;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.adapter.DuTieDetailAdapter;
import com.example.commonapp.bean.DuTieBean;
import com.example.commonapp.bean.MembersBean;
import com.example.commonapp.dialog.DialogUtil;
import com.example.commonapp.event.DutieEvent;
import com.example.commonapp.event.ToastEvent;
import com.example.commonapp.event.bus.BusProvider;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.utils.Constant;
import com.example.commonapp.utils.DateUtil;
import com.example.commonapp.widget.MaxHeightRecyclerView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DutieDetailActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    MaxHeightRecyclerView recyclerView;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_date)
    EditText etDate;
    @BindView(R.id.img_code)
    ImageView imgCode;
    @BindView(R.id.btn_done)
    Button btnDone;

    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    private List<MembersBean> membersBeanList = new ArrayList<>();
    private DuTieDetailAdapter membersAdapter;

    private DuTieBean bean;

    /**
     * Otto subscriber that shows the content of each delivered ToastEvent as an alert.
     */
    @Subscribe
    public void onToastEvent(ToastEvent event) {
        toastAlert(event.getContent());
    }

    @Override
    protected void handlMessage(Message msg) {
        super.handlMessage(msg);
        switch (msg.what) {
            case 101:
                if (msg.arg1 == 1) {
                    // The cast holds because getDate passed DuTieBean.class as the reply type.
                    bean = (DuTieBean) msg.obj;
                    etName.setText(bean.postBarName);
                    etDate.setText(DateUtil.stamp2ToDate(bean.createTime));
                    // clear() followed by addAll() keeps membersBeanList as the adapter's list.
                    // bean.list must be non-null or addAll throws.
                    membersBeanList.clear();
                    membersBeanList.addAll(bean.list);
                    membersAdapter.setNewData(membersBeanList);
                    // Calling equals on the literal also covers a null izCreator, which hides the
                    // button.
                    btnDone.setVisibility("1".equals(bean.izCreator) ? View.VISIBLE : View.GONE);
                    // The title carries the member count: with 7 members it reads "度贴详情 (7)".
                    setTitle("度贴详情 (" + membersBeanList.size() + ")");
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
            case 102:
                if (msg.arg1 == 1) {
                    // DutieMsgActivity finishes itself on a DutieEvent of type 2, so its message
                    // list for this entry closes as well.
                    BusProvider.getInstance().post(new DutieEvent(2));
                    BusProvider.getInstance().post(new ToastEvent("度贴已解散"));
                    finish();
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_dutie_detail;
    }

    @Override
    public void initDate() {
        setTitle(R.string.dutie_detail);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));//设置5列
        membersAdapter = new DuTieDetailAdapter(membersBeanList);
        recyclerView.setAdapter(membersAdapter);
        membersAdapter.setOnItemClickListener(this);
        getDate();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
    }

    @OnClick({R.id.lin_dutie_code, R.id.btn_done})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_dutie_code:
                // Ignored until the details have loaded, since the QR code value is read from
                // bean.
                if (bean == null) break;
                startActivity(new Intent(mContext, MyQrCodeActivity.class).putExtra("type", 4).putExtra("name", getTv(etName)).putExtra("qrcode",bean.postBarQrCode));
                break;
            case R.id.btn_done:
                // The dialog gets a title, an HTML message with the entry name in color, two
                // button labels, and a listener that calls dutieDismiss.
                DialogUtil.showExitDialog(mContext, "解散度贴", Html.fromHtml("确定解散度贴<br><font color='#0064ff'>[" + getTv(etName) + "]</font>"), "继续留下", "确认解散", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dutieDismiss();
                    }
                });
                break;
        }
    }

    /**
     * 拉度贴详情
     */
    private void getDate() {
        // Without a network only a toast is shown. No request is sent and the views keep their
        // previous contents.
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap map = new HashMap();
            map.put("postBarId", getIntent().getStringExtra("id"));
            new AsyncTaskForPost("selectDetails", toJson(map), basehandler.obtainMessage(101),
                    DuTieBean.class).executeOnExecutor(Constant.threadPoolExecutor, new Integer[]{});
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    /**
     * 度贴解散
     */
    private void dutieDismiss() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            HashMap map = new HashMap();
            map.put("postBarId", getIntent().getStringExtra("id"));
            // No reply type is given because case 102 reads only arg1 and, on failure, the message
            // text in obj.
            new AsyncTaskForPost("dissolveTemperaturePostBar", toJson(map), basehandler.obtainMessage(102),
                    null).executeOnExecutor(Constant.threadPoolExecutor, new Integer[]{});
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }
}
