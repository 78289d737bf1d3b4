/*
 * Sends a delete request on a background thread through HttpUrlConnectionutil and reports the
 * outcome on an Android Message. The URL is Macro.BASE_API + "app/" + address + "?" + param. The
 * reply is parsed as a BasePojo, and when its code is "0000" its result is converted with Gson
 * into either the Class or the Type given to the constructor. doInBackground fills message.obj and
 * arg2 and returns 1 or -1; onPostExecute stores that value in arg1 and sends the message to its
 * handler.
 */
package com.example.commonapp.network;

import android.os.AsyncTask;
import android.os.Message;

import com.example.commonapp.Macro;
import com.example.commonapp.utils.Constant;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.URL;

public class AsyncTaskForDelete extends AsyncTask<Integer, Integer, Integer> {
    String address="";
    Message message;
    String param="";
    /**
     * Only one of typeToken and aClass is set, depending on the constructor used; aClass is
     * checked first when the result is converted.
     */
    private Type typeToken;
    private Class<?> aClass;
    String cookie;

    public AsyncTaskForDelete(String address, String param, Message msg, Class aClass) {
        this.address=address;
        message=msg;
        this.param=param.toString();
        cookie=cookie;
        this.aClass=aClass;
    }

    public AsyncTaskForDelete(String address, String param, Message msg, Type typeToken) {
        this.address=address;
        message=msg;
        this.param=param.toString();
        cookie=cookie;
        this.typeToken=typeToken;
    }

    @Override
    protected Integer doInBackground(Integer... integers) {
        try {
            // param is appended unchanged, so address "x" with param "id=5" yields BASE_API +
            // "app/x?id=5".
            URL url = new URL(Macro.BASE_API + "app/" +address+"?"+param);
            Constant.print("接口请求https://app.example/c-system-app/api/app/" +address+"?"+param);
            Constant.print("接口请求参数:"+param);
            InputStream getIs = HttpUrlConnectionutil.getHttpUrlConnectionisDelete(url,cookie);
            // A null stream counts as failure: obj gets a failure text, arg2 is left as it was,
            // and arg1 becomes -1.
            if(getIs==null){
                message.obj="请求失败";
                return -1;
            }
            String str = HttpUrlConnectionutil.convertStreamToStringUTF8(getIs);
            Constant.print("接口响应"+str);
            BasePojo body = Constant.g.fromJson(str, BasePojo.class);
            // Calling equals on the literal keeps a null code from throwing, so it simply falls to
            // the else branch.
            if("0000".equals(body.code)){
                message.arg2=1;
                if(aClass!=null)
                    message.obj=Constant.g.fromJson(body.result,aClass);
                else if(typeToken!=null)
                    message.obj=Constant.g.fromJson(body.result,typeToken);
                return 1;
            }else{
                message.obj=body.msg;
                // Even when the code is not "0000", arg2 still reflects body.success: 1 when it is
                // true, 2 when it is false.
                if(body.success)
                    message.arg2=1;
                else message.arg2=2;
                return -1;
            }

        } catch (Exception e) {
            // Any exception, including a failed Gson parse or a null body, ends here with a
            // failure text and -1.
            e.printStackTrace();
            message.obj="请求失败";
            return -1;
        }


    }

    @Override
    protected void onPostExecute(Integer aBoolean) {
        // Runs on the main thread after doInBackground, so the handler gets 1 or -1 in arg1
        // together with the obj and arg2 set above.
        message.arg1=aBoolean;

        message.sendToTarget();
    }


}
