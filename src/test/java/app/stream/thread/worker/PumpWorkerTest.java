/*
 * Checks that a started PumpWorker serves reads from its stream and pads the rest with zeros. It
 * also checks that raw writes are kept only while the stream already holds bytes.
 */
package app.stream.thread.worker;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import org.junit.jupiter.api.Test;

class PumpWorkerTest {

    static class Worker extends PumpWorker {
        protected String getThreadName() {
            return "worker-test";
        }
    }

    @Test
    void readsTheStreamThenFillsFromMemory() throws Exception {
        Worker worker = new Worker();
        worker.startWorker();
        worker.writeObject("x");
        byte[] bytes = worker.readBytes(64);
        assertEquals(64, bytes.length);
        assertEquals("x", new ObjectInputStream(new ByteArrayInputStream(bytes)).readObject());
        assertEquals(0, bytes[63]);
        worker.close();
        worker.join(10000);
        assertFalse(worker.isAlive());
    }

    @Test
    void writesGoThroughOnlyWhileTheStreamHasBytes() throws Exception {
        Worker worker = new Worker();
        worker.startWorker();
        worker.writeBytes(new byte[] {5});
        // The stream was empty, so the 5 is expected not to come back: the one byte read is a
        // zero.
        assertArrayEquals(new byte[] {0}, worker.readBytes(1));
        worker.writeObject("x");
        worker.writeBytes(new byte[] {5});
        // The serialized "x" is eight bytes: four of stream header, a type byte, a two-byte length
        // and the char. So the 5 written after it lands at index 8.
        assertEquals(5, worker.readBytes(9)[8]);
        worker.close();
        worker.join(10000);
    }
}
