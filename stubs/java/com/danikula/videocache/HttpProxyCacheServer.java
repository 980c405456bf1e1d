// Stand-in for AndroidVideoCache's com.danikula.videocache.HttpProxyCacheServer (not on Maven
// Central). No local proxy server runs: getProxyUrl gives the file:// url of a complete cache file,
// else the original url, and players stream from the network. Cache files are named by the MD5 of
// the url (keeping its extension) inside the cache directory.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HttpProxyCacheServer {
    static final String TEMP_SUFFIX = ".download";
    private final File cacheRoot;

    public HttpProxyCacheServer(Context context) {
        this(new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(),
                "video-cache"));
    }

    private HttpProxyCacheServer(File cacheRoot) {
        this.cacheRoot = cacheRoot;
    }

    public String getProxyUrl(String url) {
        File file = getCacheFile(url);
        return file.exists() ? Uri.fromFile(file).toString() : url;
    }

    public boolean isCached(String url) {
        return getCacheFile(url).exists();
    }

    public File getCacheFile(String url) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        String name = md5(url) + (TextUtils.isEmpty(extension) ? "" : "." + extension);
        return new File(cacheRoot, name);
    }

    public File getTempCacheFile(String url) {
        return new File(getCacheFile(url).getPath() + TEMP_SUFFIX);
    }

    public HttpProxyCacheServerClients getClients(String url) throws ProxyCacheException {
        return new HttpProxyCacheServerClients(getCacheFile(url));
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static final class Builder {
        private File cacheRoot;
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder cacheDirectory(File file) {
            cacheRoot = file;
            return this;
        }

        /** Accepted; this stand-in writes no cache files, so it never has to trim them. */
        public Builder maxCacheFilesCount(int count) {
            return this;
        }

        /** Accepted; see maxCacheFilesCount. */
        public Builder maxCacheSize(long bytes) {
            return this;
        }

        public HttpProxyCacheServer build() {
            return cacheRoot == null ? new HttpProxyCacheServer(context) : new HttpProxyCacheServer(cacheRoot);
        }
    }
}
