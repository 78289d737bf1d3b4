/*
 * Serves as the abstract base for the app's screens. onCreate inflates the subclass layout from
 * getLayoutID, binds views, registers on the shared event bus, adds itself to the application's
 * activity list, styles the status bar, sets up the toolbar back button and then calls initDate.
 * onDestroy undoes the bus registration, the handler queue and the activity list entry. Toolbar
 * setters make this activity the click listener, and onClick sends each toolbar id to an
 * overridable do... hook, while list helpers keep paging state and empty views for
 * BaseQuickAdapter lists.
 */
package com.example.commonapp;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.commonapp.activity.LoginOtherActivity;
import com.example.commonapp.dialog.ProgressLoadingDialog;
import com.example.commonapp.dialog.ProgressUtil;
import com.example.commonapp.event.LogOutEvent;
import com.example.commonapp.event.RefreshEvent;
import com.example.commonapp.event.bus.AndroidBus;
import com.example.commonapp.event.bus.BusProvider;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.utils.Constant;
import com.example.commonapp.utils.TextChangedUtil;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.mob.pushsdk.MobPush;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;

/**
 * Activity基础类，规范结构
 * 实现生命周期、解注册
 */

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Set to this activity in onCreate, so it is null before super.onCreate returns and must not
     * be read in field initializers.
     */
    protected Context mContext;
    protected BaseHandler basehandler;

    /**
     * The shared bus from BusProvider; onCreate registers this activity on it and onDestroy
     * unregisters it.
     */
    protected AndroidBus mBus;
    protected ProgressLoadingDialog mProgressLoadingDialog;
    /**
     * Only tracks whether showLoading has run, because the show and hide calls go through static
     * ProgressUtil methods.
     */
    private ProgressUtil progressUtil;

    /**
     * Hashes the string with MD5 and returns 32 lowercase hex characters, or an empty string if
     * the digest algorithm cannot be obtained.
     */
    public static String MD5(String s) {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        char[] chars = s.toCharArray();
        byte[] bytes = new byte[chars.length];

        // Each char is narrowed to its low 8 bits, so only characters up to U+00FF map to the same
        // byte as in Latin-1.
        for (int i = 0; i < chars.length; i++) {
            bytes[i] = (byte) chars[i];
        }

        byte[] md = digest.digest(bytes);

        StringBuffer hexValue = new StringBuffer();
        for (int i = 0; i < md.length; i++) {
            // Masking with 0xff turns a signed byte such as -1 into 255, which becomes "ff"
            // instead of a negative number.
            int val = ((int) md[i]) & 0xff;
            // Pads single-digit values so every byte takes two characters, for example 10 becomes
            // "0a" rather than "a".
            if (val < 16) {
                hexValue.append("0");
            }
            hexValue.append(Integer.toHexString(val));
        }
        return hexValue.toString();
    }

    /**
     * 初始化组建 view 之前
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int vIdLayout = getLayoutID();

        mContext = this;
        // The layout must be inflated before ButterKnife.bind, because binding looks up the
        // annotated views in the content view.
        setContentView(vIdLayout);
        ButterKnife.bind(this);
        Constant.print("当前的界面" + mContext.getClass().getSimpleName());
        Window window = getWindow();
        // These early returns skip everything after them, including bus registration, the handler,
        // the toolbar and initDate.
        if (window == null) return;
        if (window.getDecorView() == null) return;
        mBus = BusProvider.getInstance();
        mBus.register(this);
        mProgressLoadingDialog = new ProgressLoadingDialog(this);
        mProgressLoadingDialog.createLoadingDialog();
        // Adds this activity to the application's list, which isActivityTop and jumptoLogin read
        // later; onDestroy removes it again.
        AppApplication.getInstance().addActivity(this);
        basehandler = new BaseHandler(this);
        // initToolbar must run before setTooBar, because the toolbar setters do nothing while
        // mToolBar is null.
        initToolbar();
        // If the layout has a status_bar_view, ImmersionBar uses it as the status bar spacer;
        // otherwise it only applies dark status bar text.
        view = findViewById(R.id.status_bar_view);
        if (view != null) {
            ImmersionBar.with(this).statusBarView(view).statusBarDarkFont(true).init();
        } else {
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        }
        setTooBar();
        // Subclass data setup runs last, once views, bus, handler and toolbar are all ready.
        initDate();
    }

    /**
     * 界面的资源对象
     */
    public abstract int getLayoutID();

    /**
     * 消息处理Handler
     */
    protected void handlMessage(Message msg) {

    }

    /**
     * 界面xml初始化的监听
     */
    public void initEvents() {

    }

    /**
     * Holds the optional status bar placeholder found in onCreate.
     */
    private View view;

    /**
     * 初始化数据
     */
    public abstract void initDate();//初始化数据


    /**
     * Shows the back icon on the left toolbar button by default; its click reaches doLeft1, which
     * finishes the activity.
     */
    public void setTooBar() {
        setLeft1Btn(R.mipmap.icon_back);
    }

    /**
     * Only the View overload is overridden here; onCreate uses the layout-id overload, which this
     * does not intercept.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }

    @Override
    protected void onDestroy() {
        mBus.unregister(this);
        // A null token removes every pending message and runnable, including 1000 messages from
        // onRefresh and delayed toasts from toastAlert.
        basehandler.removeCallbacksAndMessages(null);
        AppApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * Routes messages to the enclosing activity's handlMessage, but only while the weakly
     * referenced activity still exists and is not finishing. Any exception thrown by handlMessage
     * is printed and swallowed.
     */
    public class BaseHandler extends Handler {
        private WeakReference<BaseActivity> baseActivityWeakReference;

        private BaseHandler(BaseActivity activity) {
            this.baseActivityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                BaseActivity baseActivity = baseActivityWeakReference.get();
                if (baseActivity != null && !baseActivity.isFinishing()) {
                    handlMessage(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * page starts at 1 and pageSize at 15 for paged list requests; count is not read in this
     * class.
     */
    protected int count;
    protected int page = 1;
    protected int pageSize = 15;

    /** A later page that did not come: the count goes back to it, and reaching the end asks for it again. */
    protected void failLoadMore(BaseQuickAdapter adapter) {
        // On the first page nothing is rolled back and the adapter is not told about the failure;
        // for example, page 3 becomes 2 and the adapter shows its load-more failure state.
        if (page > 1) {
            page--;
            adapter.loadMoreFail();
        }
    }

    protected void jumpToActivity(Class clazz) {
        Intent intent = new Intent(mContext, clazz);
        startActivity(intent);
    }

    protected void jumpToActivity(Class clazz, int requestCode) {
        Intent intent = new Intent(mContext, clazz);
        startActivityForResult(intent, requestCode);
    }

    private LinearLayout mToolBar;

    /**
     * Stores the toolbar container; a layout without R.id.toolbar leaves it null, and every
     * toolbar button setter and hider then does nothing.
     */
    private void initToolbar() {
        mToolBar = findViewById(R.id.toolbar);
        if (mToolBar == null) {
            return;
        }
    }


    @Override
    public void setTitle(CharSequence title) {
        // Writes to the layout's txt_title view instead of the window title, and does nothing if
        // the layout has no such view.
        TextView txt_title = findViewById(R.id.txt_title);
        if (txt_title != null)
            txt_title.setText(title);
    }

    @Override
    public void setTitle(int title) {
        TextView txt_title = findViewById(R.id.txt_title);
        if (txt_title != null)
            txt_title.setText(title);
    }

    // header left1
    protected void setLeft1Btn(int resId) {
        if (mToolBar == null) {
            return;
        }
        // Only the toolbar's presence is checked, so a toolbar without btn_left_1 would throw a
        // NullPointerException here.
        ImageView btn_left_1 = findViewById(R.id.btn_left_1);
        btn_left_1.setVisibility(View.VISIBLE);
        btn_left_1.setImageResource(resId);
        btn_left_1.setOnClickListener(this);
    }

    // header left1
    protected void hideLeft1Btn() {
        if (mToolBar == null) {
            return;
        }
        ImageView btn_left_1 = findViewById(R.id.btn_left_1);
        btn_left_1.setVisibility(View.GONE);
    }

    /**
     * Returns null when the layout has no btn_right_1 view.
     */
    protected View getRight1Btn() {
        return findViewById(R.id.btn_right_1);
    }

    // header right1
    protected void setRight1Btn(int resId) {
        if (mToolBar == null) {
            return;
        }
        ImageView btn_right_1 = findViewById(R.id.btn_right_1);
        btn_right_1.setVisibility(View.VISIBLE);
        btn_right_1.setImageResource(resId);
        btn_right_1.setOnClickListener(this);
    }

    // header right1
    protected void hideRight1Txt() {
        if (mToolBar == null) {
            return;
        }
        TextView btn_right_1 = findViewById(R.id.txt_right_1);
        btn_right_1.setVisibility(View.GONE);
    }

    // header right1
    protected void hideRight1Btn() {
        if (mToolBar == null) {
            return;
        }
        ImageView btn_right_1 = findViewById(R.id.btn_right_1);
        // Unlike the setters, both hiders for image buttons also tolerate a missing button view.
        if (btn_right_1 != null)
            btn_right_1.setVisibility(View.GONE);
    }

    // header right2
    protected void setRight2Btn(int resId) {
        if (mToolBar == null) {
            return;
        }
        ImageView btn_right_2 = findViewById(R.id.btn_right_2);
        btn_right_2.setVisibility(View.VISIBLE);
        btn_right_2.setImageResource(resId);
        btn_right_2.setOnClickListener(this);
    }

    // header right2
    protected void hideRight2Btn() {
        if (mToolBar == null) {
            return;
        }
        ImageView btn_right_2 = findViewById(R.id.btn_right_2);
        if (btn_right_2 != null)
            btn_right_2.setVisibility(View.GONE);
    }

    protected void setRight1Txt(String txt) {
        // The text setters do not check mToolBar, so they need txt_right_1 or txt_right_2 to be
        // present in the layout.
        TextView btn_right_1 = findViewById(R.id.txt_right_1);
        btn_right_1.setVisibility(View.VISIBLE);
        btn_right_1.setText(txt);
        btn_right_1.setOnClickListener(this);
    }

    protected void setRight1Txt(int txt) {
        TextView btn_right_1 = findViewById(R.id.txt_right_1);
        btn_right_1.setVisibility(View.VISIBLE);
        btn_right_1.setText(txt);
        btn_right_1.setOnClickListener(this);
    }

    // header right2
    protected void setRight2Txt(String txt) {
        TextView btn_right_2 = findViewById(R.id.txt_right_2);
        btn_right_2.setVisibility(View.VISIBLE);
        btn_right_2.setText(txt);
        btn_right_2.setOnClickListener(this);
    }

    protected void setRight2Txt(int txt) {
        TextView btn_right_2 = findViewById(R.id.txt_right_2);
        btn_right_2.setVisibility(View.VISIBLE);
        btn_right_2.setText(txt);
        btn_right_2.setOnClickListener(this);
    }

    /**
     * 统一回调 BaseActivity 实现 View.OnClickListener
     */

    protected void doTxtRight1() {
    }

    protected void doTxtRight2() {
    }

    /**
     * The default left-button action closes the screen; subclasses override it to intercept back
     * navigation.
     */
    protected void doLeft1() {
        finish();
    }

    protected void doImgRight2() {
    }

    protected void doRight2() {
    }

    protected void doRight1() {
    }

    /**
     * Dispatches by view id to the matching hook; ids with no case are ignored. No method here
     * attaches this listener to img_right_2, so that case only fires if a subclass registers it.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_right_2:
                doImgRight2();
                break;
            case R.id.txt_right_1:
                doTxtRight1();
                break;
            case R.id.txt_right_2:
                doTxtRight2();
                break;
            case R.id.btn_right_1:
                doRight1();
                break;
            case R.id.btn_right_2:
                doRight2();
                break;
            case R.id.btn_left_1:
                doLeft1();
                break;

        }
    }

    /**
     * Starts from the framework's config_showNavigationBar resource, then lets the
     * qemu.hw.mainkeys system property, read through reflection, override it: "1" means hardware
     * keys and no bar, "0" forces a bar. Any other value, or a reflection failure, keeps the
     * resource result.
     */
    public boolean checkDeviceHasNavigationBar() {
        boolean hasNavigationBar = false;
        Resources rs = this.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("getString", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {
        }
        return hasNavigationBar;

    }

    /**
     * Returns 0 when no navigation bar is detected or the navigation_bar_height dimension is
     * missing; otherwise it returns that dimension in pixels.
     */
    public int getNavigationBarHeight() {
        int result = 0;
        int navigationBarHeight = 0;
        if (checkDeviceHasNavigationBar()) {
            Resources res = getResources();
            int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                navigationBarHeight = res.getDimensionPixelSize(resourceId);
                result = navigationBarHeight;
            }
        }
        return result;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        // The keyboard is hidden on both pause and stop, so it does not stay open over the next
        // screen.
        hideKeyboard();
    }

    @Override
    protected void onStop() {
        super.onStop();
        hideKeyboard();
    }

    /**
     * Moves the spinner's end position 30dp down, converted to pixels, and starts it spinning at
     * once. It does not attach a refresh listener.
     */
    public void initSwipe(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setProgressViewOffset(true, 0, Constant.dipTopx(mContext, 30f));
        swipeRefreshLayout.setColorSchemeResources(R.color.font_color_black);
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void onRefresh() {
        // Without a network connection, message 1000 goes through basehandler to handlMessage,
        // where a subclass can handle it; with a connection this base version does nothing.
        if (!IsWebCanBeUse.isWebCanBeUse(mContext)) {
            Constant.print("啦啦啦1");
            basehandler.sendEmptyMessage(1000);
            Constant.print("啦啦啦2");
        }
    }

    /**
     * Compares the class of the top activity in the foreground task with the application's tracked
     * top activity, not with this activity. It assumes getRunningTasks returns at least one task.
     */
    public boolean isActivityTop() {
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        ComponentName cn = am.getRunningTasks(1).get(0).topActivity;

        String currentClassName = cn.getClassName();
        String topClassName = AppApplication.getInstance().getTopActivity().getClass().getName();
        return currentClassName.equals(topClassName);
    }

    /**
     * The retry view posts a RefreshEvent on the shared bus, so any registered subscriber,
     * including screens registered in onCreate, can reload.
     */
    public void setErrorListView(BaseQuickAdapter baseQuickAdapter) {
        View emptyView = getLayoutInflater().inflate(R.layout.empty_error_list_layout, null);
        emptyView.findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BusProvider.getInstance().post(new RefreshEvent());
            }
        });
        baseQuickAdapter.setEmptyView(emptyView);
    }

    public void setEmptyView() {

    }

    public void setEmptyView(BaseQuickAdapter baseQuickAdapter, int img, boolean btnShow) {
        // An adapter that already has data keeps its current state and gets no empty view.
        if (baseQuickAdapter.getData().size() > 0) return;
        View emptyView = getLayoutInflater().inflate(R.layout.empty_layout, null);
        ImageView imageView = emptyView.findViewById(R.id.img_empty);
        imageView.setImageResource(img);
        Button button = emptyView.findViewById(R.id.btn_done);
        // The button is only shown or hidden here; it gets no click listener.
        button.setVisibility(btnShow ? View.VISIBLE : View.GONE);
        baseQuickAdapter.setEmptyView(emptyView);
    }

    public void setEmptyView(BaseQuickAdapter baseQuickAdapter, int img, String btnTxt, final View.OnClickListener onClickListener) {
        if (baseQuickAdapter.getData().size() > 0) return;
        View emptyView = getLayoutInflater().inflate(R.layout.empty_layout, null);
        ImageView imageView = emptyView.findViewById(R.id.img_empty);
        imageView.setImageResource(img);
        Button button = emptyView.findViewById(R.id.btn_done);
        // With empty or null text, the button keeps its layout text and gets no click listener; a
        // null listener is also tolerated when tapped.
        if (!TextUtils.isEmpty(btnTxt)) {
            button.setText(btnTxt);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickListener != null) {
                        onClickListener.onClick(view);
                    }
                }
            });
        }
        baseQuickAdapter.setEmptyView(emptyView);
    }


    @Override
    public void onLoadMoreRequested() {

    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }


    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

    }


    public String getTv(TextView textView) {
        return textView.getText().toString().trim();
    }


    /**
     * The anonymous TypeToken subclass keeps the generic type, so Gson can deserialize into
     * List<Object>.
     */
    public Type getType() {
        return new TypeToken<List<Object>>() {
        }.getType();
    }

    public String toJson(Object object) {
        return Constant.g.toJson(object);
    }

    /**
     * 返回一个颜色
     */
    public int getMyColor(int color) {
        return ContextCompat.getColor(mContext, color);
    }

    public void jumptoLogin() {
        // The first-launch flag is read before the cache is cleared and written back afterwards,
        // so logging out does not reset it.
        boolean firstFlag = AppCache.getBoolean(Macro.IS_FIRST_FLAG, false);
        MobPush.stopPush();
        AppCache.clearAllData();
        AppCache.save(Macro.IS_FIRST_FLAG, firstFlag);
        // Subscribers get the logout event before the login screen starts and the other activities
        // are finished.
        BusProvider.getInstance().post(new LogOutEvent());
        Intent intent = new Intent(mContext, LoginOtherActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        AppApplication.getInstance().finishNoMainActivity();
        finish();
    }

    /**
     * Logged in means the cached userid is non-empty.
     */
    public boolean isLogin() {
        String userid = AppCache.get("userid");

        if (!TextUtils.isEmpty(userid)) {
            return true;
        } else {
            return false;
        }
    }

    public void checkStatus() {
    }

    /**
     * Each edit triggers the checkStatus hook, which subclasses override to re-validate their
     * form, for example to enable a submit button.
     */
    protected void addTextchange(TextView textView) {
        textView.addTextChangedListener(new TextChangedUtil() {
            @Override
            public void afterTextChanged(Editable editable) {
                checkStatus();
            }
        });
    }

    public void hideKeyboard() {
        // peekDecorView does not create the decor view, so a window that was never shown is
        // skipped instead of being built here.
        View v = getWindow().peekDecorView();
        if (v != null) {
            InputMethodManager imc = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imc.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public void toastAlert(final String text) {
        // The toast runs after 500ms on basehandler. If onDestroy clears the queue first, it never
        // shows, and it also stays hidden when isActivityTop is false at that moment.
        basehandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isActivityTop())
                    Constant.showToast(text);
            }
        }, 500);
    }

    /**
     * Makes the view unclickable, unfocusable and disabled, and drops any focus it holds.
     */
    public void setNoMotify(View view) {
        view.setClickable(false);
        view.setFocusable(false);
        view.setFocusableInTouchMode(false);
        view.clearFocus();
        view.setEnabled(false);

    }

    public void showLoading(String content) {
        if (progressUtil == null)
            progressUtil = new ProgressUtil();
        ProgressUtil.show(this, content);
    }

    public void showLoading() {
        if (progressUtil == null)
            progressUtil = new ProgressUtil();
        ProgressUtil.show(this, null);
    }

    public void hideLoading() {
        // hide is only called once showLoading has run at least once in this activity.
        if (progressUtil != null)
            ProgressUtil.hide();
    }


    /**
     * 获取get等url参数连接
     *
     * @param param 参数
     */
    protected String urlEncode(Map<String, Object> param) {
        // Joins entries as key=value& in the map's iteration order, without percent-encoding and
        // with a trailing ampersand. For example {a=1, b=x} gives "a=1&b=x&", an empty map gives
        // "", and a null value is written as "null".
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : param.entrySet()) {
            try {
                sb.append(entry.getKey())
                        .append("=")
                        .append(entry.getValue())
                        .append("&");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    protected void lightoff() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the whole window to half opacity; lighton restores it to 1.
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);

    }

    protected void lighton() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }


    /**
     * Limits an EditText to decimal input with at most decimalDigits places. Each rewrite sets
     * isCopy so the watcher's own setText call is not treated as a paste, and every change ends in
     * checkStatus.
     */
    public void setInputDecimals(final EditText editText, final int decimalDigits) {
        editText.addTextChangedListener(new TextWatcher() {
            public String lastText = "";//存放上次的文字
            public boolean isCopy = false;//是否是复制粘贴

            //edittext预期输入的文字{改变前的文字，起始位置，输入的字数，输入前的文字字数}
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            //edittext预期输入的文字{输入的文字，起始位置，删除的字数，输入的字数}
            //输入文字后的状态
            @Override
            public void onTextChanged(CharSequence charSequence, int first, int before, int count) {
                // Only single-character insertions are normalized; deletions have count 0 and fall
                // through untouched.
                if ((1 == count)) {//只有当输入才作处理
                    if (first == 0) {//第一个字符处理,检查首字符是否为.号，是则前面加个0
                        lastText = charSequence.toString();
                        boolean flag = false;
                        // A leading "." or "0" becomes "0." with the cursor at the end, unless the
                        // input type is plain TYPE_CLASS_NUMBER, where the field is cleared
                        // instead.
                        if (".".equals(lastText)) {
                            flag = true;
                        } else if ("0".equals(lastText)) {
                            flag = true;
                        }
                        if (flag) {
                            charSequence = "0.";
                            lastText = "0";
                            isCopy = true;
                            Constant.print("输入" + editText.getInputType());
                            if (editText.getInputType() == InputType.TYPE_CLASS_NUMBER) {
                                editText.setText("");
                            } else {
                                editText.setText("0.");
                                editText.setSelection("0.".length());
                            }
                        }

                    } else if (1 == first) {//第二个字符处理
                        char lastc = charSequence.charAt(first);//新字符
                        // Covers a "0" followed by another digit at index 1: typing "5" after "0"
                        // rewrites the field to "0.5".
                        if ("0".equals(lastText) && '.' != lastc) {
                            charSequence = lastText + "." + lastc;
                            isCopy = true;
                            editText.setText(charSequence);
                            editText.setSelection(charSequence.length());
                        }
                    }
                    //保留小数点后指定位数,粘贴不适用
                    if (charSequence.toString().contains(".") && (charSequence.length() - (charSequence.toString().indexOf(".")) > decimalDigits + 1)) {
                        charSequence = charSequence.toString().subSequence(0, charSequence.toString().indexOf(".") + decimalDigits + 1);
                        isCopy = true;
                        editText.setText(charSequence);
                        editText.setSelection(charSequence.length());
                    }
                } else if (count > 1) {//当复制粘贴时候
                    // A multi-character change is either this watcher's own setText, which only
                    // clears the flag, or a paste, which empties the field.
                    if (isCopy) {
                        isCopy = false;
                    } else {
                        editText.setText("");
                    }
                }
            }

            //文字输入后
            @Override
            public void afterTextChanged(Editable editable) {
                checkStatus();
            }
        });
    }
}
