// Stand-in for the video cache proxy (an AndroidVideoCache-like library that no registry serves): it caches
// nothing and hands players the source URL, or the cached copy when one is already in the cache folder.
package mediacache;

import android.net.Uri;

import java.io.File;

public class CacheProxyServer {
    private final CacheConfig config;

    public CacheProxyServer(CacheConfig config, Object unused) {
        this.config = config;
    }

    /** The URL a player should open for {@code url}. */
    public String c(String url) {
        File cached = new File(config.cacheRoot, config.fileNameGenerator.generate(url));
        return cached.exists() ? Uri.fromFile(cached).toString() : url;
    }
}
