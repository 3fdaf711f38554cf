/*
 * Runs a PumpThread subclass as a real thread. It checks the thread's name, how bytes pass through
 * it, and what available() reports before and during the run. It also checks that the run ends on
 * close() or once getTimeout() has passed.
 */
package app.stream.thread;

import static org.junit.jupiter.api.Assertions.*;

import java.util.function.BooleanSupplier;
import org.junit.jupiter.api.Test;

class PumpThreadTest {

    static class Pump extends PumpThread {
        protected String getThreadName() {
            return "pump-test";
        }
    }

    /**
     * Polls every 5 ms for up to ten seconds, then asserts once more so that a condition which
     * never came true fails the test.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(5);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    void runsNamedPassesBytesAndEndsOnClose() throws Exception {
        Pump pump = new Pump();
        pump.start();
        await(() -> "pump-test".equals(pump.getName()));
        pump.writeBytes(new byte[] {1, 2, 3});
        assertArrayEquals(new byte[] {1, 2}, pump.readBytes(2));
        pump.close();
        pump.join(10000);
        assertFalse(pump.isAlive());
        // Bytes still in the stream stay readable after the thread has ended. The leftover 3 comes
        // back first, then an empty array once the stream is drained.
        assertArrayEquals(new byte[] {3}, pump.readBytes(2));
        assertEquals(0, pump.readBytes(2).length);
    }

    @Test
    void availableFollowsTheRunAndTheStream() throws Exception {
        Pump pump = new Pump();
        assertEquals(-1, pump.available());
        pump.start();
        await(() -> pump.available() == 0);
        pump.writeBytes(new byte[] {1});
        assertEquals(1, pump.available());
        pump.close();
        pump.join(10000);
        assertFalse(pump.isAlive());
    }

    @Test
    void runEndsByItselfWhenTheTimeoutPasses() throws Exception {
        Pump pump = new Pump() {
            public long getTimeout() {
                return 50;
            }
        };
        pump.start();
        pump.join(10000);
        assertFalse(pump.isAlive());
    }
}
