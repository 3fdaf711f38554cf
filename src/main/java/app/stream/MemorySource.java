package app.stream;

/**
 * In-memory source: always ready, each read gives fresh zeroed bytes.
 */
public class MemorySource implements ByteSource {

    public int available() {
        return 1;
    }

    public byte[] readBytes(int length) {
        // Zero gives an empty array; a negative length throws NegativeArraySizeException.
        return new byte[length];
    }
}
