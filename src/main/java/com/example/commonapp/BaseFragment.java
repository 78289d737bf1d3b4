/*
 * Serves as a base for screens with swipe refresh and paged adapter lists. It binds views, runs
 * the subclass setup, registers with the shared event bus, and offers helpers for paging, empty
 * and error views, toasts, window dimming and logout. The lifecycle sets state up in order:
 * onAttach stores the context; onCreate gets the bus, creates the handler and registers;
 * onCreateView inflates the subclass layout, binds it and calls initDate; onDestroy undoes the
 * bus, handler and binding. The refresh, load-more and click callbacks do nothing or only check
 * the network here, so subclasses override them. Delayed work goes through basehandler, which
 * forwards messages to handlMessage only while its weak reference still resolves.
 */
package com.example.commonapp;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.commonapp.activity.LoginOtherActivity;
import com.example.commonapp.event.LogOutEvent;
import com.example.commonapp.event.RefreshEvent;
import com.example.commonapp.event.bus.AndroidBus;
import com.example.commonapp.event.bus.BusProvider;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.utils.Constant;
import com.mob.pushsdk.MobPush;

import java.lang.ref.WeakReference;
import java.util.Map;

public abstract class BaseFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    protected Context mContext;
    protected AndroidBus mBus;
    /**
     * Number of the list page last requested, starting at 1; failLoadMore moves it back one when a
     * later page fails.
     */
    protected int page = 1;
    protected int count = 30;
    protected int pageSize = 10;

    /** A later page that did not come: the count goes back to it, and reaching the end asks for it again. */
    protected void failLoadMore(BaseQuickAdapter adapter) {
        // Page 1 is never stepped back: page 3 failing becomes 2 and marks the adapter's load-more
        // as failed, while a failed first page leaves both the count and the adapter alone.
        if (page > 1) {
            page--;
            adapter.loadMoreFail();
        }
    }
    private Unbinder unbinder;
    /**
     * Holds the fragment only through a weak reference, so this field alone does not keep the
     * fragment object alive while messages wait in the queue.
     */
    public class BaseHandler extends Handler {
        private WeakReference<BaseFragment> baseActivityWeakReference;

        private BaseHandler(BaseFragment baseFragment) {
            baseActivityWeakReference = new WeakReference<BaseFragment>(baseFragment);
        }
        @Override
        public void handleMessage(Message msg) {
            try {
                    // If the fragment has been collected the message is dropped; any exception
                    // thrown by handlMessage is caught and printed so it does not escape the
                    // looper.
                    if (baseActivityWeakReference.get() != null) {
                    Constant.print("回调33");
                    handlMessage(msg);
                } else {
                    Constant.print("回调55");
                }

            } catch (Exception e) {
                Constant.print("回调66");
                e.printStackTrace();
            }
        }
    }
    protected BaseHandler basehandler;

    /**
     * Subclasses override this to handle their own message codes; calling super keeps the
     * no-network toast. The toast is posted 500 ms later on the same handler, so the removal in
     * onDestroy cancels it if it has not run yet.
     */
    protected void handlMessage(Message msg) {
        // 1000: no network
        if (msg.what == 1000) {
            basehandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Constant.showToast(R.string.no_netwowk);
                }
            }, 500);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bus must exist before register runs, and the handler must exist before any helper
        // that posts to it is called.
        mBus = BusProvider.getInstance();
        basehandler = new BaseHandler(this);
        mBus = BusProvider.getInstance();
        mBus.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutID(), container, false);
        // Binding happens before initDate so the subclass setup can use the bound view fields;
        // unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this, view);
        initDate();
        return view;
    }

    protected  void  jumpToActivity(Class _class) {
        Intent intent = new Intent(mContext,_class);
        startActivity(intent);
    }

    /**
     * Joins entries as key=value pairs, each followed by &, in the map's iteration order: {a=1}
     * gives "a=1&" and an empty map gives an empty string. Keys and values are appended in their
     * string form.
     */
    protected String urlEncode(Map<String, Object> paramMap) {
        StringBuilder result = new StringBuilder();
        for (Map.Entry<String, Object> param : paramMap.entrySet()) {

            try {
                result.append(param.getKey());
                result.append("=");
                result.append(param.getValue());
                result.append("&");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result.toString();
    }
    public abstract int getLayoutID();
    public abstract void initDate();
    public  String toJson(Object src){
        return Constant.g.toJson(src);
    }
    @Override
    public void onDestroy() {
        mBus.unregister(this);
        // A null token removes every pending message and Runnable, so delayed toasts queued by
        // handlMessage or toastAlert do not run after destroy.
        basehandler.removeCallbacksAndMessages(null);
        unbinder.unbind();
        super.onDestroy();
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    public int getMyColor(int color){
        return ContextCompat.getColor(getActivity(), color);
    }
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }
    public void setEmptyView(){

    }
    public void setEmptyView(BaseQuickAdapter adapter){
        View emptyView = getLayoutInflater().inflate(R.layout.empty_layout, null);
        adapter.setEmptyView(emptyView);
    }
    public void initSwipe(SwipeRefreshLayout refreshView){
        //设置刷新时动画的颜色，可以设置4个
        refreshView.setProgressViewOffset(true, 0, Constant.dipTopx(mContext, 30.0F));
        // The offset spans 0 to 30 dp converted to pixels. Refreshing is set true so the spinner
        // shows at once, and it stays until something sets it false.
        refreshView.setColorSchemeResources(R.color.font_color_black);
        refreshView.setRefreshing(true);
    }

    @Override
    public void onRefresh() {
        // Only reports a missing network, sending message 1000 with no delay so handlMessage shows
        // the toast.
        if (!IsWebCanBeUse.isWebCanBeUse(mContext)) {
            basehandler.sendEmptyMessageDelayed(1000, 0);
        }
    }
    @Override
    public void onLoadMoreRequested() {

    }
    /**
     * Dims the whole host window to half opacity; lighton restores full opacity. Both need the
     * fragment attached to an activity.
     */
    protected void lightoff(){
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.5f;
        getActivity().getWindow().setAttributes(lp);
    }
    protected void lighton(){
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 1f;
        getActivity().getWindow().setAttributes(lp);
    }
    
    public void setEmptyView(BaseQuickAdapter adapter,int imgId,boolean isShowButton){
        View emptyView = getLayoutInflater().inflate(R.layout.empty_layout, null);
        ImageView imgEmpty = emptyView.findViewById(R.id.img_empty);
        imgEmpty.setImageResource(imgId);
        Button btnDone = emptyView.findViewById(R.id.btn_done);
        btnDone.setVisibility(isShowButton ? View.VISIBLE : View.GONE);
        adapter.setEmptyView(emptyView);
    }
    /**
     * The button text and click handler are set only when buttonStr is non-empty; otherwise the
     * button keeps its layout defaults. A null doneListener makes clicks do nothing.
     */
    public void setEmptyView(BaseQuickAdapter adapter, int imgId, String buttonStr,final View.OnClickListener doneListener){
        View emptyView = getLayoutInflater().inflate(R.layout.empty_layout, null);
        ImageView imgEmpty = emptyView.findViewById(R.id.img_empty);
        imgEmpty.setImageResource(imgId);
        Button btnDone = emptyView.findViewById(R.id.btn_done);
        if (!TextUtils.isEmpty(buttonStr)){
            btnDone.setText(buttonStr);
            btnDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (doneListener != null){
                        doneListener.onClick(view);
                    }
                }
            });
        }
        adapter.setEmptyView(emptyView);
    }
    /**
     * Same as the four-argument setEmptyView, but it inflates empty_layout_two.
     */
    public void setEmptyViewTwo(BaseQuickAdapter adapter, int imgId, String buttonStr,final View.OnClickListener doneListener){
        View emptyView = getLayoutInflater().inflate(R.layout.empty_layout_two, null);
        ImageView imgEmpty = emptyView.findViewById(R.id.img_empty);
        imgEmpty.setImageResource(imgId);
        Button btnDone = emptyView.findViewById(R.id.btn_done);
        if (!TextUtils.isEmpty(buttonStr)){
            btnDone.setText(buttonStr);
            btnDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (doneListener != null){
                        doneListener.onClick(view);
                    }
                }
            });
        }
        adapter.setEmptyView(emptyView);
    }

    /**
     * Compares class names, not instances: the result is true when the attached activity has the
     * same class as the application's recorded top activity. mContext must be an Activity for the
     * cast to succeed.
     */
    public boolean isActivityTop() {
        ActivityManager manager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        String cmdName = manager.getRunningTasks(1).get(0).topActivity.getClassName();
        Constant.print(((Activity)mContext).getClass().getName()+"顶部"+AppApplication.getInstance().getTopActivity().getClass().getName());
        if (((Activity)mContext).getClass().getName()
                .equals(AppApplication.getInstance().getTopActivity().getClass().getName())){
            return true;
        }else{
            return false;
        }
    }
    public void setErrorListView(BaseQuickAdapter adapter) {
        Constant.print("error了");
        View emptyView = getLayoutInflater().inflate(R.layout.empty_error_list_layout, null);
        // The retry tap posts a RefreshEvent on the shared bus, so any registered subscriber can
        // reload.
        emptyView.findViewById(R.id.tv_refresh).setOnClickListener(view -> {
            BusProvider.getInstance().post(new RefreshEvent());
        });
        adapter.setEmptyView(emptyView);
    }
    public void jumptoLogin() {
        // Reads the first-launch flag before clearAllData and saves it back afterwards, so the
        // wipe keeps it. Push is then stopped, LogOutEvent is posted, the login screen starts with
        // CLEAR_TOP, and the other non-main activities are finished.
        boolean isFirst = AppCache.getBoolean(Macro.IS_FIRST_FLAG, false);
        MobPush.stopPush();
        AppCache.clearAllData();
        AppCache.save(Macro.IS_FIRST_FLAG, isFirst);
        BusProvider.getInstance().post(new LogOutEvent());
        Intent intent1 = new Intent(mContext, LoginOtherActivity.class);
        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent1);
        AppApplication.getInstance().finishNoMainActivity();
    }
    public boolean isLogin() {
        // Logged in means a non-empty user id is cached under USEID; a null or empty value counts
        // as logged out.
        return !TextUtils.isEmpty(AppCache.get(Macro.USEID));
    }
    public void toastAlert(String str){
        // Waits 500 ms and shows the toast only if this fragment's activity is still on top, so a
        // screen the user has left stays silent.
        basehandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isActivityTop()) {
                    Constant.showToast(str);
                }
            }
        }, 500);
    }

}
