// Stand-in for AndroidVideoCache's HttpProxyCache, as far as the app reads it: its cache file and
// the FileCache over it.
package com.danikula.videocache;

import java.io.File;

public class HttpProxyCache {
    public final File file;
    public final FileCache cache;

    HttpProxyCache(File file) {
        this.file = file;
        this.cache = new FileCache(file);
    }
}
