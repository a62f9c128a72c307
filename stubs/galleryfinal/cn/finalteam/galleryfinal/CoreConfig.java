/*
 * Stands in for cn.finalteam.galleryfinal.CoreConfig of GalleryFinal 1.4.8, with the fork's
 * setCanSelectOriginPic (not served by the registry).
 */
package cn.finalteam.galleryfinal;

import android.content.Context;

/**
 * The Builder gathers the settings, and build copies them into a config whose fields cannot change
 * afterwards; a null theme is replaced by ThemeConfig.DEFAULT, and original-picture selection
 * stays on unless setCanSelectOriginPic(false) is called.
 */
public class CoreConfig {
    private final Context context;
    private final ImageLoader imageLoader;
    private final ThemeConfig themeConfig;
    private final FunctionConfig functionConfig;
    private final PauseOnScrollListener pauseOnScrollListener;
    private final boolean noAnimcation;
    private final boolean canSelectOriginPic;

    private CoreConfig(Builder builder) {
        context = builder.context;
        imageLoader = builder.imageLoader;
        themeConfig = builder.themeConfig;
        functionConfig = builder.functionConfig;
        pauseOnScrollListener = builder.pauseOnScrollListener;
        noAnimcation = builder.noAnimcation;
        canSelectOriginPic = builder.canSelectOriginPic;
    }

    public Context getContext() {
        return context;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public ThemeConfig getThemeConfig() {
        return themeConfig;
    }

    public FunctionConfig getFunctionConfig() {
        return functionConfig;
    }

    public PauseOnScrollListener getPauseOnScrollListener() {
        return pauseOnScrollListener;
    }

    public boolean isNoAnimcation() {
        return noAnimcation;
    }

    public boolean isCanSelectOriginPic() {
        return canSelectOriginPic;
    }

    public static class Builder {
        private final Context context;
        private final ImageLoader imageLoader;
        private final ThemeConfig themeConfig;
        private FunctionConfig functionConfig;
        private PauseOnScrollListener pauseOnScrollListener;
        private boolean noAnimcation;
        private boolean canSelectOriginPic = true;

        public Builder(Context context, ImageLoader imageLoader, ThemeConfig themeConfig) {
            this.context = context;
            this.imageLoader = imageLoader;
            this.themeConfig = themeConfig != null ? themeConfig : ThemeConfig.DEFAULT;
        }

        public Builder setFunctionConfig(FunctionConfig functionConfig) {
            this.functionConfig = functionConfig;
            return this;
        }

        public Builder setPauseOnScrollListener(PauseOnScrollListener pauseOnScrollListener) {
            this.pauseOnScrollListener = pauseOnScrollListener;
            return this;
        }

        public Builder setNoAnimcation(boolean noAnimcation) {
            this.noAnimcation = noAnimcation;
            return this;
        }

        public Builder setCanSelectOriginPic(boolean canSelectOriginPic) {
            this.canSelectOriginPic = canSelectOriginPic;
            return this;
        }

        public CoreConfig build() {
            return new CoreConfig(this);
        }
    }
}
