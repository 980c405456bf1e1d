/*
 * Loads one service per configured module interface and caches it for lookup by that interface.
 * init walks the interface-to-class-name map, instantiates each class by reflection, initializes
 * it with the Application and stores it under the interface name. If the configured class cannot
 * be loaded or created, a class name derived from the interface name is tried; if that fails too,
 * an exception ends init. getService only reads the cache, so init must run before any lookup.
 */
package com.xm.ark.base.services;

import android.app.Application;
import android.os.Build;

import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.base.IModuleService;

import java.util.HashMap;
import java.util.Map;

import unnamed.AdStringUtils;

public class ModuleService {

    // module name -> module service name, 配置 <模块名,服务实现类>
    private static final Map<String, String> sServiceNameMap = new HashMap<>();

    static {

        // Keys come from getCanonicalName, the same call getService applies to the caller's class,
        // so the two lookups agree; each value is the implementation class name to load.
        sServiceNameMap.put(IModuleSceneAdService.class.getCanonicalName(), StringDecoder.StringResolver(""));
        sServiceNameMap.put(ISdkConfigService.class.getCanonicalName(), StringDecoder.StringResolver(""));
        sServiceNameMap.put(IUserService.class.getCanonicalName(), StringDecoder.StringResolver(""));
        sServiceNameMap.put(ISupportService.class.getCanonicalName(), StringDecoder.StringResolver(""));

        sServiceNameMap.put(IWeChatService.class.getCanonicalName(), StringDecoder.StringResolver(""));
        sServiceNameMap.put(IAliSdkService.class.getCanonicalName(), StringDecoder.StringResolver(""));
        // 商业化会员购买服务
        sServiceNameMap.put(IInnerBuyService.class.getCanonicalName(), StringDecoder.StringResolver(""));
    }

    // real module service, we should call init step to generate them
    private static final Map<String, IModuleService> sModuleServiceMap = new HashMap<>();


    /**
     * Creates nothing; it returns the instance init cached under the class's canonical name, cast
     * unchecked to T, so the caller's class must be the interface the entry was registered under.
     */
    @NonNull
    public static <T extends IModuleService> T getService(Class<T> clazz) {
        IModuleService service = sModuleServiceMap.get(clazz.getCanonicalName());
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return (T) service;
    }

    public static void init(Application application) {
        // A non-empty cache means init already ran, so later calls keep the existing instances
        // instead of creating and initializing new ones.
        if (!sModuleServiceMap.isEmpty()) {
            return;
        }

        for (Map.Entry<String, String> entry : sServiceNameMap.entrySet()) {
            String moduleName = entry.getKey();
            String serviceName = entry.getValue();

            IModuleService service;
            try {
                // Instantiation uses the no-argument constructor; a missing class, a failed cast
                // or a throwing constructor all land in the catch and switch to the derived name.
                Class<?> clz = Class.forName(serviceName);
                service = (IModuleService) clz.newInstance();
            } catch (Exception e) {
                StringDecoder.StringResolver("");
                StringDecoder.StringResolver("");
                // 兼容接口存在，但未实现类的场景
                service = tryGenerateDefaultImplement(moduleName);
            }

            // Each service is initialized before it is cached, so every instance getService can
            // return has had init called with this Application.
            service.init(application);

            sModuleServiceMap.put(moduleName, service);
        }
    }

    /**
     * Builds the fallback class name from the module name via AdStringUtils and instantiates it;
     * on failure it prints the stack trace and throws an IllegalStateException naming the
     * attempted class, the module and the cause's message, which propagates out of init.
     */
    @NonNull
    private static IModuleService tryGenerateDefaultImplement(String moduleName) {
        // 基于接口名生成对应的实现类
        String realClassName = AdStringUtils.buildClassName("", AdStringUtils.toClassKey(moduleName));

        IModuleService service;
        try {
            Class<?> clz = Class.forName(realClassName);
            service = (IModuleService) clz.newInstance();

        } catch (Exception e) {
            e.printStackTrace();
            IllegalStateException ex = new IllegalStateException(StringDecoder.StringResolver("") + realClassName
                    + StringDecoder.StringResolver("") + moduleName + StringDecoder.StringResolver("") + e.getMessage());
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            throw ex;
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return service;
    }
}
