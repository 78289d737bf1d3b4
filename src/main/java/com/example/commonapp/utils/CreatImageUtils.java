/*
 * Draws QR codes and captioned images into Bitmaps using ZXing and Canvas. createImage(url)
 * returns a bare 314-pixel QR code. createImage(content, message) draws a 720 by 765 white card
 * with a centred title, a 366-pixel QR code and the content wrapped at 30 characters per line
 * below it. addText and addText2 copy a source bitmap onto a white canvas 250 by 280 dp and draw a
 * caption, optionally recycling the source. isEmptyBitmap is the guard both captioning methods
 * use.
 */
package com.example.commonapp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;
import java.util.Map;

public class CreatImageUtils {
    /**
     * Requested QR side in pixels; ZXing scales the code to at least this size.
     */
    private static final int QRCODE_SIZE = 314;
    private static final int WIDTH = 60;
    private static final int HEIGHT = 60;
    private static final String FORMAT_NAME = "JPG";
    /**
     * This charset hint makes ZXing encode non-ASCII content as UTF-8.
     */
    private static final String CHARSET = "UTF-8";

    public static Bitmap createImage(String url) {

        Map<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
        // 指定纠错等级,纠错级别(L 7%、M 15%、Q 25%、H 30%)
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.CHARACTER_SET, CHARSET); // 内容所使用字符集编码
        // The quiet-zone margin is measured in QR modules, not pixels.
        hints.put(EncodeHintType.MARGIN, 2); // 设置二维码边的空度，非负数

