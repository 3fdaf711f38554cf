/*
 * Keeps one process-wide locator, created when the class loads, that hands out the registry,
 * dispatcher and router providers. The setters store into static fields, so a provider set through
 * any instance is what every instance returns. Each getter throws ServiceException until its
 * provider has been set, so the setter must run before the matching getter. getInstance hides the
 * inherited ServiceLocator.getInstance, and nothing here passes this instance to
 * ServiceLocator.setInstance.
 */
package app.locator;

import app.registry.provider.RegistryProvider;
import app.net.routing.RouterProvider;
import app.dispatch.provider.DispatcherProvider;

/**
 * Service locator that also holds the registry, dispatcher
 * and router providers, shared through a single instance.
 */
public class DefaultServiceLocator extends ServiceLocator {
    private static DefaultServiceLocator defaultInstance = null;
    private static RegistryProvider registry;
    private static DispatcherProvider dispatcher;
    private static RouterProvider router;
    
    // message is stored XOR-encoded
    private static String decode(String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // Each char is XORed with a key that repeats every five positions, chosen by i % 5,
            // and the result is interned.
            switch (i % 5) {
                case 0: key = 80; break;
                case 1: key = 87; break;
                case 2: key = 114; break;
                case 3: key = 126; break;
                default: key = 114; break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
    
    private static String message = decode("");
    
    static {
        // Static initializers run in textual order, so this block has to stay below the
        // defaultInstance declaration; placed above it, the = null initializer would run
        // afterwards and wipe out the instance.
        defaultInstance = new DefaultServiceLocator();
    }
    
    public void setRegistry(RegistryProvider regProvider) {
        this.registry = regProvider;
    }
    
    public void setDispatcher(DispatcherProvider disProvider) {
        this.dispatcher = disProvider;
    }
    
    public void setRouter(RouterProvider routeProvider) {
        this.router = routeProvider;
    }
    
    public static DefaultServiceLocator getInstance() {
        return defaultInstance;
    }
    
    public RegistryProvider getRegistry() throws ServiceException {
        if (registry == null) {
            throw new ServiceException(message);
        }
        return registry;
    }
    
    public DispatcherProvider getDispatcher() throws ServiceException {
        if (dispatcher == null) {
            throw new ServiceException(message);
        }
        return dispatcher;
    }
    
    public RouterProvider getRouter() throws ServiceException {
        if (router == null) {
            throw new ServiceException(message);
        }
        return router;
    }
}
