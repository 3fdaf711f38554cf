package app.cache;

/**
 * Cache handed in by the library's caller.
 */
public interface CacheProvider {
}
