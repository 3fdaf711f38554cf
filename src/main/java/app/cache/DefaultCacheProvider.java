package app.cache;

/**
 * Cache used when no other has been set.
 */
public class DefaultCacheProvider implements CacheProvider {
    /**
     * Stored as given; null is accepted and nothing checks the type.
     */
    private Object config;

    public DefaultCacheProvider(Object config) {
        this.config = config;
    }
}
