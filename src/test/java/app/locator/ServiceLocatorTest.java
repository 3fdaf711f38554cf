/*
 * Checks three things about ServiceLocator. getInstance returns one shared object, and its
 * connection must be set before it is read. A factory or cache set to null is replaced by a
 * default: a factory that hands out loggers, and a DefaultCacheProvider.
 */
package app.locator;

import static org.junit.jupiter.api.Assertions.*;

import app.cache.DefaultCacheProvider;
import app.net.channel.connection.Connection;
import org.junit.jupiter.api.Test;

class ServiceLocatorTest {

    @Test
    void connectionMustBeSetAndFactoryAndCacheHaveDefaults() throws Exception {
        ServiceLocator locator = ServiceLocator.getInstance();
        assertSame(locator, ServiceLocator.getInstance());
        locator.setConnection(null);
        locator.setFactory(null);
        locator.setCache(null);
        assertThrows(ServiceException.class, locator::getConnection);
        Connection connection = new Connection() { };
        locator.setConnection(connection);
        assertSame(connection, locator.getConnection());
        assertNotNull(locator.getFactory().getLogger("test"));
        assertTrue(locator.getCache() instanceof DefaultCacheProvider);
    }
}
