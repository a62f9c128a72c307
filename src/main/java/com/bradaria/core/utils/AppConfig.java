package com.bradaria.core.utils;

import android.app.Application;
import android.content.Context;

/**
 * Process-wide settings that the core module receives at start-up: the application, the build
 * type ("debug", "test" or "release") and the minimum SDK level.
 */
public final class AppConfig {

    public static final String BUILD_DEBUG = "debug";
    public static final String BUILD_TEST = "test";
    public static final String BUILD_RELEASE = "release";

    private static final AppConfig INSTANCE = new AppConfig();

    private Application application;
    private String buildType = BUILD_RELEASE;
    private int minSdkVersion;

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    /** The application context, or null before {@link #setApplication(Application)}. */
    public Context getContext() {
        return application;
    }

    public void setBuildType(String buildType) {
        this.buildType = buildType == null ? BUILD_RELEASE : buildType;
    }

    public String getBuildType() {
        return buildType;
    }

    public void setMinSdkVersion(int minSdkVersion) {
        this.minSdkVersion = minSdkVersion;
    }

    public int getMinSdkVersion() {
        return minSdkVersion;
    }

    public boolean isDebug() {
        return BUILD_DEBUG.equalsIgnoreCase(buildType);
    }

    public boolean isDebugMode() {
        return isDebug();
    }

    public boolean isTestEnv() {
        return BUILD_TEST.equalsIgnoreCase(buildType);
    }

    public boolean isRelease() {
        return BUILD_RELEASE.equalsIgnoreCase(buildType);
    }

    /** A string resource of the application; empty before the application is set. */
    public String getString(int resId) {
        return application == null ? "" : application.getString(resId);
    }
}
