package com.bradaria.start;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric's application has no APK and no native library folder, which Fresco's SoLoader reads
 * when Fresco starts. The host has no native libraries to unpack, so SoLoader.init does nothing
 * here; a later native load falls back to System.loadLibrary as SoLoader does off Android.
 */
@Implements(value = SoLoader.class, isInAndroidSdk = false)
public class ShadowSoLoader {
    @Implementation
    protected static void init(Context context, int flags) {
    }
}
