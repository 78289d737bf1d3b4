/*
 * Runs a PUT against a path under Macro.BASE_API in the background and reports through a Message,
 * like AsyncTaskForPost, but its status is only 1 or -1. The payload is decoded from the
 * envelope's data field, and there is no logout or arg2 handling. onPostExecute writes the status
 * to arg1 and sends the Message.
 */
package com.example.commonapp.network;

import android.os.AsyncTask;
import android.os.Message;

import com.example.commonapp.Macro;
import com.example.commonapp.utils.Constant;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.URL;

public class AsyncTaskForPut extends AsyncTask<Integer, Integer, Integer> {
    String address = "";
    String param = "";
    String cookie;
    Message m;
    private Type typeToken;
    private Class<?> clazz;

    public AsyncTaskForPut(String address, String param, Message m, Class clazz) {
        this.address = address;
        this.m = m;
        this.param = param;
        this.cookie = cookie;
        this.clazz = clazz;
    }

    public AsyncTaskForPut(String address, String param, Message m, Type typeToken) {
        this.address = address;
        this.m = m;
        this.param = param;
        this.cookie = cookie;
        this.typeToken = typeToken;
    }

    @Override
    protected Integer doInBackground(Integer... integers) {
        try {
            URL url = new URL(Macro.BASE_API + "engeleye/app/" + address);
            Constant.print("接口请求https://app.example/c-system-app/api/engeleye/app/" + address);
            Constant.print("接口请求参数:" + param);
            InputStream data = HttpUrlConnectionutil.getHttpUrlConnectionisPUT(url, param, cookie);
            // A null stream, a non-"0000" code and any exception all collapse to -1, so the
            // handler can tell them apart only by the text in m.obj.
            if (data == null) {
                m.obj = "请求失败";
                return -1;
            }
            String result = HttpUrlConnectionutil.convertStreamToStringUTF8(data);
            Constant.print("接口响应" + result);
            BasePojo basePojo = Constant.g.fromJson(result, BasePojo.class);
            // Unlike the POST task, which decodes result, this one decodes data; a payload placed
            // only in result is not picked up here.
            if ("0000".equals(basePojo.code)) {
                if (clazz != null) {
                    m.obj = Constant.g.fromJson(basePojo.data, clazz);
                } else if (typeToken != null) {
                    m.obj = Constant.g.fromJson(basePojo.data, typeToken);
                }
                return 1;
            } else {
                m.obj = basePojo.msg;
                return -1;
            }
        } catch (Exception e) {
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
