/*
 * Opens PictureSelector screens from an Activity. It offers a full-screen preview of an adapter's
 * items, a multi-select gallery with camera that returns through a callback, and a single-select
 * gallery with square cropping that returns through onActivityResult. Each of the three open
 * methods stores the given Context in mContext, which getWeChatStyle and clearCache read
 * afterwards. So one of them must run before clearCache. The open methods cast the Context to
 * Activity, so it must be one.
 */
package com.example.commonapp.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.commonapp.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.tools.ScreenUtils;
import com.luck.picture.lib.tools.SdkVersionUtils;

public class PhotoUtil {
    /**
     * Upper limit on checked items in gotoCamera, where the adapter's current items are passed in
     * as already selected.
     */
    public final int maxSelectNum = 6;
    /**
     * Set by each open method and read by getWeChatStyle and clearCache; it stays null until one
     * of the open methods has run.
     */
    private Context mContext;

    /**
     * 查看大图
     */
    public void gotoBig(Context context, BaseQuickAdapter adapter, int poss) {
        // Stored first because getWeChatStyle, evaluated inside the chain below, reads mContext
        // for its colors and sizes.
        mContext = context;
        // Opens the preview at index poss of the adapter's data, passed as getData() returns it,
        // so poss must fall within that list. The theme comes from both the xml style and the
        // style object built in getWeChatStyle.
        PictureSelector.create((Activity) context)
                .themeStyle(R.style.picture_default_style) // xml设置主题
                .setPictureStyle(getWeChatStyle())
                .setRequestedOrientation(-1)
                .isNotPreviewDownload(false)// 预览图片长按是否可以下载
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                .openExternalPreview(poss, adapter.getData());
    }
    /**
     * 打开图片选择器
     */
    public void gotoCamera(Context context, BaseQuickAdapter adapter, OnResultCallbackListener
            listener) {
        // This chain does not read mContext, but storing it lets a later clearCache use this
        // Context.
        mContext = context;
        // Multi-select over images only, with a camera button, compression on and cropping off.
        // The adapter's data goes in as the current selection. The chosen results come back to
        // listener rather than through onActivityResult. closeAndroidQChangeVideoWH gets the
        // negation of checkedAndroid_Q, so it is true only below Android Q.
        PictureSelector.create((Activity) context)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎
                .isWeChatStyle(true)// 是否开启微信图片选择风格
                .isUseCustomCamera(false)// 是否使用自定义相机
                .isPageStrategy(true)// 是否开启分页策略
                .isWithVideoImage(true)// 图片和视频是否可以同选
                .isMaxSelectEnabledMask(false)// 选择数到了最大阀值列表是否启用蒙层效果
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                .closeAndroidQChangeWH(true)//如果图片有旋转角度则对换宽高
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())// 如果视频有旋转角度则对换宽高
                .setRequestedOrientation(-1)//屏幕方向不指定
                .isOriginalImageControl(false)// 是否显示原图控制按钮，如果设置为true则用户可以自由选择是否使用原图
                .selectionMode(PictureConfig.MULTIPLE) //多选
                .isSingleDirectReturn(true)
                .isPreviewImage(true)// 是否可预览
                .isPreviewVideo(true)// 是否可预览视频
                .isEnablePreviewAudio(true) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .isEnableCrop(false)// 是否裁剪
                .isCompress(true)// 是否压缩
                .synOrAsy(false)//同步或异步压缩图片
                .withAspectRatio(0, 0)// 裁剪比例
                .hideBottomControls(false)// 是否隐藏uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .isWebp(false)//是否显示webp图片
                .isBmp(false)//是否显示bmp图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .isOpenClickSound(false)// 是否开启点击声音
                .selectionData(adapter.getData())// 传入已选图片
                .cutOutQuality(90)// 裁剪输出质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(listener);
    }
    /**
     * 单选图片，支持裁剪
     */
    public void gotoSingleCamera(Context context) {
        // Stored so that a later clearCache has a Context to work with.
        mContext = context;
        // Single-select image picker with a 1:1 crop, a hidden crop toolbar, and no frame or grid,
        // using GlideCacheEngine for cached resources. It ends with forResult(188), so the picked
        // item arrives in the Activity's onActivityResult under request code 188, which the
        // Activity has to check for.
        PictureSelector.create((Activity) context)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎
                .isWeChatStyle(false)// 是否开启微信图片选择风格
                .isUseCustomCamera(false)// 是否使用自定义相机
                .isPageStrategy(false)// 是否开启分页策略
                .isMaxSelectEnabledMask(false)// 选择数到了最大阀值列表是否启用蒙层效果
                .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())//设置缓存引擎
                .imageSpanCount(4)// 每行显示个数
                .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                .closeAndroidQChangeWH(true)//如果图片有旋转角度则对换宽高
                .closeAndroidQChangeVideoWH(true)// 如果视频有旋转角度则对换宽高
                .setRequestedOrientation(-1)//屏幕方向不指定
                .isOriginalImageControl(false)// 是否显示原图控制按钮，如果设置为true则用户可以自由选择是否使用原图
                .selectionMode(PictureConfig.SINGLE) //单选
                .isSingleDirectReturn(true)
                .isPreviewImage(true)// 是否可预览
                .isPreviewVideo(true)// 是否可预览视频
                .isEnablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .isEnableCrop(true)// 是否裁剪
                .isCompress(true)// 是否压缩
                .synOrAsy(false)//同步或异步压缩图片
                .withAspectRatio(1, 1)// 裁剪比例
                .hideBottomControls(true)// 是否隐藏uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .isWebp(false)//是否显示webp图片
                .isBmp(false)//是否显示bmp图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .setCircleStrokeWidth(3)
                .showCropFrame(false)// 是否显示裁剪矩形边框
                .showCropGrid(false) // 是否显示裁剪矩形网格
                .isOpenClickSound(false)// 是否开启点击声音
                .isDragFrame(false)// 是否可拖动裁剪框
                .cutOutQuality(90)// 裁剪输出质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .forResult(188);
    }
    /**
     * Builds the dark style object used by gotoBig. Colors come from fixed hex values or from app
     * color resources resolved through mContext, and drawables are given as resource ids. The two
     * sizes are dp converted to pixels for the screen; for example, the 48 dp title bar becomes 96
     * px at density 2.0.
     */
    private PictureParameterStyle getWeChatStyle(){
        PictureParameterStyle mPictureParameterStyle = new PictureParameterStyle();
        // 是否改变状态栏字体颜色(黑白切换)
        mPictureParameterStyle.isChangeStatusBarFontColor = false;
        // 是否开启右下角已完成(0/9)风格
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        // 是否开启类似QQ相册带数字选择风格
        mPictureParameterStyle.isOpenCheckNumStyle = true;
        // 状态栏背景色
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#393a3e");
        // 相册列表顶部背景色
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#393a3e");
        // 相册列表背景色
        mPictureParameterStyle.pictureContainerBackgroundColor = ContextCompat.getColor(mContext,R.color.font_color_black);
        // 相册列表标题栏右侧上拉箭头
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_wechat_up;
        //相册列表标题栏右侧下拉箭头
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_wechat_down;
        // 相册文件夹列表选中图标样式
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        // 相册返回箭头
        mPictureParameterStyle.pictureLeftBackIcon = R.drawable.picture_icon_close;
        // 标题栏字体颜色
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(mContext,R.color.picture_color_white);
        // 相册右侧取消按钮字体颜色
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(mContext,R.color.picture_color_53575e);
        // 相册右侧按钮默认字体颜色
        mPictureParameterStyle.pictureRightDefaultTextColor = ContextCompat.getColor(mContext,R.color.picture_color_53575e);
        // 相册右侧按钮选中字体颜色
        mPictureParameterStyle.pictureRightSelectedTextColor = ContextCompat.getColor(mContext,R.color.picture_color_white);
        // .pictureUnCompleteBackgroundStyle 相册列表未完成按钮背景样式
        mPictureParameterStyle.pictureUnCompleteBackgroundStyle = R.drawable.picture_send_button_default_bg;
        // .pictureCompleteBackgroundStyle 相册列表已完成按钮背景样式
        mPictureParameterStyle.pictureCompleteBackgroundStyle = R.drawable.picture_send_button_bg;
        // 相册列表预览背景图
        mPictureParameterStyle.pictureAlbumStyle = R.drawable.bg_white;
        // 选择字体背景选择样式
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_wechat_num_selector;
        // 选中图片样式0/9
        mPictureParameterStyle.pictureWeChatTitleBackgroundStyle = R.drawable.picture_album_bg;
        // 图片列表勾选样式
        mPictureParameterStyle.pictureWeChatChooseStyle = R.drawable.picture_wechat_select_cb;
        // 相册返回箭头
        mPictureParameterStyle.pictureWeChatLeftBackStyle = R.drawable.picture_icon_back;
        // 相册列表底部背景色
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(mContext,R.color.picture_color_grey);
        // 选择数字样式背景
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        // 底部预览按钮字体色调
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(mContext,R.color.picture_color_white);
        // 底部不可预览按钮字体色调
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(mContext,R.color.picture_color_9b);
        // 底部已完成按钮字体色调 选择字体默认文案色调
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(mContext,R.color.picture_color_white);
        // 底部未完成按钮字体色调  选择字体未选择文案色调
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(mContext,R.color.picture_color_53575e);
        // 预览界面底部背景色
        mPictureParameterStyle.picturePreviewBottomBgColor =  ContextCompat.getColor(mContext,R.color.picture_color_half_grey);
        // 外部预览界面删除按钮样式
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        // 原图按钮勾选样式
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox;
        // 原图文字颜色
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(mContext,R.color.font_color_white);
        // 外部预览是否显示删除按钮
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;
        // 设置NavBar Color
        mPictureParameterStyle.pictureNavBarColor = Color.parseColor("#393a3e");
        // 设置标题栏高度 相册标题栏高度
        mPictureParameterStyle.pictureTitleBarHeight = ScreenUtils.dip2px(mContext, 48);
        // 设置标题栏右侧箭头左边距 相册标题栏右侧箭头左边距
        mPictureParameterStyle.pictureTitleRightArrowLeftPadding = ScreenUtils.dip2px(mContext,
                3);
        // A new instance is built on every call, so edits to one preview's style do not carry over
        // to the next.
        return mPictureParameterStyle;
    }
    /**
     * 清空图片选择器生成的缓存文件，没有存储权限时先申请权限
     */
    public void clearCache() {
        // Only WRITE_EXTERNAL_STORAGE is checked; when it is granted, the library's cache
        // directory files are deleted.
        if (PermissionChecker.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PictureFileUtils.deleteAllCacheDirFile(mContext);

        } else {
            // Without the permission, nothing is deleted: the request goes out with code 1 and the
            // call returns. The caller has to invoke clearCache again after the user grants it,
            // and mContext must be an Activity for this cast.
            PermissionChecker.requestPermissions((Activity) mContext,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

}
