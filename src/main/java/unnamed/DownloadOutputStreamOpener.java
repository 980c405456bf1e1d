package unnamed;

import com.liulishuo.filedownloader.stream.FileDownloadOutputStream;

import java.io.File;
import java.io.IOException;

/** Opens the file writer ({@link FileDownloadOutputStream}) of a download target. */
public interface DownloadOutputStreamOpener {
    FileDownloadOutputStream open(File file) throws IOException;
}
