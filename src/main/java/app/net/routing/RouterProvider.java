package app.net.routing;

/**
 * Router handed in by the library's caller.
 */
public interface RouterProvider {
}
