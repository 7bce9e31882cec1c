/*
 * Intercepts every OkHttp request, derives a version string from the app version by replacing
 * "Version" with "android_" and puts it into a local map, then passes the original request on
 * through the chain unchanged.
 */
package com.valnevex.platform.data.remote;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.utils.VersionUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class PublicParamsInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        //获取请求消息
        Request request = chain.request();
        String method = request.method();
        Map<String, String> map = new HashMap<>();
        // For example "Version2.1" becomes "android_2.1".
        String version = VersionUtil.getVersion(MyApplication.application).replace("Version", "android_");
        map.put("version", version);

        if ("get".equals(method)) {
            request.url().queryParameterNames();
        } else if ("post".equals(method)) {
        }
        return chain.proceed(request);
    }
}
