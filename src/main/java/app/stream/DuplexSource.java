package app.stream;

import java.io.IOException;

/**
 * A source that can also be written to and closed.
 */
public interface DuplexSource extends ByteSource {

    void writeBytes(byte[] buf) throws IOException;

    /**
     * After close a source should report -1 from available() once it is drained.
     */
    void close() throws IOException;
}
