// Stand-in for the obfuscated outside library's stream thread: a thread
// holding one in-memory byte stream whose far end is looped back, so what
// is written is what is read; once closed and drained, read gives -1 as at
// the end of a stream.  Each change of state wakes whoever waits on it.
package org.a.g.b;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

public class d extends Thread {
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    private boolean closed = false;

    public d() {
        super();
    }

    public d(ThreadGroup group, String name) {
        super(group, name);
    }

    public synchronized void write(byte[] b) {
        pending.write(b, 0, b.length);
        notifyAll();
    }

    public synchronized int read(byte[] b) {
        if (closed && pending.size() == 0) {
            return -1;
        }
        byte[] all = pending.toByteArray();
        int n = Math.min(b.length, all.length);
        System.arraycopy(all, 0, b, 0, n);
        pending.reset();
        pending.write(all, n, all.length - n);
        notifyAll();
        return n;
    }

    public synchronized boolean a_4() {
        return pending.size() > 0;
    }

    public synchronized boolean c() {
        return closed;
    }

    public synchronized void close() throws IOException {
        closed = true;
        notifyAll();
    }

    public void writeObject(Object o) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ObjectOutputStream s = new ObjectOutputStream(out)) {
            s.writeObject(o);
        }
        write(out.toByteArray());
    }
}
