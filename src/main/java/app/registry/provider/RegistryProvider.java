package app.registry.provider;

/**
 * Registry handed in by the library's caller.
 */
public interface RegistryProvider {
}
