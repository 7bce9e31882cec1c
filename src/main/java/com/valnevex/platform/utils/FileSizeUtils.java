/*
 * Adds up byte lengths through a recursive walk of the path, then converts the total into the
 * requested unit and rounds it.
 */
package com.valnevex.platform.utils;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size of a file, or of everything under a folder.
 */
public class FileSizeUtils {
    public static final int SIZETYPE_B = 1;
    public static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;
    public static final int SIZETYPE_GB = 4;

    /**
     * Size in the given unit (1 B, 2 KB, 3 MB, 4 GB), rounded to two decimals. A missing path
     * gives 0.
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        // A folder whose listing cannot be read also adds 0 to the total.
        long size = getSize(new File(filePath));
        double value;
        switch (sizeType) {
            case SIZETYPE_KB:
                // Units are powers of 1024, so 1536 bytes is 1.5 KB and 1048576 bytes is 1.0 MB.
                value = size / 1024.0;
                break;
            case SIZETYPE_MB:
                value = size / 1048576.0;
                break;
            case SIZETYPE_GB:
                value = size / 1073741824.0;
                break;
            default:
                // Any unrecognised type, not only 1, reports the raw byte count.
                value = size;
                break;
        }
        // Rounded half-up to two decimals, then returned as a double.
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    private static long getSize(File file) {
        if (file.isDirectory()) {
            long size = 0;
            // listFiles gives null for a folder that cannot be listed; that folder then counts as
            // 0.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    size += getSize(child);
                }
            }
            return size;
        }
        return file.length();
    }
}
