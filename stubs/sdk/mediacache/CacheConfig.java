// Stand-in for the video cache proxy (an AndroidVideoCache-like library that no registry serves): it caches
// nothing and hands players the source URL, or the cached copy when one is already in the cache folder.
package mediacache;

import java.io.File;

import mediacache.file.CountLimitedDiskUsage;
import mediacache.file.HashFileNameGenerator;
import mediacache.headers.DefaultHeaderInjector;
import mediacache.storage.SourceInfoStore;

public class CacheConfig {
    final File cacheRoot;
    final HashFileNameGenerator fileNameGenerator;

    public CacheConfig(File cacheRoot, HashFileNameGenerator fileNameGenerator, CountLimitedDiskUsage diskUsage,
                       SourceInfoStore sourceInfoStore, DefaultHeaderInjector headerInjector) {
        this.cacheRoot = cacheRoot;
        this.fileNameGenerator = fileNameGenerator;
    }
}
