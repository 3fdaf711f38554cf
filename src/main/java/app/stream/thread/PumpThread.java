/*
 * Runs as a thread that also acts as a byte source and sink through the inherited read and write
 * calls. run first polls every pollIntervalMs until a_4() or c() turns true or the timeout passes.
 * Then, while a_4() holds and c() does not, it logs and waits on the thread's monitor. close and
 * writeObject interrupt the running thread so that a sleep or wait ends early and the loop
 * conditions are checked again. open is false while run executes and true otherwise.
 */
package app.stream.thread;

import app.locator.ServiceLocator;
import app.stream.DuplexSource;

import java.io.IOException;

import org.a.d.g;

/**
 * Stream thread exposed as a DuplexSource.  run() polls the stream
 * state until it changes or the timeout passes, then waits while
 * the stream stays in that state.
 */
public abstract class PumpThread extends org.a.g.b.d implements DuplexSource {
	
	private static g logger = null;
    
	{
		// logger is static, so the first instance built sets it, named after that instance's
		// class, and every later instance of any subclass shares it.
		if (logger == null) {
			logger = ServiceLocator.getInstance().getFactory()
				.getLogger(getClass().getName());
		}
	}
    
    private long timeoutMs = 5000L;
    private boolean started = false;
    private volatile boolean open = true;
    private volatile Thread runner = null;
    private long pollIntervalMs = 25L;
    
    public PumpThread() {
        super();
    }
    
    public PumpThread(ThreadGroup group) {
        super(group, messages[1]);
    }
    
    protected abstract String getThreadName();
    
    public long getTimeout() {
        return this.timeoutMs;
    }
    
    public long getPollInterval() {
        return this.pollIntervalMs;
    }
    
    public int available() {
        if (a_4()) {
            return 1;
        } else if (!open) {
            return 0;
        }
        return -1;
    }
    
    public byte[] readBytes(int length) throws IOException {
        // A negative length makes this allocation throw NegativeArraySizeException.
        byte[] b = new byte[length];
        int r = read(b);
        // A negative count from read gives an empty array; otherwise the array is cut to r bytes,
        // so length 8 with 3 bytes read gives a 3-byte array.
        if (r < 0) {
            return new byte[0];
        }
        byte[] result = new byte[r];
        System.arraycopy(b, 0, result, 0, r);
        return result;
    }
    
    public void writeBytes(byte[] buf) throws IOException {
        write(buf);
    }
    
    public void close() throws IOException {
        super.close();
        if (runner != null) {
            runner.interrupt();
        }
    }
    
    public void writeObject(Object val) throws IOException {
        super.writeObject(val);
        if (runner != null) {
            runner.interrupt();
        }
    }
    
    protected void setOpen(boolean open) {
        this.open = open;
    }
    
    public void run() {
        try {
            // If run executes on a thread that is not a PumpThread, this cast throws and the catch
            // below ends run at once, leaving open untouched.
            PumpThread thread = (PumpThread) Thread.currentThread();
            thread.setName(getThreadName());
            this.runner = thread;
            setOpen(false);
            long waitUntil = -1;
            // A negative timeout leaves waitUntil at -1, so the poll loop has no deadline; with
            // 5000 ms and a 25 ms interval it sleeps about 200 times at most.
            if (getTimeout() >= 0l) {
                waitUntil = System.currentTimeMillis() + getTimeout();
            }
            boolean waitOver = false;
            while (!thread.a_4() && !waitOver && !thread.c()) {
                if (waitUntil >= 0l) {
                    waitOver = System.currentTimeMillis() > waitUntil;
                }
                // The conditions are checked again so that the pass which finds the deadline
                // passed exits without one more sleep.
                if (!thread.c() && !thread.a_4() && !waitOver) {
                    try {
                    	Thread.sleep(getPollInterval());
                    } catch (InterruptedException ixe) {
                        // intentional bailout
                    }
                }
            }
            while (thread.a_4() && !thread.c()) {
            	logger.a(messages[0]);
            	// wait needs the thread's monitor; an interrupt from close or writeObject ends it,
            	// and the loop logs and waits again if a_4() still holds and c() is still false.
            	synchronized (thread) {
	            	try {
	            		thread.wait();
	            	} catch (InterruptedException ixe) {
	            		// intentional bailout
	            	}
            	}
            }
            setOpen(true);
        } catch (ClassCastException cce) {
        	// not running on a PumpThread
        }
        
    }  
    
    // messages are stored XOR-encoded
    private static String decode(String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0: key = 97; break;
                case 1: key = 96; break;
                case 2: key = 113; break;
                case 3: key = 32; break;
                default: key = 90; break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
    
    private static String[] messages = new String[] { 
        decode("")
        ,decode("")
    };
    
}
