/*
 * Extends PumpThread so that each read joins bytes from the thread's stream, taken only while
 * a_4() is true, with bytes from an in-memory source that makes up the rest. startWorker must run
 * to set the logger and the source and to start the thread. A static flag shared by all PumpWorker
 * instances lets only one of them execute the inherited run loop at a time.
 */
package app.stream.thread.worker;

import app.locator.ServiceLocator;
import app.stream.ByteSource;
import app.stream.MemorySource;
import app.stream.ReadableSource;
import app.stream.thread.PumpThread;

import java.io.IOException;

import org.a.d.g;

/**
 * Reads from the thread's stream when it is ready and fills the rest
 * of each read from an in-memory source.
 */
public abstract class PumpWorker extends PumpThread implements ReadableSource {
    
    private ByteSource source;
    private int lastRead;
    private static volatile boolean running = false;
    
    private static g logger = null;

    protected PumpWorker() { 
        super(); 
    }
    
    protected PumpWorker(ThreadGroup group) {
        super(group);
    }
    
    protected void startWorker() {
        // This logger is separate from PumpThread's and is set only here, so it stays null until
        // the first startWorker.
        if (logger == null) {
            logger = ServiceLocator.getInstance().getFactory()
                .getLogger(getClass().getName());
        }
        // running is static, so this clears it for every PumpWorker; it is cleared before start so
        // that the new thread's run can claim it.
        this.running = false;
        lastRead = 0;
        // Until this runs, source is null and reads take bytes only from the stream.
        source = new MemorySource();
        this.start();
    }
    
    protected abstract String getThreadName();
    
    public byte[] readBytes(int length) throws IOException {
        byte[] buf = new byte[0];
        byte[] more = new byte[0];
        if (a_4()) {
            try {
                buf = super.readBytes(length);
            } catch (IOException ioe) {
                // A failed stream read is logged and swallowed; buf stays empty and the memory
                // source is asked for the whole length.
                logger.c(message);
            }
        }
        if (source != null) {
            // For length 10 with 6 bytes from the stream, the memory source is asked for 4.
            int moreLeft = length - buf.length;
            more = source.readBytes(moreLeft);
        }
        byte[] result = new byte[buf.length + more.length];
        System.arraycopy(buf, 0, result, 0, buf.length);
        System.arraycopy(more, 0, result, buf.length, more.length);
        lastRead = buf.length;
        return result;
    } 
    
    public void writeBytes(byte[] buf) throws IOException {
        // While a_4() is false the bytes are dropped without an error.
        if (a_4()) {
            super.writeBytes(buf);
        }
    }
    
    public int available() {
        int peer = -1;
        int worker = -1;
        
        if (a_4()) {
            peer = super.available();
        }
        if (source != null) {
            worker = source.available();
        }
        // Any positive side gives 1, else any 0 gives 0, else -1.
        if (peer > 0 || worker > 0) {
            return 1;
        } else if (peer == 0 || worker == 0) {
            return 0;
        } else {
            return -1;
        }
    }
    
    public void run() {
        boolean iAmFirst = false;
        // Testing and setting running under the class lock lets one thread claim the loop; a
        // thread that finds it taken returns without running anything.
        synchronized (PumpWorker.class) {
            iAmFirst = !running;
            if (iAmFirst) {
                running = true;
            }
        }
        if (iAmFirst) {
            super.run();
            // running is cleared once the loop ends, so another PumpWorker can run it next.
            running = false;
        }
    }
    
    // message is stored XOR-encoded
    private static String decode(String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0: key = 5; break;
                case 1: key = 29; break;
                case 2: key = 28; break;
                case 3: key = 116; break;
                default: key = 63; break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
    
    private static String message = decode("");
    
}
