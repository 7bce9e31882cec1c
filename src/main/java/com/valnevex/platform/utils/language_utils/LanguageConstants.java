/*
 * Holds seven language tag strings as constants. Simplified and traditional Chinese differ only by
 * the script subtag in "zh-hant".
 */
package com.valnevex.platform.utils.language_utils;

public class LanguageConstants {

    /**
     * 简体中文
     */
    public final static String SIMPLIFIED_CHINESE = "zh";
    /**
     * 繁体中文
     */
    public final static String TRADITIONAL_CHINESE = "zh-hant";
    /**
     * 英语
     */
    public final static String ENGLISH = "en";
    /**
     * 法语
     */
    public final static String FRANCE = "fr";
    /**
     * 意大利语
     */
    public final static String ITALIAN = "it";
    /**
     * 德语
     */
    public final static String GERMAN = "de";
    /**
     * 日语
     */
    public final static String JAPAN = "ja";
}
