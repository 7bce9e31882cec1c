/*
 * A fixed table, filled once in the static block, maps each supported code to a locale. A lookup
 * that misses, including a null code, falls back to the system's first preferred locale.
 */
package com.valnevex.platform.utils.language_utils;

import android.content.res.Resources;
import android.os.Build;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Maps the app's language codes (LanguageConstants) to locales.
 */
public class SupportLanguageUtil {
    private static final Map<String, Locale> SUPPORT_LANGUAGES = new HashMap<>();

    static {
        SUPPORT_LANGUAGES.put(LanguageConstants.SIMPLIFIED_CHINESE, Locale.SIMPLIFIED_CHINESE);
        SUPPORT_LANGUAGES.put(LanguageConstants.TRADITIONAL_CHINESE, Locale.TRADITIONAL_CHINESE);
        SUPPORT_LANGUAGES.put(LanguageConstants.ENGLISH, Locale.ENGLISH);
        SUPPORT_LANGUAGES.put(LanguageConstants.FRANCE, Locale.FRANCE);
        SUPPORT_LANGUAGES.put(LanguageConstants.ITALIAN, Locale.ITALIAN);
        // The German code maps to a language-and-country locale, while Italian maps to a
        // language-only one.
        SUPPORT_LANGUAGES.put(LanguageConstants.GERMAN, Locale.GERMANY);
        SUPPORT_LANGUAGES.put(LanguageConstants.JAPAN, Locale.JAPAN);
    }

    /**
     * The locale for a supported code; any other code gets the system's preferred language.
     */
    public static Locale getSupportLanguage(String language) {
        Locale locale = SUPPORT_LANGUAGES.get(language);
        return locale != null ? locale : getSystemPreferredLanguage();
    }

    public static Locale getSystemPreferredLanguage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N the system configuration holds a locale list, and index 0 is the
            // user's top choice. Reading it from the system resources keeps an app-level locale
            // change out of the result.
            return Resources.getSystem().getConfiguration().getLocales().get(0);
        }
        // Before N there is a single default locale, which is the JVM default and can differ if
        // the app has changed it.
        return Locale.getDefault();
    }
}
