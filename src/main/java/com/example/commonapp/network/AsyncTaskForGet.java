/*
 * Sends a GET request on a background thread through HttpUrlConnectionutil and delivers the parsed
 * result on an Android Message. The URL is built the same way as in the delete task, from
 * Macro.BASE_API, address and param. When the BasePojo code is "0000", the result is converted
 * with the given Class or Type, and the Type path also copies body.total into arg2. doInBackground
 * returns 1 or -1, and onPostExecute stores that in arg1 before sending the message.
 */
package com.example.commonapp.network;

import android.os.AsyncTask;
import android.os.Message;

import com.example.commonapp.Macro;
import com.example.commonapp.utils.Constant;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.URL;

public class AsyncTaskForGet extends AsyncTask<Integer, Integer, Integer> {
    String address="";
    Message message;
    String param="";
    private Type typeToken;
    private Class<?> aClass;
    String cookie;

    public AsyncTaskForGet(String address, String param, Message msg, Class aClass) {
        this.address=address;
        message=msg;
        this.param=param.toString();
        cookie=cookie;
        this.aClass=aClass;
    }

    public AsyncTaskForGet(String address, String param, Message msg, Type typeToken) {
        this.address=address;
        message=msg;
        this.param=param.toString();
        cookie=cookie;
        this.typeToken=typeToken;
    }

    @Override
    protected Integer doInBackground(Integer... integers) {
        try {
            // param is appended unchanged as the query string after "?".
            URL url = new URL(Macro.BASE_API + "app/" +address+"?"+param);
            Constant.print("接口请求https://app.example/c-system-app/api/app/" +address);
            Constant.print(address+"接口请求参数:"+param);
            InputStream getIs = HttpUrlConnectionutil.getHttpUrlConnectionisGET(url,cookie);
            // A null stream ends the request at once with a failure text in obj and -1.
            if(getIs==null){
                message.obj="请求失败";
                Constant.print("回调666");
                return -1;
            }
            String str = HttpUrlConnectionutil.convertStreamToStringUTF8(getIs);
            Constant.print(address+"接口响应"+str);
            BasePojo body = Constant.g.fromJson(str, BasePojo.class);
            // The literal is compared first, so a null code goes to the else branch instead of
            // throwing.
            if("0000".equals(body.code)){
                if(aClass!=null)
                    message.obj=Constant.g.fromJson(body.result,aClass);
                else if(typeToken!=null){
                    // Only the Type path sets arg2 from body.total; with a Class, arg2 keeps
                    // whatever value the Message already had.
                    message.obj=Constant.g.fromJson(body.result,typeToken);message.arg2=body.total;
                }
                Constant.print("回调1");
                return 1;
            }else{
                // Unlike the delete task, a failure here does not set arg2; only the server's msg
                // is passed on.
                message.obj=body.msg;
                Constant.print("回调2");
                return -1;
            }

        } catch (Exception e) {
            // Any exception, such as a malformed URL or a failed Gson parse, ends here with a
            // failure text and -1.
            e.printStackTrace();
            message.obj="请求失败";
            Constant.print("回调3"+e.getMessage());
            return -1;
        }


    }

    @Override
    protected void onPostExecute(Integer aBoolean) {
        // On the main thread, the status from doInBackground goes into arg1 and the message is
        // sent to its handler.
        message.arg1=aBoolean;
        Constant.print("回调22");
        message.sendToTarget();
    }


}
