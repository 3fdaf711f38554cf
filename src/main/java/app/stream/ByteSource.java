package app.stream;

import java.io.IOException;

/**
 * A source of bytes.  available() is 1 when bytes are ready,
 * 0 when none are ready yet and -1 when none will come.
 */
public interface ByteSource {

    int available();

    /**
     * May return fewer bytes than asked; FallbackStream pads such reads.
     */
    byte[] readBytes(int length) throws IOException;
}
