/*
 * Turns each connectivity broadcast into a small net type code and hands it to the listener given
 * at construction. onReceive acts only on CONNECTIVITY_ACTION intents. getNetType then reads the
 * active network: none, or one not connected, gives -1; WiFi gives 1 and mobile gives 0. Any other
 * type, such as Ethernet, also gives -1.
 */
package com.valnevex.platform;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Reports each connectivity change as a net type: 1 WiFi, 0 mobile, -1 no network.
 */
public class NetBroadcastReceiver extends BroadcastReceiver {
    private final NetChangeListener listener;

    public NetBroadcastReceiver(NetChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With a null listener the receiver ignores every broadcast.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()) && listener != null) {
            listener.onChangeListener(getNetType(context));
        }
    }

    private static int getNetType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return -1;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? 0 : -1;
    }

    public interface NetChangeListener {
        void onChangeListener(int netType);
    }
}
