package com.xm.ark.base.services.base;

import android.app.Application;

/** Keeps the application a module service was initialised with. */
public abstract class BaseModuleService implements IModuleService {
    protected Application mApplication;

    @Override
    public void init(Application application) {
        mApplication = application;
    }

    public Application getApplication() {
        return mApplication;
    }
}
