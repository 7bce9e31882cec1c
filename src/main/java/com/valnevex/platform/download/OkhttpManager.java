/*
 * Singleton source of OkHttp download calls: initRequest prefixes the relative url with the host
 * chosen by storage and requests it from byte 0, with 30-second connect, write and read timeouts.
 */
package com.valnevex.platform.download;

import android.util.Log;

import com.valnevex.platform.AppConfigSp;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkhttpManager {

    private  OkHttpClient.Builder builder;

    /**
     * The holder class defers creating the instance until getInstance first runs, and class
     * initialisation makes that creation happen once.
     */
    private static class OkHttpHolder{
        private final static OkhttpManager instance=new OkhttpManager();
    }

    public static OkhttpManager getInstance(){
        return OkHttpHolder.instance;
    }

    /** The file host: /storage/ on the private host in private mode, else the fixed one given. */
    public static String storage(String fixed) {
        // resolve with an absolute path replaces the host's whole path, so a private host ending
        // in /api/ yields that host with /storage/.
        return AppConfigSp.getInstance().isPrivateMode() ? HttpUrl.get(AppConfigSp.getInstance().getPrivateHost()).resolve("/storage/").toString() : fixed;
    }

    private OkhttpManager(){
        builder= new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30,TimeUnit.SECONDS)
                .readTimeout(30,TimeUnit.SECONDS);
    }


    public Call initRequest(String url) throws IOException {
        String storage = storage("http://download.learning-platform.example/storage/");
        Request request = new Request.Builder()
                .url(storage+url)
                .header("Range","bytes=0-")
                .build();
        Log.d("TAG", "initRequest: --->"+storage+url);
        // Each call builds a new client from the shared builder.
        Call call = builder.build().newCall(request);
        return call;
    }
}
