/*
 * Builds request bodies for a few server calls and starts each one on a background thread. Each
 * method follows the same order: check connectivity, put the fields into a map, turn the map into
 * JSON with the shared Gson instance Constant.g, take a Message from the caller's Handler, then
 * start an AsyncTaskForPost. The task gets the endpoint name, the JSON text, the message and the
 * expected reply type.
 */
package com.example.commonapp.network;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.example.commonapp.R;
import com.example.commonapp.bean.ApkInfo;
import com.example.commonapp.bean.MsgBean;
import com.example.commonapp.bean.UserBean;
import com.example.commonapp.utils.Constant;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each method posts a JSON body to one endpoint and hands the reply back through a Message with a
 * fixed what code. When the network is down, it shows a toast and sends nothing, except that
 * getMessage hands its handler a failed 101 reply.
 */
public class UrlRequest {

    public static final String COMMON = "COMMON";
    public static final String LOGIN = "LOGIN";
    public static final String BINDING_PHONE = "BINDING_PHONE";
    public static final String IDENTITY_AUTHENTICATION = "IDENTITY_AUTHENTICATION";
    public static final String REGISTER = "REGISTER";
    public static final String RETRIEVE_PASSWORD = "RETRIEVE_PASSWORD";
    public static final String UPDATE_PASSWORD = "UPDATE_PASSWORD";

    /**
     * 短信验证码
     */
    public static void getMessageCode(Context context, Handler handler, String phoneNumber, String type) {

        if (IsWebCanBeUse.isWebCanBeUse(context)) { // 网络可用

            Map<String, String> params = new HashMap<>();
            params.put("phoneNumber", phoneNumber);
            // type is sent unchanged as smsType; only this field tells apart the constants that
            // share the sendSms name.
            params.put("smsType", type);

            Message message = handler.obtainMessage(108);
            // The reply type is null, so no bean type is given for the reply.
            AsyncTaskForPost asyncTask = new AsyncTaskForPost(UrlInterface.SENDSMS, Constant.g.toJson(params), message, null);
            // executeOnExecutor on the shared pool lets this task run beside others, whereas
            // AsyncTask.execute would queue tasks one after another.
            asyncTask.executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    /**
     * 获取最新版本
     */
    public static void getApkInfo(Context context, Handler handler) {

        if (IsWebCanBeUse.isWebCanBeUse(context)) { // 网络可用
            Map<String, String> params = new HashMap<>();
            // The value is a string literal because the map is Map<String, String>, so it goes out
            // as a JSON string, not a number.
            params.put("cellphonePlatform", "1");

            Message message = handler.obtainMessage(109);
            AsyncTaskForPost asyncTask = new AsyncTaskForPost(UrlInterface.GETAPKINFO, Constant.g.toJson(params), message, ApkInfo.class);
            asyncTask.executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    /**
     * 删除信息
     */
    public static void deleteMessage(Context context, Handler handler, String msgId, int position) {

        if (IsWebCanBeUse.isWebCanBeUse(context)) { // 网络可用
            Map<String, String> params = new HashMap<>();
            params.put("id", msgId);

            // position goes into both arg1 and arg2, so the reply tells the handler which list
            // item the deleted message belonged to.
            Message message = handler.obtainMessage(105, position, position);
            AsyncTaskForPost asyncTask = new AsyncTaskForPost(UrlInterface.DELETEMESSAGE, Constant.g.toJson(params), message, null);
            asyncTask.executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }

    /**
     * 获取消息列表
     */
    public static void getMessage(Context context, Handler handler, int category, int pageSize, int pageNum) {

        if (IsWebCanBeUse.isWebCanBeUse(context)) { // 网络可用
            // Object values keep the ints as JSON numbers, so a pageSize of 20 is sent as 20, not
            // "20".
            Map<String, Object> params = new HashMap<>();
            params.put("pageSize", pageSize);
            params.put("pageNum", pageNum);
            params.put("messageCategory", category);

            // The anonymous subclass keeps the generic List<MsgBean> at runtime, which a plain
            // Class object cannot express.
            Type type = new TypeToken<List<MsgBean>>() {
            }.getType();

            Message message = handler.obtainMessage(101);

            AsyncTaskForPost asyncTask = new AsyncTaskForPost(UrlInterface.GETMSGDETAIL, Constant.g.toJson(params), message, type);
            asyncTask.executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
            // This uses the same what code 101 as the online path, with arg1 set to -1 and the
            // no-network text in obj, so the handler's single branch covers both cases;
            // sendToTarget queues it on the handler's thread.
            handler.obtainMessage(101, -1, 0, context.getString(R.string.no_netwowk)).sendToTarget();
        }


    }

    /**
     * 行动路线是否查看
     */

    public static void routeSee(Context context, Handler handler, String userPk) {
        if (IsWebCanBeUse.isWebCanBeUse(context)) { // 网络可用
            Map<String, String> params = new HashMap<>();
            params.put("userPk", userPk);

            Message message = handler.obtainMessage(107);

            // The reply is expected to parse into a UserBean.
            AsyncTaskForPost asyncTask = new AsyncTaskForPost(UrlInterface.ISROUTESEE, Constant.g.toJson(params), message, UserBean.class);
            asyncTask.executeOnExecutor(Constant.threadPoolExecutor);
        } else {
            Constant.showToast(R.string.no_netwowk);
        }
    }


}
