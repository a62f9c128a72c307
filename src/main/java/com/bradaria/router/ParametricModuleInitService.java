package com.bradaria.router;

import android.content.Context;

import java.util.Map;

/**
 * A module's start-up entry that also takes settings from the application (build type, minimum
 * SDK version, ...).
 */
public interface ParametricModuleInitService extends ModuleManagerInitService {

    void initWithParams(Context context, Map params);
}
