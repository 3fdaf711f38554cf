/*
 * Holds a lazily created shared locator and the connection, logging factory and cache it hands
 * out. All four are static fields, so a setter called on any instance changes what every instance
 * returns. getConnection throws ServiceException until setConnection has run, while getCache and
 * getFactory fall back to a freshly built default when nothing was set.
 */
package app.locator;

import app.cache.CacheProvider;
import app.cache.DefaultCacheProvider;

import app.net.channel.connection.Connection;
import app.logging.DefaultFactory;
import app.logging.Factory;

import org.a.d.h;

/**
 * Holds the shared services; each one can be replaced
 * through its setter.
 */
public class ServiceLocator {
    
    private static ServiceLocator instance;
    private static Connection connection;
    private static Factory factory;
    private static CacheProvider cache;
    
    // message is stored XOR-encoded
    private static String decode(String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0: key = 30; break;
                case 1: key = 4; break;
                case 2: key = 22; break;
                case 3: key = 4; break;
                default: key = 51; break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
    
    private static String message = decode("");
    
    public static ServiceLocator getInstance() {
        // The first call with no instance creates a plain ServiceLocator through setInstance; a
        // locator passed to setInstance earlier is returned as it is.
        if (instance == null) {
            setInstance(new ServiceLocator());
        }
        return instance;
    }
    
    public static void setInstance(ServiceLocator inst) {
        instance = inst;
    }
    
    public void setConnection(Connection connection) {
        this.connection = connection;
    }
    
    public void setFactory(Factory factory) {
        this.factory = factory;
    }
    
    public void setCache(CacheProvider provider) {
        this.cache = provider;
    }
    
    public Connection getConnection() throws ServiceException {
        if (this.connection == null) {
            throw new ServiceException(message);
        }
        return this.connection;
    }
    
    public CacheProvider getCache() {
        if (this.cache == null) {
            // This default is built anew on every call and not stored, so two calls made without
            // setCache return different objects.
            return new DefaultCacheProvider(null);
        }
        return this.cache;
    }
    
    public Factory getFactory() {
        if (this.factory == null) {
            // As with getCache, the default factory is not kept; each call builds a new one.
            return new DefaultFactory(new h());
        }
        return this.factory;
    }
}
