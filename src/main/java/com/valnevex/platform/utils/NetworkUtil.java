/*
 * Both public checks go through one helper that asks the connectivity service for the active
 * network. A null context, a missing service or no active network all give false instead of
 * throwing.
 */
package com.valnevex.platform.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Reads the active network from ConnectivityManager.
 */
public class NetworkUtil {

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // Any connected type other than Wi-Fi, such as mobile data, gives false here while
        // isNetworkConnected gives true.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
