package com.valnevex.platform.download;

import java.io.Closeable;
import java.io.IOException;

public class Utils {

    /**
     * Closes quietly; null is ignored.
     */
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Progress in percent, 0 to 100; 0 while the total is unknown.
     */
    public static float getPercentage(long currentLength, long totalLength) {
        if (totalLength <= 0) {
            return 0;
        }
        return currentLength * 100f / totalLength;
    }
}
