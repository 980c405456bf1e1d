package com.zx.network;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;
import com.zx.module.base.Callback;
import com.zx.module.base.Listener;
import com.zx.module.base.ZXModule;
import com.zx.module.context.ContextHolder;
import com.zx.module.exception.ZXModuleInvokeException;
import com.zx.module.exception.ZXModuleOnCreateException;
import com.zx.module.exception.ZXModuleOnDestroyException;
import com.zx.module.exception.ZXModuleStartException;
import com.zx.sdk.common.utils.ZXTask;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;

public class CallShowModule implements ZXModule {
    public Initializable service;
    public final MethodInvoker invoker = new MethodInvoker();
    
    
    @Override
    public String getModuleIdentifier() {
        return StringDecoder.StringResolver("");
    }

    @Override
    public String getModuleVersion() {
        return StringDecoder.StringResolver("");
    }

    @Override
    public String invoke(String name, String args) throws ZXModuleInvokeException {
        MethodInvoker invoker = this.invoker;
        try {
            String key = CryptoUtils.digest(StringDecoder.StringResolver(""), name.getBytes()).substring(0, 16);
            String result;
            // Known keys are dispatched by reflection; anything else gets a fallback response.
            if (!((HashSet) MethodInvoker.methodKeys).contains(key)) {
                result = invoker.buildResponse(name + StringDecoder.StringResolver(""), 3);
            } else {
                String prefix = StringDecoder.StringResolver("");
                Method declaredMethod = MethodInvoker.class.getDeclaredMethod(prefix + key, String.class);
                declaredMethod.setAccessible(true);
                result = (String) declaredMethod.invoke(invoker, args);
            }
            return result;
        } catch (Exception e) {
            Logger2.logThrowable(e);
            throw new ZXModuleInvokeException(StringDecoder.StringResolver("") + name + StringDecoder.StringResolver("") + e.getMessage(), e);
        }
    }

    @Override
    public String invokeAsync(String name, String args, Callback callback) throws ZXModuleInvokeException {
        MethodInvoker invoker = this.invoker;
        try {
            String key = CryptoUtils.digest(StringDecoder.StringResolver(""), name.getBytes()).substring(0, 16);
            String result;
            if (!((HashSet) MethodInvoker.methodKeys).contains(key)) {
                result = invoker.buildResponse(name + StringDecoder.StringResolver(""), 3);
                callback.callback(result);
            } else {
                Logger2.logInfo(StringDecoder.StringResolver("") + name + StringDecoder.StringResolver("")
                        + args + StringDecoder.StringResolver(""));
                String prefix = StringDecoder.StringResolver("");
                Method declaredMethod = MethodInvoker.class.getDeclaredMethod(prefix + key, String.class, Callback.class);
                declaredMethod.setAccessible(true);
                result = (String) declaredMethod.invoke(invoker, args, callback);
            }
            return result;
        } catch (Exception e) {
            Logger2.logWarn(StringBuilderUtils.createBuilder(StringDecoder.StringResolver("")).append(e.getMessage()).toString());
            throw new ZXModuleInvokeException(StringDecoder.StringResolver("") + name + StringDecoder.StringResolver("") + e.getMessage(), e);
        }
    }

    @Override
    public void onCreate(ContextHolder contextHolder) throws ZXModuleOnCreateException {
        SdkInitializer sdkInitializer = new SdkInitializer();
        this.service = sdkInitializer;
        Context context = (Context) contextHolder.getContext();
        try {
            if (!sdkInitializer.ready.getAndSet(true)) {
                AtomicInteger threadCounter = ThreadPools.threadCounter;
                ThreadPools.InstanceHolder.INSTANCE.serialExecutor.execute(new InitWorker(sdkInitializer, context));
            }
        } catch (Throwable th) {
            ErrorReporter.report(th, StringBuilderUtils.createBuilder(StringDecoder.StringResolver("")));
            sdkInitializer.ready.set(false);
        }
        this.invoker.service = this.service;
    }

    @Override
    public void setMessageListener(Listener listener) {
        SdkInitializer init = (SdkInitializer) this.service;
        init.listener = new ListenerProxy(init, listener);
    }

    @Override
    public void start() throws ZXModuleStartException {
        SdkInitializer init = (SdkInitializer) this.service;
        
        if (init.started.compareAndSet(false, true)) {
            try {
                ZXTask task = new ZXTask(new InitTask(init), new StartCallback(init));
                
                AtomicInteger threadCounter = ThreadPools.threadCounter;
                ThreadPools.InstanceHolder.INSTANCE.serialExecutor.execute(task);
            } catch (Throwable th) {
                Listener listener = init.listener;
                String message = JsonResponses.buildJson(10007, th.getMessage());
                listener.onMessage(StringDecoder.StringResolver(""), message);
                ErrorReporter.report(th, new StringBuilder().append(StringDecoder.StringResolver("")));
            }
        }
    }

    @Override
    public void onDestroy() throws ZXModuleOnDestroyException {
    }
}
