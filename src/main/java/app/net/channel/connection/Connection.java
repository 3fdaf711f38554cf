package app.net.channel.connection;

/**
 * Connection handed in by the library's caller.
 */
public interface Connection {
}
