package com.bradaria.app.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bradaria.app.AppTestSupport;
import com.bradaria.core.api.crypto.CryptoUtils;
import com.bradaria.core.ui.customView.LabelImageView;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.server.StandInServer;
import com.bradaria.ucapp.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** In-app web pages and what the page can ask the app through the "JSBridge" object. */
@RunWith(RobolectricTestRunner.class)
public class SunlandWebActivityTest {

    private static WebView open(String url) {
        SunlandWebActivity activity = Robolectric.buildActivity(SunlandWebActivity.class,
                SunlandWebActivity.newIntent(RuntimeEnvironment.getApplication(), url, "活动")).setup().get();
        WebView webView = find(activity.getWindow().getDecorView());
        assertNotNull(webView);
        // the page's own bar, with back, title and share, is its only title bar; its back and close
        // show their names on their pictures
        assertNull(activity.getSupportActionBar());
        for (int id : new int[] {R.id.iv_web_back, R.id.iv_web_close}) {
            View button = activity.findViewById(id);
            assertTrue("a button of the bar shows no word", button instanceof LabelImageView && button.getContentDescription().length() > 0);
        }
        return webView;
    }

    private static WebView find(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // The page opens with the user id added, and the page can read the signed-in user, with the
    // gender saved on the profile screen.
    @Test
    public void pageGetsUserIdAndUserInfoThroughBridge() throws Exception {
        UserUtils.saveLoginInfo(RuntimeEnvironment.getApplication(),
                new JSONObject("{\"userId\":\"1001\",\"userAuth\":\"a1\",\"nickName\":\"学员\"}"));
        UserUtils.setSex(RuntimeEnvironment.getApplication(), "FEMALE");
        WebView webView = open("https://h5.app.example/activity?id=7");
        assertEquals("https://h5.app.example/activity?id=7&userId=1001", shadowOf(webView).getLastLoadedUrl());
        WebJsBridge bridge = (WebJsBridge) shadowOf(webView).getJavascriptInterface("JSBridge");
        JSONObject user = new JSONObject(bridge.getData("userInfo"));
        assertEquals("1001", user.getString("userId"));
        assertEquals("a1", user.getString("userAuth"));
        assertEquals("FEMALE", user.getString("gender"));
    }

    // The page asking for the token gets the signed-in user's token, encrypted and nothing else.
    @Test
    public void pageGetsEncryptedTokenThroughBridge() throws Exception {
        UserUtils.saveLoginInfo(RuntimeEnvironment.getApplication(),
                new JSONObject("{\"userId\":\"1001\",\"userAuth\":\"a1\",\"token\":\"t1\"}"));
        WebView webView = open("https://h5.app.example/activity?id=7");
        WebJsBridge bridge = (WebJsBridge) shadowOf(webView).getJavascriptInterface("JSBridge");
        assertEquals(CryptoUtils.encrypt("t1", CryptoUtils.TOKEN_KEY), bridge.getData("token"));
    }

    // A signed-out user's page gets no user data, and the URL is left as it is.
    @Test
    public void signedOutPageGetsNothing() {
        WebView webView = open("https://h5.app.example/activity?id=7");
        assertEquals("https://h5.app.example/activity?id=7", shadowOf(webView).getLastLoadedUrl());
        WebJsBridge bridge = (WebJsBridge) shadowOf(webView).getJavascriptInterface("JSBridge");
        assertEquals("", bridge.getData("userInfo"));
    }

    // A page may ask for a picture to be saved without asking to be told how it went; the
    // download ends without calling anything back on the page.
    @Test
    public void pictureDownloadWithoutCallbacksEndsQuietly() throws Exception {
        StandInServer server = AppTestSupport.server();
        WebView webView = open("https://h5.app.example/activity?id=7");
        WebJsBridge bridge = (WebJsBridge) shadowOf(webView).getJavascriptInterface("JSBridge");
        bridge.doAction("downloadImgUrl", null, "{\"url\":\"" + server.baseUrl() + "poster.jpg\"}");
        assertTrue(AppTestSupport.await(() -> !server.requestsTo("poster.jpg").isEmpty()));
        AppTestSupport.settle(500);
        assertEquals("https://h5.app.example/activity?id=7", shadowOf(webView).getLastLoadedUrl());
    }

    // The page's screenshot share draws the page into a picture for WeChat (here not installed) and
    // tells the page it is done.
    @Test
    public void screenShotShareSharesThePageAndCallsBack() {
        WebView webView = open("https://h5.app.example/activity?id=7");
        WebJsBridge bridge = (WebJsBridge) shadowOf(webView).getJavascriptInterface("JSBridge");
        bridge.doAction("shareScreenShot", "{\"finishScreenShotCallback\":\"onShotShared\"}", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        assertEquals("javascript:onShotShared()", shadowOf(webView).getLastLoadedUrl());
    }
}
