/*
 * Checks how FallbackStream tops up short reads from a second source, using throwaway sources
 * built by source().
 */
package app.stream;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import org.junit.jupiter.api.Test;

class FallbackStreamTest {

    /** A source answering available() with the given value; null bytes make reads fail. */
    private static ByteSource source(int available, byte[] bytes) {
        return new ByteSource() {
            public int available() {
                return available;
            }

            public byte[] readBytes(int length) throws IOException {
                if (bytes == null) {
                    throw new IOException("failed");
                }
                return bytes;
            }
        };
    }

    @Test
    void fillsTheRestOfAReadFromTheFallback() throws Exception {
        FallbackStream stream = new FallbackStream(source(1, new byte[] {1, 2}));
        // The primary gives two of five bytes, and the one-argument constructor's fallback pads
        // the other three with zeros. A negative length gives an empty array, even with a null
        // primary.
        assertArrayEquals(new byte[] {1, 2, 0, 0, 0}, stream.readBytes(5));
        assertEquals(0, new FallbackStream(null).readBytes(-3).length);
        FallbackStream shortFallback = new FallbackStream(source(1, new byte[] {1, 2}), source(0, new byte[0]));
        // A fallback that answers 0 and gives no bytes leaves the read short at two bytes instead
        // of throwing.
        assertArrayEquals(new byte[] {1, 2}, shortFallback.readBytes(5));
    }

    @Test
    void failsWhenTheFallbackIsMissingOrFails() {
        // A read the primary cannot fill throws IOException when there is no fallback, and also
        // when the fallback's own read fails.
        assertThrows(IOException.class,
            () -> new FallbackStream(source(1, new byte[] {1}), null).readBytes(2));
        assertThrows(IOException.class,
            () -> new FallbackStream(null, source(1, null)).readBytes(1));
    }

    @Test
    void availableJoinsBothSources() {
        // In these three cases the expected value is the greater of the two sources' answers, with
        // a null source counting as -1.
        assertEquals(1, new FallbackStream(source(-1, null), source(1, null)).available());
        assertEquals(0, new FallbackStream(source(0, null), source(-1, null)).available());
        assertEquals(-1, new FallbackStream(null, null).available());
    }
}
