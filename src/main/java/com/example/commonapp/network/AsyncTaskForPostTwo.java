/*
 * Does the same background POST and Message hand-off as AsyncTaskForPost, but treats address as a
 * full URL and decodes the payload from the envelope's data field instead of result. The status is
 * only ever 1 or -1. arg2 carries the envelope's success flag separately, and no logout handling
 * takes place.
 */
package com.example.commonapp.network;

import android.os.AsyncTask;
import android.os.Message;

import com.example.commonapp.utils.Constant;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.URL;

public class AsyncTaskForPostTwo extends AsyncTask<Integer, Integer, Integer> {
    String address = "";
    String param = "";
    String cookie;
    Message m;
    private Type typeToken;
    private Class<?> clazz;

    public AsyncTaskForPostTwo(String address, String param, Message m, Class clazz) {
        this.address = address;
        this.m = m;
        this.param = param;
        this.cookie = cookie;
        this.clazz = clazz;
    }

    public AsyncTaskForPostTwo(String address, String param, Message m, Type typeToken) {
        this.address = address;
        this.m = m;
        this.param = param;
        this.cookie = cookie;
        this.typeToken = typeToken;
    }

    @Override
    protected Integer doInBackground(Integer... integers) {
        try {
            // address must be an absolute URL; a malformed one throws MalformedURLException, which
            // the catch turns into -1.
            URL url = new URL(address);
            Constant.print("接口请求" + address);
            Constant.print("接口请求参数:" + param);
            InputStream data = null;
            data = HttpUrlConnectionutil.getHttpUrlConnectionisPOST(url, param, cookie);
            if (data == null) {
                m.obj = "请求失败";
                return -1;
            }
            String result = HttpUrlConnectionutil.convertStreamToStringUTF8(data);
            Constant.print("接口响应" + result);
            BasePojo basePojo = Constant.g.fromJson(result, BasePojo.class);
            if ("0000".equals(basePojo.code)) {
                // On code "0000", arg2 is 1 whatever the success field says.
                m.arg2 = 1;
                if (clazz != null) {
                    m.obj = Constant.g.fromJson(basePojo.data, clazz);
                } else if (typeToken != null) {
                    m.obj = Constant.g.fromJson(basePojo.data, typeToken);
                }
                return 1;
            } else {
                m.obj = basePojo.msg;
                // For a non-"0000" code, arg2 separates success=true (1) from false (2). For
                // example, code "1001" with success true ends with arg1 -1 and arg2 1.
                if (basePojo.success) {
                    m.arg2 = 1;
                } else {
                    m.arg2 = 2;
                }
                return -1;
            }
        } catch (Exception e) {
            // Transport and parse failures leave arg2 untouched, because it is only written after
            // an envelope has been parsed.
            e.printStackTrace();
            m.obj = "请求失败";
            return -1;
        }
    }

    @Override
    protected void onPostExecute(Integer result) {
        m.arg1 = result;
        m.sendToTarget();
    }
}
