/*
 * Measures a file, or a directory tree summed recursively, in bytes and reports it either as text
 * with an automatic unit or as a double in a unit chosen by one of the SIZETYPE constants. Both
 * public entry points catch any exception from measuring, log it and format a total of 0. Units
 * step by 1024.
 */
package com.example.commonapp.utils;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 获取文件大小工具类
 */

public class FileSizeUtil {

    /**
     * 获取文件大小1
     * @param filePath
     * @return
     */
    public static double getFileOrFilesSize(String filePath, int sizeType){
        File file = new File(filePath);
        long blockSize = 0;
        try {
            if (file.isDirectory()) {
                blockSize = getFileSizes(file);
            } else {
                blockSize = getFileSize(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("获取文件大小","获取失败!");
        }
        // sizeType must be one of SIZETYPE_B to SIZETYPE_GB; any other value yields 0.
        return FormetFileSize(blockSize, sizeType);
    }

    /**
     *  自动获取文件大小带单位
     * @param filePath
     * @return
     */
    public static String getAutoFileOrFilesSize(String filePath){
        File file = new File(filePath);
        long blockSize = 0;
        try {
            if (file.isDirectory()) {
                blockSize = getFileSizes(file);
            } else {
                blockSize = getFileSize(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("获取文件大小","获取失败!");
        }
        return FormetFileSize(blockSize);
    }

    /**
     * 获取指定文件大小
     */
    private static long getFileSize(File file) throws Exception {
        long size = 0;
        if (file.exists()) {
            // An unreadable file makes the FileInputStream constructor throw, which aborts the
            // whole measurement and leaves the caller's total at 0.
            try (FileInputStream fis = new FileInputStream(file)) {
                // The stream is opened to confirm the file is readable; the size is the file length.
                size = file.length();
            }
        } else {
            // A missing path is counted as 0 bytes.
            Log.e("获取文件大小","文件不存在!");
        }
        return size;
    }

    /**
     * 获取指定文件夹
     */
    private static long getFileSizes(File f) throws Exception {
        long size = 0;
        // listFiles returns null when the directory cannot be listed; flist.length then throws
        // NullPointerException, which the public caller catches, giving 0.
        File flist[] = f.listFiles();
        for (int i = 0; i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                size = size + getFileSizes(flist[i]);
            } else {
                size = size + getFileSize(flist[i]);
            }
        }
        return size;
    }

    /**
     * 转换文件大小
     *
     * @param fileS
     * @return
     */
    private static String FormetFileSize(long fileS) {
        // "#.00" always prints two decimals: 1536 bytes is 1.5 KB and prints "1.50KB". The decimal
        // separator follows the default locale.
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        String wrongSize = "0B";
        // Zero is handled first because "#.00" would render it as ".00".
        if (fileS == 0) {
            return wrongSize;
        }
        if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    /**
     * 转换文件大小,指定转换的类型
     *
     * @param fileS
     * @param sizeType
     * @return
     */
    private static double FormetFileSize(long fileS, int sizeType) {
        // Locale.US fixes the decimal point as '.', so Double.valueOf can parse the formatted text
        // in every locale.
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        double fileSizeLong = 0;
        switch (sizeType) {
            case SIZETYPE_B:
                // Formatting then parsing rounds to two decimals: 1536 bytes as SIZETYPE_KB gives
                // 1.5, and 1000 bytes as SIZETYPE_MB formats about 0.00095 as ".00", which parses
                // to 0.0.
                fileSizeLong = Double.valueOf(df.format((double) fileS));
                break;
            case SIZETYPE_KB:
                fileSizeLong = Double.valueOf(df.format((double) fileS / 1024));
                break;
            case SIZETYPE_MB:
                fileSizeLong = Double.valueOf(df.format((double) fileS / 1048576));
                break;
            case SIZETYPE_GB:
                fileSizeLong = Double.valueOf(df.format((double) fileS / 1073741824));
                break;
            default:
                break;
        }
        return fileSizeLong;
    }

    /**
     * Unit selectors for getFileOrFilesSize; as compile-time constants they can serve as case
     * labels above their declaration.
     */
    public static final int SIZETYPE_B = 1;//获取文件大小单位为B的double值
    public static final int SIZETYPE_KB = 2;//获取文件大小单位为KB的double值
    public static final int SIZETYPE_MB = 3;//获取文件大小单位为MB的double值
    public static final int SIZETYPE_GB = 4;//获取文件大小单位为GB的double值

}
