package com.obrovan.compat.work.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.obrovan.core.AppContextHolder;

/** A service that handles each piece of work it is given on its own worker thread. */
public abstract class BaseWorkService extends IntentService {
    public BaseWorkService() {
        super("BaseWorkService");
    }

    /** Delivers the work to the named service class (the work intent itself only names an action). */
    public static void startWork(Context context, Class<?> serviceClass, int jobId, Intent work) {
        context.startService(new Intent(work).setClass(context, serviceClass));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // the service may start in a new process, woken by an alarm
        AppContextHolder.init(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            handleIntent(intent);
        }
    }

    protected abstract void handleIntent(Intent intent);
}
