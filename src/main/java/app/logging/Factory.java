package app.logging;

import org.a.d.g;

/**
 * Hands out named loggers.
 */
public interface Factory {

    /**
     * Reached through ServiceLocator.getFactory(), which still gives a default after
     * setFactory(null).
     */
    g getLogger(String name);
}
