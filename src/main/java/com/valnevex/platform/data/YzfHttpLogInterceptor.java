/*
 * OkHttp interceptor that logs each request's method, URL, headers and body, sends it on down the
 * chain, then logs the response code, URL, request body, response body and elapsed milliseconds
 * before returning the response unchanged. Bodies are decoded with the charset from their content
 * type, falling back to UTF-8. printLongLog splits every message into pieces of at most 3500
 * characters so each entry stays within Logcat's per-entry length limit.
 */
package com.valnevex.platform.data;

import android.util.Log;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class YzfHttpLogInterceptor implements Interceptor {

    /**
     * 标签
     */
    private static final String TAG = "YzfHttpLogInterceptor";
    /**
     * 日志长度限制
     */
    private static final int LOG_MAX_LENGTH = 3500;
    /** UTF-8: */
    private static final Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Log.e(TAG, "===== YzfHttpLogInterceptor 开始工作 =====");
        Request request = chain.request();
        String requestBody = null;

        RequestBody body = request.body();
        if (body != null) {
            Buffer requestBuffer = new Buffer();
            // Copies the body into a local buffer so it can be read as text; the request passed to
            // proceed still carries its own body object.
            body.writeTo(requestBuffer);
            Charset charset = UTF8;
            MediaType contentType = body.contentType();
            if (contentType != null) {
                try {
                    // If the content type names an unsupported charset, the exception is printed
                    // and decoding continues with UTF-8.
                    charset = contentType.charset(UTF8);
                    if (charset == null) charset = UTF8;
                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace();
                }
            }
            requestBody = requestBuffer.readString(charset);
        }

        String logInfo = String.format("发送请求: method：%s\nurl：%s\n请求头：%s\n请求参数: %s", request.method(), request.url(), request.headers(), requestBody);

        printLongLog(TAG, logInfo);

        // The measured time covers only proceed, meaning the later interceptors and the network
        // exchange, not the request logging above.
        long t1 = System.nanoTime();
        //得到响应对象
        Response response = chain.proceed(request);
        long t2 = System.nanoTime();
        //计算请求耗时
        long dif = TimeUnit.NANOSECONDS.toMillis(t2 - t1);
        //得到响应的内容
        ResponseBody responseBody = response.body();
        String responseContent = "";
        if (responseBody != null) {
            BufferedSource source = responseBody.source();
            //请求全部数据
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            Charset charset = UTF8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                try {
                    charset = contentType.charset(UTF8);
                    if (charset == null) charset = UTF8;
                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace();
                }
            }
            //响应内容
            responseContent = buffer.clone().readString(charset);
        }
        //响应相关参数

        String responseLogInfo = String.format("收到响应: code:%d\n请求url：%s\n请求body：%s\nResponse: %s\n耗时: %dms",
                response.code(),
                response.request().url(),
                requestBody,
                responseContent,
                dif);

        printLongLog(TAG, responseLogInfo);
        return response;
    }

    private void printLongLog(String tag, String longLog) {
        // Null or empty messages log a placeholder instead of entering the loop.
        if (longLog == null || longLog.length() == 0) {
            Log.e(tag, "日志内容为空");
            return;
        }

        int totalLogLength = longLog.length();
        // Example: an 8000-character message prints [0,3500), then [3500,7000), then [7000,8000),
        // where the last end is clamped to the length.
        int startPos = 0;
        int endPos = LOG_MAX_LENGTH;

        while (startPos < totalLogLength) {
            if (endPos > totalLogLength) {
                endPos = totalLogLength;
            }

            String subLog = longLog.substring(startPos, endPos);

            Log.i(tag, subLog);

            startPos = endPos;

            endPos = endPos + LOG_MAX_LENGTH;
        }
    }
}
