/*
 * Names the one fixed file, pic.jpg in the app's private files directory, used for ID-card photos.
 */
package com.example.commonapp.face.utils;

import android.content.Context;

import java.io.File;

/**
 * 身份证拍照的输出文件
 */
public class FileUtil {

    /**
     * 相机写入、回调里再读取的同一个文件（应用私有目录下的 pic.jpg）
     */
    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }
}
