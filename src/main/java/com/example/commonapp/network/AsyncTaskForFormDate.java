/*
 * Uploads text fields and files as one multipart/form-data POST on a background thread and reports
 * the result on an Android Message. post writes each text part and then each file part around a
 * random boundary, copying file bytes in 100 KB chunks, then writes the closing boundary and reads
 * the status. When HttpUrlConnectionutil.needRedirect accepts that status, the first connection is
 * closed and the whole body is written again to the Location URL. Otherwise the first response is
 * handled directly. post returns 200 or -1, and onPostExecute puts that in arg1, with obj holding
 * the parsed BasePojo, the server's msg, or a failure text.
 */
package com.example.commonapp.network;

import android.os.AsyncTask;
import android.os.Message;

import com.example.commonapp.utils.Constant;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.UUID;

/**
 * 表单请求
 */

public class AsyncTaskForFormDate extends AsyncTask<Integer, Integer, Integer> {
    /**
     * A complete URL is used as given, with no base prefix added.
     */
    String actionUrl="";
    Map<String, String> params;
    /**
     * Each key is the form field name; the file's path after the last "/" becomes the part's
     * filename.
     */
    Map<String, File> files;
    Message message;

    /**
     * params must not be null, because its toString is called here and its entries are iterated
     * later.
     */
    public AsyncTaskForFormDate(String actionUrl, Map<String, String> params, Map<String, File> files, Message msg) {
        this.actionUrl=actionUrl;
        this.files=files;
        message=msg;
        this.params=params;
        Constant.print("地址:"+actionUrl);
        Constant.print("参数:"+params.toString());
        Constant.print("文件参数:"+Constant.g.toJson(files));

    }


    @Override
    protected Integer doInBackground(Integer... integers) {
        return post(actionUrl,params,files);
    }

    @Override
    protected void onPostExecute(Integer aBoolean) {
        message.arg1=aBoolean;
        message.sendToTarget();
    }