        Bitmap bitmap = null;
        try {
            // 生成二维码
            BitMatrix bitMatrix = new MultiFormatWriter().encode(url,
                    BarcodeFormat.QR_CODE, QRCODE_SIZE, QRCODE_SIZE, hints);
            // 获取二维码图片的二维数组
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            // Pixels are stored row-major, so module (x, y) goes to index y*width+x. Set modules
            // become opaque black and the rest opaque white.
            int[] pixels = new int[width * height];
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else
                        pixels[y * width + x] = 0xffffffff;
                }
            }

            bitmap = Bitmap.createBitmap(pixels, width, height,
                    Bitmap.Config.ARGB_8888);

            return bitmap;
        } catch (Exception e) {
            // Any exception thrown by encoding, for example empty content, is printed, and the
            // method returns null.
            e.printStackTrace();
        }
        return bitmap;
    }

    public static Bitmap createImage(String content, String message) {
        // The canvas is 720 pixels wide and 765 high, and all x positions below centre on 360.
        Bitmap bitmapDefult = Bitmap.createBitmap(720, 755 + 10, Bitmap.Config.ARGB_8888);

        Paint paint = new Paint();

        // 先将画布设置为白色背景
        paint.setColor(Color.WHITE);
        Canvas canvas = new Canvas(bitmapDefult);
        canvas.drawRect(0, 0, 720, 755 + 10, paint);

        Rect result = new Rect();
        int distance = 0;
        paint.setColor(Color.BLACK);
        paint.setTextSize(30);
        paint.getTextBounds(message, 0, message.length(), result);
        // x = 360 - textWidth/2 centres the title. For example, a 200-pixel-wide message starts at
        // x = 260, with its baseline at half the text height plus 152.
        canvas.drawText(message, 360 - result.width() / 2, distance + result.height() / 2 + 152, paint);

        Map<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
        // 指定纠错等级,纠错级别(L 7%、M 15%、Q 25%、H 30%)
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.CHARACTER_SET, CHARSET); // 内容所使用字符集编码
        hints.put(EncodeHintType.MARGIN, 5); // 设置二维码边的空度，非负数

        Bitmap tmp = null;



        try {
            // 生成二维码
            BitMatrix bitMatrix = new MultiFormatWriter().encode(content,
                    BarcodeFormat.QR_CODE, 366, 366, hints);
            // 获取二维码图片的二维数组
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            tmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    tmp.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK
                            : Color.WHITE);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        paint.setColor(Color.BLACK);
        // If encoding failed, tmp is still null and the card is returned without a QR code.
        if (tmp != null) {
            // (720 - 366) / 2 = 177, so the code is centred horizontally and covers y 222 to 588,
            // above the text that starts at 612.
            canvas.drawBitmap(tmp, 177, 222, paint);
        }



        // count = ceil(length / 30). For example, 65 characters give 3 lines covering 0-30, 30-60
        // and 60-65, and empty content gives no lines.
        int count = (int) Math.ceil(Double.valueOf(content.length())/Double.valueOf(30));
        paint.setColor(Color.BLACK);
        paint.setTextSize(22);
        // 内容每30个字符一行，逐行居中绘制
        for (int i = 0; i < count; i++) {
            String content1 ;
            if (i==count-1)
                content1 = content.substring(i*30,content.length());
            else
                content1 = content.substring(i*30,(i+1)*30);
            paint.getTextBounds(content1, 0, content1.length(), result);
            distance = i*22 + 612+ (i)*5;
            canvas.drawText(content1, 360 - result.width() / 2, distance + result.height() / 2, paint);
        }
        canvas.save();
        canvas.restore();

        return bitmapDefult;
    }

    /**
     *
     * @param bitmap1 （勿null）
     * @param bitmap1File  可null
     * @param str
     * @return
     */
    public static Bitmap addText2(Context ctx,Bitmap bitmap1, String bitmap1File, String str, int size, int color, int center2, int top1, boolean needRecycle) {
        // An empty or null source bitmap, or a null caption, returns null before anything is
        // allocated.
        if (isEmptyBitmap(bitmap1) || str == null) {
            return null;
        }

        // Sizes are given in dp and turned into pixels with Constant.dipTopx, so the output size
        // follows screen density.
        Bitmap bitmapDefult = Bitmap.createBitmap(Constant.dipTopx(ctx,250) , Constant.dipTopx(ctx,280) , Bitmap.Config.ARGB_8888);

        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        Canvas canvas = new Canvas(bitmapDefult);
        canvas.drawRect(0, 0, Constant.dipTopx(ctx,250) , Constant.dipTopx(ctx,280) , paint);

        // The source is copied as mutable, so the drawing reads the copy rather than bitmap1.
        Bitmap tmp = bitmap1.copy(bitmap1.getConfig(), true);

        paint.setColor(Color.WHITE);

        // 在左上角放置图片
        canvas.drawBitmap(tmp, Constant.dipTopx(ctx,20), Constant.dipTopx(ctx,20), paint);

        paint.setColor(color);
        paint.setAntiAlias(true);
        // 文字大小
        paint.setTextSize(size);
        Rect result = new Rect();
        paint.getTextBounds(str, 0, str.length(), result);
        // A fixed instruction line is drawn from the left at 20 dp, with its baseline 250 dp from
        // the top.
        canvas.drawText("请使用惕温宝APP扫描上方二维码图片",Constant.dipTopx(ctx,20), Constant.dipTopx(ctx,230)+Constant.dipTopx(ctx,20), paint);

        // 在最下端居中绘制文字
        canvas.drawText(str, Constant.dipTopx(ctx,250) / 2 - result.width() / 2, Constant.dipTopx(ctx,230)+Constant.dipTopx(ctx,40), paint);
        // The source is recycled only after its copy has been drawn; with needRecycle true,
        // callers must not use bitmap1 afterwards.
        if (needRecycle && !bitmap1.isRecycled()) {
            bitmap1.recycle();
        }
        return bitmapDefult;
    }

    public static boolean isEmptyBitmap(Bitmap bitmap) {
        return (bitmap == null || bitmap.getWidth() == 0
                || bitmap.getHeight() == 0);
    }

    /**
     * @param bitmap1      （勿null）
     * @param str
     * @param center2
     * @return
     */
    public static Bitmap addText(Context ctx,Bitmap bitmap1, String str, int size, int color, int center2, int top1, boolean needRecycle) {
        if (isEmptyBitmap(bitmap1) || str == null) {
            return null;
        }
        Bitmap bitmapDefult = Bitmap.createBitmap(Constant.dipTopx(ctx,250) , Constant.dipTopx(ctx,280) , Bitmap.Config.ARGB_8888);

        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        Canvas canvas = new Canvas(bitmapDefult);
        canvas.drawRect(0, 0, Constant.dipTopx(ctx,250) , Constant.dipTopx(ctx,280) , paint);

        Bitmap tmp = bitmap1.copy(bitmap1.getConfig(), true);
        // Here the copy sits at the origin, and the caption position comes from the caller's
        // arguments.
        canvas.drawBitmap(tmp, 0, 0, paint);
        paint.setColor(color);
        paint.setAntiAlias(true);
        // 文字大小
        paint.setTextSize(size);
        Rect result = new Rect();
        paint.getTextBounds(str, 0, str.length(), result);

        // center2 is halved to find the centre, so it is a full width. For example, center2 500
        // and text 100 pixels wide give x = 200, with the baseline at top1 plus 20 dp.
        canvas.drawText(str, center2 / 2 - result.width() / 2, top1+Constant.dipTopx(ctx,20), paint);

        if (needRecycle && !bitmap1.isRecycled()) {
            bitmap1.recycle();
        }
        return bitmapDefult;
    }
}
