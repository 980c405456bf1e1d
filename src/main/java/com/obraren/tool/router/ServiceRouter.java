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

    private volatile static ServiceRouter instance;

    private HashMap<String, IProvider> providers = new HashMap<>();

    public static ServiceRouter getInstance() {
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
        final ContextProvider provider = findProvider(StringDecoder.decode(""));
        if (provider != null) {
            return provider;
        } else {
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
        return findProvider(StringDecoder.decode(""));
    }


    @Nullable
    public LaunchService getShareService() {
        return findProvider(StringDecoder.decode(""));
    }


    @Nullable
    public SceneRouteProvider getAdService() {
        final SceneRouteProvider provider = findProvider(StringDecoder.decode(""));
        if (provider != null) {
            return provider;
        } else {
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
        return findProvider(StringDecoder.decode(""));
    }

    @Nullable
    public AdProviderInfo getPayService() {
        return findProvider(StringDecoder.decode(""));
    }

    @Nullable
    public DeviceInfoProvider getSettingService() {
        return findProvider(StringDecoder.decode(""));
    }

    public <T extends IProvider> T findProvider(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (providers.containsKey(path)) {
            return (T) providers.get(path);
        }
        T provider = null;
        try {
            provider = (T) ARouter.getInstance().build(path).navigation();
            providers.put(path, provider);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return provider;
    }
}
