/*
 * Looks up ARouter service providers through a lazily created singleton and caches each result in
 * a map. Each getter decodes a route path and passes it, along with a service interface, to
 * findProvider. A non-empty path is resolved through ARouter's build-by-path navigation; otherwise
 * the provider is fetched by interface class. Results are cached by path or by class name, so
 * repeated calls return the same instance. getInitService and getAdService substitute a no-op
 * implementation when the lookup yields null.
 */
package com.obraren.tool.router;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.callshow.StringDecoder;

import java.util.HashMap;

import unnamed.AdKeyProvider;
import unnamed.AdProviderInfo;
import unnamed.AdSceneCallback;
import unnamed.ContextProvider;
import unnamed.DeviceInfoProvider;
import unnamed.LaunchService;
import unnamed.NotificationProvider;
import unnamed.SceneRouteProvider;

public class ServiceRouter {

    /**
     * Marked volatile so the double-checked locking in getInstance never hands another thread a
     * partly constructed router.
     */
    private volatile static ServiceRouter instance;

    /**
     * Keys are either a route path or a fully qualified interface name, and a stored value may be
     * null.
     */
    private HashMap<String, IProvider> providers = new HashMap<>();

    public static ServiceRouter getInstance() {
        // The outer check skips locking once the instance exists, and the inner check stops two
        // racing threads from each constructing one.
        if (instance == null) {
            synchronized (ServiceRouter.class) {
                if (instance == null) {
                    instance = new ServiceRouter();
                }
            }
        }
        return instance;
    }

    @Nullable
    public ContextProvider getInitService() {
        final ContextProvider provider = findProvider(StringDecoder.decode(""), ContextProvider.class);
        if (provider != null) {
            return provider;
        } else {
            // The no-op fallback lets callers invoke init and attach without a null check.
            return new ContextProvider() {
                @Override
                public void init(Context context) {
                }

                @Override
                public void attach(Context context) {
                }
            };
        }
    }


    @Nullable
    public NotificationProvider getAccountService() {
        return findProvider(StringDecoder.decode(""), NotificationProvider.class);
    }


    @Nullable
    public LaunchService getShareService() {
        return findProvider(StringDecoder.decode(""), LaunchService.class);
    }


    @Nullable
    public SceneRouteProvider getAdService() {
        final SceneRouteProvider provider = findProvider(StringDecoder.decode(""), SceneRouteProvider.class);
        if (provider != null) {
            return provider;
        } else {
            // The same fallback pattern applies here, with empty scene, init and route-binding
            // callbacks.
            return new SceneRouteProvider() {

                @Override
                public void onSceneStart() {
                }

                @Override
                public void init(Context context) {
                }

                @Override
                public void bindRoute(Context context, AdSceneCallback callback) {
                }
            };
        }
    }

    @Nullable
    public AdKeyProvider getUserService() {
        return findProvider(StringDecoder.decode(""), AdKeyProvider.class);
    }

    @Nullable
    public AdProviderInfo getPayService() {
        return findProvider(StringDecoder.decode(""), AdProviderInfo.class);
    }

    @Nullable
    public DeviceInfoProvider getSettingService() {
        return findProvider(StringDecoder.decode(""), DeviceInfoProvider.class);
    }

    /**
     * The route paths are hidden strings; where one is empty, the provider is found by its service
     * interface, under which ARouter also indexes every provider.
     */
    public <T extends IProvider> T findProvider(String path, Class<T> service) {
        // A non-empty path takes precedence, and the service class is then ignored.
        if (!TextUtils.isEmpty(path)) {
            return findProvider(path);
        }
        // Testing with containsKey rather than a null result means a null from navigation is
        // cached, and ARouter is not asked again for that class.
        if (!providers.containsKey(service.getName())) {
            providers.put(service.getName(), ARouter.getInstance().navigation(service));
        }
        // The unchecked cast holds because the entry under this class name came from
        // navigation(service).
        return (T) providers.get(service.getName());
    }

    /**
     * Resolves a provider by route path only, returning null for an empty path and otherwise the
     * cached or newly navigated instance.
     */
    public <T extends IProvider> T findProvider(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (providers.containsKey(path)) {
            return (T) providers.get(path);
        }
        T provider = null;
        try {
            // If navigation throws, the put is skipped and null is returned uncached, so the next
            // call retries; a null returned without an exception is cached.
            provider = (T) ARouter.getInstance().build(path).navigation();
            providers.put(path, provider);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return provider;
    }
}