    public Integer post(String actionUrl, Map<String, String> params,Map<String, File> files) {
        HttpURLConnection conn = null, conn2 = null;
        try {
            // The boundary is a random UUID, so it is unlikely to appear inside any field value or
            // file content.
            String BOUNDARY = UUID.randomUUID().toString(); //边界标识 随机生成
            String PREFIX = "--" , LINE_END = "\r\n";
            String CONTENT_TYPE = "multipart/form-data"; //内容类型
            URL uri = new URL(actionUrl);
            conn = (HttpURLConnection) uri.openConnection();
            // The connect and read timeouts are each 60,000 ms.
            conn.setConnectTimeout(1000*60);
            conn.setReadTimeout(1000*60);
            conn.setDoInput(true); //允许输入
            conn.setDoOutput(true); //允许输出
            conn.setUseCaches(false);
            conn.setRequestMethod("POST"); //POST请求
            conn.setRequestProperty("connection", "keep-alive");
            conn.setRequestProperty("Charsert", "UTF-8");
            conn.setRequestProperty("Content-Type", CONTENT_TYPE + ";boundary=" + BOUNDARY);
            Constant.print(params.keySet().toString());
            Constant.print(params.values().toString());

//首先组拼文本类型的参数
            StringBuilder sb = new StringBuilder();
            // Each text part is "--" + boundary + CRLF, three header lines, a blank line, then the
            // value and CRLF; key "a" with value "1" gives "--B\r\nContent-Disposition: form-data;
            // name=\"a\"\r\n...\r\n\r\n1\r\n".
            for (Map.Entry<String, String> entry : params.entrySet()) {
                sb.append(PREFIX);
                sb.append(BOUNDARY);
                sb.append(LINE_END);
                sb.append("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END);
                sb.append("Content-Type: text/plain; charset=UTF-8" + LINE_END);
                sb.append("Content-Transfer-Encoding: 8bit" + LINE_END);
                sb.append(LINE_END);
                sb.append(entry.getValue());
                sb.append(LINE_END);
            }
            // Opening the output stream connects, so every request property above has to be set
            // before this line.
            DataOutputStream outStream = new DataOutputStream(conn.getOutputStream());
            BufferedOutputStream bos=new BufferedOutputStream(outStream);
            Constant.print("参数:"+sb.toString());
            bos.write(sb.toString().getBytes());

           //发送文件数据
            if (files !=null&&files.size()>0){
                for (Map.Entry<String, File> file: files.entrySet()) {
                    StringBuilder sb1 = new StringBuilder();
                    // The path "/sdcard/d/b.jpg" gives filename "b.jpg"; a path with no "/" gives
                    // lastIndexOf -1, so substring(0) keeps the whole path.
                    sb1.append("Content-Disposition: form-data; name=\"" + file.getKey() +"\"" + "; filename=\"" +file.getValue().getPath().substring(file.getValue().getPath().lastIndexOf("/")+1)+ "\"" + LINE_END);
                    bos.write((PREFIX + BOUNDARY + LINE_END + sb1.toString()+"Content-Type: multipart/form-data; charset=UTF-8" + LINE_END + LINE_END).getBytes());
                    FileInputStream fis = new FileInputStream(file.getValue().getPath());
                    BufferedInputStream bis=new BufferedInputStream(fis);
                    int bytes = 0 ;
                    // Each read moves up to 102,400 bytes of the file into the request body.
                    byte[] bufferOut = new byte[1024*100];
                    try {
                        while ((bytes = bis.read(bufferOut)) != -1) {
                            bos.write(bufferOut, 0, bytes);
                        }
                    } finally {
                        // The file stream is closed even when a write to the connection fails part
                        // way.
                        bis.close();
                    }
                    // A CRLF ends each file part before the next boundary or the closing
                    // delimiter.
                    bos.write(LINE_END.getBytes());

                    bos.flush();
                }

            }
//结束文件数据的发送
            byte[] end_data = (PREFIX + BOUNDARY + PREFIX + LINE_END).getBytes();
            bos.write(end_data);
            bos.flush();

            int res = 0;
            // Reading the response code sends the buffered body and waits for the server's status.
            res = conn.getResponseCode(); //接收响应代码
            if(HttpUrlConnectionutil.needRedirect(res)){
                String url=conn.getHeaderField("Location");
                // The lowercase header name is tried as a second lookup; if both are absent, new
                // URL(null) throws and the catch reports failure.
                if(url==null){url=conn.getHeaderField("location");}
                // The first connection and its streams are closed before the second request opens.
                bos.close();outStream.close();conn.disconnect();
                URL newUrl = new URL(url);
                conn2 = (HttpURLConnection) newUrl.openConnection();
                conn2.setConnectTimeout(1000*60);
                conn2.setReadTimeout(1000*60);
                conn2.setDoInput(true); //允许输入
                conn2.setDoOutput(true); //允许输出
                conn2.setUseCaches(false);
                conn2.setRequestMethod("POST"); //POST请求
                conn2.setRequestProperty("connection", "keep-alive");
                conn2.setRequestProperty("Charsert", "UTF-8");
                // The same boundary is reused, so the parts written to conn2 match its
                // Content-Type header.
                conn2.setRequestProperty("Content-Type", CONTENT_TYPE + ";boundary=" + BOUNDARY);
                Constant.print(params.keySet().toString());
                Constant.print(params.values().toString());

                //首先组拼文本类型的参数
                StringBuilder sb2 = new StringBuilder();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    sb2.append(PREFIX);
                    sb2.append(BOUNDARY);
                    sb2.append(LINE_END);
                    sb2.append("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END);
                    sb2.append("Content-Type: text/plain; charset=UTF-8" + LINE_END);
                    sb2.append("Content-Transfer-Encoding: 8bit" + LINE_END);
                    sb2.append(LINE_END);
                    sb2.append(entry.getValue());
                    sb2.append(LINE_END);
                }
                DataOutputStream outStream2 = new DataOutputStream(conn2.getOutputStream());
                BufferedOutputStream bos2 =new BufferedOutputStream(outStream2);
                bos2.write(sb2.toString().getBytes());

                if (files !=null&&files.size()>0){
                    for (Map.Entry<String, File> file : files.entrySet()) {
                        StringBuilder sb3 = new StringBuilder();
                        sb3.append("Content-Disposition: form-data; name=\"" + file.getKey() + "\"" + "; filename=\"" + file.getValue().getPath().substring(file.getValue().getPath().lastIndexOf("/") + 1) + "\"" + LINE_END);

                        // In this branch the part headers are encoded explicitly as UTF-8.
                        bos2.write((PREFIX + BOUNDARY + LINE_END + sb3.toString() + "Content-Type: multipart/form-data; charset=UTF-8" + LINE_END + LINE_END).getBytes("utf-8"));
                        FileInputStream fis2 = new FileInputStream(file.getValue().getPath());
                        BufferedInputStream bis2=new BufferedInputStream(fis2);
                        int bytes2 = 0;
                        byte[] bufferOut2 = new byte[1024 * 100];
                        try {
                            while ((bytes2 = bis2.read(bufferOut2)) != -1) {
                                bos2.write(bufferOut2, 0, bytes2);
                            }
                        } finally {
                            bis2.close();
                        }
                        bos2.write(LINE_END.getBytes());
                        bos2.flush();
                    }
                }
                //结束文件数据的发送
                byte[] end_data2 = (PREFIX + BOUNDARY + PREFIX + LINE_END).getBytes();
                bos2.write(end_data2);
                bos2.flush();
                // Only HTTP 200 on the second request counts as success; another redirect status
                // from it is treated as failure.
                if(conn2.getResponseCode() == HttpURLConnection.HTTP_OK){
                    String body = convertStreamToStringUTF8(conn2.getInputStream());
                    bos2.close();outStream2.close();conn2.disconnect();
                    BasePojo jsonbody=Constant.g.fromJson(body, BasePojo.class);
                    // 200 is returned even when the code is not "0000", so the handler tells the
                    // cases apart by obj: a BasePojo on "0000", otherwise the msg text.
                    if("0000".equals(jsonbody.code)){
                        message.obj=jsonbody;
                    }else message.obj=jsonbody.msg;
                    return 200;
                }else{
                    bos2.close();outStream2.close();conn2.disconnect();
                    message.obj="访问失败";
                    return -1;
                }
            }
            if (res == 200) {
                /**获取响应内容*/
                String body = convertStreamToStringUTF8(conn.getInputStream());
                Constant.print(body);
                bos.close();outStream.close();conn.disconnect();
                BasePojo jsonbody=Constant.g.fromJson(body, BasePojo.class);
                Constant.print("身份"+body);
                // Here code.equals is called on the field itself, so a null code throws into the
                // catch and the call returns -1.
                if(jsonbody.code.equals("0000")){
                    message.obj=jsonbody;
                }else message.obj=jsonbody.msg;
                return 200;
            } else {
                bos.close();outStream.close();conn.disconnect();
                message.obj="访问失败";
                return -1;
            }
        } catch (Exception e) {
            // Whichever connections were opened are disconnected, and the handler receives -1 with
            // a failure text.
            e.printStackTrace();
            if(conn!=null){conn.disconnect();}
            if(conn2!=null){conn2.disconnect();}
            message.obj="访问失败";
            return -1;
        }
    }

    /**
     * Decodes the stream as UTF-8 and joins its lines with no separator, then closes it; a read
     * error is printed and whatever text was already read is returned.
     */
    private static String convertStreamToStringUTF8(InputStream is) throws IOException {
        StringBuffer sb = new StringBuffer();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "utf-8"));
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        is.close();
        return sb.toString();
    }

}
