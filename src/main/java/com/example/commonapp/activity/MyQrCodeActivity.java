/*
 * Shows a QR code for one of four kinds of target, chosen by the "type" intent extra: 1 for the
 * user's own profile, 2 for a family, 3 for an organization, and 4 for a further kind with its own
 * panel. initDate sets the title, the visible panel, the avatar, the name and the hint text. It
 * then encodes the "qrcode" extra into the image view and, 300 ms later, crops a screenshot of the
 * card into shareBitmap. The download click saves shareBitmap to the gallery, and the share click
 * passes it to PopUtil, so both use a null bitmap until that delayed capture has run. The
 * remaining helpers save a fresh screenshot into DCIM and the MediaStore, test a bitmap for
 * emptiness, render a layout off screen, and copy a drawable resource to a cached JPEG.
 */
package com.example.commonapp.activity;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.android.library.YLCircleImageView;
import com.example.commonapp.AppCache;
import com.example.commonapp.BaseActivity;
import com.example.commonapp.R;
import com.example.commonapp.dialog.PopUtil;
import com.example.commonapp.utils.Constant;
import com.example.commonapp.utils.GlideUtil;
import com.mob.tools.utils.ResHelper;
import com.yanzhenjie.permission.Permission;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MyQrCodeActivity extends BaseActivity {
    @BindView(R.id.img_code)
    ImageView imgCode;
    @BindView(R.id.img_photo)
    YLCircleImageView imgPhoto;
    @BindView(R.id.lin_mycode)
    LinearLayout linMycode;
    @BindView(R.id.tv_tip_top)
    TextView tvTipTop;
    @BindView(R.id.lin_family)
    LinearLayout linFamily;
    @BindView(R.id.tv_tip_bottom)
    TextView tvTipBottom;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.cardview)
    CardView cardview;
    @BindView(R.id.img_new)
    ImageView imgNew;
    @BindView(R.id.lin_all)
    LinearLayout linAll;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.img_photo2)
    YLCircleImageView imgPhoto2;
    @BindView(R.id.tv_download)
    TextView tvDownload;
    /**
     * Read from the intent with -1 as the default. Only 1 to 4 change the layout and give share a
     * caption; any other value keeps the layout defaults and makes share do nothing.
     */
    private int type;
    private String qrCode;
    /**
     * Filled by the delayed task in initDate and null before it runs; download and share both read
     * it.
     */
    Bitmap shareBitmap;
    /**
     * Prefix used only for the type 4 bottom hint; its trailing newline puts the type-specific
     * ending on a second line.
     */
    private String dec="请使用惕温宝APP扫描上方的二维码图案\n";

    @Override
    public int getLayoutID() {
        return R.layout.activity_my_qr_code;
    }

    @Override
    public void initDate() {
        toolbar.setBackgroundColor(ContextCompat.getColor(mContext,R.color.bg_color_f3));
        // A missing extra gives -1, which matches no case below.
        type = getIntent().getIntExtra("type", -1);
        qrCode = getIntent().getStringExtra("qrcode");
        // Types 1 to 3 show linMycode and put the name in tvName; type 4 shows linFamily instead
        // and puts the name in tvTipTop, which share then reads.
        switch (type) {
            case 1://我的
                setTitle(R.string.my_code);
                linFamily.setVisibility(View.GONE);
                linMycode.setVisibility(View.VISIBLE);
                // Only type 1 takes the avatar and nickname from AppCache; the other types read
                // the "photo" and "name" intent extras.
                GlideUtil.loadImage(mContext, AppCache.get("photo"), imgPhoto);
                GlideUtil.loadImage(mContext, AppCache.get("photo"), imgPhoto2);
                tvName.setText(AppCache.get("nickname"));
                tvTipBottom.setText("请使用【惕温宝】APP扫码，添加好友");
                break;
            case 2://家庭
                setTitle(R.string.familyinfo_code_hint);
                linFamily.setVisibility(View.GONE);
                linMycode.setVisibility(View.VISIBLE);
                // Only the family case passes icon_default_family as an extra argument to
                // GlideUtil.loadImage.
                GlideUtil.loadImage(mContext, getIntent().getStringExtra("photo"), imgPhoto,R.drawable.icon_default_family);
                GlideUtil.loadImage(mContext, getIntent().getStringExtra("photo"), imgPhoto2,R.drawable.icon_default_family);
                tvTipBottom.setText("请使用【惕温宝】APP扫码加入该家庭");
                tvName.setText(getIntent().getStringExtra("name"));
                break;
            case 3://组织
                setTitle(R.string.org_code);
                linFamily.setVisibility(View.GONE);
                linMycode.setVisibility(View.VISIBLE);
                GlideUtil.loadImage(mContext, getIntent().getStringExtra("photo"), imgPhoto);
                GlideUtil.loadImage(mContext, getIntent().getStringExtra("photo"), imgPhoto2);
                tvTipBottom.setText("请使用【惕温宝】APP扫码加入该组织");
                tvName.setText(getIntent().getStringExtra("name"));
                break;
            case 4://度贴

                setTitle(R.string.dutie_code);
                linFamily.setVisibility(View.VISIBLE);
                linMycode.setVisibility(View.GONE);
                tvTipBottom.setText(dec+"加入该度贴");
                tvTipTop.setText(getIntent().getStringExtra("name"));
                break;
        }

        // The QR image is encoded with a size of 250 dp converted to pixels by Constant.dipTopx,
        // so it scales with screen density.
        Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode(qrCode, Constant.dipTopx(mContext, 250));
        imgCode.setImageBitmap(bitmap);
        // The capture is delayed because screenShot crops by cardview's on-screen position and
        // size, which are zero before layout; a zero-width crop makes Bitmap.createBitmap throw.
        basehandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                shareBitmap=screenShot();
            }
        },300);

    }

    @OnClick({R.id.tv_download, R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_download:
                // The save runs only when Constant.checkPermisiion returns true for the storage
                // permission group.
                if (Constant.checkPermisiion(tvDownload,new String[][]{Permission.Group.STORAGE})){
                    GlideUtil.saveImageToGallery(mContext,shareBitmap);
                }
                break;
            case R.id.tv_share:
                // Each type sends its own caption; type 4 sends the text of tvTipTop, because its
                // name is shown there rather than in tvName.
                switch (type) {
                    case 1://我的
                        PopUtil.showPop(mContext, qrCode, getTv(tvName), "加我为好友", shareBitmap);
                        break;
                    case 2://家庭
                        PopUtil.showPop(mContext, qrCode, getTv(tvName), "加入该家庭", shareBitmap);
                        break;
                    case 3://组织
                        PopUtil.showPop(mContext, qrCode, getTv(tvName), "加入该组织", shareBitmap);
                        break;
                    case 4://度贴

                        PopUtil.showPop(mContext, qrCode, getTv(tvTipTop), "加入该度贴", shareBitmap);
                        break;
                }
                break;
        }
    }

    /**
     * Writes a new screenshot of the card, not shareBitmap, to DCIM/saveName/picName on external
     * storage and then registers it in the MediaStore. It returns false if the folder can't be
     * created or the write fails, and otherwise returns whether the insert gave back a Uri. A
     * quality outside 0 to 100 becomes 50.
     */
    public boolean saveToGallery(String picName, final String saveName, final String description, final Bitmap.CompressFormat format, int quality) {
        if (quality < 0 || quality > 100)
            quality = 50;

        long currentTime = System.currentTimeMillis();
        File dir = Environment.getExternalStorageDirectory();
        File appDir = new File(dir.getAbsolutePath() + "/DCIM/" + saveName);
        if (!appDir.exists()) {
            if (!appDir.mkdirs())
                return false;
        }

        String mimeType;
        // An extension is added only when missing, e.g. "code" with PNG becomes "code.png" and
        // "a.jpeg" with JPEG stays as is; WEBP and any unlisted format get their own or the JPEG
        // type. A null format throws NullPointerException on the enum switch.
        switch (format) {
            case PNG:
                mimeType = "image/png";
                if (!picName.endsWith(".png"))
                    picName += ".png";
                break;
            case WEBP:
                mimeType = "image/webp";
                if (!picName.endsWith(".webp"))
                    picName += ".webp";
                break;
            case JPEG:
            default:
                mimeType = "image/jpeg";
                if (!picName.endsWith(".jpg") && !picName.endsWith(".jpeg"))
                    picName += ".jpg";
        }
        String picFileFullName = appDir.getAbsolutePath() + "/" + picName;
        try (FileOutputStream fileOutputStream = new FileOutputStream(picFileFullName)) {
            // Captured at call time, so the saved image reflects what is on screen now.
            Bitmap chartBitmap=screenShot();
            chartBitmap.compress(format, quality, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        // The size is read after the stream has closed, so it counts the bytes actually written.
        File file = new File(picFileFullName);
        long fileSize = file.length();
        final ContentValues values = new ContentValues(8);
        values.put(MediaStore.Images.ImageColumns.TITLE, picName);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, picName);
        values.put(MediaStore.Images.Media.DATE_ADDED, currentTime);
        values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
        values.put(MediaStore.Images.Media.DESCRIPTION, description);
        values.put(MediaStore.Images.Media.ORIENTATION, 0);
        values.put(MediaStore.Images.Media.DATA, picFileFullName);
        values.put(MediaStore.Images.Media.SIZE, fileSize);
        // DATA stores the absolute file path, and the call succeeds only when the resolver returns
        // a non-null Uri.
        return mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) != null;
    }

    public Bitmap getChartBitmap() {
        // Blank RGB_565 bitmap at screen size, 2 bytes per pixel; e.g. 1080×1920 takes about 4 MB.
        return Bitmap.createBitmap(Constant.getScreenWidth(this),Constant.getScreenHeight(this), Bitmap.Config.RGB_565);
    }
    //获取Activity截屏
    public  Bitmap screenShot() {
        // Builds the decor view's drawing cache and crops the card out of it, widened by 10 px on
        // each side: a card at (40, 300) sized 1000×800 gives a 1020×800 crop starting at (30,
        // 300). The cache is destroyed after cropping.
        View decorView =getWindow().getDecorView();
        decorView.setDrawingCacheEnabled(true);
        decorView.buildDrawingCache();
        Bitmap bmp =decorView.getDrawingCache();
        int stautsHeight= Constant.getStatusBarHeight(this);
        float density=getDeviceDisplaySize(this)[0];
        float density1=getDeviceDisplaySize(this)[1];
        int[] location = new int[2];
        cardview.getLocationOnScreen(location);
        Bitmap bitmap =Bitmap.createBitmap(bmp,location[0]-10,location[1],cardview.getWidth()+20,cardview.getHeight());
        decorView.destroyDrawingCache();
        return bitmap;
    }



    /**
     * Get the display width and height in pixels
     */

    public float[] getDeviceDisplaySize(Context context) {
        // Width goes in index 0 and height in index 1, both in pixels as floats.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float[] sizes = new float[2];
        sizes[0] = dm.widthPixels;
        sizes[1] = dm.heightPixels;

        return sizes;
    }

    public static boolean isEmptyBitmap(Bitmap bitmap) {

        // A null bitmap or one with a zero dimension counts as empty.
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return true;
        }
        return false;

    }

    public Bitmap getViewBitmap(int resid) {
        // Inflated with no parent and never attached; it is measured unconstrained so it takes its
        // content size, laid out at the origin, and its drawing cache is returned.
        View view = getLayoutInflater().inflate(resid,null);
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;

    }

    public static String copyImgToSD(Context context, int resId, String imname) {
        // Decodes the resource and writes it as a JPEG at quality 80 named imname.jpg in
        // ResHelper's image cache path; a null or empty imname is replaced by the current time in
        // milliseconds. Returns the absolute path, or "" when decoding gives nothing or the write
        // fails.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        if ((bitmap != null) && (!bitmap.isRecycled())) {
            String filepath = ResHelper.getImageCachePath(context);
            if (TextUtils.isEmpty(imname)) {
                imname = String.valueOf(System.currentTimeMillis());
            }
            File file = new File(filepath, imname + ".jpg");

            // An existing file of that name is returned without rewriting, even if it came from
            // another resource.
            if (file.exists()) {
                return file.getAbsolutePath();
            }
            try (FileOutputStream fos = new FileOutputStream(file)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos))
                    throw new IOException("compress failed");
                fos.flush();
                fos.close();
                String str = file.getAbsolutePath();
                return str;
            } catch (Throwable e) {
                e.printStackTrace();
                // A failed write deletes the partial file so a later call doesn't return it as a
                // finished copy.
                file.delete();
            }
        }
        return "";
    }

}
