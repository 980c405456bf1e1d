package unnamed;

import java.io.IOException;

/** A file being written by a download: buffered writes, a sync, and random positioning. */
public interface g {
    void write(byte[] buffer, int offset, int count) throws IOException;

    void flushAndSync() throws IOException;

    void close() throws IOException;

    void seek(long offset) throws IOException;

    void setLength(long newLength) throws IOException;
}
