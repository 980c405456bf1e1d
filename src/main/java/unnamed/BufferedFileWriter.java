/*
 * Output stream for the FileDownloader library. It writes through a BufferedOutputStream opened on
 * a RandomAccessFile's descriptor, so seek and setLength act on the same file position the
 * buffered writes use. FileWriterFactory creates one writer per file.
 */
package unnamed;

import com.liulishuo.filedownloader.stream.FileDownloadOutputStream;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * @desc : 文件操作
 */
public class BufferedFileWriter implements FileDownloadOutputStream {

    private final RandomAccessFile randomFile;
    private final FileDescriptor fileDescriptor;
    private final BufferedOutputStream outputStream;

    BufferedFileWriter(final File file) throws IOException {
        this.randomFile = new RandomAccessFile(file, "");
        this.fileDescriptor = randomFile.getFD();
        // The buffered stream and randomFile share one descriptor and therefore one file position.
        this.outputStream = new BufferedOutputStream(new FileOutputStream(randomFile.getFD()));
    }

    @Override
    public void seek(final long offset) throws IOException {
        // Bytes still in the buffer go to the file at whatever position the descriptor has when
        // the buffer drains. Calling flushAndSync before seeking keeps them at their intended
        // offset.
        randomFile.seek(offset);
    }

    @Override
    public void setLength(final long newLength) throws IOException {
        randomFile.setLength(newLength);
    }

    @Override
    public void flushAndSync() throws IOException {
        outputStream.flush();
        // The flush must come first so the buffered bytes reach the descriptor before sync forces
        // them to storage.
        fileDescriptor.sync();
    }

    @Override
    public void write(final byte[] buffer, final int offset, final int count) throws IOException {
        outputStream.write(buffer, offset, count);
    }

    @Override
    public void close() throws IOException {
        // Closing the buffered stream first writes out its remaining bytes before the file itself
        // closes.
        outputStream.close();
        randomFile.close();
    }

    public static class FileWriterFactory implements DownloadOutputStreamOpener {
        @Override
        public FileDownloadOutputStream open(final File file) throws IOException {
            return new BufferedFileWriter(file);
        }
    }
}
