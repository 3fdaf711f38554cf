package app.locator;

/**
 * Thrown when a service is asked for before it has been set.
 */
public class ServiceException extends Exception {

    /**
     * Carries only a message; no cause is kept.
     */
    public ServiceException(String message) {
        super(message);
    }
}
