package com.valnevex.platform.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The app's version as callers send and compare it.
 */
public class VersionUtil {

    /**
     * "Version" followed by the version name, e.g. "Version1.2.0"; callers replace the prefix
     * with "v", "Ver " or "android_".
     */
    public static String getVersion(Context context) {
        try {
            return "Version" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "Version";
        }
    }

    /**
     * The platform code sent as appId and deviceCode.
     */
    public static String getTypeOrPlatform() {
        return "android";
    }

    public static boolean isApkInDebug(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Compares dotted versions part by part as numbers, ignoring any non-digit prefix such as
     * "v": negative when v1 is older, 0 when equal, positive when newer. "v1.2" equals "v1.2.0".
     * A missing version counts as 0.
     */
    public static int compareVer(String v1, String v2) {
        String[] a = numericPart(v1).split("\\.");
        String[] b = numericPart(v2).split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? toInt(a[i]) : 0;
            int y = i < b.length ? toInt(b[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static String numericPart(String version) {
        return version == null ? "" : version.replaceAll("^[^0-9]*", "");
    }

    private static int toInt(String part) {
        String digits = part.replaceAll("[^0-9]", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
