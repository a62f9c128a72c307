/*
 * Module init service reachable through an ARouter path; the no-argument init does nothing, and
 * initWithParams fills the AppConfig singleton from the application and a parameter map.
 */
package com.bradaria.core;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradaria.core.utils.AppConfig;
import com.bradaria.router.ParametricModuleInitService;

import java.util.Map;

/**
 * <br> ClassName:   CoreModuleManager
 */
@Route(path = "/core/CoreModuleManager")
public class CoreModuleManager implements ParametricModuleInitService {
    @Override
    public void init(Context context) {

    }

    @Override
    public void initWithParams(Context context, Map params) {
        String message = "context init: " + context;

        // The context must be the Application instance and params must hold "build_type" as a
        // String and "minSdkVersion" as an Integer; a missing minSdkVersion fails when unboxed,
        // and a wrong type fails the cast.
        AppConfig.getInstance().setApplication((Application) context);
        AppConfig.getInstance().setBuildType((String) params.get("build_type"));
        AppConfig.getInstance().setMinSdkVersion((int) params.get("minSdkVersion"));
    }
}
