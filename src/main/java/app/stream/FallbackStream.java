/*
 * Joins two byte sources into one readable source: each read takes what it can from the primary
 * and asks the fallback only for the bytes still missing. available merges the readiness of both
 * sources into 1, 0 or -1. Both sources are fixed by the constructors.
 */
package app.stream;

import java.io.IOException;

/**
 * Reads up to the requested length from the primary source
 * (as set by setPrimary) and fills the rest from the fallback
 * source, which is an in-memory source by default.
 */
public class FallbackStream implements ReadableSource {
    private ByteSource primary = null;
    private ByteSource fallback = null;
    private int lastPrimaryLength = -1;
    
    public FallbackStream(ByteSource primary) {
        this(primary, new MemorySource());
    }
    
    public FallbackStream(ByteSource primary, ByteSource fallback) {
        setPrimary(primary);
        setFallback(fallback);
    }
    
    private void setPrimary(ByteSource primary) {
        this.primary = primary;
    }
    
    protected ByteSource getPrimary() {
        return this.primary;
    }
    
    private void setFallback(ByteSource fallback) {
        this.fallback = fallback;
    }
    
    private ByteSource getFallback() {
        return this.fallback;
    }
    
    public int available() {
        int p = -1;
        int f = -1;
        if (getPrimary() != null) {
            p = getPrimary().available();
        }
        if (getFallback() != null) {
            f = getFallback().available();
        }
        // Either side having bytes wins, so p = 0 and f = 3 gives 1; with neither positive, a 0
        // from either side gives 0, as with p = -1 and f = 0; -1 comes only when both are negative
        // or absent.
        if (p > 0 || f > 0) {
            return 1;
        } else if (p == 0 || f == 0) {
            return 0;
        } else {
            return -1;
        }
    }
    
    public byte[] readBytes(int length) throws IOException {
        // A negative length is treated as 0, so the primary is asked for 0 bytes.
        if (length < 0) {
            length = 0;
        }
        byte[] primBytes = null;
        byte[] fallBytes = null;
        if (getPrimary() != null) {
            primBytes = getPrimary().readBytes(length);
        } else {
            // With no primary, the whole request goes to the fallback.
            primBytes = new byte[0];
        }
        // flen is the shortfall: for length 10 with 4 bytes from the primary, the fallback is
        // asked for 6; if the primary returned length bytes or more, flen is 0 or below and the
        // fallback is skipped.
        int flen = length - primBytes.length;
        if (flen > 0) {
            if (getFallback() == null) {
                throw new IOException(messages[1]);
            } else {
                try {
                    fallBytes = getFallback().readBytes(flen);
                } catch (IOException ioe) {
                    // The fallback's failure is rethrown with messages[0] put before its text; the
                    // original exception is not attached as the cause.
                    throw new IOException(messages[0] + ioe.getMessage());
                }
            }
        } else {
            fallBytes = new byte[0];
        }
        // The result can be shorter than length when the fallback returns fewer bytes than asked.
        byte[] all = new byte[primBytes.length + fallBytes.length];
        System.arraycopy(primBytes, 0, all, 0, primBytes.length);
        System.arraycopy(fallBytes, 0, all, primBytes.length, fallBytes.length);
        lastPrimaryLength = primBytes.length;
        return all;
    }

    // messages are stored XOR-encoded
    private static String decode(String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0: key = 74; break;
                case 1: key = 30; break;
                case 2: key = 89; break;
                case 3: key = 63; break;
                default: key = 21; break;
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
