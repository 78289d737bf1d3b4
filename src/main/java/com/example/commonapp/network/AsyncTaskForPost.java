/*
 * Sends a POST to a path under Macro.BASE_API on a background thread, parses the reply into a
 * BasePojo envelope, and reports back through a Message the caller supplies. doInBackground fills
 * m.obj with the decoded payload or an error text and returns a status. onPostExecute then copies
 * that status into m.arg1 and sends the Message to its target. A status of 1002 or 1004 also logs
 * the user out on the UI thread before the Message goes out.
 */
package com.example.commonapp.network;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Message;

import com.example.commonapp.AppApplication;
import com.example.commonapp.AppCache;
import com.example.commonapp.Macro;
import com.example.commonapp.activity.LoginOtherActivity;
import com.example.commonapp.event.LogOutEvent;
import com.example.commonapp.event.bus.BusProvider;
import com.example.commonapp.utils.Constant;
import com.mob.pushsdk.MobPush;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.URL;

public class AsyncTaskForPost extends AsyncTask<Integer, Integer, Integer> {
    String address = "";
    String param = "";
    String cookie;
    Message m;
    private Type typeToken;
    private Class<?> clazz;

    /**
     * Each constructor sets only one of clazz and typeToken, and that field decides how the
     * envelope's result element is decoded.
     */
    public AsyncTaskForPost(String address, String param, Message m, Class clazz) {
        this.address = address;
        this.m = m;
        this.param = param;
        this.cookie = cookie;
        this.clazz = clazz;
    }

    /**
     * Use this form for generic targets such as lists; only this path copies the envelope's total
     * into m.arg2.
     */
    public AsyncTaskForPost(String address, String param, Message m, Type typeToken) {
        this.address = address;
        this.m = m;
        this.param = param;
        this.cookie = cookie;
        this.typeToken = typeToken;
    }

    private boolean logFlag = true;

    /**
     * Only the request parameters stop being printed; the address and the response are still
     * printed.
     */
    public void setLogNo() {
        logFlag = false;
    }

    @Override
    protected Integer doInBackground(Integer... integers) {
        try {
            // address is a relative path appended after the engeleye/app/ prefix, so it carries no
            // scheme or host of its own.
            URL url = new URL(Macro.BASE_API + "engeleye/app/" + address);
            Constant.print("接口请求https://app.example/c-system-app/api/engeleye/app/" + address);
            if (logFlag) {
                Constant.print("接口请求参数:" + param);
            }
            InputStream data = HttpUrlConnectionutil.getHttpUrlConnectionisPOST(url, param, cookie);
            // A missing stream counts as a server failure: the status is -1 and the handler gets
            // the generic message.
            if (data == null) {
                m.obj = "服务器开小差了~请稍后再试";
                Constant.print("回调666");
                return -1;
            }
            String result = HttpUrlConnectionutil.convertStreamToStringUTF8(data);
            Constant.print("接口响应" + result);
            BasePojo basePojo = Constant.g.fromJson(result, BasePojo.class);
            // Only the code "0000" yields status 1; if neither clazz nor typeToken is set, m.obj
            // keeps whatever the caller put there.
            if ("0000".equals(basePojo.code)) {
                if (clazz != null) {
                    m.obj = Constant.g.fromJson(basePojo.result, clazz);
                } else if (typeToken != null) {
                    m.obj = Constant.g.fromJson(basePojo.result, typeToken);
                    m.arg2 = basePojo.total;
                }
                Constant.print("回调1");
                return 1;
            } else {
                if ("500".equals(basePojo.code)) {
                    m.obj = "服务器开小差了~请稍后再试";
                } else {
                    m.obj = basePojo.msg;
                    Constant.print("回调2");
                }
                // Any other code becomes the status itself, so "1004" returns 1004 and triggers
                // the logout in onPostExecute. A non-numeric code throws here and lands in the
                // catch, which replaces msg with the generic text and returns -1.
                return Integer.parseInt(basePojo.code);
            }
        } catch (Exception e) {
            // Any exception ends as status -1 with the generic message, including a JSON parse
            // error or a null envelope from an empty body.
            e.printStackTrace();
            m.obj = "服务器开小差了~请稍后再试";
            Constant.print("回调3" + e.getMessage());
            return -1;
        }
    }

    @Override
    protected void onPostExecute(Integer result) {
        // arg1 ends up as 1 for success, -1 for a transport or parse failure, and otherwise the
        // server's numeric code.
        m.arg1 = result;
        // On 1002 or 1004 push is stopped and the cache is cleared (keeping four flags) even when
        // the login screen is already on top. Only the redirect is skipped then.
        if (m.arg1 == 1004 || m.arg1 == 1002) {
            //退出登录
            boolean isFirst = AppCache.getBoolean(Macro.IS_FIRST_FLAG, false);
            boolean xieyiFirst = AppCache.getBoolean(Macro.XIEYI_FIRST_FLAG, false);
            // These four keys are read before clearAllData and saved again after it, so they
            // survive the session.
            boolean shengYIOn = AppCache.getBoolean("soundswitch", true);
            boolean notifyOn = AppCache.getBoolean("notifyswitch", true);
            MobPush.stopPush();
            AppCache.clearAllData();
            AppCache.save(Macro.IS_FIRST_FLAG, isFirst);
            AppCache.save(Macro.XIEYI_FIRST_FLAG, xieyiFirst);
            AppCache.save("soundswitch", shengYIOn);
            AppCache.save("notifyswitch", notifyOn);
            if (!AppApplication.getInstance().getTopActivity().getClass().getSimpleName().equals("LoginOtherActivity")) {
                Constant.print("来这了");
                BusProvider.getInstance().post(new LogOutEvent());
                Intent intent = new Intent(AppApplication.getInstance().getTopActivity(), LoginOtherActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                AppApplication.getInstance().getTopActivity().startActivity(intent);
                AppApplication.getInstance().finishNoMainActivity();

            }
        }
        // The Message is sent in every case, even after a logout redirect, so the caller's handler
        // always receives the status.
        m.sendToTarget();
    }
}
