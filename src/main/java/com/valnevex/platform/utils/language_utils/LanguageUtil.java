/*
 * Switches the locale used for the app's resources to a language string that SupportLanguageUtil
 * turns into a Locale. attachBaseContext chooses the route by API level. On Android N and later it
 * returns a new context created from the updated configuration. On older versions it changes the
 * given context's Resources in place through applyLanguage and returns that same context.
 */
package com.valnevex.platform.utils.language_utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

public class LanguageUtil {

    /**
     * 应用语言
     */
    public static void applyLanguage(Context context, String language) {
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        Locale locale = SupportLanguageUtil.getSupportLanguage(language);
        // On N and later only the configuration object gets the locale. Older versions also push
        // the change into Resources through updateConfiguration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocale(locale);
        } else {
            config.locale = locale;
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
    }

    /**
     * 配置语言
     */
    public static Context attachBaseContext(Context context, String newLanguage) {

        // On N and later the caller must use the returned context, because the locale lives only
        // there. Below N the given context's resources are changed directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createConfigurationResources(context, newLanguage);
        } else {
            applyLanguage(context, newLanguage);
            return context;
        }
    }

    /**
     * 创建适用于Android N及以上设备的语言配置上下文
     */
    @TargetApi(Build.VERSION_CODES.N)
    private static Context createConfigurationResources(Context context, String newLanguage) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        // An empty or null language falls back to the system's preferred locale instead of being
        // looked up.
        Locale targetLocale = TextUtils.isEmpty(newLanguage) ? SupportLanguageUtil.getSystemPreferredLanguage() : SupportLanguageUtil.getSupportLanguage(newLanguage);
        configuration.setLocale(targetLocale);
        // createConfigurationContext returns a new Context whose resources use this configuration.
        return context.createConfigurationContext(configuration);
    }
}
