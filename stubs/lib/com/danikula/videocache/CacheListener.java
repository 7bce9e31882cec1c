/* Stand-in for AndroidVideoCache (com.danikula.videocache, not served by any registry):
 * told (on the main looper) how much of a URL is cached, and where. */
package com.danikula.videocache;

import java.io.File;

public interface CacheListener {
    void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
}
