/*
 * Reads a whole file into a byte array for a request body, returning the bytes as stored, without
 * any encoding.
 */
package com.example.commonapp.face.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 请求体里的图片数据
 */
public class Base64RequestBody {

    /**
     * 读出整个文件
     */
    public static byte[] readFile(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads in 8 KB chunks and copies only the n bytes each read returned, so a short
            // final read adds no stale buffer data.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
