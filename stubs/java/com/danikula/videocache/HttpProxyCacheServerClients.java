// Stand-in for AndroidVideoCache's HttpProxyCacheServerClients: the clients of one url and its cache.
package com.danikula.videocache;

import java.io.File;

public class HttpProxyCacheServerClients {
    private final HttpProxyCache proxyCache;

    HttpProxyCacheServerClients(File cacheFile) {
        proxyCache = new HttpProxyCache(cacheFile);
    }

    public HttpProxyCache getProxyCache() throws ProxyCacheException {
        return proxyCache;
    }
}
