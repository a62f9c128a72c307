package com.bradaria.message;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradaria.core.AppLifecycle;
import com.bradaria.core.LifecycleHandler;
import com.bradaria.message.consult.SkynetConsultManager;
import com.bradaria.message.im.consult.ConsultManager;
import com.bradaria.message.im.manager.SimpleImManager;
import com.bradaria.router.ParametricModuleInitService;

import java.util.Map;

/**
 * Start-up entry of the message module, called by the application once at launch. It hands the
 * application context to the IM managers and lets the IM connection follow the app's visibility.
 */
@Route(path = "/message/MessageModuleManager")
public class MessageModuleManager implements ParametricModuleInitService {

    /** Key of the application's {@link LifecycleHandler} in the init params. */
    public static final String PARAM_LIFECYCLE_HANDLER = "lifecycleHandlerInstance";

    private boolean initialized;

    @Override
    public void init(Context context) {
        initWithParams(context, null);
    }

    /**
     * The managers get the application context before anything reads prefs, the database or the
     * network. Runs once; later calls are ignored.
     */
    @Override
    public synchronized void initWithParams(Context context, Map params) {
        if (initialized || context == null) {
            return;
        }
        initialized = true;
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        SimpleImManager imManager = SimpleImManager.getInstance();
        imManager.setAppContext(appContext);
        ConsultManager.getInstance().setAppContext(appContext);
        SkynetConsultManager.getInstance().setAppContext(appContext);

        Object handler = params == null ? null : params.get(PARAM_LIFECYCLE_HANDLER);
        if (handler instanceof LifecycleHandler) {
            ((LifecycleHandler) handler).addVisibilityListener(imManager);
        } else {
            AppLifecycle.addVisibilityListener(imManager);
        }
        // The app may already be in front when the module starts.
        if (AppLifecycle.isVisible()) {
            imManager.onAppVisible();
        }
    }
}
