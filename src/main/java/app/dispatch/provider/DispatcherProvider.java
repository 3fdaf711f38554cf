package app.dispatch.provider;

/**
 * Dispatcher handed in by the library's caller.
 */
public interface DispatcherProvider {
}
