package com.bradaria.core.utils;

import cn.finalteam.galleryfinal.ThemeConfig;

/**
 * The look of the photo picker (album) screens.
 */
public final class GalleryThemes {

    private GalleryThemes() {
    }

    public static ThemeConfig getThemeConfig() {
        return ExecutorProvider.getThemeConfig();
    }
}
