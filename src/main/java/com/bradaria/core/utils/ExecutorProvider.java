package com.bradaria.core.utils;

import cn.finalteam.galleryfinal.ThemeConfig;

/**
 * The look of the photo picker, shared by the screens that open it.
 */
public final class ExecutorProvider {

    private ExecutorProvider() {
    }

    public static ThemeConfig getThemeConfig() {
        return ThemeConfig.DEFAULT;
    }

    public static ThemeConfig get() {
        return getThemeConfig();
    }

    public static ThemeConfig getDefault() {
        return getThemeConfig();
    }
}
