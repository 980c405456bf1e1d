// Stand-in for AndroidVideoCache's FileCache: a cache file that is complete, or still a temp
// download (the cache file name plus ".download").
package com.danikula.videocache;

import java.io.File;

public class FileCache {
    public final File file;

    FileCache(File file) {
        this.file = file;
    }

    public boolean isCompleted() {
        return file.exists();
    }

    /** Bytes cached so far. */
    public long available() throws ProxyCacheException {
        File temp = new File(file.getPath() + HttpProxyCacheServer.TEMP_SUFFIX);
        return isCompleted() ? file.length() : temp.length();
    }
}
