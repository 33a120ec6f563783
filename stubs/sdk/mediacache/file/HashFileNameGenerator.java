// Stand-in for the video cache proxy (an AndroidVideoCache-like library that no registry serves): it caches
// nothing and hands players the source URL, or the cached copy when one is already in the cache folder.
package mediacache.file;

public class HashFileNameGenerator {
    public String generate(String url) {
        return Integer.toHexString(url.hashCode());
    }
}
