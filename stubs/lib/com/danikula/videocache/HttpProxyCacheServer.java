/* Stand-in for AndroidVideoCache (com.danikula.videocache, not served by any registry):
 * a download cache for media URLs. getProxyUrl(url) gives a file:// URL of the cached copy when the
 * whole file is cached; otherwise it starts caching the URL in the background (into the app's cache
 * dir, "video-cache/<md5 of url>") and gives the original URL, which the player streams meanwhile.
 * Registered listeners hear the cached percentage as it grows. Non-http URLs are given back as they
 * are. */
package com.danikula.videocache;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class HttpProxyCacheServer {
    private final File cacheDir;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Set<CacheListener>> listeners = new ConcurrentHashMap<>();
    private final Set<String> downloading = ConcurrentHashMap.newKeySet();

    public HttpProxyCacheServer(Context context) {
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        cacheDir = new File(base, "video-cache");
    }

    public String getProxyUrl(String url) {
        if (!isHttp(url)) return url;
        File file = cacheFile(url);
        if (file.isFile()) {
            report(url, file, 100);
            return file.toURI().toString();
        }
        if (downloading.add(url)) {
            new Thread(() -> download(url), "video-cache").start();
        }
        return url;
    }

    public boolean isCached(String url) {
        return isHttp(url) && cacheFile(url).isFile();
    }

    public void registerCacheListener(CacheListener listener, String url) {
        listeners.computeIfAbsent(url, u -> new CopyOnWriteArraySet<>()).add(listener);
    }

    public void unregisterCacheListener(CacheListener listener) {
        for (Set<CacheListener> set : listeners.values()) set.remove(listener);
    }

    private static boolean isHttp(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    private File cacheFile(String url) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            // The name here is the bare md5 hex, while the library's default name generator
            // appends the URL's file extension, so cached file names differ from the library's.
            return new File(cacheDir, String.format("%032x", new BigInteger(1, md5)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private void download(String url) {
        File file = cacheFile(url);
        File part = new File(file.getPath() + ".download");
        try {
            if (!cacheDir.isDirectory() && !cacheDir.mkdirs()) throw new IOException("cannot create " + cacheDir);
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            try {
                if (c.getResponseCode() / 100 != 2) throw new IOException("HTTP " + c.getResponseCode());
                long total = c.getContentLengthLong();
                long done = 0;
                int lastPercent = -1;
                byte[] buf = new byte[64 * 1024];
                try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                        done += n;
                        int percent = total > 0 ? (int) Math.min(99, done * 100 / total) : 0;
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            report(url, part, percent);
                        }
                    }
                }
            } finally {
                c.disconnect();
            }
            if (!part.renameTo(file)) throw new IOException("cannot store " + file);
            report(url, file, 100);
        } catch (IOException e) {
            part.delete();
        } finally {
            downloading.remove(url);
        }
    }

    private void report(String url, File file, int percent) {
        Set<CacheListener> set = listeners.get(url);
        if (set == null || set.isEmpty()) return;
        mainHandler.post(() -> {
            for (CacheListener l : set) l.onCacheAvailable(file, url, percent);
        });
    }
}
