package com.bradaria.router;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * A module's start-up entry, found by its ARouter path and run once by the application
 * ({@link IProvider#init(android.content.Context)}).
 */
public interface ModuleManagerInitService extends IProvider {
}
