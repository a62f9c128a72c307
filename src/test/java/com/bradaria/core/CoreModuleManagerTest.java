/*
 * Checks that CoreModuleManager.initWithParams passes the application, the build_type and the
 * minSdkVersion from its params into the AppConfig singleton. The fields save the singleton's
 * earlier values when the test instance is built, and restore puts them back afterwards, so later
 * tests see the same config as before.
 */
package com.bradaria.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.bradaria.core.utils.AppConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CoreModuleManagerTest {
    /**
     * AppConfig is one instance shared by every test in the JVM, which is why its values are saved
     * and put back.
     */
    private final AppConfig config = AppConfig.getInstance();
    private final Application previousApp = config.getApplication();
    private final String previousType = config.getBuildType();
    private final int previousMinSdk = config.getMinSdkVersion();

    @After
    public void restore() {
        config.setApplication(previousApp);
        config.setBuildType(previousType);
        config.setMinSdkVersion(previousMinSdk);
    }

    @Test
    public void initWithParamsHandsSettingsToAppConfig() {
        Application app = RuntimeEnvironment.getApplication();
        Map<String, Object> params = new HashMap<>();
        params.put("build_type", "debug");
        params.put("minSdkVersion", 18);

        new CoreModuleManager().initWithParams(app, params);

        // getContext must give back the very application passed in, and build_type "debug" must
        // make isDebug true.
        assertSame(app, config.getContext());
        assertTrue(config.isDebug());
        assertEquals(18, config.getMinSdkVersion());
    }
}
