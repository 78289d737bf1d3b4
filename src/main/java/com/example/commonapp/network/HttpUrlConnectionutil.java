/*
 * Wraps HttpURLConnection for GET, DELETE, POST, PUT and caller-chosen-method requests that hand
 * back the raw response body as an InputStream, plus two helpers that turn such a stream into a
 * String or a Bitmap. Each request method runs the same steps in order: call SSLIgnore.ignoreSsl,
 * open and configure a connection with the shared timeout, write any body, read the status, and
 * use needRedirect to decide whether to follow one Location hop on a second connection configured
 * the same way. Callers get the body stream only when the final status is 200, and null otherwise.
 * The one exception is the JSON POST, which returns the error stream when the first response is
 * neither 200 nor a followed redirect. Only the GET, DELETE, JSON POST and PUT variants add a
 * token header read from AppCache.
 */
package com.example.commonapp.network;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.example.commonapp.AppCache;
import com.example.commonapp.utils.Constant;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Holds only static members and no per-request state, so the methods can be called from anywhere
 * without an instance; the timeout field is the only shared value.
 */
public class HttpUrlConnectionutil {

    /**
     * Timeout in milliseconds, so 20 seconds, applied to both connecting and reading on every
     * connection, including redirected ones; being static and non-final, a change here affects all
     * later requests.
     */
    private static  int timeout = 20000;
    //判断是否需要重定向
    public static boolean needRedirect(int responseCode) {
        // 200 is the common case and returns before the switch; the result would be the same
        // without it, since 200 also falls to the default branch.
        if(responseCode == 200){
            return false;
        }
        // HttpURLConnection follows same-protocol redirects itself by default, so a 3xx seen here
        // is typically one it declined, such as a move between http and https.
        switch (responseCode) {
            case HttpURLConnection.HTTP_MOVED_PERM:
            case HttpURLConnection.HTTP_MOVED_TEMP:
            case HttpURLConnection.HTTP_SEE_OTHER:
                return true;
            // Any other code, including 307 and 308, is not followed; for example, a 307 makes the
            // calling method skip the redirect branch and, being not 200, return null.
            default:
                return false;
        }
    }
    /**
     * Sends a GET with the cached token and returns the body stream for a final 200, else null;
     * the cookies argument is not read, and the returned stream is left open for the caller to
     * consume and close.
     */
    public static InputStream getHttpUrlConnectionisGET(URL url,String cookies) throws IOException {
        InputStream inputStream = null;
        // A failure in ignoreSsl is only printed, so the request still goes ahead with whatever
        // SSL settings are in effect.
        try {
            SSLIgnore.ignoreSsl();
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        urlConnection.setRequestMethod("GET");
        urlConnection.setConnectTimeout(timeout);
        urlConnection.setReadTimeout(timeout);
        urlConnection.setDoInput(true);
        urlConnection.setDefaultUseCaches(false);
        // Reading the token from AppCache can throw; the exception is printed and the request is
        // sent without the token header rather than failing.
        try {
            urlConnection.setRequestProperty("token", AppCache.get("twb_app_token"));
        }catch (Exception e){
            e.printStackTrace();
        }
        // getResponseCode sends the request and blocks up to the read timeout; a connect or read
        // failure surfaces here as an IOException thrown to the caller.
        int responseCode = urlConnection.getResponseCode();
        if(needRedirect(responseCode)){
            // Header lookup is tried with both capitalisations; if both return null, location
            // stays null and the URL built from it below cannot be formed.
            String location = urlConnection.getHeaderField("Location");
            if(location == null){
                location = urlConnection.getHeaderField("location");
            }
            try {
                SSLIgnore.ignoreSsl();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only one hop is followed: the second connection's status is compared with 200
            // directly, so a further redirect from it yields null.
            URL newUrl = new URL (location);
            // The follow-up connection gets the same method, timeouts and cache setting but
            // carries no token header.
            HttpURLConnection conn = (HttpURLConnection) newUrl.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            conn.setDoInput(true);
            conn.setDefaultUseCaches(false);
            int code = conn.getResponseCode();
            Constant.print("重定向后服务器响应代码:     "+ code);
            if (code == 200) {
                inputStream = conn.getInputStream();
            }
        }else {
            Constant.print("服务器响应代码:     "+ responseCode);
            if (responseCode == 200) {
                inputStream = urlConnection.getInputStream();
            }
        }
        // Null here means the final status was not 200; callers must check before reading.
        return inputStream;
    }
    /**
     * Same flow as the GET variant but with the DELETE method on both the first and the redirected
     * connection, returning the body stream only on a final 200.
     */
    public static InputStream getHttpUrlConnectionisDelete(URL url,String cookies) throws IOException {
        InputStream inputStream = null;
        try {
            SSLIgnore.ignoreSsl();
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        urlConnection.setRequestMethod("DELETE");
        urlConnection.setConnectTimeout(timeout);
        urlConnection.setReadTimeout(timeout);
        urlConnection.setDoInput(true);
        urlConnection.setDefaultUseCaches(false);
        try {
            urlConnection.setRequestProperty("token", AppCache.get("twb_app_token"));
        }catch (Exception e){
            e.printStackTrace();
        }
        int responseCode = urlConnection.getResponseCode();
        if(needRedirect(responseCode)){
            String location = urlConnection.getHeaderField("Location");
            if(location == null){
                location = urlConnection.getHeaderField("location");
            }
            try {
                SSLIgnore.ignoreSsl();
            } catch (Exception e) {
                e.printStackTrace();
            }
            URL newUrl = new URL (location);
            HttpURLConnection conn = (HttpURLConnection) newUrl.openConnection();
            conn.setRequestMethod("DELETE");
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            conn.setDoInput(true);
            conn.setDefaultUseCaches(false);
            int code = conn.getResponseCode();
            Constant.print("重定向后服务器响应代码:     "+ code);
            if (code == 200) {
                inputStream = conn.getInputStream();
            }
        }else {
            Constant.print("服务器响应代码:     "+ responseCode);
            if (responseCode == 200) {
                inputStream = urlConnection.getInputStream();
            }
        }
        return inputStream;
    }

    /**
     * A GET variant that sends an Authorization header built from the "APPCODE " prefix instead of
     * the cached token, and logs nothing; otherwise it follows the same single-hop redirect and
     * 200-only rules.
     */
    public static InputStream getHttpUrlConnectionisGETScanner(URL url,String cookies) throws IOException {
        InputStream inputStream = null;
        try {
            SSLIgnore.ignoreSsl();
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        urlConnection.setRequestMethod("GET");
        // The Authorization header is set again on the redirected connection so the follow-up
        // request also carries it.
        urlConnection.setRequestProperty("Authorization", "APPCODE " + "YOUR_APP_CODE");
        urlConnection.setConnectTimeout(timeout);
        urlConnection.setReadTimeout(timeout);
        urlConnection.setDoInput(true);
        urlConnection.setDefaultUseCaches(false);
        int responseCode = urlConnection.getResponseCode();
        if(needRedirect(responseCode)){
            String location = urlConnection.getHeaderField("Location");
            if(location == null){
                location = urlConnection.getHeaderField("location");
            }
            try {
                SSLIgnore.ignoreSsl();
            } catch (Exception e) {
                e.printStackTrace();
            }
            URL newUrl = new URL (location);
            HttpURLConnection conn = (HttpURLConnection) newUrl.openConnection();
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Authorization", "APPCODE " + "YOUR_APP_CODE");
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            conn.setDoInput(true);
            conn.setDefaultUseCaches(false);
            int code = conn.getResponseCode();
            if (code == 200) {
                inputStream = conn.getInputStream();
            }
        }else {
            if (responseCode == 200) {
                inputStream = urlConnection.getInputStream();
            }
        }
        return inputStream;
    }

    /**
     * POSTs jsonStr as a UTF-8 JSON body with the cached token, resending the same body if the
     * server redirects. It returns the success stream on 200, the error stream on any other
     * non-redirect status, and null if the redirected request does not return 200.
     */
    public static InputStream getHttpUrlConnectionisPOST(URL url, String jsonStr, String cookies) throws IOException {
        InputStream inputStream = null;
        try {
            SSLIgnore.ignoreSsl();
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        urlConnection.setRequestMethod("POST");
        urlConnection.setConnectTimeout(timeout);
        urlConnection.setRequestProperty("Content-Type", "application/json");
        urlConnection.setReadTimeout(timeout);
        urlConnection.setDoInput(true);
        urlConnection.setDoOutput(true);
        urlConnection.setDefaultUseCaches(false);
        try {
            urlConnection.setRequestProperty("token", AppCache.get("twb_app_token"));
        }catch (Exception e){
            e.printStackTrace();
        }
        urlConnection.setRequestProperty("charset", "UTF-8");
        // The body must be fully written and closed before getResponseCode, because reading the
        // status is what completes and sends the request.
        OutputStream outputStream = urlConnection.getOutputStream();
        // jsonStr must be non-null; its UTF-8 bytes are sent as-is, for example "{}" goes out as
        // two bytes.
        outputStream.write(jsonStr.getBytes("UTF-8"));
        outputStream.flush();
        outputStream.close();
        int responseCode = urlConnection.getResponseCode();
        if(needRedirect(responseCode)){
            String location = urlConnection.getHeaderField("Location");
            if(location == null){
                location = urlConnection.getHeaderField("location");
            }
            // The first connection is released before the redirect, since its response is no
            // longer needed once the Location value is read.
            urlConnection.disconnect();
            try {
                SSLIgnore.ignoreSsl();
            } catch (Exception e) {
                e.printStackTrace();
            }
            URL newUrl = new URL (location);
            HttpURLConnection conn = (HttpURLConnection) newUrl.openConnection();
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(timeout);
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setReadTimeout(timeout);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setDefaultUseCaches(false);
            conn.setRequestProperty("charset", "UTF-8");
            // A POST body cannot be replayed from the first connection, so the same string is
            // encoded and written again on the new one.
            OutputStream out = conn.getOutputStream();
            out.write(jsonStr.getBytes("UTF-8"));
            out.flush();
            out.close();
            int code = conn.getResponseCode();
            Constant.print("重定向后服务器响应代码:     "+ code);
            if (code == 200) {
                inputStream = conn.getInputStream();
            }
        }else {
            Constant.print("服务器响应代码:     "+ responseCode);
            if (responseCode == 200) {
                inputStream = urlConnection.getInputStream();
            }else {
                InputStream errorStream = urlConnection.getErrorStream();
                return  errorStream;
            }
        }
        return inputStream;
    }

    /**
     * Mirrors the JSON POST flow for PUT, but labels the body as
     * application/x-www-form-urlencoded, and on a non-200 status without a redirect returns null
     * instead of the error stream.
     */
    public static InputStream getHttpUrlConnectionisPUT(URL url, String jsonStr, String cookies) throws IOException {
        InputStream inputStream = null;
        try {
            SSLIgnore.ignoreSsl();
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        urlConnection.setRequestMethod("PUT");
        urlConnection.setConnectTimeout(timeout);
        urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        urlConnection.setReadTimeout(timeout);
        urlConnection.setDoInput(true);
        urlConnection.setDoOutput(true);
        urlConnection.setDefaultUseCaches(false);
        try {
            urlConnection.setRequestProperty("token", AppCache.get("twb_app_token"));
        }catch (Exception e){
            e.printStackTrace();
        }
        // The charset property is sent as an ordinary request header alongside Content-Type.
        urlConnection.setRequestProperty("charset", "UTF-8");
        OutputStream outputStream = urlConnection.getOutputStream();
        outputStream.write(jsonStr.getBytes("UTF-8"));
        outputStream.flush();
        outputStream.close();
        int responseCode = urlConnection.getResponseCode();
        if(needRedirect(responseCode)){
            String location = urlConnection.getHeaderField("Location");
            if(location == null){
                location = urlConnection.getHeaderField("location");
            }
            urlConnection.disconnect();
            try {
                SSLIgnore.ignoreSsl();
            } catch (Exception e) {
                e.printStackTrace();
            }
            URL newUrl = new URL (location);
            HttpURLConnection conn = (HttpURLConnection) newUrl.openConnection();
            conn.setRequestMethod("PUT");
            conn.setConnectTimeout(timeout);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.setReadTimeout(timeout);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setDefaultUseCaches(false);
            conn.setRequestProperty("charset", "UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(jsonStr.getBytes("UTF-8"));
            out.flush();
            out.close();
            int code = conn.getResponseCode();
            Constant.print("重定向后服务器响应代码:     "+ code);
            if (code == 200) {
                inputStream = conn.getInputStream();
            }
        }else {
            Constant.print("服务器响应代码:     "+ responseCode);
            if (responseCode == 200) {
                inputStream = urlConnection.getInputStream();
            }
        }
        return inputStream;
    }
    /**
     * POSTs a pre-encoded form string such as "a=1&b=2" as UTF-8 without the token header; the
     * output stream is flushed but not closed before the status is read, and the first connection
     * is not disconnected before a redirect.
     */
    public static InputStream getFormPOST(URL url, String from, String cookies) throws IOException {
        InputStream inputStream = null;
        try {
            SSLIgnore.ignoreSsl();
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        urlConnection.setRequestMethod("POST");
        urlConnection.setConnectTimeout(timeout);
        urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        urlConnection.setReadTimeout(timeout);
        urlConnection.setDoInput(true);
        urlConnection.setDoOutput(true);
        urlConnection.setDefaultUseCaches(false);
        urlConnection.setRequestProperty("charset", "UTF-8");
        OutputStream outputStream = urlConnection.getOutputStream();
        outputStream.write(from.getBytes("UTF-8"));
        outputStream.flush();
        // Reading the status here completes the request even though the output stream was only
        // flushed.
        int responseCode = urlConnection.getResponseCode();
        if(needRedirect(responseCode)){
            String location = urlConnection.getHeaderField("Location");
            if(location == null){
                location = urlConnection.getHeaderField("location");
            }
            try {
                SSLIgnore.ignoreSsl();
            } catch (Exception e) {
                e.printStackTrace();
            }
            URL newUrl = new URL (location);
            HttpURLConnection conn = (HttpURLConnection) newUrl.openConnection();
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(timeout);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.setReadTimeout(timeout);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setDefaultUseCaches(false);
            conn.setRequestProperty("charset", "UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(from.getBytes("UTF-8"));
            out.flush();
            int code = conn.getResponseCode();
            Constant.print("重定向后服务器响应代码:     "+ code);
            if (code == 200) {
                inputStream = conn.getInputStream();
            }
        }else {
            Constant.print("服务器响应代码:     "+ responseCode);
            if (responseCode == 200) {
                inputStream = urlConnection.getInputStream();
            }
        }
        return inputStream;
    }

    /**
     * Like the form POST, but the HTTP method is taken from the get argument and applied to both
     * the first and the redirected connection, and the chosen method is logged before sending.
     */
    public static InputStream getNoGet(URL url, String from, String cookies, String get) throws IOException {
        InputStream inputStream = null;
        try {
            SSLIgnore.ignoreSsl();
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        // setRequestMethod throws ProtocolException, an IOException, if the string is not a method
        // HttpURLConnection accepts, so a bad value fails before any network traffic.
        urlConnection.setRequestMethod(get);
        Constant.print("请求方式" + get);
        urlConnection.setConnectTimeout(timeout);
        urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        urlConnection.setReadTimeout(timeout);
        urlConnection.setDoInput(true);
        // Output is enabled for every method passed in, since a body is always written below.
        urlConnection.setDoOutput(true);
        urlConnection.setDefaultUseCaches(false);
        urlConnection.setRequestProperty("charset", "UTF-8");
        OutputStream outputStream = urlConnection.getOutputStream();
        outputStream.write(from.getBytes("UTF-8"));
        outputStream.flush();
        int responseCode = urlConnection.getResponseCode();
        if(needRedirect(responseCode)){
            String location = urlConnection.getHeaderField("Location");
            if(location == null){
                location = urlConnection.getHeaderField("location");
            }
            try {
                SSLIgnore.ignoreSsl();
            } catch (Exception e) {
                e.printStackTrace();
            }
            URL newUrl = new URL (location);
            HttpURLConnection conn = (HttpURLConnection) newUrl.openConnection();
            conn.setRequestMethod(get);
            conn.setConnectTimeout(timeout);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.setReadTimeout(timeout);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setDefaultUseCaches(false);
            conn.setRequestProperty("charset", "UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(from.getBytes("UTF-8"));
            out.flush();
            int code = conn.getResponseCode();
            Constant.print("重定向后服务器响应代码:     "+ code);
            if (code == 200) {
                inputStream = conn.getInputStream();
            }
        }else {
            Constant.print("服务器响应代码:     "+ responseCode);
            if (responseCode == 200) {
                inputStream = urlConnection.getInputStream();
            }
        }
        return inputStream;
    }

    /**
     * Same form-encoded POST sequence as getFormPOST, with the same single-hop redirect and the
     * same 200-only success rule, and no token header.
     */
    public static InputStream getHttpMallPOST(URL url, String from, String cookies) throws IOException {
        InputStream inputStream = null;
        try {
            SSLIgnore.ignoreSsl();
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        urlConnection.setRequestMethod("POST");
        urlConnection.setConnectTimeout(timeout);
        urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        urlConnection.setReadTimeout(timeout);
        urlConnection.setDoInput(true);
        urlConnection.setDoOutput(true);
        urlConnection.setDefaultUseCaches(false);
        urlConnection.setRequestProperty("charset", "UTF-8");
        OutputStream outputStream = urlConnection.getOutputStream();
        outputStream.write(from.getBytes("UTF-8"));
        outputStream.flush();
        int responseCode = urlConnection.getResponseCode();
        if(needRedirect(responseCode)){
            String location = urlConnection.getHeaderField("Location");
            if(location == null){
                location = urlConnection.getHeaderField("location");
            }
            try {
                SSLIgnore.ignoreSsl();
            } catch (Exception e) {
                e.printStackTrace();
            }
            URL newUrl = new URL (location);
            HttpURLConnection conn = (HttpURLConnection) newUrl.openConnection();
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(timeout);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.setReadTimeout(timeout);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setDefaultUseCaches(false);
            conn.setRequestProperty("charset", "UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(from.getBytes("UTF-8"));
            out.flush();
            int code = conn.getResponseCode();
            Constant.print("重定向后服务器响应代码:     "+ code);
            if (code == 200) {
                inputStream = conn.getInputStream();
            }
        }else {
            Constant.print("服务器响应代码:     "+ responseCode);
            if (responseCode == 200) {
                inputStream = urlConnection.getInputStream();
            }
        }
        return inputStream;
    }

    /**
     * Reads the whole stream as UTF-8 text, one line at a time, and closes the stream on both
     * success and failure. A null stream fails when the reader is built, before the try.
     */
    public static String convertStreamToStringUTF8(InputStream is) throws IOException {
        String result = "";
        StringBuffer sb = new StringBuffer();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            String line;
            // readLine strips line terminators and nothing is appended between lines, so a body of
            // "a\nb" becomes "ab"; an empty stream yields the empty string.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            // The stream is closed before the exception is rethrown, so the caller gets the
            // original IOException and does not need to close the stream itself.
            e.printStackTrace();
            is.close();
            throw e;
        }
        is.close();
        result = sb.toString();
        return result;
    }
    /**
     * BitmapFactory.decodeStream returns null when the bytes cannot be decoded as an image; the
     * stream is not closed here, so the caller still owns it.
     */
    public static Bitmap convertStreamToBitmap(InputStream is) {
        Bitmap bitmap = BitmapFactory.decodeStream(is);
        return bitmap;
    }


}
