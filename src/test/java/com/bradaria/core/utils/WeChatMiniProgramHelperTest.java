/*
 * Checks launching a WeChat mini program through WeChatMiniProgramHelper, with ShadowWXApi
 * replacing the SDK factory so each request lands in ShadowWXApi.SENT instead of reaching WeChat.
 * Tests that need WeChat present install its package in the shadow package manager. Without that
 * package the helper shows a toast and sends nothing. SENT is static and shared across tests, so
 * it is cleared before each one.
 */
package com.bradaria.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.bradaria.core.api.NetEnv;
import com.bradaria.core.api.UrlConfig;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWXApi.class)
public class WeChatMiniProgramHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void clear() {
        ShadowWXApi.SENT.clear();
    }

    private void installWeChat() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        // Without a package of this name, isWeChatInstalled reports false, as the second test
        // asserts.
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void miniProgramRequestGoesToWeChat() {
        installWeChat();
        String server = System.getProperty(UrlConfig.SERVER_PROPERTY);
        // With this loopback server URL set, the request is expected to carry the TEST
        // mini-program type; the previous value, or its absence, is put back so later tests keep
        // their server.
        System.setProperty(UrlConfig.SERVER_PROPERTY, "http://127.0.0.1:8080/");
        try {
            WeChatMiniProgramHelper.launchMiniProgram(app, "gh_d43f693ca31f", "pages/order/detail?id=7");
        } finally {
            if (server == null) {
                System.clearProperty(UrlConfig.SERVER_PROPERTY);
            } else {
                System.setProperty(UrlConfig.SERVER_PROPERTY, server);
            }
        }

        assertEquals(1, ShadowWXApi.SENT.size());
        WXLaunchMiniProgram.Req req = (WXLaunchMiniProgram.Req) ShadowWXApi.SENT.get(0);
        assertEquals("gh_d43f693ca31f", req.userName);
        assertEquals("pages/order/detail?id=7", req.path);
        assertEquals(NetEnv.WeChatEnv.TEST.toInt(), req.miniprogramType);
    }

    @Test
    public void withoutWeChatTheUserIsToldAndNothingIsSent() {
        assertTrue(!WeChatMiniProgramHelper.isWeChatInstalled(app));

        WeChatMiniProgramHelper.launchMiniProgram(app, "gh_d43f693ca31f", "pages/index");
        // Idling the main looper runs pending work, so the latest toast can be read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("抱歉，您未安装微信，无法打开小程序", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowWXApi.SENT.isEmpty());
    }

    @Test
    public void emptyProgramNameSendsNothing() {
        installWeChat();

        // An empty program name must stop the launch even with WeChat installed.
        WeChatMiniProgramHelper.launchMiniProgram(app, "", "pages/index");

        assertTrue(ShadowWXApi.SENT.isEmpty());
    }
}
