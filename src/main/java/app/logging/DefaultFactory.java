package app.logging;

import org.a.d.g;
import org.a.d.h;

/**
 * Gets each named logger from the logging library's repository.
 */
public class DefaultFactory implements Factory {
    private h repository;

    public DefaultFactory(h repository) {
        this.repository = repository;
    }

    /**
     * Asks the repository on every call; no logger is kept here.
     */
    public g getLogger(String name) {
        return repository.a(name);
    }
}
