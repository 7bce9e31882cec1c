/* Stand-in for the 17kouyu speech-scoring SDK (com.stkouyu, not served by any registry): the
 * process-wide engine settings. Only VAD, logging and the init listener change what the stand-in
 * does; the online-provision and timeout values have no server to apply to here. */
package com.stkouyu.setting;

import android.content.Context;
import android.util.Log;

import com.stkouyu.listener.OnInitEngineListener;

public class EngineSetting {
    private static EngineSetting instance;

    private boolean vadEnabled;
    private boolean sdkLogEnabled;
    private int logLevel = Log.INFO;
    private boolean useOnlineProvision;
    private boolean needUpdateOnlineProvision;
    private int connectTimeout;
    private int serverTimeout;
    private OnInitEngineListener onInitEngineListener;

    private EngineSetting() {
    }

    public static synchronized EngineSetting getInstance(Context context) {
        if (instance == null) {
            instance = new EngineSetting();
        }
        return instance;
    }

    public EngineSetting setVADEnabled(boolean enabled) {
        vadEnabled = enabled;
        return this;
    }

    public boolean isVADEnabled() {
        return vadEnabled;
    }

    public EngineSetting setSDKLogEnabled(boolean enabled) {
        sdkLogEnabled = enabled;
        return this;
    }

    public EngineSetting setLogLevel(int level) {
        logLevel = level;
        return this;
    }

    /** True when a message at this android.util.Log priority is to be logged. */
    public boolean isLoggable(int priority) {
        return sdkLogEnabled && priority >= logLevel;
    }

    public EngineSetting setUseOnlineProvision(boolean use) {
        useOnlineProvision = use;
        return this;
    }

    public EngineSetting setNeedUpdateOnlineProvision(boolean need) {
        needUpdateOnlineProvision = need;
        return this;
    }

    public EngineSetting setConnectTimeout(int millis) {
        connectTimeout = millis;
        return this;
    }

    public EngineSetting setServerTimeout(int timeout) {
        serverTimeout = timeout;
        return this;
    }

    public EngineSetting setOnInitEngineListener(OnInitEngineListener listener) {
        onInitEngineListener = listener;
        return this;
    }

    public OnInitEngineListener getOnInitEngineListener() {
        return onInitEngineListener;
    }
}
