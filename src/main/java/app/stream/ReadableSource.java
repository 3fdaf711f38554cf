package app.stream;

/**
 * A source that fills each read to the requested length.
 */
public interface ReadableSource extends ByteSource {
}
