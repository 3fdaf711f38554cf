/*
 * Checks that DefaultServiceLocator's registry, dispatcher and router must be set before they are
 * read. While each holds null, its getter throws ServiceException; once set, each getter returns
 * that very object.
 */
package app.locator;

import static org.junit.jupiter.api.Assertions.*;

import app.dispatch.provider.DispatcherProvider;
import app.net.routing.RouterProvider;
import app.registry.provider.RegistryProvider;
import org.junit.jupiter.api.Test;

class DefaultServiceLocatorTest {

    @Test
    void providersMustBeSetBeforeTheyAreRead() throws Exception {
        // The locator comes from getInstance and may carry state set elsewhere, so all three are
        // nulled first.
        DefaultServiceLocator locator = DefaultServiceLocator.getInstance();
        locator.setRegistry(null);
        locator.setDispatcher(null);
        locator.setRouter(null);
        assertThrows(ServiceException.class, locator::getRegistry);
        assertThrows(ServiceException.class, locator::getDispatcher);
        assertThrows(ServiceException.class, locator::getRouter);
        RegistryProvider registry = new RegistryProvider() { };
        DispatcherProvider dispatcher = new DispatcherProvider() { };
        RouterProvider router = new RouterProvider() { };
        locator.setRegistry(registry);
        locator.setDispatcher(dispatcher);
        locator.setRouter(router);
        assertSame(registry, locator.getRegistry());
        assertSame(dispatcher, locator.getDispatcher());
        assertSame(router, locator.getRouter());
    }
}
