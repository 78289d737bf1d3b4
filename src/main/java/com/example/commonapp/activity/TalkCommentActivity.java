/*
 * Shows one article (author, text, image banner, like and comment counts) with its comment tree,
 * and lets the user like it, share it, comment, reply and delete their own comments. Each network
 * call goes through AsyncTaskForPost with a Message from basehandler, and its result comes back to
 * handlMessage keyed by what: 101 loads the article, 102 sends a comment, 105 likes, 107 deletes.
 * A reply target is stored in parentBean and recBean by onTalkEvent, read by sendComment and
 * cleared once the 102 result arrives. A layout listener swaps the collapsed input bar for the
 * expanded one while the soft keyboard is up, and other handlers read that visibility to tell
 * whether the keyboard is open.
 */
package com.example.commonapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wechat.friends.Wechat;

import com.android.library.YLCircleImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.commonapp.AppCache;
import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.adapter.TalkCommendAdapter;
import com.example.commonapp.bean.TalkBean;
import com.example.commonapp.event.TalkEvent;
import com.example.commonapp.event.ToastEvent;
import com.example.commonapp.event.bus.BusProvider;
import com.example.commonapp.network.AsyncTaskForPost;
import com.example.commonapp.network.IsWebCanBeUse;
import com.example.commonapp.utils.ClickUtil;
import com.example.commonapp.utils.Constant;
import com.example.commonapp.utils.DateUtil;
import com.example.commonapp.utils.GlideEngine;
import com.example.commonapp.utils.GlideUtil;
import com.example.commonapp.utils.SoftHideKeyBoardUtil;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.squareup.otto.Subscribe;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TalkCommentActivity extends BaseActivity {

    @BindView(R.id.btn_left_1)
    ImageView btnLeft1;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.tv_talk_name)
    TextView tvTalkName;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.tv_comment_count2)
    TextView tvCommentCount2;
    @BindView(R.id.img_photo)
    YLCircleImageView imgPhoto;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_collect)
    ImageView imgCollect;
    @BindView(R.id.tv_collect_count)
    TextView tvCollectCount;
    @BindView(R.id.img_comment)
    ImageView imgComment;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.lin_input)
    LinearLayout linInput;
    @BindView(R.id.tv_input)
    TextView tvInput;
    @BindView(R.id.lin_input2)
    LinearLayout linInput2;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.rel_banner)
    RelativeLayout relBanner;
    /**
     * Holds the comment rows shown by the adapter; it is refilled from bean.treeList on each
     * successful load, and onItemClick indexes into it by adapter position.
     */
    private List<TalkBean> list = new ArrayList<>();
    private TalkCommendAdapter adapter;
    /**
     * Article from the last successful load; null until then, so zanOrShare, sharing and the topic
     * link return early before the first load completes.
     */
    private TalkBean bean;
    /**
     * Reply target: parentBean is the top-level comment that becomes parentId, recBean the comment
     * whose author becomes replierPk; both null means a top-level comment.
     */
    private TalkBean parentBean, recBean;

    @Override
    protected void handlMessage(Message msg) {
        // Routes each request result by what; arg1 of 1 is read as success, and on failure obj
        // carries the message text.
        super.handlMessage(msg);
        switch (msg.what) {
            case 101:
                // Successful article load: fills the header, counts, like icon and banner, then
                // replaces the comment list and tells the adapter which account wrote the article.
                if (msg.arg1 == 1) {
                    bean = (TalkBean) msg.obj;
                    GlideUtil.loadImage(mContext, bean.accountAvatar, imgPhoto);
                    tvName.setText(bean.accountNickName);
                    tvTime.setText(DateUtil.toYM(bean.createTime));
                    tvTitle.setText(bean.content);
                    tvTalkName.setText(bean.topicTitle);
                    tvCollectCount.setText(bean.thumbup);
                    tvCommentCount.setText(bean.commentCount);
                    tvCommentCount2.setText("共" + bean.commentCount + "条评论");
                    imgCollect.setImageResource(bean.izThumbup ? R.drawable.icon_talk_zan_yes : R.drawable.icon_talk_zan_no);
                    // The banner is only built when there is at least one image; with three images
                    // the counter starts as "1/3" and onPageSelected updates it.
                    if (bean.imgUrlList.size() > 0) {
                        relBanner.setVisibility(View.VISIBLE);
                        initBanner(bean.imgUrlList);
                        tvCount.setText("1/" + bean.imgUrlList.size());
                    } else {
                        relBanner.setVisibility(View.GONE);
                    }
                    list.clear();
                    list.addAll(bean.treeList);
                    adapter.setUserPk(bean.userAccountPk);
                    adapter.setNewData(list);

                } else {
                    // arg2 holds the type passed to getDate, so 0 marks the first load from
                    // initDate; without an article the screen cannot work, so the error is posted
                    // as a ToastEvent and the activity closes, while a failed refresh (type 1)
                    // only shows a toast.
                    if (msg.arg2 == 0) {
                        BusProvider.getInstance().post(new ToastEvent(msg.obj.toString()));
                        finish();
                    } else {
                        Constant.showToast(msg.obj.toString());
                    }
                }
                break;
            case 102:
                // After a send attempt the reply target, input text and default hint are reset
                // whatever the outcome, so the next message starts as a top-level comment; a
                // success reloads with type 1 so a failure there does not close the screen.
                tvSend.setEnabled(false);
                if (msg.arg1 == 1) {
                    getDate(1);
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                parentBean = null;
                recBean = null;
                etInput.setText("");
                etInput.setHint("来说几句");
                break;
            case 105:
                if (msg.arg1 == 1) {
                    imgCollect.setImageResource(R.drawable.icon_talk_zan_yes);
                    // The count is shown as the loaded value plus one without changing
                    // bean.thumbup, so a stored "5" displays as 6; bean.thumbup must be a numeric
                    // string or parseInt throws.
                    tvCollectCount.setText("" + (Integer.parseInt(bean.thumbup) + 1));

                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
            case 107:
                if (msg.arg1 == 1) {
                    // Deleting refreshes the whole article so counts and the tree match the
                    // server.
                    getDate(1);
                    Constant.showToast("已删除");
                } else {
                    Constant.showToast(msg.obj.toString());
                }
                break;
        }
    }

    @Override
    public void initDate() {
        // The keyboard helper and root-view listener are set up before the first load so the input
        // bars switch correctly from the start; getDate(0) comes last because the adapter must
        // exist before the 101 result fills it.
        SoftHideKeyBoardUtil.assistActivity(this);
        setListenerToRootView();
        addTextchange(etInput);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TalkCommendAdapter(R.layout.item_talk_commend);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        getDate(0);
    }

    @Override
    public void checkStatus() {
        super.checkStatus();
        // Keeps send enabled only while the input has text, so an empty comment cannot be
        // submitted.
        tvSend.setEnabled(!TextUtils.isEmpty(getTv(etInput)));
    }

    /**
     * Requests the article named by the "id" intent extra; type is copied into both arg1 and arg2
     * of the 101 message, and handlMessage reads arg2 to tell the first load (0) from a refresh
     * (1).
     */
    private void getDate(int type) {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            Map<String, String> map = new HashMap<>();
            map.put("articleId", getIntent().getStringExtra("id"));
            new AsyncTaskForPost("getInfo", toJson(map),
                    basehandler.obtainMessage(101, type, type), TalkBean.class).
                    executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    /**
     * Posts the input as a comment on the article; parentId "0" means top-level, otherwise it is
     * the id of the comment being replied to.
     */
    private void sendComment() {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            // Send is disabled and the keyboard hidden up front so a second tap cannot post the
            // same text while the request runs.
            tvSend.setEnabled(false);
            Constant.hideKeyboard(etInput);
            Map<String, String> map = new HashMap<>();
            map.put("articleId", getIntent().getStringExtra("id"));
            map.put("parentId", parentBean == null ? "0" : parentBean.id);
            map.put("content", getTv(etInput));
            // replierPk is added only when both targets are set, naming the author of the comment
            // being answered.
            if (parentBean != null && recBean != null) {
                map.put("replierPk", recBean.comment.userAccountPk);
            }
            // The input is cleared only after getTv has copied its text into the map; reversing
            // the two lines would send an empty comment.
            etInput.setText("");
            new AsyncTaskForPost("saveComment", toJson(map),
                    basehandler.obtainMessage(102), new TypeToken<List<TalkBean>>() {
            }.getType()).executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }


    /**
     * Deletes one comment by id; the 107 result reloads the article on success.
     */
    private void deleteComment(String id) {
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            tvSend.setEnabled(false);
            Constant.hideKeyboard(etInput);
            Map<String, String> map = new HashMap<>();
            map.put("commentId", id);
            new AsyncTaskForPost("deleteComment", toJson(map),
                    basehandler.obtainMessage(107), null).executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    /**
     * Sends an article action via editArticle; type 1 is the like from lin_collect and maps to
     * result 105, and any other type uses 106.
     */
    private void zanOrShare(int type) {
        if (bean == null) {
            return;
        }
        if (IsWebCanBeUse.isWebCanBeUse(mContext)) {
            Map<String, Object> map = new HashMap<>();
            map.put("articleId", bean.id);
            map.put("type", type);
            new AsyncTaskForPost("editArticle", toJson(map),
                    basehandler.obtainMessage(type == 1 ? 105 : 106), null).executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // Taps that come too fast are dropped, and while the expanded input bar is visible a tap
        // only closes the keyboard instead of acting on the row.
        if (ClickUtil.isFastClick()) {
            return;
        }
        if (linInput2.getVisibility() == View.VISIBLE) {
            Constant.hideKeyboard(etInput);
            return;
        }
        // Rows written by the current user (matched against the cached "userid") open the option
        // popup; other rows go straight to reply mode by posting a TalkEvent with the row as both
        // parent and target.
        if (list.get(position).comment.userAccountPk.equals(AppCache.get("userid"))) {
            showPop(list.get(position), list.get(position));
        } else {
            BusProvider.getInstance().post(new TalkEvent(list.get(position), list.get(position)));
        }
    }


    @Subscribe
    public void onTalkEvent(TalkEvent talkEvent) {
        // Receives TalkEvents from the option popup and from row taps and stores the reply target
        // that sendComment will use.
        parentBean = talkEvent.getParentTalkEvent();
        recBean = talkEvent.getTalkEvent();
        Constant.print("回复" + talkEvent.getTalkEvent().comment.accountNickName);
        etInput.setHint("回复" + talkEvent.getTalkEvent().comment.accountNickName + ":");
        // Opening the keyboard waits 500 ms, which gives a popup that posted the event time to
        // dismiss before the input takes focus.
        basehandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Constant.showKeyboard(etInput);
            }
        }, 500);
    }


    @OnClick({R.id.btn_left_1, R.id.tv_detail, R.id.tv_send, R.id.lin_collect,
            R.id.tv_input, R.id.img_share, R.id.lin_all, R.id.lin_scr, R.id.tv_talk_name, R.id.tv_comment_count})
    public void onViewClicked(View v) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_left_1:
                finish();
                break;
            case R.id.lin_collect:
                zanOrShare(1);
                break;
            case R.id.tv_detail:
                // Hands the full list back to the adapter and hides the button that triggered it.
                adapter.setNewData(list);
                tvDetail.setVisibility(View.GONE);
                break;
            case R.id.tv_send:
                sendComment();
                break;
            case R.id.tv_input:
                Constant.showKeyboard(etInput);
                break;
            case R.id.img_share:
                if (bean == null) {
                    return;
                }
                // The share uses the article's first image when there is one and the bundled logo
                // bitmap otherwise; the callback turns a Wechat share into a mini program share
                // whose path carries the article id.
                Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_share);
                OnekeyShare oks = new OnekeyShare();
                oks.setTitle(bean.content);
                oks.setText("");
                if (bean.imgUrlList.size() > 0) {
                    oks.setImageUrl(bean.imgUrlList.get(0));
                }else{
                    oks.setImageData(logo);
                }
                oks.setUrl("https://cli.im");
                oks.setPlatform(Wechat.NAME);
                oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                    @Override
                    public void onShare(Platform platform, Platform.ShareParams shareParams) {
                        if (platform.getName().equals("Wechat")) {
                            shareParams.setShareType(Platform.SHARE_WXMINIPROGRAM);
                            shareParams.setWxMiniProgramType(0);
                            shareParams.setWxUserName("gh_your_miniprogram_id");
                            shareParams.setWxPath("pages/dynamic/square/townTalk/comment?id=" + bean.id);
                        }
                    }
                });
                oks.show(mContext);
                break;
            case R.id.lin_all:
            case R.id.lin_scr:
                Constant.print("回复6");
                // Tapping the page body while the keyboard is open only closes the keyboard.
                if (linInput2.getVisibility() == View.VISIBLE) {
                    Constant.hideKeyboard(etInput);
                    Constant.print("回复7");
                    return;
                }
                break;
            case R.id.tv_talk_name:
                // With intent extra "type" equal to 1 the topic name opens that topic's detail
                // screen; any other value simply closes this screen.
                if(getIntent().getIntExtra("type", -1) == 1){
                    if (bean == null) {
                        return;
                    }
                    startActivity(new Intent(mContext, TalkDetailActivity.class).putExtra("id", bean.topicId));
                }else{
                    finish();
                }
                break;
        }
    }


    /**
     * Shows the bottom option sheet for a comment: reply, copy, delete or cancel. parentTalk and
     * talkBean are compared by reference, and the same object for both marks a top-level comment,
     * which also controls the title format and which delete wording follows.
     */
    public void showPop(TalkBean parentTalk, TalkBean talkBean) {
        View vPopView = View.inflate(mContext, R.layout.pop_talkcomment_layout, null);
        PopupWindow popupWindow = new PopupWindow(vPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView title = vPopView.findViewById(R.id.tv_title);
        TextView tvTalk = vPopView.findViewById(R.id.tv_talk);
        TextView tvCopy = vPopView.findViewById(R.id.tv_copy);
        TextView tvDelete = vPopView.findViewById(R.id.tv_delete);
        TextView tvCancle = vPopView.findViewById(R.id.tv_cancle);

        if (parentTalk == talkBean) {
            title.setText(talkBean.comment.accountNickName + ": " + talkBean.content);
        } else {
            title.setText(talkBean.comment.accountNickName + "： 回复" + talkBean.replier.accountNickName + ": " + talkBean.content);
        }

        tvTalk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reply reuses the TalkEvent path, so onTalkEvent sets the target and opens the
                // keyboard.
                BusProvider.getInstance().post(new TalkEvent(parentTalk, talkBean));
                popupWindow.dismiss();
            }
        });

        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constant.copyToClipboard(mContext, talkBean.content);
                Constant.showToast(mContext, "已复制");
                popupWindow.dismiss();
            }
        });

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This popup is dismissed before the confirmation sheet is shown, so only one
                // sheet is on screen at a time.
                popupWindow.dismiss();
                showDeletePop(parentTalk == talkBean, talkBean);
            }
        });


        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        // lightoff dims the window when the sheet appears, and the dismiss listener undoes it, so
        // every way of closing the sheet (buttons, outside tap) restores the brightness.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Constant.lighton(mContext);
            }
        });
        // A background drawable with focusable and outside-touchable set lets a tap outside the
        // sheet dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.pop_anim);
        popupWindow.showAtLocation(popupWindow.getContentView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        Constant.lightoff(mContext);
    }


    /**
     * Asks for confirmation before deleting; isDelete true (a top-level comment) shows the extra
     * top section and the comment wording, otherwise the reply wording with that section hidden.
     */
    private void showDeletePop(boolean isDelete, TalkBean talkBean) {
        View vPopView = View.inflate(mContext, R.layout.pop_comment_delete, null);
        PopupWindow popupWindow = new PopupWindow(vPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout linTop = vPopView.findViewById(R.id.lin_top);
        TextView tvDelete = vPopView.findViewById(R.id.tv_delete);
        TextView tvCancle = vPopView.findViewById(R.id.tv_cancle);

        if (isDelete) {
            linTop.setVisibility(View.VISIBLE);
            tvDelete.setText("删除评论");
        } else {
            linTop.setVisibility(View.GONE);
            tvDelete.setText("删除回复");
        }

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                deleteComment(talkBean.id);
            }
        });

        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Constant.lighton(mContext);
            }
        });
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.pop_anim);
        popupWindow.showAtLocation(popupWindow.getContentView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        Constant.lightoff(mContext);
    }

    /**
     * Builds the image banner: the same URLs feed both the banner pages and the LocalMedia list
     * used by the full-screen preview, so a tap at position n previews image n.
     */
    private void initBanner(List<String> banners) {
        List<LocalMedia> localMediaList = new ArrayList<>();
        for (String s : banners) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(s);
            localMediaList.add(localMedia);
        }

        ViewGroup.LayoutParams linearParams = banner.getLayoutParams();
        // The banner is a square as wide as the screen less 20 dp; a 1080 px screen at density 3
        // gives 1080 - 60 = 1020, so 1020 by 1020 px.
        linearParams.width = Constant.getScreenWidth(this) - Constant.dp2px(20);
        linearParams.height = linearParams.width;
        banner.setLayoutParams(linearParams);

        banner.setAdapter(new BannerImageAdapter<String>(banners) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                GlideUtil.loadImage(mContext, data, holder.imageView);
            }
        });
        banner.isAutoLoop(false);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                PictureSelector.create((Activity) mContext)
                        .themeStyle(R.style.picture_default_style)
                        .setRequestedOrientation(-1)
                        .isNotPreviewDownload(false)
                        .imageEngine(GlideEngine.createGlideEngine()).
                        openExternalPreview(position, localMediaList);
            }
        });

        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so the third page of five shows "3/5".
                tvCount.setText((position + 1) + "/" + banners.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Banner start and stop follow the activity's visible lifetime; auto-loop is off, so the
        // calls do not make pages turn by themselves.
        banner.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stop();
    }

    private void setListenerToRootView() {
        // Every layout pass of the content view rechecks the keyboard and swaps the collapsed bar
        // (linInput) for the expanded one (linInput2), which other handlers treat as "keyboard
        // open".
        final View rootView = getWindow().getDecorView().findViewById(android.R.id.content);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        Constant.print("回复111");
                        if (isKeyboardShown(rootView)) {
                            linInput.setVisibility(View.GONE);
                            linInput2.setVisibility(View.VISIBLE);
                        } else {
                            linInput.setVisibility(View.VISIBLE);
                            linInput2.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Treats the keyboard as shown when the visible window frame ends more than 100 dp above the
     * view's bottom; at density 3 the limit is 300 px, so a bottom of 2200 with a frame ending at
     * 1400 gives 800 and counts as shown.
     */
    private boolean isKeyboardShown(View rootView) {
        final int softKeyboardHeight = 100;
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        int heightDiff = rootView.getBottom() - r.bottom;
        return heightDiff > softKeyboardHeight * dm.density;
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_talk_comment;
    }
}
